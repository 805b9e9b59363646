/*
 * Keeps a record of which activities are currently started, so that hasActiveActivity can tell
 * whether any of them is still alive. Every tracker shares one static list of weak references. The
 * constructor seeds the list with the activity passed in, onActivityStarted adds to it and
 * onActivityStopped removes from it. Weak references keep the list from holding activities in
 * memory, and cleared entries are pruned only when an activity is removed. The other lifecycle
 * callbacks only log or do nothing.
 */
package com.evnotro.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by all tracker instances; addActivity checks with equals first, so each activity
     * appears at most once.
     */
    private static ArrayList<WeakReference<Activity>> activeActivities = new ArrayList<>();

    /**
     * Stops at the first reference that still points to an activity; an empty list, or one holding
     * only cleared references, gives false.
     */
    static boolean hasActiveActivity() {
        boolean ret = false;

        for (WeakReference<Activity> wAct : activeActivities) {
            if (wAct.get() != null) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * A cleared reference yields null, and activity.equals(null) is false, so cleared entries
     * never match.
     */
    private boolean containsActivity(Activity activity) {
        boolean ret = false;

        for (WeakReference<Activity> wAct : activeActivities) {
            if (activity.equals(wAct.get())) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    private void addActivity(Activity activity) {
        if (!containsActivity(activity)) {
            activeActivities.add(new WeakReference<>(activity));
        }
    }

    /**
     * Matches are collected first and removed in a second loop, because removing inside the
     * for-each loop would throw ConcurrentModificationException.
     */
    private void removeActivity(Activity activity) {
        ArrayList<WeakReference<Activity>> activitiesToRemove = new ArrayList<>();

        for (WeakReference<Activity> wAct : activeActivities) {
            if (wAct.get() == null || activity.equals(wAct.get())) {
                activitiesToRemove.add(wAct);
            }
        }
        for (WeakReference<Activity> wAct : activitiesToRemove) {
            activeActivities.remove(wAct);
        }
    }

    /**
     * Counts the initializing activity as active even if its onActivityStarted callback came
     * before this tracker was registered.
     */
    ActivityTracker(Activity activity) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdsLogger.debug("Paused: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdsLogger.debug("Resumed: " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdsLogger.debug("(re?)Started: " + activity.getLocalClassName());
        // Repeated starts of the same activity are ignored by addActivity.
        addActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdsLogger.debug("Stopped: " + activity.getLocalClassName());
        // Besides this activity, drops any references whose activity has already been collected.
        removeActivity(activity);
    }
}
