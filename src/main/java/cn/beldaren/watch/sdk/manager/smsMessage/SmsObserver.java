/*
 * Content observer that runs on any change to the SMS inbox and queries messages from the last ten
 * minutes, newest first. It logs the address and body of the newest message. Callbacks run on the
 * supplied handler, and exceptions during the query are caught and printed.
 */
package cn.beldaren.watch.sdk.manager.smsMessage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import cn.beldaren.watch.sdk.utils.LogUtil;

public class SmsObserver extends ContentObserver {

    public static Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private Context mContext;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.mContext = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // 读取短信
        try {
            getSmsFromPhone(mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getSmsFromPhone(Context context) {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{"body", "address"};
        // 10 * 60 * 1000 is 600000 ms, so only rows whose date column falls within the last ten
        // minutes match.
        String where = " date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);
        Cursor cur = cr.query(SMS_INBOX, projection, where, null,
                "date desc");
        if (null == cur)
            return;
        try {
            // Only the first row, the newest, is read; an empty result logs nothing.
            if (cur.moveToFirst()) {
                String number = cur.getString(cur.getColumnIndex("address"));

                String body = cur.getString(cur.getColumnIndex("body"));

                LogUtil.d("查询短信，number:" + number + " body:" + body);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            cur.close();
        }
    }


}
