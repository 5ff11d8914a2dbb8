package cn.beldaren.watch.sdk.bluetooth.callback;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

public class MyScanCallBack extends ScanCallback {
    private IBtClientStateCallback mIBtClientStateCallback;
    /**
     * Thirty seconds, in milliseconds.
     */
    private static final int DEFAULT_SCAN_TIMEOUT = 1000 * 30;
    private long mScanStartTime;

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

            // Timeout is checked only when a qualifying result arrives.
            if (System.currentTimeMillis() - mScanStartTime > DEFAULT_SCAN_TIMEOUT) {
                mScanStartTime = -1;
                mIBtClientStateCallback.onScanTimeOut();

                return;
            }
        }


    }


    public void setScanStartTime(long mScanStartTime) {
        this.mScanStartTime = mScanStartTime;
    }
}
