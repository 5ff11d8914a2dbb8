/*
 * Singleton that passes SMS text to one registered listener and can register an SmsObserver on the
 * inbox content URI. SmsBroadcastReceiver calls onReceive. The listener lives in a static field,
 * so setting a new one replaces the old one. The observer is registered only when setContext is
 * called.
 */
package cn.beldaren.watch.sdk.manager.smsMessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.beldaren.watch.sdk.utils.LogUtil;

public class SmsManager {

    private static SmsManager instance = null;

    private SmsManager() {
    }

    public static SmsManager getInstance() {
        if (instance == null) {
            synchronized (SmsManager.class) {
                if (instance == null) {
                    instance = new SmsManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    public Handler mSmsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("SmsObserver 短信handler:" + msg.obj);
        }
    };

    public void onReceive(String content){
        LogUtil.d("短信广播收到内容:"+content);
        // With no listener registered, the text is only logged.
        if (mMessageListener != null){
            LogUtil.d("onReceive: 回调");
            mMessageListener.OnReceived(content);
        }
    }

    public void setContext(Context context){
        try {
            SmsObserver smsObserver = new SmsObserver(context,mSmsHandler);
            Uri sms_inbox = SmsObserver.SMS_INBOX;
            // Passing true also reports changes under child URIs of the inbox. Each call registers
            // another observer, and failures such as a missing permission are caught and logged.
            context.getContentResolver().registerContentObserver(sms_inbox,true,smsObserver);
        } catch (Exception e) {
            LogUtil.d("没有内容提醒权限");
            e.printStackTrace();
        }

    }

    private static MessageListener mMessageListener;

    public interface MessageListener {
        void OnReceived(String message);
    }

    public void setOnReceivedMessageListener(MessageListener listener) {
        mMessageListener = listener;
    }

}
