/*
 * Forwards scan results whose signal is stronger than -100 dBm to the client and enforces a
 * 30-second scan timeout in two ways: a main-looper timer armed by setScanStartTime, and an
 * elapsed-time check on each result. A start time of -1 marks the timeout as already reported or
 * disarmed; each route sets it before reporting, and the result route checks it first.
 */
package cn.beldaren.watch.sdk.bluetooth.callback;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

public class MyScanCallBack extends ScanCallback {
    private IBtClientStateCallback mIBtClientStateCallback;
    private static final int DEFAULT_SCAN_TIMEOUT = 1000 * 30;
    private long mScanStartTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScanTimeOut = () -> {
        mScanStartTime = -1;
        mIBtClientStateCallback.onScanTimeOut();
    };

    public MyScanCallBack(IBtClientStateCallback mIBtClientStateCallback) {
        this.mIBtClientStateCallback = mIBtClientStateCallback;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {

        //满足搜索
        if (result.getRssi() > -100) {

            mIBtClientStateCallback.onDeviceFounded(result.getDevice());

            // -1 表示已超时上报过
            if (mScanStartTime == -1) {
                return;
            }

            // For example, with a start time of 0 and a result at 30001 ms, the elapsed 30001
            // exceeds 30000, so the pending timer is cancelled and the timeout is reported once
            // here.
            if (System.currentTimeMillis() - mScanStartTime > DEFAULT_SCAN_TIMEOUT) {
                mHandler.removeCallbacks(mScanTimeOut);
                mScanStartTime = -1;
                mIBtClientStateCallback.onScanTimeOut();

                return;
            }
        }


    }


    /**
     * A start time arms the 30 s timeout, which also fires when nothing is found; -1 disarms it.
     */
    public void setScanStartTime(long mScanStartTime) {
        this.mScanStartTime = mScanStartTime;
        // Cancelling first keeps repeated calls from leaving more than one pending timer.
        mHandler.removeCallbacks(mScanTimeOut);
        if (mScanStartTime != -1) {
            mHandler.postDelayed(mScanTimeOut, DEFAULT_SCAN_TIMEOUT);
        }
    }
}
