/*
 * A timer task that, on firing while still enabled, logs and asks the native Bluetooth layer to
 * cancel the send session given at construction.
 */
package cn.beldaren.watch.sdk.bluetooth.task;

import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.TimerTask;

/**
 * 发送msg超时删除控制类
 */

public class SendMsgTimeOutDeleteRunnable extends TimerTask {

    private int mTargetId, mSessionId;
    /**
     * Volatile so that setRun(false) from another thread is seen by the timer thread; clearing it
     * before firing makes run do nothing.
     */
    private volatile boolean isRun = true;

    public SendMsgTimeOutDeleteRunnable(int targetId, int sessionId) {
        mTargetId = targetId;
        mSessionId = sessionId;
    }

    @Override
    public void run() {
        if (isRun) {
            LogUtil.d("发送msg超时，删除session:" + mSessionId + " targetId:" + mTargetId);
            BlueToothJniManager.cancelCurrentSendingSession(mTargetId, mSessionId);
        }
    }

    public void setRun(boolean run) {
        isRun = run;
    }
}
