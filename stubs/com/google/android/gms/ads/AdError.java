/*
 * Stand-in for Google Mobile Ads (play-services-ads), which is not served here: why an ad could
 * not be loaded or shown.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
