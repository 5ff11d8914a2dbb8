/*
 * Holds one lazily created payment manager, reached through getInstance, which builds it on the
 * first call under a class lock; pay takes an activity, a parameter string and a bundle.
 */
package cn.beldaren.watch.sdk.manager.pay;

import android.app.Activity;
import android.os.Bundle;

public class XiaoMiPayManager {
    private static XiaoMiPayManager instance = null;

    private XiaoMiPayManager() {

    }

    public static XiaoMiPayManager getInstance() {
        if (instance == null) {
            synchronized (XiaoMiPayManager.class) {
                if (instance == null) {
                    instance = new XiaoMiPayManager();
                }
            }
        }
        return instance;
    }

    public void pay(final Activity activity, final String payParams, final Bundle payInfo) {
    }

}
