/*
 * Callback for a BLE data notification's type and status, returning a boolean.
 */
package cn.beldaren.watch.sdk.manager.jni.init;

public interface IBleDataNotificationCallBack {
    boolean onBleDataNotification(int type, int status);
}
