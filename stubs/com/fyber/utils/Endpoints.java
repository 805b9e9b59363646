// Small replacement (written from its callers) for the Fyber SDK endpoints: a full url stays as it is,
// an endpoint name is resolved against the base url.
package com.fyber.utils;

public final class Endpoints {
    private static final String BASE_URL = "https://fyber.example/";

    public static String resolve(String endpoint) {
        return endpoint.startsWith("http") ? endpoint : BASE_URL + endpoint;
    }
}
