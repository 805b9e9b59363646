/*
 * A full-screen layout that hosts three ad web views (top, center and bottom) and shows whatever
 * the shared AdContentManager holds for each slot. On attach it binds the three views from the
 * activity's layout and registers with AdsManager, which pushes the current content through
 * applyDisplayInfo. After that, onRequestLoaded reloads one slot per loaded request. All view work
 * runs on the UI thread through runOnUiThread, under the same "MAIN_LOCK" string lock that
 * AdsManager uses. Each instance gets an id, built from its activity's component name plus a
 * static counter, that AdsManager uses as its key.
 */
package com.evnotro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

class DisplayController extends RelativeLayout {


    /**
     * Shared across instances and incremented for each id, so two controllers in one activity
     * still differ; for example "com.example/.MainActivity" gives "com.example/.MainActivity1",
     * then "com.example/.MainActivity2".
     */
    private static int instanceCounter = 1;
    /**
     * Stays empty in the layout editor, where initId skips assignment.
     */
    private String controllerId = "";
    /**
     * The three views stay null until onAttachedToWindow finds the hosting activity.
     */
    private AdWebView topView;
    private AdWebView bottomView;
    private AdWebView centerView;

    /**
     * Only a placeholder until registration; applyDisplayInfo and onRequestLoaded replace it with
     * the manager's shared instance.
     */
    private AdContentManager displayInfo;

    public DisplayController(Context context) {
        super(context);
        displayInfo = new AdContentManager();
        topView = null;
        bottomView = null;
        centerView = null;
        initId(context);
    }

    public DisplayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayInfo = new AdContentManager();
        topView = null;
        bottomView = null;
        centerView = null;
        initId(context);
    }

    public DisplayController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        displayInfo = new AdContentManager();
        topView = null;
        bottomView = null;
        centerView = null;
        initId(context);
    }

    /**
     * Falls back to the package name when the context does not wrap an activity.
     */
    private void initId(Context context) {
        if (!isInEditMode()) {
            Activity act = findActivity();

            if (act != null) {
                controllerId = act.getComponentName().flattenToString() + instanceCounter++;
            } else {
                controllerId = context.getPackageName() + instanceCounter++;
            }
        }
    }

    String getControllerId() {
        return controllerId;
    }

    /**
     * Loads each slot that has an assigned request whose download is loaded, then refreshes
     * visibility, so a newly registered controller shows ads loaded earlier.
     */
    void applyDisplayInfo(AdContentManager info) {
        displayInfo = info;

        if (displayInfo.topBanner.requestId != null && AdsManager.get().FindRequest(displayInfo.topBanner.requestId).IsLoaded()) {
            loadSlot(displayInfo.topBanner, topView);
        }

        if (displayInfo.fullscreen.requestId != null && AdsManager.get().FindRequest(displayInfo.fullscreen.requestId).IsLoaded()) {
            loadSlot(displayInfo.fullscreen, centerView);
        }

        if (displayInfo.bottomBanner.requestId != null && AdsManager.get().FindRequest(displayInfo.bottomBanner.requestId).IsLoaded()) {
            loadSlot(displayInfo.bottomBanner, bottomView);
        }

        updateVisibility();
    }

    /**
     * Slots are checked in the order top, fullscreen, bottom, and only the first match is
     * reloaded; an id that matches no slot still refreshes visibility.
     */
    void onRequestLoaded(AdContentManager info, String requestId) {
        displayInfo = info;
        if(requestId.equals(displayInfo.topBanner.requestId)) {
            loadSlot(displayInfo.topBanner, topView);
        } else if(requestId.equals(displayInfo.fullscreen.requestId)) {
            loadSlot(this.displayInfo.fullscreen, centerView);
        } else if(requestId.equals(displayInfo.bottomBanner.requestId)) {
            loadSlot(this.displayInfo.bottomBanner, bottomView);
        }

        updateVisibility();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (!isInEditMode()) {
            Activity act = findActivity();

            // The null check binds the views only on the first attach; later attaches keep the
            // existing views.
            if (act != null && topView == null) {
                topView = new AdWebView(act.findViewById(R.id.WebViewTop));
                bottomView = new AdWebView(act.findViewById(R.id.WebViewBottom));
                centerView = new AdWebView(act.findViewById(R.id.WebViewCenter));
            }


            // Runs on every attach; the manager keys controllers by controllerId, so registering
            // again replaces the entry instead of adding a duplicate.
            AdsManager.get().RegisterDisplayController(this);
        }
    }

    void runOnUiThread(Runnable cb) {
        // On the main thread the callback runs inline; otherwise it is posted through the
        // activity, and it is dropped if no activity is found.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            cb.run();
        } else {
            Activity act = findActivity();

            if (act != null) {
                act.runOnUiThread(cb);
            }
        }
    }

    private Activity findActivity() {
        Context ctx = this.getContext();

        // Unwraps nested ContextWrappers until an Activity turns up; an application context, or a
        // chain that ends without one, gives null.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }

        return null;
    }

    private void loadSlot(final AdContentManager.AdPlacement slotData, final AdWebView wView) {
        // Slot values are captured now, so the posted runnable uses the state at call time even if
        // the slot changes before it runs.
        final String data = slotData.getCurrentContent();
        final String requestId = slotData.requestId;
        final int index = slotData.currentIndex;
        final int bannerWidth = slotData.bannerWidth;
        final int bannerHeight = slotData.bannerHeight;

        // Null content means there is nothing to show, so nothing is posted.
        if (data != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // String literals are interned, so this locks the same object as the
                    // "MAIN_LOCK" blocks in AdsManager.
                    synchronized ("MAIN_LOCK") {
                        AdsLogger.debugFormat("Loading %s in %s", requestId, controllerId);
                        wView.setWidth(bannerWidth);
                        wView.setHeight(bannerHeight);
                        wView.loadContent(data, requestId, index);
                        // Refreshing here makes a freshly filled slot follow its current visible
                        // flag.
                        updateVisibility();
                    }
                }
            });
        }
    }

    void updateVisibility() {
         runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     synchronized ("MAIN_LOCK") {
                         AdsLogger.debugFormat("Updating visibility in %s", controllerId);
                         // Visible flags are read when the runnable runs, not when it was posted.
                         topView.setVisible(displayInfo.topBanner.visible);
                         centerView.setVisible(displayInfo.fullscreen.visible);
                         bottomView.setVisible(displayInfo.bottomBanner.visible);

                        // Redraws and remeasures the layout after the child views' visibility has
                        // changed.
                        invalidate();
                        requestLayout();
                    }
                 }
            });
     }
}
