/*
 * Runs link echo tests on the main looper. startEcho builds a payload of repeated letters and
 * sendEcho sends it inside a CommandAutoTest. Each reply is posted back to this handler as an
 * ECHO_RESULT message, and onEcho compares it and either sends the next echo or ends the run. Only
 * one run is tracked at a time, through mEchoType, mEchoPayload and mEchoLeft. A pending TIME_OUT
 * message ends the run if no reply arrives within WAIT_TIME_FOR_RESPONSE.
 */
package cn.beldaren.watch.sdk.test;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.test.testManager.IntegrationBase;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.CommandAutoTest;

/**
 * Echo tests of the link: a CommandAutoTest carrying a small or a big payload goes to the watch,
 * which sends it back; each echo must come back equal before the next is sent. what 1008 = small
 * packets (obj: how many), 1018 = one big packet. Start, result and time-out are reported to the
 * IntegrationBase set here.
 */
public class TestHandler extends Handler {
    private static final int SMALL_PACKAGE_SIZE = 20;
    private static final int BIG_PACKAGE_SIZE = 2000;

    private static TestHandler instance;
    private IntegrationBase mIntegrationBase;
    private String mEchoPayload;
    private int mEchoType;
    private int mEchoLeft;

    private TestHandler() {
        super(Looper.getMainLooper());
        // The listener may be called on any thread. Posting the reply as a message moves all state
        // changes onto the main looper.
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.COMMANDAUTOTEST,
                message -> obtainMessage(Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_RESULT, message).sendToTarget());
    }

    public static synchronized TestHandler getInstance() {
        if (instance == null) {
            instance = new TestHandler();
        }
        return instance;
    }

    public void setIntegrationBase(IntegrationBase integrationBase) {
        mIntegrationBase = integrationBase;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constant.MESSAGE_TEST_ID_BLE_TRANSMISSION_SMALL_PACKAGE_START:
                // When obj is null the count defaults to 1. With obj = 3, three small echoes are
                // sent one after another.
                startEcho(Constant.MSG_ECHO_SMALL_PACKAGE_ST, SMALL_PACKAGE_SIZE, msg.obj == null ? 1 : (Integer) msg.obj);
                break;
            case Constant.MESSAGE_TEST_ID_BLE_TRANSMISSION_BIG_PACKAGE_START:
                startEcho(Constant.MSG_ECHO_BIG_PACKAGE_ST, BIG_PACKAGE_SIZE, 1);
                break;
            case Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_RESULT:
                onEcho((CommandAutoTest) msg.obj);
                break;
            case Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_TIME_OUT:
                LogUtil.e("回显测试超时,类型:" + mEchoType);
                // Clearing the payload makes onEcho ignore any reply that arrives after the
                // time-out.
                mEchoPayload = null;
                if (mIntegrationBase != null) {
                    mIntegrationBase.testFail();
                }
                break;
            default:
                break;
        }
    }

    private void startEcho(int echoType, int size, int count) {
        char[] payload = new char[size];
        for (int i = 0; i < size; i++) {
            // The payload cycles a to z, so 20 characters give a to t, and 2000 characters repeat
            // the alphabet 76 times plus a to x.
            payload[i] = (char) ('a' + i % 26);
        }
        mEchoType = echoType;
        mEchoPayload = new String(payload);
        // Counts the echoes that still have to come back equal before the run counts as a success.
        mEchoLeft = count;
        LogUtil.d("回显测试开始,类型:" + echoType + " 长度:" + size + " 次数:" + count);
        if (mIntegrationBase != null) {
            mIntegrationBase.testStart();
        }
        sendEcho();
    }

    private void sendEcho() {
        CommandAutoTest echo = new CommandAutoTest();
        echo.state = mEchoType;
        echo.test_result = mEchoPayload;
        // Removes the old time-out before adding a new one, so only one time-out is pending and
        // each echo gets the full waiting time.
        removeMessages(Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_TIME_OUT);
        sendEmptyMessageDelayed(Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_TIME_OUT, Constant.WAIT_TIME_FOR_RESPONSE);
        MessageManager.getInstance().sendMessage(echo);
    }

    private void onEcho(CommandAutoTest echo) {
        // Drops replies when no run is active or when the reply is for another echo type.
        if (mEchoPayload == null || echo.state != mEchoType) {
            return;
        }
        boolean same = mEchoPayload.equals(echo.test_result);
        // Trace with a count of 3: each equal reply lowers the count to 2 and then 1, and the next
        // echo is sent; the third reply brings it to 0 and ends the run as a success. A reply that
        // differs ends the run at once as a failure.
        mEchoLeft--;
        if (same && mEchoLeft > 0) {
            sendEcho();
            return;
        }
        removeMessages(Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_TIME_OUT);
        mEchoPayload = null;
        LogUtil.d("回显测试结束,类型:" + mEchoType + " 结果:" + same);
        if (mIntegrationBase != null) {
            // The result is built but not sent: arg1 is success or fail and arg2 is the echo type.
            // The IntegrationBase reads it directly.
            Message result = obtainMessage(Constant.MESSAGE_INTEGRATION_TEST_ID_ECHO_RESULT, same
                    ? Constant.INTEGRATION_RESULT_SUCCESS : Constant.INTEGRATION_RESULT_FAIL, mEchoType);
            mIntegrationBase.testResult(result);
        }
    }
}
