/*
 * Handles incoming SMS broadcasts by decoding each PDU in the "pdus" extra and adding its body to
 * a running text. After every part it passes the text so far to SmsManager. Once all parts are
 * read, it pushes one "customSMS" notification with the last sender and the joined text.
 */
package cn.beldaren.watch.sdk.manager.smsMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Object messages[] = (Object[]) bundle.get("pdus");
        String fromaddress = "";
        String content = "";
        for (Object msg : messages
        ) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) msg);
            fromaddress = sms.getDisplayOriginatingAddress();
            // Bodies are joined in order, so for two parts "Hel" and "lo", SmsManager first
            // receives "Hel" and then "Hello".
            content = content + sms.getMessageBody();
            Long msgDate = sms.getTimestampMillis();
            Date msgD = new Date(msgDate);
            SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sfd.format(msgD);
            LogUtil.d("onReceive: 短信来自:" + fromaddress);
            LogUtil.d("onReceive: 短信内容:" + content);
            LogUtil.d("onReceive: 短信时间:" + date);
            SmsManager.getInstance().onReceive(content);
        }

        // An empty PDU array sends no notification.
        if (messages.length > 0) {
            MessageManager.getInstance().pushNotification("customSMS",fromaddress,content);
        }

    }

    public String getAirPlaneNum(String body){
        return "";
    }

}
