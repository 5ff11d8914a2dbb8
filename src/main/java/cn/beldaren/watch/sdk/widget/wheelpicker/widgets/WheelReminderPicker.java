/*
 * A horizontal layout of three wheels picks a reminder's day, hour and minute and joins them into
 * one text. The day wheel is a plain WheelPicker, filled once with formatted day names. setTime
 * selects each wheel from a Date, and getCurrentDateString reads them back.
 */
package cn.beldaren.watch.sdk.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.beldaren.watch.sdk.widget.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提醒时间选择器: a day wheel ("MM月dd日", every day of a leap year, since the reminder time
 * carries no year), an hour wheel and a minute wheel.
 */
public class WheelReminderPicker extends LinearLayout {

    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    private WheelPicker mPickerDay;
    private WheelHour24Picker mPickerHour;
    private WheelMinutePicker mPickerMinute;

    public WheelReminderPicker(Context context) {
        this(context, null);
    }

    public WheelReminderPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPickerDay = new WheelPicker(context);
        mPickerHour = new WheelHour24Picker(context);
        mPickerMinute = new WheelMinutePicker(context);
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // 2000 is a leap year, so the loop yields 366 names, 01月01日 to 12月31日, including 02月29日.
        calendar.set(2000, Calendar.JANUARY, 1);
        while (calendar.get(Calendar.YEAR) == 2000) {
            days.add(DAY_FORMAT.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        mPickerDay.setData(days);
        // The day wheel gets twice the width of each number wheel for its longer text.
        addView(mPickerDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        addView(mPickerHour, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mPickerMinute, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Matching by formatted text rather than by day of year keeps dates of non-leap years
        // right: 03月01日 is row 60 whatever the year.
        mPickerDay.setSelectedItemPosition(mPickerDay.getData().indexOf(DAY_FORMAT.format(date)));
        mPickerHour.setSelectedHour(calendar.get(Calendar.HOUR_OF_DAY));
        mPickerMinute.setSelectedMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * @return the picked time as "MM月dd日 HH:mm"
     */
    public String getCurrentDateString() {
        // E.g. day row 60, hour 7 and minute 5 give 03月01日 07:05.
        return mPickerDay.getData().get(mPickerDay.getCurrentItemPosition())
                + String.format(Locale.CHINA, " %02d:%02d", mPickerHour.getCurrentHour(),
                mPickerMinute.getCurrentMinute());
    }
}
