package cn.beldaren.watch.sdk.bluetooth.locker;

/**
 * The one monitor a GATT write waits on until the stack reports it written.
 */
public class LockerBleManager {
    private static final Object mWriteLocker = new Object();

    public static Object getWriteLocker() {
        return mWriteLocker;
    }
}
