#!/usr/bin/env bash
# Android resource step for the Maven build (see README): unpacks the AARs that Maven resolved,
# puts their classes on the class path, and links the app's and the libraries' resources with
# Debian's aapt into R.java files and one resources .apk that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

main_list=$(tr ':' '\n' < "$target/aar-main.txt")
all_list=$(tr ':' '\n' < "$target/aar-all.txt")

res_args=()
packages=()
for aar in $all_list; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if grep -qxF "$aar" <<< "$main_list"; then classes="$target/classes"; main=1; else classes="$target/test-classes"; main=0; fi
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # aapt v1 does not know aapt2's <id name="x"/> tag
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml"
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes"; done
  if [ "$main" = 1 ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.apk" \
  --extra-packages "$extra"
