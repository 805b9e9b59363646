// Small replacement (written from its callers) for the Fyber SDK string helper.
package com.fyber.utils;

public final class StringUtils {
    public static boolean notNullNorEmpty(String string) {
        return string != null && !string.isEmpty();
    }
}
