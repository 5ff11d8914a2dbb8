/*
 * Turns connectivity broadcasts into a yes/no callback. On each broadcast it reads the Wi-Fi and
 * mobile NetworkInfo states and reports true to its single listener when either is CONNECTED, and
 * false otherwise. A missing NetworkInfo counts as UNKNOWN and so as not connected. With no
 * listener set, events are only logged.
 */
package cn.beldaren.watch.sdk.manager.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.beldaren.watch.sdk.utils.LogUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private NetConnectedListener mNetConnectedListener;

    public NetWorkStateReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A device with no Wi-Fi network info yields UNKNOWN here, so only the mobile state
            // can make the result true.
            NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.UNKNOWN;

            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.UNKNOWN;

            // Both states must differ from CONNECTED to report false; for example, Wi-Fi
            // DISCONNECTED with mobile CONNECTED fails this test and falls to the true branch
            // below, whose condition is exactly the opposite of this one.
            if (wifiState != NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTED) {
                LogUtil.d("------------> Network is disconnected");
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.netContent(false);
                }

            } else if (wifiState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTED) {
                LogUtil.d("------------> Network is connect");
                if (mNetConnectedListener != null) {
                    mNetConnectedListener.netContent(true);
                }

            }
        }
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.mNetConnectedListener = netConnectedListener;
    }


    /**
     * hasNet is true when at least one of the Wi-Fi or mobile networks was CONNECTED at the time
     * of the broadcast.
     */
    public interface NetConnectedListener {
        void netContent(boolean hasNet);
    }
}
