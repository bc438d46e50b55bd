// Stand-in for Google's Mobile Ads SDK (play-services-ads is not served, and an ad service is not
// rebuilt): a request configuration that nothing reads.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // The ids are dropped; the SDK keeps them.
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
