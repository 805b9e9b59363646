// Small replacement (written from its callers) for the Fyber SDK request parameters interface.
package com.fyber.requesters.builder;

public interface RequestParams {
    RequestParams put(String key, Object value);

    <T> T get(String key);

    <T> T getTypedOrDefault(String key, Class<T> clazz, T defaultValue);

    String getBaseUrl();
}
