/*
 * Declares the contract for starting an over-the-air update.
 */
package cn.beldaren.watch.sdk.manager.ota;

public interface OtaInterface {

    /**
     * Reports the update's progress through the given callback.
     */
    void startOta(OtaStateCallback callback);

}
