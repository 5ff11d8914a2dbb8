package cn.beldaren.watch.sdk.interfac.ble;

/**
 * Progress of the BLE link to the watch, reported by BTClient in this order: start scan, start
 * connect, connecting, connected; or connect fail, scan timeout, disconnected.
 */
public interface IBtClientCallback {

    void onBLEStartScan(String mac);

    void onBLEStartConnect(String msg);

    void onBLEConnecting(String mac);

    void onBLEConnected();

    void onBLEConnectFail();

    void onBLEConnectTimeOut();

    void onBLEDisConnected(String msg);
}
