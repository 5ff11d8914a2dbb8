/*
 * Callback receiving a device status notification identified by a session id.
 */
package cn.beldaren.watch.sdk.manager.jni.init;

public interface IDeviceStatusCallback {
    void onDeviceStatus(int sessionId);
}
