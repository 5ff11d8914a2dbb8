/*
 * Reports whether the asynchronous write with request id reqId was acknowledged.
 */
package cn.beldaren.watch.sdk.manager.jni.write;

public interface IWriteAckedAsyncCallback {
    void onWriteAckedAsyncCallback(int reqId,boolean isAcked);
}
