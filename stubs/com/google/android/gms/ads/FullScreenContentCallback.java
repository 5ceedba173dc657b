/*
 * Stand-in for Google Mobile Ads (play-services-ads), which is not served here: what happens to
 * an ad shown full screen.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
