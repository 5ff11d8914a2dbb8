/*
 * Mutable holder for one link state that starts UNINITED, with a predicate per state and a setter
 * that logs every change. Any state may be set at any time; the class checks no transitions.
 */
package cn.beldaren.watch.sdk.bluetooth;

import cn.beldaren.watch.sdk.utils.LogUtil;

public class BTState {

    private State mState = State.UNINITED;

    public State getState() {
        return mState;
    }

    public boolean hasInit() {
        return mState != State.UNINITED;
    }

    public boolean isConnecting() {
        return mState == State.CONNECTING;
    }

    public boolean isScanning() {
        return mState == State.SCANNING;
    }

    public boolean isStopState() {
        // Each query also writes the current state to the log.
        LogUtil.d("当前蓝牙状态是不是停止:" + mState.name());
        return mState == State.STOPPED;
    }

    public boolean isWorking() {
        return mState == State.WORKING;
    }

    public void setState(State state) {
        this.mState = state;
        LogUtil.d("设置当前蓝牙状态:" + mState.name());
    }

    public enum State {
        UNINITED, STOPPED, SCANNING, CONNECTING, WORKING
    }
}
