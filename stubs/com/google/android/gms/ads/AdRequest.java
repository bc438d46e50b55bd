// Stand-in for Google's Mobile Ads SDK (play-services-ads is not served): an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
