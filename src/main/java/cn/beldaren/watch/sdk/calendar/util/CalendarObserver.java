/*
 * Posts an empty CalendarInfoChangedEntity on the default EventBus each time the observed calendar
 * content changes. onChange runs on the Handler given to the constructor. The event carries no
 * data, so subscribers must read the calendar again themselves.
 */
package cn.beldaren.watch.sdk.calendar.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 监听手机日历变化, 通知日程页面重新同步
 */
public class CalendarObserver extends ContentObserver {

    private Context mContext;

    public CalendarObserver(Context context, Handler handler) {
        super(handler);
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.d("手机日历发生变化");
        EventBus.getDefault().post(new CalendarInfoChangedEntity());
    }
}
