// Stand-in for Google's Mobile Ads SDK (play-services-ads is not served, and an ad service is not
// rebuilt): the size of a banner that displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width is ignored; the SDK sizes the banner to it.
        return new AdSize();
    }
}
