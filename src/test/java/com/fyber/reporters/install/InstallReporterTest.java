package com.fyber.reporters.install;

import com.fyber.exceptions.IdException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InstallReporterTest {

    @Test
    public void createsReporterForAppId() throws IdException {
        assertEquals("installs", InstallReporter.create("1234").getReportType());
    }

    @Test(expected = IdException.class)
    public void rejectsAdvertiserAppId() throws IdException {
        InstallReporter.create("adv-1234");
    }
}
