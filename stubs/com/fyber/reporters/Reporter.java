// Small replacement (written from its callers) for the Fyber SDK reporter base: an app id plus the parts
// a reporter fills in (url, handler, config, report type, tag).
package com.fyber.reporters;

import com.fyber.config.AppConfig;
import com.fyber.utils.UrlBuilder;

public abstract class Reporter {
    protected final String appId;

    protected Reporter(String appId) {
        this.appId = appId;
    }

    protected abstract UrlBuilder customizeUrlBuilder(UrlBuilder urlBuilder);

    protected abstract ReportHandler createReportHandler();

    protected abstract AppConfig getAppConfig();

    protected abstract String getReportType();

    protected abstract String getTag();

    protected abstract static class ReportHandler {
        protected abstract String getTag();

        public abstract void handle();
    }
}
