// Small replacement (written from its callers) for the Fyber SDK reporter base: an app id plus the parts
// a reporter fills in (url, handler, config, report type, tag), and report(), which runs a report.
package com.fyber.reporters;

import com.fyber.config.AppConfig;
import com.fyber.utils.Endpoints;
import com.fyber.utils.UrlBuilder;

public abstract class Reporter {
    protected final String appId;

    protected Reporter(String appId) {
        this.appId = appId;
    }

    /**
     * Builds the report url for getReportType() with the global app config (or this reporter's app id
     * where none is set) and hands it on: this stand-in sends nothing and returns the url. Then the
     * report handler runs.
     */
    public String report() {
        AppConfig appConfig = getAppConfig();
        if (appConfig == null) {
            appConfig = new AppConfig(appId);
        }
        String url = customizeUrlBuilder(UrlBuilder.create(Endpoints.resolve(getReportType()), appConfig)).buildUrl();
        createReportHandler().handle();
        return url;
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
