/*
 * Reports the outcome of a clock write: an error code on failure, or device and database indexes
 * on success.
 */
package cn.beldaren.watch.sdk.listener.clock;

public interface OnCrudClockDataListener {
    void onCrudClockFail(int errorCode);

    void onCrudClockSuccess(int deviceIndex, int dbIndex);
}
