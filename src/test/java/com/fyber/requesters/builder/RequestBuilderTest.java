/*
 * Tests RequestBuilder's params, its copy constructor, how get falls back to the global Fyber
 * configs, and that getRequester creates one Requester and reports it once to the configured
 * listener. The configs are static and shared, so resetConfigs runs after each test to clear the
 * app config, the listener and "g".
 */
package com.fyber.requesters.builder;

import com.fyber.Fyber;
import com.fyber.config.AppConfig;

import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class RequestBuilderTest {

    @After
    public void resetConfigs() {
        Fyber.getConfigs().setAppConfig(null).setRequesterListener(null).putParam("g", null);
    }

    @Test
    public void paramsAndCustomParams() {
        // An empty key is taken without error, and removeCustomParam("k") leaves only k2.
        RequestBuilder builder = new RequestBuilder().addParam("a", 1).addParam("", 2)
                .addCustomParam("k", "v").addCustomParams(Collections.singletonMap("k2", "v2")).removeCustomParam("k");
        assertEquals(Collections.singletonMap("k2", "v2"), builder.getCustomParams());

        RequestBuilder copy = new RequestBuilder(builder);
        copy.addCustomParam("k3", "v3");
        // The copy shares its custom-param map with the original: k3 put in the copy shows in
        // builder, and clearing builder below empties the copy. Plain params are copied too, as
        // "a" shows.
        assertEquals("v3", builder.getCustomParams().get("k3"));
        assertEquals(Integer.valueOf(1), copy.get("a"));

        builder.clearCustomParams();
        assertTrue(copy.getCustomParams().isEmpty());
    }

    @Test
    public void getFallsBackToGlobalConfig() {
        Fyber.getConfigs().putParam("g", "global");
        // A null local value falls through to the global "g", while a non-null local value
        // overrides it.
        RequestBuilder builder = new RequestBuilder().addParam("g", null);
        assertEquals("global", builder.get("g"));
        assertEquals("local", builder.addParam("g", "local").get("g"));
    }

    @Test
    public void getRequesterCreatesItOnceThroughListener() {
        final AtomicInteger created = new AtomicInteger();
        final Requester[] seen = new Requester[1];
        Fyber.getConfigs().setAppConfig(new AppConfig("1234")).setRequesterListener(new Fyber.RequesterListener() {
            @Override
            public void onRequesterCreated(RequestBuilder builder, Requester requester) {
                created.incrementAndGet();
                seen[0] = requester;
            }
        });
        RequestBuilder builder = new RequestBuilder().setBaseUrl("offers");

        Requester requester = builder.getRequester();
        // The second call returns the same object and the listener count stays at 1, so the
        // builder keeps the Requester after creating it.
        assertSame(requester, builder.getRequester());
        assertSame(requester, seen[0]);
        assertEquals(1, created.get());
    }
}
