/*
 * Sends reports of type "installs" for an application id, and create refuses ids that AppConfig
 * classifies as advertiser ids. The overrides supply a URL flag, the global app configuration, a
 * tag and a report handler whose handle does nothing.
 */
package com.fyber.reporters.install;

import com.fyber.Fyber;
import com.fyber.config.AppConfig;
import com.fyber.exceptions.IdException;
import com.fyber.reporters.Reporter;
import com.fyber.utils.UrlBuilder;

/**
 * Reporter for sending installs.
 */
@SuppressWarnings({"unused"})
public final class InstallReporter extends Reporter {

    // The private constructor forces every instance through this check; advertiser ids throw
    // IdException instead of building a reporter.
    public static InstallReporter create(String applicationId) throws IdException {
        if (AppConfig.isAdvertiserAppId(applicationId)) {
            throw new IdException("Advertiser AppID cannot be used to report an appstart");
        }
        return new InstallReporter(applicationId);
    }

    private InstallReporter(String appId) {super(appId);}

    @Override
    protected final UrlBuilder customizeUrlBuilder(final UrlBuilder urlBuilder) {
        // Sets the flag on the supplied builder and returns it for the base Reporter to use.
        return urlBuilder.withFlag(true);
    }

    @Override
    protected final ReportHandler createReportHandler() {
        return new ReportHandler() {

            private static final String TAG = "InstallReporter";

            @Override
            protected final String getTag () {
                return TAG;
            }

            // handle has an empty body, so a finished report triggers no further action.
            @Override
            public final void handle() {
            }
        };
    }

    @Override
    protected final AppConfig getAppConfig() {
        // Taken from the global configuration at call time, not stored in the reporter.
        return Fyber.getConfigs().getAppConfig();
    }

    @Override
    protected final String getReportType() {
        return "installs";
    }

    @Override
    protected final String getTag() {
        return "InstallReporter";
    }
}
