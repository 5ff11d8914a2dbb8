/*
 * Keeps one process-wide NetReceiver and registers it with a Context for connectivity-change
 * broadcasts, then unregisters it again. Because the same receiver object is reused, register and
 * unregister should be paired on the same Context.
 */
package cn.beldaren.watch.sdk.manager.http;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.beldaren.watch.sdk.broadcastreceiver.NetReceiver;

/**
 * 监听网络状态
 */
public class NetStateManager {
    /**
     * 实例单例
     */
    private static NetStateManager instance;
    private NetReceiver mReceiver;

    public static NetStateManager getInstance() {
        if (instance == null) {
            synchronized (NetStateManager.class) {
                if (instance == null) {
                    instance = new NetStateManager();
                }
            }
        }
        return instance;
    }


    private NetStateManager() {
        mReceiver = new NetReceiver();

    }

    /**
     * 注册网络变化广播
     *
     * @param context
     */
    public void register(Context context) {
        final IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mReceiver, mFilter);
    }

    /**
     * 注销网络变化广播
     *
     * @param context
     */
    public void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered
        // with that context, so a second unregister, or one without a register before it, fails.
        context.unregisterReceiver(mReceiver);
    }

}
