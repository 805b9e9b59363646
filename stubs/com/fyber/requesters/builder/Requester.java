// Small replacement (written from its callers) for the Fyber SDK requester: prepare fixes the request
// url from its url builder.
package com.fyber.requesters.builder;

import com.fyber.utils.UrlBuilder;

public class Requester {
    private final UrlBuilder urlBuilder;
    private String url;

    public Requester(UrlBuilder urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    public void prepare() {
        url = urlBuilder.buildUrl();
    }

    public String getUrl() {
        return url;
    }
}
