// Small replacement (written from its callers) for the Fyber SDK map helpers.
package com.fyber.utils;

import java.util.Map;

public final class FyberUtils {
    public static boolean nullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean notNullNorEmpty(Map<?, ?> map) {
        return !nullOrEmpty(map);
    }
}
