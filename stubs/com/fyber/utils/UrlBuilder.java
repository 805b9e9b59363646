// Small replacement (written from its callers) for the Fyber SDK url builder: an endpoint url, the app
// config whose app id goes into the query, and a flag.
package com.fyber.utils;

import com.fyber.config.AppConfig;

public final class UrlBuilder {
    private final String url;
    private final AppConfig appConfig;
    private boolean flag;

    private UrlBuilder(String url, AppConfig appConfig) {
        this.url = url;
        this.appConfig = appConfig;
    }

    public static UrlBuilder create(String url, AppConfig appConfig) {
        return new UrlBuilder(url, appConfig);
    }

    public UrlBuilder withFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public String buildUrl() {
        return url + "?appid=" + appConfig.getAppId() + (flag ? "&flag=true" : "");
    }
}
