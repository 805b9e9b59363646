/*
 * A key-value parameter holder for requests that keeps two separate maps. One holds object params,
 * created lazily along with a string view over them. The other holds string params set only
 * through putStringParam. put and putParam write object params and ignore null or empty keys,
 * while get, getTyped and getTypedOrDefault read only object params. getBaseUrl always returns an
 * empty string.
 */
package com.fyber.mediation.params;

import com.fyber.requesters.builder.RequestParams;
import com.fyber.utils.FyberUtils;
import com.fyber.utils.ObjectToStringMap;
import com.fyber.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unused"})
public final class MediationParams implements RequestParams {

    private Map<String, Object> objectParams;
    // stringParamsView is created together with objectParams in getObjectParams, so it is non-null
    // exactly when objectParams is.
    private Map<String, String> stringParams, stringParamsView;
    public static String adIdKey = "AD_ID";

    @Override
    public final RequestParams put(String key, Object value) {
        return putParam(key, value);
    }

    public final Map<String, Object> getObjectParams() {
        if (objectParams == null) {
            objectParams = new HashMap<String, Object>();
            stringParamsView = new ObjectToStringMap(objectParams);
        }

        return objectParams;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T get(final String key) {
        T value = null;
        if (objectParams != null) {
            // The cast is unchecked; a wrong T shows up as a ClassCastException where the caller
            // assigns the result, not here.
            value = (T)objectParams.get(key);
        }

        return value;
    }

    public final <T> T getTyped(final String key, final Class<T> clazz) {
        T result = null;
        if (FyberUtils.notNullNorEmpty(objectParams)) {
            final Object objectResult = objectParams.get(key);

            // isAssignableFrom accepts subclasses: a stored Integer requested as Number is
            // returned, but requested as String gives null.
            if (objectResult != null && clazz.isAssignableFrom(objectResult.getClass())) {
                result = clazz.cast(objectResult);
            }
        }

        return result;
    }

    @Override
    public final <T> T getTypedOrDefault(final String key, final Class<T> clazz, final T defaultValue) {
        final T typed = getTyped(key, clazz);
        // A missing key, a stored null and a type mismatch all fall back to defaultValue.
        return (typed != null) ? typed : defaultValue;
    }

    public final MediationParams putStringParam(final String key, final String value) {
        if (stringParams == null) {
            stringParams = new HashMap<String, String>();
        }

        stringParams.put(key, value);
        return this;
    }

    // Returns null if putStringParam has never been called.
    public final Map<String, String> getStringParams() {
        return stringParams;
    }

    public final MediationParams putParam(final String key, final Object value) {
        if (StringUtils.notNullNorEmpty(key)) {
            getObjectParams().put(key, value);
        }
        return this;
    }

    public final Map<String, String> getStringParamsOrEmpty() {
        // A non-empty objectParams implies the view exists; otherwise an immutable empty map is
        // returned, never null.
        return (FyberUtils.notNullNorEmpty(objectParams)) ? stringParamsView : Collections.<String, String>emptyMap();
    }

    @Override
    public final String getBaseUrl() {
        return "";
    }
}
