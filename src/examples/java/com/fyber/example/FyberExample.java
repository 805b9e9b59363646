/*
 * Configures the SDK's process-wide settings once, then exercises an install reporter, a request
 * builder with a copy and its requester, and mediation params, printing each result. The global
 * app id, the "user" param and the requester listener are set first, so the builder and requester
 * made later can read them. The last line clears all three, so other tests in the same JVM start
 * from an empty config.
 */
package com.fyber.example;

import com.fyber.Fyber;
import com.fyber.config.AppConfig;
import com.fyber.exceptions.IdException;
import com.fyber.mediation.params.MediationParams;
import com.fyber.reporters.install.InstallReporter;
import com.fyber.requesters.builder.RequestBuilder;
import com.fyber.requesters.builder.Requester;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Example of the com.fyber library part: an install reporter, a request builder with its copy and
 * requester, and mediation params. Run with: mvn test -Dtest=FyberExample
 */
public class FyberExample {

    @Test
    public void run() throws Exception {
        // Global state: every builder made later in this JVM sees this app id, user param and
        // listener until they are cleared at the end of run.
        Fyber.getConfigs().setAppConfig(new AppConfig("1234")).putParam("user", "global-user")
                .setRequesterListener(new Fyber.RequesterListener() {
                    @Override
                    public void onRequesterCreated(RequestBuilder builder, Requester requester) {
                        System.out.println("listener: requester created for app " + builder.getAppId());
                    }
                });

        InstallReporter reporter = InstallReporter.create("1234");
        System.out.println("InstallReporter for app id 1234 created: " + (reporter != null));
        System.out.println("install report url: " + reporter.report());
        // The advertiser-style id is expected to make create throw IdException. If it does not,
        // nothing is printed for it and the run goes on.
        try {
            InstallReporter.create("adv-1234");
        } catch (IdException e) {
            System.out.println("InstallReporter for advertiser app id adv-1234: IdException: " + e.getMessage());
        }

        Map<String, String> custom = new HashMap<String, String>();
        custom.put("pub1", "banner");
        // Each setter returns the builder, so the calls chain. pub0 and the map's pub1 are both
        // custom params, and are read back together under CUSTOM_PARAMS_KEY.
        RequestBuilder builder = new RequestBuilder().setAppId("1234").setBaseUrl("offers").setPlacement("main")
                .setFormats(1, 2).setEnabled(true).addParam("age", 30)
                .addCustomParam("pub0", "campaign").addCustomParams(custom);
        System.out.println("age=" + builder.get("age") + ", user (from the global config)=" + builder.get("user")
                + ", custom params=" + builder.get("CUSTOM_PARAMS_KEY"));

        // Built from the original builder. The next print reads the original's custom params after
        // the copy's edits, to show whether the two share them.
        RequestBuilder copy = new RequestBuilder(builder);
        copy.addCustomParam("pub2", "shared").removeCustomParam("pub0");
        System.out.println("copy changed the shared custom params; original now has " + builder.get("CUSTOM_PARAMS_KEY")
                + ", copy placement=" + copy.getPlacement());

        Requester requester = copy.getRequester();
        // The == compares references, so it checks whether a second getRequester call returns the
        // same instance or a new one.
        System.out.println("requester url=" + requester.getUrl() + ", same on second call: " + (requester == copy.getRequester()));

        MediationParams params = new MediationParams();
        // Printed before any put, to show what getStringParamsOrEmpty returns for empty params.
        System.out.println("empty mediation params as strings: " + params.getStringParamsOrEmpty());
        params.putParam(MediationParams.adIdKey, "ad-7").putParam("count", 3).putStringParam("network", "example");
        // count was put as an Integer, so reading it as a String shows how getTyped handles a type
        // that does not match.
        System.out.println("count as Integer=" + params.getTyped("count", Integer.class)
                + ", as String=" + params.getTyped("count", String.class)
                + ", as strings=" + params.getStringParamsOrEmpty() + ", string params=" + params.getStringParams());

        // Clears the global config so no later test sees this app id, listener or user param.
        Fyber.getConfigs().setAppConfig(null).setRequesterListener(null).putParam("user", null);
    }
}
