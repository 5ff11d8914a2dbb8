/*
 * Declares two no-argument callbacks that report whether a bind succeeded or failed.
 */
package cn.beldaren.watch.sdk.bluetooth.callback;

public interface IBtBindRequestCallback {
    void onBindSuccess();
    void onBindFail();
}
