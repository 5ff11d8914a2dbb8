/*
 * Opens a native page for a URL by handing PageRouter the activity the application's lifecycle
 * tracker reports as current, plus the parameters.
 */
package com.beldaren.watch.w100;

import android.app.Activity;

import java.util.Map;

import q.a.a.h.a;

public class NativeRouter implements a {

    @Override
    public void openContainer(String url, Map<String, Object> params) {
        Activity activity = AppApplication.getInstance().getAppLifecycleTracker().getmCurrentActivity();
        PageRouter.openPageByUrl(activity, url, params);
    }
}
