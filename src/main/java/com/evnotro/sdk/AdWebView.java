package com.evnotro.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

class AdWebView {
    private WebView webView;
    private View container;

    private String requestId;
    private String contentHtml;
    private int loadedIndex;

    /**
     * contentLoaded becomes true only in onPageFinished for the current HTML. showWhenLoaded
     * records a show that was requested before then.
     */
    private Boolean contentLoaded = false;
    private Boolean showWhenLoaded = false;
    Boolean loadFailed = false;

    /**
     * The WebView itself is also the container whose visibility is toggled.
     */
    AdWebView(WebView view) {
        bindViews(view, view);
    }

    private void bindViews(WebView root, View ownerView) {
        webView = root;
        container = ownerView;

        // JavaScript is enabled so the ad markup's scripts run. The transparent background lets
        // the host layout show around the ad.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebContentClient());
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private class WebContentClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // unloadContent sets contentHtml to "" and loads an empty page, which also fires
            // onPageFinished. This check keeps that blank load from counting as loaded content.
            if (contentHtml == null || contentHtml.equals(""))
                return;

            synchronized ("MAIN_LOCK") {
                AdsLogger.debug("Content load finished: " + requestId);
                contentLoaded = true;
                AdsManager.get().FindRequest(requestId).DisplayLoaded(loadedIndex);

                // A show that setVisible deferred takes effect here, once the page is ready.
                if (showWhenLoaded) {
                    applyVisibility(true);
                    showWhenLoaded = false;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            synchronized ("MAIN_LOCK") {
                // Clearing contentHtml and setting loadFailed make the next loadContent with the
                // same HTML reload the page instead of skipping it.
                loadFailed = true;
                contentHtml = null;

                AdsLogger.errorFormat("Error Loading Content %s: (%d) %s", requestId, errorCode, description);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            synchronized ("MAIN_LOCK") {
                if (url.equals("ads://close")) {
                    onCloseClicked();
                } else {
                    if (url != null && !url.equals("ads://")) {
                        AdsLogger.debugFormat("About to open browser %s: %s", requestId, url);
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves the choice of handler for the
                        // VIEW intent to the system's browsable-activity resolution.
                        i.setComponent(null);
                        i.setSelector(null);
                        webView.getContext().startActivity(i);
                    }
                }
            }

            return true;
        }
    }

    private void unloadContent() {
        contentHtml = "";
        webView.loadData("", "text/html", null);
        AdsManager.get().FindRequest(requestId).DisplayUnloaded();
    }

    /**
     * Acts only when the state actually changes. Hiding also blanks the page and notifies the
     * request. showWhenLoaded is cleared in every case, so a pending show cannot fire after a
     * hide.
     */
    private void applyVisibility(Boolean visible) {
        if (visible != isVisible()) {
            if (visible) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.INVISIBLE);
                unloadContent();
            }

            if (requestId != null)
                AdsManager.get().FindRequest(requestId).VisibilityChanged(visible);
        }

        showWhenLoaded = false;
    }

    private void onCloseClicked() {
        synchronized ("MAIN_LOCK") {
            AdsLogger.debug("JS Close click");
            AdsManager.get().FindRequest(requestId).DisplayClosed();
        }
    }

    Boolean isVisible() {
        return container.getVisibility() == View.VISIBLE;
    }

    /**
     * Precondition: the WebView's layout params must be RelativeLayout.LayoutParams, or the cast
     * throws.
     */
    void setHeight(int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lp.height = height;

        webView.setLayoutParams(lp);
    }

    void setWidth(int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lp.width = width;

        webView.setLayoutParams(lp);
    }

    /**
     * A show before the page has finished loading is deferred, while a hide is applied at once.
     */
    void setVisible(Boolean visible) {
        if (visible && !contentLoaded) {
            showWhenLoaded = true;
            return;
        }

        applyVisibility(visible);
    }

    /**
     * Null arguments are ignored. If the same request and HTML are already in place and did not
     * fail, nothing reloads, and the load is re-reported only if it has finished.
     */
    void loadContent(String html, String request, int index) {
        if (html == null || request == null)
            return;

        loadedIndex = index;

        if (request.equals(requestId) &&
                html.equals(contentHtml) &&
                !loadFailed) {
            if (contentLoaded) {
                AdsManager.get().FindRequest(requestId).DisplayLoaded(loadedIndex);
            }
        } else {
            // contentLoaded is tested first, so on the very first load, while requestId is still
            // null, equals is never reached. The previous request is told of the unload only if
            // its content had finished loading.
            if (contentLoaded && !requestId.equals(request)) {
                AdsLogger.debugFormat("About to notify unload for %s", requestId);
                AdsManager.get().FindRequest(requestId).DisplayUnloaded();
            }

            contentLoaded = false;
            loadFailed = false;
            requestId = request;

            AdsLogger.debugFormat("About to load content %s: %s", request, html);
            // The asset base URL lets the HTML refer to files in the app's assets by relative
            // path.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", null, null);
            contentHtml = html;
        }
    }
}
