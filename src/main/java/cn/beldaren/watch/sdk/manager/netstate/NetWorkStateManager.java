/*
 * Keeps one app-wide holder for a single connectivity broadcast receiver. registerNetStateManager
 * builds a new NetWorkStateReceiver and registers it for CONNECTIVITY_ACTION.
 * setNetConnectListener forwards a callback to that receiver, and unRegisterNetStateManager
 * unregisters it. The calls must come in that order, because the setter and unregister use the
 * receiver field, which stays null until register has run.
 */
package cn.beldaren.watch.sdk.manager.netstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.beldaren.watch.sdk.utils.LogUtil;

public class NetWorkStateManager {
    private NetWorkStateReceiver mNetWorkStateReceiver;
    private static NetWorkStateManager instance;

    private NetWorkStateManager() {
    }

    /**
     * The instance is created lazily, with a second null check inside the class lock so that two
     * threads racing past the first check still build only one manager.
     */
    public static NetWorkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetWorkStateManager.class) {
                if (instance == null) {
                    instance = new NetWorkStateManager();
                }
            }
        }

        return instance;
    }

    public void registerNetStateManager(Context context) {
        // Each call builds a fresh receiver and overwrites the field, so a listener set before a
        // repeated register call is not carried over to the new receiver.
        mNetWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mNetWorkStateReceiver, filter);
    }

    public void setNetConnectListener(NetWorkStateReceiver.NetConnectedListener listener) {
        mNetWorkStateReceiver.setNetConnectedListener(listener);
    }

    public void unRegisterNetStateManager(Context context) {
        LogUtil.d("取消网络监听广播");
        context.unregisterReceiver(mNetWorkStateReceiver);
    }

}
