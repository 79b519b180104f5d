// Stand-in for the ad SDK's TTAdConfig (see TTAdSdk): the app id and the personal-ads choice.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public boolean personalAds;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder personalAds(boolean personalAds) {
            config.personalAds = personalAds;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
