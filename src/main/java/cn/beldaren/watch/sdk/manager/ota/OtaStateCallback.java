/*
 * Receives the start, success and failure of an OTA update.
 */
package cn.beldaren.watch.sdk.manager.ota;

public interface OtaStateCallback {


    void otaStart();

    void otaSuccess();

    void otaFail(int errorCode);

}
