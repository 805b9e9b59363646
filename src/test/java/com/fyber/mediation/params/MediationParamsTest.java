/*
 * Checks typed reads of MediationParams, where a value of another type gives null and a missing
 * key gives the default. It also checks that getStringParamsOrEmpty's map tracks later puts as
 * strings.
 */
package com.fyber.mediation.params;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MediationParamsTest {

    @Test
    public void typedGet() {
        MediationParams params = new MediationParams().putParam("n", 3);
        assertEquals(Integer.valueOf(3), params.getTyped("n", Integer.class));
        assertNull(params.getTyped("n", String.class));
        assertEquals("d", params.getTypedOrDefault("missing", String.class, "d"));
    }

    @Test
    public void stringViewIsEmptyUntilPutThenLive() {
        MediationParams params = new MediationParams();
        assertTrue(params.getStringParamsOrEmpty().isEmpty());

        // The map is taken before "b" is put, so these asserts pass only if it is a live view and
        // not a snapshot.
        Map<String, String> view = params.putParam("n", 3).getStringParamsOrEmpty();
        params.putParam("b", true);
        assertEquals("3", view.get("n"));
        assertEquals("true", view.get("b"));
    }
}
