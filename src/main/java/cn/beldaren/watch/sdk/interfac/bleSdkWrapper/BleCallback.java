package cn.beldaren.watch.sdk.interfac.bleSdkWrapper;

/**
 * Result of one command sent to the watch: its catagory and what came of it.
 */
public interface BleCallback {
    void complete(int command, Object result);
}
