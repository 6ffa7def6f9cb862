// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    /**
     * Kept but never read: there is no getter here, unlike the SDK's getTestDeviceIds.
     */
    private final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds;

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
