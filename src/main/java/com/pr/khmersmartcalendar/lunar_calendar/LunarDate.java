/*
 * Builds, for one Gregorian year, a day-by-day lookup of a lunar month label and a lunar day such
 * as "9k" or "14r", keyed by "yyyy-MM-dd" date strings. The constructor stores the year and calls
 * generateContentForYear, which takes a hardcoded January 1 starting state from a table covering
 * 1897 to 2103 and passes it to generate. generate walks every day of the year through a fixed
 * cycle of month labels, filling the two maps and the VESAK and JAIS values. The getters only read
 * what that single pass left behind, so the object is complete once constructed and nothing
 * changes afterwards. getMonthCount reads the month map back to list, in calendar order, the
 * labels that touch a chosen Gregorian month.
 */
package com.pr.khmersmartcalendar.lunar_calendar;

import android.util.Log;

import com.pr.khmersmartcalendar.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class LunarDate {

	/**
	 * Date key to month label, with one entry per day of the year after generate. It stays empty
	 * for years missing from the table.
	 */
	private HashMap<String, String> mNukLong = new HashMap<String, String>();
	/**
	 * Date key to lunar day: the day number followed by "k" for the first half of a month (1 to
	 * 15), or by "r" for the second half (1 to 14 or 15).
	 */
	private HashMap<String, String> mThngei = new HashMap<String, String>();
	/**
	 * Date key of the first "r" day of VESAK in this year. It stays empty when the walk never
	 * reaches that day, as for years with no table entry.
	 */
	private String _chnamThmey = "";
	/**
	 * The constructor's year, kept even when the table has no entry for it.
	 */
	private int _srekAngkeat;
	/**
	 * Length of the JAIS "r" half as passed to generate: 15 gives a 15-day half and any other
	 * value gives 14 days. It keeps its initial 1 when the year has no table entry.
	 */
	private int mJaisMonthEnd = 1;

	/**
	 * All the work happens here, and the maps are filled before the constructor returns. A year
	 * outside the table yields an object whose day and month lookups return null.
	 */
	public LunarDate(int year) {
		_srekAngkeat = year;
		generateContentForYear(year);
	}

	/**
	 * Expects a "yyyy-MM-dd" key from this year. Any other key, or any key for a year without a
	 * table entry, returns null.
	 */
	public String getDay(String key) {
		return mThngei.get(key);
	}

	/**
	 * Uses the same key format and null cases as getDay; the value is one of the month labels
	 * written by generate.
	 */
	public String getMonth(String key) {
		return mNukLong.get(key);
	}

	/**
	 * Returns a "yyyy-MM-dd" string, not a number, or an empty string when the day was never set.
	 * For 2024 the walk reaches VESAK 1r on "2024-05-23".
	 */
	public String getBuddhistYearStart() {
		return _chnamThmey;
	}

	public int getNormalYear() {
		return _srekAngkeat;
	}

	/**
	 * Reports the JAIS value chosen for this year, which is 14 or 15 for every table entry, or 1
	 * when no entry applied.
	 */
	public int getJaisMonthEnd() {
		return mJaisMonthEnd;
	}

	/**
	 * Walks each day of srekAngkeat, starting from January 1. ba_nukLong is the month label on
	 * that day and ba_thngeiCngean is its lunar day as a number plus "k" or "r".
	 * ba_thngaiRosKnongBoranMuhurt sets the JAIS "r" half length. isAccsatahaAhsaatMkVij replaces
	 * ASHAD with BADHAMASAD followed by THUTIYASAD, adding one 30-day month to the cycle. A label
	 * that matches none of the branches below stores nothing and never advances.
	 */
	private void generate(int srekAngkeat, String ba_nukLong,
			String ba_thngeiCngean, int ba_thngaiRosKnongBoranMuhurt,
			boolean isAccsatahaAhsaatMkVij) {
		Log.d(this.getClass().getSimpleName(), "Generate content for "
				+ srekAngkeat + " ...........");
		// Stored before the walk, so getJaisMonthEnd reports it even in a year whose walk never
		// reaches JAIS.
		mJaisMonthEnd = ba_thngaiRosKnongBoranMuhurt;
		// The day count follows the Gregorian leap-year rule. For example, 2000 gives 366 days and
		// 1900 gives 365, so the loop covers the whole year and no more.
		int mtngThngeiMQoy = 365;
		if (new GregorianCalendar().isLeapYear(srekAngkeat)) {
			mtngThngeiMQoy = 366;
		}
		String ttHrCburKral = "";
		// Only the date fields are set. The time of day left from getInstance does not reach the
		// keys, because only the date is formatted.
		GregorianCalendar grv = (GregorianCalendar) GregorianCalendar.getInstance();
		grv.set(Calendar.YEAR, srekAngkeat);
		grv.set(Calendar.MONTH, 0);
		grv.set(Calendar.DAY_OF_MONTH, 1);

		// getMonthCount splits keys in this pattern on "-", reading index 1 as the month and index
		// 2 as the day. getDay and getMonth expect the same format, so changing the pattern breaks
		// both.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Utils.getUK());

		// thngai is the day number within the current half and tHitKh is that half, "k" or "r".
		// The parse below overwrites both.
		int thngai = 1;
		String tHitKh = "";

		String nukLong = ba_nukLong;
		// A three-character value carries a two-digit number, so "13r" gives thngai 13 and half
		// "r". Otherwise one digit is assumed, so "9k" gives 9 and "k". Only these two shapes are
		// handled.
		if (ba_thngeiCngean.length() == 3) {
			tHitKh = ba_thngeiCngean.substring(2, 3) + "";
			thngai = Integer.valueOf(ba_thngeiCngean.substring(0, 2));
		} else {
			tHitKh = ba_thngeiCngean.charAt(1) + "";
			thngai = Integer.valueOf(ba_thngeiCngean.substring(0, 1));
		}

		// the month changes only after its "r" half; the "k" half always lasts 15 days
		for (int i = 0; i < mtngThngeiMQoy; i++) {
			// The key is taken before the calendar moves forward, so the first pass records
			// January 1 and the last records December 31. Swapping these two lines would skip
			// January 1 and spill into the next year.
			ttHrCburKral = simpleDateFormat.format(grv.getTime());
			grv.add(Calendar.DAY_OF_MONTH, 1);

			// Each branch records its label, then steps the day. MEKASAY's "r" half ends after
			// 14r, making a 29-day month. From 1897's start of "13r", January 1 is 13r, January 2
			// is 14r and January 3 is BOS 1k.
			if (nukLong.equalsIgnoreCase("MEKASAY")) { // MEKASAY
				mNukLong.put(ttHrCburKral, "MEKASAY");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 14) {
						thngai = 1;
						nukLong = "BOS";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("BOS")) { // BOS
				// BOS ends after 15r, making a 30-day month, and then moves to MEAK.
				mNukLong.put(ttHrCburKral, "BOS");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "MEAK";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("MEAK")) { // MEAK
				// MEAK has a 14-day "r" half, so it lasts 29 days before PHAGAUN.
				mNukLong.put(ttHrCburKral, "MEAK");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 14) {
						thngai = 1;
						nukLong = "PHAGAUN";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("PHAGAUN")) { // PHAGAUN
				// PHAGAUN lasts 30 days, then moves to CHAET.
				mNukLong.put(ttHrCburKral, "PHAGAUN");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "CHAET";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("CHAET")) { // CHAET
				// CHAET lasts 29 days, then moves to VESAK.
				mNukLong.put(ttHrCburKral, "CHAET");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 14) {
						thngai = 1;
						nukLong = "VESAK";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("VESAK")) { // VESAK
				// VESAK lasts 30 days, then moves to JAIS.
				mNukLong.put(ttHrCburKral, "VESAK");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						tHitKh = "r";
						thngai = 1;
					}
				} else { // khang rngchh
					// Only a day entered at 1r sets _chnamThmey. A walk that starts inside VESAK's
					// "r" half past day 1 leaves it empty.
					if (thngai == 1) {
						_chnamThmey = ttHrCburKral;
					}
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "JAIS";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("JAIS")) { // JAIS
				// JAIS is the only month whose length comes from a parameter.
				mNukLong.put(ttHrCburKral, "JAIS");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					// With 15 the "r" half runs to 15r, giving a 30-day month; any other value
					// stops at 14r, giving 29 days. Both paths then choose the next label from
					// isAccsatahaAhsaatMkVij.
					if (ba_thngaiRosKnongBoranMuhurt == 15 && thngai > 15) {
						thngai = 1;
						if (isAccsatahaAhsaatMkVij) {
							nukLong = "BADHAMASAD";
						} else {
							nukLong = "ASHAD";
						}
						tHitKh = "k";
					} else if (ba_thngaiRosKnongBoranMuhurt != 15
							&& thngai > 14) {
						thngai = 1;
						if (isAccsatahaAhsaatMkVij) {
							nukLong = "BADHAMASAD";
						} else {
							nukLong = "ASHAD";
						}
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("ASHAD")) { // ASHAD
				// ASHAD lasts 30 days, then moves to SRAP. From JAIS it is reached only when
				// isAccsatahaAhsaatMkVij is false.
				mNukLong.put(ttHrCburKral, "ASHAD");

				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "SRAP";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("BADHAMASAD")) { // BADHAMASAD
				// BADHAMASAD and THUTIYASAD each last 30 days and together take ASHAD's place,
				// with THUTIYASAD leading to SRAP.
				mNukLong.put(ttHrCburKral, "BADHAMASAD");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "THUTIYASAD";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("THUTIYASAD")) { // THUTIYASAD
				mNukLong.put(ttHrCburKral, "THUTIYASAD");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "SRAP";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("SRAP")) { // SRAP
				// SRAP lasts 29 days, then moves to PHUTROBOT.
				mNukLong.put(ttHrCburKral, "SRAP");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					// 28 - 14 evaluates to 14, so this is the same 14-day "r" half as MEKASAY.
					if (thngai > (28 - 14)) {
						thngai = 1;
						nukLong = "PHUTROBOT";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("PHUTROBOT")) { // PHUTROBOT
				// PHUTROBOT lasts 30 days, then moves to ASUJ.
				mNukLong.put(ttHrCburKral, "PHUTROBOT");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "ASUJ";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("ASUJ")) { // ASUJ
				// ASUJ moves to KADHEK after its "r" half.
				mNukLong.put(ttHrCburKral, "ASUJ");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					// Again 14, so ASUJ lasts 29 days.
					if (thngai > (28 - 14)) {
						thngai = 1;
						nukLong = "KADHEK";
						tHitKh = "k";
					}
				}
			} else if (nukLong.equalsIgnoreCase("KADHEK")) { // KADHEK
				// KADHEK lasts 30 days, then returns to MEKASAY and closes the cycle. Summing the
				// branches, a cycle totals 354 days, or 355 when JAIS is 30 days, and the extra
				// month makes it 384 or 385.
				mNukLong.put(ttHrCburKral, "KADHEK");
				if (tHitKh.equalsIgnoreCase("k")) { // khang kloun
					mThngei.put(ttHrCburKral, thngai + "k");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						tHitKh = "r";
					}
				} else { // khang rngchh
					mThngei.put(ttHrCburKral, thngai + "r");
					thngai++;
					if (thngai > 15) {
						thngai = 1;
						nukLong = "MEKASAY";
						tHitKh = "k";
					}
				}
			}
		}
	}

	/**
	 * Maps each supported year to the lunar state of its January 1: start label, lunar day, JAIS
	 * length and whether the extra month applies. There is no default branch, so years before 1897
	 * or after 2103 never call generate and leave every map empty.
	 */
	private void generateContentForYear(int srekAngkeat) {
		switch (srekAngkeat) {
		case 1897:
			generate(1897, "MEKASAY", "13r", 15, false);
			break;
		case 1898:
			generate(1898, "BOS", "9k", 14, false);
			break;
		case 1899:
			// A true flag, as here, routes JAIS into BADHAMASAD and THUTIYASAD instead of ASHAD,
			// adding 30 days to that year's cycle.
			generate(1899, "BOS", "5r", 14, true);
			break;
		case 1900:
			generate(1900, "BOS", "1k", 14, false);
			break;
		case 1901:
			generate(1901, "BOS", "12k", 14, true);
			break;
		case 1902:
			generate(1902, "MEKASAY", "7r", 15, false);
			break;
		case 1903:
			generate(1903, "BOS", "3k", 14, false);
			break;
		case 1904:
			generate(1904, "BOS", "14k", 14, true);
			break;
		case 1905:
			generate(1905, "MEKASAY", "10r", 14, false);
			break;
		case 1906:
			generate(1906, "BOS", "7k", 15, false);
			break;
		case 1907:
			generate(1907, "BOS", "2r", 14, true);
			break;
		case 1908:
			generate(1908, "MEKASAY", "12r", 14, false);
			break;
		case 1909:
			generate(1909, "BOS", "10k", 14, true);
			break;
		case 1910:
			generate(1910, "MEKASAY", "5r", 14, false);
			break;
		case 1911:
			generate(1911, "BOS", "2k", 15, false);
			break;
		case 1912:
			generate(1912, "BOS", "12k", 14, true);
			break;
		case 1913:
			generate(1913, "MEKASAY", "8r", 14, false);
			break;
		case 1914:
			generate(1914, "BOS", "5k", 14, false);
			break;
		case 1915:
			generate(1915, "BOS", "1r", 14, true);
			break;
		case 1916:
			generate(1916, "MEKASAY", "11r", 14, false);
			break;
		case 1917:
			generate(1917, "BOS", "9k", 15, false);
			break;
		case 1918:
			generate(1918, "BOS", "4r", 14, true);
			break;
		case 1919:
			generate(1919, "MEKASAY", "14r", 14, false);
			break;
		case 1920:
			generate(1920, "BOS", "11k", 14, true);
			break;
		case 1921:
			generate(1921, "MEKASAY", "7r", 14, false);
			break;
		case 1922:
			generate(1922, "BOS", "4k", 15, false);
			break;
		case 1923:
			generate(1923, "BOS", "14k", 14, true);
			break;
		case 1924:
			generate(1924, "MEKASAY", "9r", 14, false);
			break;
		case 1925:
			generate(1925, "BOS", "7k", 14, false);
			break;
		case 1926:
			generate(1926, "BOS", "3r", 14, true);
			break;
		case 1927:
			generate(1927, "MEKASAY", "13r", 15, false);
			break;
		case 1928:
			generate(1928, "BOS", "9k", 14, true);
			break;
		case 1929:
			generate(1929, "MEKASAY", "5r", 14, false);
			break;
		case 1930:
			generate(1930, "BOS", "2k", 14, false);
			break;
		case 1931:
			generate(1931, "BOS", "13k", 14, true);
			break;
		case 1932:
			generate(1932, "MEKASAY", "8r", 15, false);
			break;
		case 1933:
			generate(1933, "BOS", "5k", 14, false);
			break;
		case 1934:
			generate(1934, "BOS", "1r", 14, true);
			break;
		case 1935:
			generate(1935, "MEKASAY", "11r", 14, false);
			break;
		case 1936:
			generate(1936, "BOS", "8k", 14, false);
			break;
		case 1937:
			generate(1937, "BOS", "5r", 14, true);
			break;
		case 1938:
			generate(1938, "BOS", "1k", 15, false);
			break;
		case 1939:
			generate(1939, "BOS", "11k", 14, true);
			break;
		case 1940:
			generate(1940, "MEKASAY", "6r", 14, false);
			break;
		case 1941:
			generate(1941, "BOS", "4k", 14, false);
			break;
		case 1942:
			generate(1942, "BOS", "15k", 14, true);
			break;
		case 1943:
			generate(1943, "MEKASAY", "10r", 15, false);
			break;
		case 1944:
			generate(1944, "BOS", "6k", 14, false);
			break;
		case 1945:
			generate(1945, "BOS", "3r", 14, true);
			break;
		case 1946:
			generate(1946, "MEKASAY", "13r", 14, false);
			break;
		case 1947:
			generate(1947, "BOS", "10k", 14, true);
			break;
		case 1948:
			generate(1948, "MEKASAY", "5r", 15, false);
			break;
		case 1949:
			generate(1949, "BOS", "2k", 14, false);
			break;
		case 1950:
			generate(1950, "BOS", "13k", 14, true);
			break;
		case 1951:
			generate(1951, "MEKASAY", "8r", 14, false);
			break;
		case 1952:
			generate(1952, "BOS", "5k", 14, false);
			break;
		case 1953:
			generate(1953, "BOS", "2r", 14, true);
			break;
		case 1954:
			generate(1954, "MEKASAY", "12r", 15, false);
			break;
		case 1955:
			generate(1955, "BOS", "8k", 14, false);
			break;
		case 1956:
			generate(1956, "BOS", "4r", 14, true);
			break;
		case 1957:
			generate(1957, "BOS", "1k", 14, false);
			break;
		case 1958:
			generate(1958, "BOS", "12k", 14, true);
			break;
		case 1959:
			generate(1959, "MEKASAY", "7r", 15, false);
			break;
		case 1960:
			generate(1960, "BOS", "3k", 14, false);
			break;
		case 1961:
			generate(1961, "BOS", "15k", 14, true);
			break;
		case 1962:
			generate(1962, "MEKASAY", "10r", 14, false);
			break;
		case 1963:
			generate(1963, "BOS", "7k", 15, false);
			break;
		case 1964:
			generate(1964, "BOS", "2r", 14, true);
			break;
		case 1965:
			generate(1965, "MEKASAY", "13r", 14, false);
			break;
		case 1966:
			generate(1966, "BOS", "10k", 14, true);
			break;
		case 1967:
			generate(1967, "MEKASAY", "5r", 14, false);
			break;
		case 1968:
			generate(1968, "BOS", "2k", 15, false);
			break;
		case 1969:
			generate(1969, "BOS", "13k", 14, true);
			break;
		case 1970:
			generate(1970, "MEKASAY", "8r", 14, false);
			break;
		case 1971:
			generate(1971, "BOS", "5k", 14, false);
			break;
		case 1972:
			generate(1972, "BOS", "1r", 14, true);
			break;
		case 1973:
			generate(1973, "MEKASAY", "12r", 15, false);
			break;
		case 1974:
			generate(1974, "BOS", "8k", 14, false);
			break;
		case 1975:
			generate(1975, "BOS", "4r", 14, true);
			break;
		case 1976:
			generate(1976, "MEKASAY", "14r", 14, false);
			break;
		case 1977:
			generate(1977, "BOS", "12k", 14, true);
			break;
		case 1978:
			generate(1978, "MEKASAY", "7r", 15, false);
			break;
		case 1979:
			generate(1979, "BOS", "3k", 14, false);
			break;
		case 1980:
			generate(1980, "BOS", "14k", 14, true);
			break;
		case 1981:
			generate(1981, "MEKASAY", "10r", 14, false);
			break;
		case 1982:
			generate(1982, "BOS", "7k", 14, false);
			break;
		case 1983:
			generate(1983, "BOS", "3r", 14, true);
			break;
		case 1984:
			generate(1984, "MEKASAY", "13r", 15, false);
			break;
		case 1985:
			generate(1985, "BOS", "10k", 14, true);
			break;
		case 1986:
			generate(1986, "MEKASAY", "5r", 14, false);
			break;
		case 1987:
			generate(1987, "BOS", "2k", 14, false);
			break;
		case 1988:
			generate(1988, "BOS", "13k", 14, true);
			break;
		case 1989:
			generate(1989, "MEKASAY", "9r", 15, false);
			break;
		case 1990:
			generate(1990, "BOS", "5k", 14, false);
			break;
		case 1991:
			generate(1991, "BOS", "1r", 14, true);
			break;
		case 1992:
			generate(1992, "MEKASAY", "11r", 14, false);
			break;
		case 1993:
			generate(1993, "BOS", "9k", 14, true);
			break;
		case 1994:
			generate(1994, "MEKASAY", "4r", 15, false);
			break;
		case 1995:
			generate(1995, "MEKASAY", "14r", 14, false);
			break;
		case 1996:
			generate(1996, "BOS", "11k", 14, true);
			break;
		case 1997:
			generate(1997, "MEKASAY", "7r", 14, false);
			break;
		case 1998:
			generate(1998, "BOS", "4k", 14, false);
			break;
		case 1999:
			generate(1999, "BOS", "15k", 14, true);
			break;
		// 2000 is a leap year, so the walk covers 366 days, and its JAIS value of 15 gives that
		// month 30 days.
		case 2000:
			generate(2000, "MEKASAY", "10r", 15, false);
			break;
		case 2001:
			generate(2001, "BOS", "7k", 14, false);
			break;
		case 2002:
			generate(2002, "BOS", "3r", 14, true);
			break;
		case 2003:
			generate(2003, "MEKASAY", "13r", 14, false);
			break;
		case 2004:
			generate(2004, "BOS", "10k", 14, true);
			break;
		case 2005:
			generate(2005, "MEKASAY", "6r", 15, false);
			break;
		case 2006:
			generate(2006, "BOS", "2k", 14, false);
			break;
		case 2007:
			generate(2007, "BOS", "13k", 14, true);
			break;
		case 2008:
			generate(2008, "MEKASAY", "8r", 14, false);
			break;
		case 2009:
			generate(2009, "BOS", "6k", 15, false);
			break;
		case 2010:
			generate(2010, "BOS", "1r", 14, true);
			break;
		case 2011:
			generate(2011, "MEKASAY", "11r", 14, false);
			break;
		case 2012:
			generate(2012, "BOS", "8k", 14, true);
			break;
		case 2013:
			generate(2013, "MEKASAY", "4r", 14, false);
			break;
		case 2014:
			generate(2014, "BOS", "1k", 14, false);
			break;
		case 2015:
			generate(2015, "BOS", "12k", 14, true);
			break;
		case 2016:
			generate(2016, "MEKASAY", "7r", 15, false);
			break;
		case 2017:
			generate(2017, "BOS", "4k", 14, false);
			break;
		case 2018:
			generate(2018, "BOS", "15k", 14, true);
			break;
		case 2019:
			generate(2019, "MEKASAY", "10r", 14, false);
			break;
		case 2020:
			generate(2020, "BOS", "7k", 15, false);
			break;
		case 2021:
			generate(2021, "BOS", "3r", 14, true);
			break;
		case 2022:
			generate(2022, "MEKASAY", "13r", 14, false);
			break;
		case 2023:
			generate(2023, "BOS", "10k", 14, true);
			break;
		// Traced: January 1, 2024 is MEKASAY 5r and January 10 is 14r, so BOS 1k begins on January
		// 11.
		case 2024:
			generate(2024, "MEKASAY", "5r", 14, false);
			break;
		case 2025:
			generate(2025, "BOS", "3k", 15, false);
			break;
		case 2026:
			generate(2026, "BOS", "13k", 14, true);
			break;
		case 2027:
			generate(2027, "MEKASAY", "8r", 14, false);
			break;
		case 2028:
			generate(2028, "BOS", "5k", 14, false);
			break;
		case 2029:
			generate(2029, "BOS", "2r", 14, true);
			break;
		case 2030:
			generate(2030, "MEKASAY", "12r", 15, false);
			break;
		case 2031:
			generate(2031, "BOS", "8k", 14, true);
			break;
		case 2032:
			generate(2032, "MEKASAY", "3r", 14, false);
			break;
		case 2033:
			generate(2033, "BOS", "1k", 14, false);
			break;
		case 2034:
			generate(2034, "BOS", "12k", 14, true);
			break;
		case 2035:
			generate(2035, "MEKASAY", "7r", 15, false);
			break;
		case 2036:
			generate(2036, "BOS", "3k", 14, false);
			break;
		case 2037:
			generate(2037, "BOS", "15k", 14, true);
			break;
		case 2038:
			generate(2038, "MEKASAY", "10r", 14, false);
			break;
		case 2039:
			generate(2039, "BOS", "7k", 14, false);
			break;
		case 2040:
			generate(2040, "BOS", "3r", 14, true);
			break;
		case 2041:
			generate(2041, "MEKASAY", "14r", 15, false);
			break;
		case 2042:
			generate(2042, "BOS", "10k", 14, true);
			break;
		case 2043:
			generate(2043, "MEKASAY", "5r", 14, false);
			break;
		case 2044:
			generate(2044, "BOS", "2k", 14, false);
			break;
		case 2045:
			generate(2045, "BOS", "14k", 14, true);
			break;
		case 2046:
			generate(2046, "MEKASAY", "9r", 15, false);
			break;
		case 2047:
			generate(2047, "BOS", "5k", 14, false);
			break;
		case 2048:
			generate(2048, "BOS", "1r", 14, true);
			break;
		case 2049:
			generate(2049, "MEKASAY", "12r", 14, false);
			break;
		case 2050:
			generate(2050, "BOS", "9k", 14, true);
			break;
		case 2051:
			generate(2051, "MEKASAY", "4r", 15, false);
			break;
		case 2052:
			generate(2052, "MEKASAY", "14r", 14, false);
			break;
		case 2053:
			generate(2053, "BOS", "12k", 14, true);
			break;
		case 2054:
			generate(2054, "MEKASAY", "7r", 14, false);
			break;
		case 2055:
			generate(2055, "BOS", "4k", 14, false);
			break;
		case 2056:
			generate(2056, "BOS", "15k", 14, true);
			break;
		case 2057:
			generate(2057, "MEKASAY", "11r", 15, false);
			break;
		case 2058:
			generate(2058, "BOS", "7k", 14, false);
			break;
		case 2059:
			generate(2059, "BOS", "3r", 14, true);
			break;
		case 2060:
			generate(2060, "MEKASAY", "13r", 14, false);
			break;
		case 2061:
			generate(2061, "BOS", "11k", 14, true);
			break;
		case 2062:
			generate(2062, "MEKASAY", "6r", 15, false);
			break;
		case 2063:
			generate(2063, "BOS", "2k", 14, false);
			break;
		case 2064:
			generate(2064, "BOS", "13k", 14, true);
			break;
		case 2065:
			generate(2065, "MEKASAY", "9r", 14, false);
			break;
		case 2066:
			generate(2066, "BOS", "6k", 15, false);
			break;
		case 2067:
			generate(2067, "BOS", "1r", 14, true);
			break;
		case 2068:
			generate(2068, "MEKASAY", "11r", 14, false);
			break;
		case 2069:
			generate(2069, "BOS", "9k", 14, true);
			break;
		case 2070:
			generate(2070, "MEKASAY", "4r", 14, false);
			break;
		case 2071:
			generate(2071, "BOS", "1k", 15, false);
			break;
		case 2072:
			generate(2072, "BOS", "11k", 14, true);
			break;
		case 2073:
			generate(2073, "MEKASAY", "7r", 14, false);
			break;
		case 2074:
			generate(2074, "BOS", "4k", 14, false);
			break;
		case 2075:
			generate(2075, "BOS", "15k", 14, true);
			break;
		case 2076:
			generate(2076, "MEKASAY", "10r", 15, false);
			break;
		case 2077:
			generate(2077, "BOS", "7k", 14, false);
			break;
		case 2078:
			generate(2078, "BOS", "3r", 14, true);
			break;
		case 2079:
			generate(2079, "MEKASAY", "13r", 14, false);
			break;
		case 2080:
			generate(2080, "BOS", "10k", 14, true);
			break;
		case 2081:
			generate(2081, "MEKASAY", "6r", 14, false);
			break;
		case 2082:
			generate(2082, "BOS", "3k", 15, false);
			break;
		case 2083:
			generate(2083, "BOS", "13k", 14, true);
			break;
		case 2084:
			generate(2084, "MEKASAY", "8r", 14, false);
			break;
		case 2085:
			generate(2085, "BOS", "6k", 14, false);
			break;
		case 2086:
			generate(2086, "BOS", "2r", 14, true);
			break;
		case 2087:
			generate(2087, "MEKASAY", "12r", 15, false);
			break;
		case 2088:
			generate(2088, "BOS", "8k", 14, true);
			break;
		case 2089:
			generate(2089, "MEKASAY", "4r", 14, false);
			break;
		case 2090:
			generate(2090, "BOS", "1k", 14, false);
			break;
		case 2091:
			generate(2091, "BOS", "12k", 14, true);
			break;
		case 2092:
			generate(2092, "MEKASAY", "7r", 15, false);
			break;
		case 2093:
			generate(2093, "BOS", "4k", 14, false);
			break;
		case 2094:
			generate(2094, "BOS", "15k", 14, true);
			break;
		case 2095:
			generate(2095, "MEKASAY", "10r", 14, false);
			break;
		case 2096:
			generate(2096, "BOS", "7k", 14, false);
			break;
		case 2097:
			generate(2097, "BOS", "4r", 14, true);
			break;
		case 2098:
			generate(2098, "MEKASAY", "14r", 15, false);
			break;
		case 2099:
			generate(2099, "BOS", "10k", 14, true);
			break;
		case 2100:
			generate(2100, "MEKASAY", "5r", 14, false);
			break;
		case 2101:
			generate(2101, "BOS", "2k", 14, false);
			break;
		case 2102:
			generate(2102, "BOS", "13k", 14, true);
			break;
		// The last supported year; 2104 onward falls through the switch with no effect.
		case 2103:
			generate(2103, "MEKASAY", "8r", 15, false);
			break;
		}
	}

	/**
	 * Returns the lunar months that fall in the given Gregorian month,
	 * ordered by the day they appear.
	 * 
	 * @param currentMonth zero-based Gregorian month
	 * @return the lunar month names, or null if none were generated
	 */
	public String[] getMonthCount(int currentMonth) {
		// Up to three slots collect distinct labels seen in the requested month. tngaiN keeps a
		// day number from each slot for sorting, and the defaults 1, 2 and 3 only matter when a
		// slot stays empty.
		String thMon1 = "";
		String thMon2 = "";
		String thMon3 = "";
		int tngai1 = 1;
		int tngai2 = 2;
		int tngai3 = 3;
		// HashMap iteration has no order, so each slot's day is whichever matching key came last,
		// not necessarily its first. Sorting still works because each label covers one unbroken
		// run of days inside a Gregorian month. Any day of an earlier label is therefore smaller
		// than any day of a later one.
		for (String ttHr : mNukLong.keySet()) {
			String[] kb = ttHr.split("-");
			// The key holds a 1-based month ("01" for January), so it is compared with the
			// zero-based currentMonth plus 1.
			int month = Integer.valueOf(kb[1].replaceFirst("^0*", ""));
			if (month == (currentMonth + 1)) {
				// A key joins slot 1 if it repeats slot 1's label or slot 1 is still empty,
				// otherwise slot 2 under the same test. Anything else goes to slot 3 without a
				// label check. That is enough because every label lasts at least 29 days, so a
				// month of at most 31 days touches no more than three.
				if (mNukLong.get(ttHr).equalsIgnoreCase(thMon1)
						|| thMon1.equalsIgnoreCase("")) {
					thMon1 = mNukLong.get(ttHr);
					tngai1 = Integer.valueOf(kb[2].replaceFirst("^0*", ""));
				} else if (mNukLong.get(ttHr).equalsIgnoreCase(thMon2)
						|| thMon2.equalsIgnoreCase("")) {
					thMon2 = mNukLong.get(ttHr);
					tngai2 = Integer.valueOf(kb[2].replaceFirst("^0*", ""));
				} else {
					// check 3 month
					thMon3 = mNukLong.get(ttHr);
					tngai3 = Integer.valueOf(kb[2].replaceFirst("^0*", ""));
				}
			}
		}

		// Nothing matched, which happens for a month outside 0 to 11 or for a year whose maps are
		// empty.
		if (thMon1.equalsIgnoreCase("")) {
			return null;
		}
		// Two-label case. If only one label was found, thMon2 is still empty and tngai2 keeps its
		// default 2. The empty string then comes first unless thMon1's recorded day is 1.
		if (thMon3.equalsIgnoreCase("")) {
			if (tngai1 < tngai2) {
				return new String[] { thMon1, thMon2 };
			} else {
				return new String[] { thMon2, thMon1 };
			}
		} else {
			String temp;
			// With three labels, the code finds the slot with the smallest day and rearranges the
			// names around it. Example: tngai1 20, tngai2 3 and tngai3 30 take the second branch
			// with tngai1 < tngai3, giving thMon2, thMon1, thMon3.
			if (tngai1 < tngai2 && tngai1 < tngai3) {
				// order 1 2 3 or 1 3 2
				if (tngai2 >= tngai3) {
					// order 1 3 2
					temp = thMon2;
					thMon2 = thMon3;
					thMon3 = temp;
				}
			} else if (tngai2 < tngai1 && tngai2 < tngai3) {
				// order 2 1 3 or 2 3 1
				temp = thMon1;
				thMon1 = thMon2;
				if (tngai1 < tngai3) {
					// order 2 1 3
					thMon2 = temp;
				} else {
					// order 2 3 1
					thMon2 = thMon3;
					thMon3 = temp;
				}
			} else if (tngai3 < tngai1 && tngai3 < tngai2) {
				// order 3 1 2 or 3 2 1
				temp = thMon1;
				thMon1 = thMon3;
				if (tngai1 < tngai2) {
					// order 3 1 2
					thMon3 = thMon2;
					thMon2 = temp;
				} else {
					// order 3 2 1
					thMon3 = temp;
				}
			} else {
				// Reached only when no slot holds a strictly smallest day, that is, when two
				// recorded days are equal. The array then holds three empty strings.
				thMon1 = "";
				thMon2 = "";
				thMon3 = "";
			}
			return new String[] { thMon1, thMon2, thMon3 };
		}
	}

}
