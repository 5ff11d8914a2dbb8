/*
 * Singleton that, when first created, registers a CalendarObserver for the calendar provider's
 * event URI, passing it the main handler.
 */
package cn.beldaren.watch.sdk.manager.calendar;

import android.content.Context;
import android.provider.CalendarContract;

import cn.beldaren.watch.sdk.calendar.util.CalendarObserver;
import cn.beldaren.watch.sdk.handler.MainHandler;

public class CalendarManager {

    private CalendarObserver mCalendarObserver;
    private static CalendarManager instance;

    private CalendarManager(Context context) {
        try {
            mCalendarObserver = new CalendarObserver(context, MainHandler.getInstance());
            // true also notifies on changes to descendant URIs; if construction or registration
            // throws, the error is printed and the instance still exists without a registered
            // observer.
            context.getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, true, mCalendarObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static CalendarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CalendarManager.class) {
                if (instance == null) {
                    instance = new CalendarManager(context);
                }
            }
        }
        return instance;
    }
}
