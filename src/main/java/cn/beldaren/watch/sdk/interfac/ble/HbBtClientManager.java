package cn.beldaren.watch.sdk.interfac.ble;

import android.content.Context;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.bluetooth.BTState;
import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * Entry to the BLE link for the app shell: one BTClient driven through a GattAdapter.
 */
public class HbBtClientManager {

    private static HbBtClientManager instance;

    public static HbBtClientManager getInstance() {
        synchronized (HbBtClientManager.class) {
            if (instance == null) {
                instance = new HbBtClientManager();
            }
        }
        return instance;
    }

    public void init(Context context, IBtClientCallback callback) {
        LogUtil.d("蓝牙HbBtClientManager init");
        BTClient.getInstance().init(context, new GattAdapter(), callback);
    }

    /**
     * Scans for and connects to the watch with this address (a full address or its 4-digit code).
     */
    public boolean startConnect(String mac) {
        GattAdapter.BLE_DEVICE_MAC_ADDRESS = mac;
        return BTClient.getInstance().startConnect();
    }

    public void disconnect() {
        BTClient.getInstance().disconnect();
    }

    public BTState getBtState() {
        return BTClient.getInstance().getBtState();
    }
}
