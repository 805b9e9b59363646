// Small replacement (written from its callers) for the Fyber SDK app config: the app id requests are
// made for. Here an advertiser app id is one starting with "adv-".
package com.fyber.config;

public final class AppConfig {
    private static final String ADVERTISER_PREFIX = "adv-";
    private final String appId;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static boolean isAdvertiserAppId(String appId) {
        return appId.startsWith(ADVERTISER_PREFIX);
    }
}
