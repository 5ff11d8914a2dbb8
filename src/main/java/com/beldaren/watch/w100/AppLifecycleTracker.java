/*
 * Tracks the most recently created or resumed activity, and clears it when that same activity is
 * destroyed. Callers get null when no live activity is tracked.
 */
package com.beldaren.watch.w100;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity on top, for the calls that need one (dialer, native pages).
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private Activity mCurrentActivity;

    public Activity getmCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field. If B resumed before A is destroyed, B stays
        // tracked.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
