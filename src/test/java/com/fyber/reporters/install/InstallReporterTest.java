/*
 * Checks that InstallReporter builds its URL from the app id set in the global config, so "5678"
 * does not appear in it, and that an id starting "adv-" throws IdException. The finally clears the
 * shared config for later tests.
 */
package com.fyber.reporters.install;

import com.fyber.Fyber;
import com.fyber.config.AppConfig;
import com.fyber.exceptions.IdException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InstallReporterTest {

    @Test
    public void reportsAnInstallForTheConfiguredApp() throws IdException {
        Fyber.getConfigs().setAppConfig(new AppConfig("1234"));
        try {
            assertEquals("https://fyber.example/installs?appid=1234&flag=true", InstallReporter.create("5678").report());
        } finally {
            Fyber.getConfigs().setAppConfig(null);
        }
    }

    @Test(expected = IdException.class)
    public void rejectsAdvertiserAppId() throws IdException {
        InstallReporter.create("adv-1234");
    }
}
