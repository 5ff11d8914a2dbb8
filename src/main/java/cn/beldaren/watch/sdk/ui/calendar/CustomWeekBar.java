/*
 * Week header that inflates custom_week_bar into itself and labels each child with a weekday name
 * from chinese_week_string_array, in an order chosen by the week-start type. When a date is
 * selected, it unhighlights the previously highlighted child and highlights the child for that
 * date. Every child is cast to TextView, and the array must hold at least as many entries as there
 * are children.
 */
package cn.beldaren.watch.sdk.ui.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.x;

public class CustomWeekBar extends x {

    /**
     * Index of the child highlighted last; it starts at 0, so the first unhighlight targets child
     * 0.
     */
    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
    }

    /**
     * 获取星期
     *
     * @param index 星期Index
     * @param type  星期开始类型
     * @return 中文星期
     */
    private String getWeekString(int index, int type) {
        String[] weekArray = getContext().getResources().getStringArray(R.array.chinese_week_string_array);
        // Type 1 reads the array as is. Type 2 shifts forward by one, wrapping 6 to 0. Any other
        // type shifts back by one, wrapping 0 to 6. For example, index 0 gives weekArray[1] for
        // type 2 and weekArray[6] otherwise.
        if (type == 1) {
            return weekArray[index];
        } else if (type == 2) {
            return weekArray[index == 6 ? 0 : index + 1];
        }
        return weekArray[index == 0 ? 6 : index - 1];
    }

    /**
     * 日期选择事件响应
     *
     * @param calendar 日历日历calendar
     * @param weekStart      星期开始
     * @param isChange       是否改变
     */
    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isChange) {
        //change select background
        getChildAt(mPreSelectedIndex).setSelected(false);
        //change week bar background
        int index = getViewIndexByCalendar(calendar, weekStart);
        // Remember this child, so the next selection can clear its highlight.
        getChildAt(index).setSelected(true);
        mPreSelectedIndex = index;

    }

    /**
     * 周起始日改变时响应
     *
     * @param weekStreak 周起始日
     */
    @Override
    protected void onWeekStartChange(int weekStreak) {
        // Relabels every child in place; the highlight state is left as it was.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekString(i, weekStreak));
        }
    }
}
