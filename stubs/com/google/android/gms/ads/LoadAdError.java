// Stand-in for Google's Mobile Ads SDK (play-services-ads is not served): the error of a failed
// ad load.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
