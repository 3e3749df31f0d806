package com.bytedance.sdk.openadsdk;

/**
 * A plain stand-in for the CSJ ad SDK (ad services are not rebuilt here): only what the project calls.
 */
public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
