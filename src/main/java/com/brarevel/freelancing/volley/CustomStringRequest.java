/*
 * Lets a Volley StringRequest carry a form body. The constructor stores the map, and getParams
 * returns it when Volley builds the body.
 */
package com.brarevel.freelancing.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A StringRequest that sends the given params as its form body.
 */
public class CustomStringRequest extends StringRequest {
    private Map<String, String> params;

    public CustomStringRequest(int method, String url, Map<String, String> params,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns the stored map itself, not a copy, so edits made before sending change what is
        // sent. With a null map, Volley sends no form body.
        return params;
    }
}
