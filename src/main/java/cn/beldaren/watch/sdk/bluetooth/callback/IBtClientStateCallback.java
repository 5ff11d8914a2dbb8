/*
 * Declares the client-side events for scanning and connection: device found, connected, connect
 * failed, disconnected and scan timeout.
 */
package cn.beldaren.watch.sdk.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public interface IBtClientStateCallback {
    /**
     * MyScanCallBack calls this for each strong-enough scan result but ignores the boolean it
     * returns.
     */
    boolean onDeviceFounded(BluetoothDevice device);

    void onConnected();

    void onConnectFailed();

    void onDisconnected();

    void onScanTimeOut();
}
