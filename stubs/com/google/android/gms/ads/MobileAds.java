// Stand-in for Google's Mobile Ads SDK (play-services-ads is not served, and an ad service is not
// rebuilt): it takes the configuration and does nothing with it.
package com.google.android.gms.ads;

public class MobileAds {
    /**
     * The SDK applies this to later requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
