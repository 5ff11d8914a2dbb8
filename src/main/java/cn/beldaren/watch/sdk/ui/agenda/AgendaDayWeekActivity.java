/*
 * Lets the user pick either one day or one Sunday-to-Saturday week on a calendar and returns the
 * choice to the screen that started it. onCreate reads the "weekFlag" and "dateList" extras, marks
 * the listed dates on the CalendarView, registers this activity as its listener and sets a
 * per-mode selection limit and labels. Each tap on a day goes through onCalendarMultiSelect; in
 * week mode it expands the tapped day into its whole week using getWeekByDay. Confirm packs the
 * first and last selected days as "startDate" and "endDate" with RESULT_CODE_OK. Every other way
 * out leaves the CANCEL result set at startup.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgendaDayWeekActivity extends Activity implements
        CalendarView.f_2,
        CalendarView.h_2,
        CalendarView.l_2,
        View.OnClickListener {

    /**
     * The initializer only matters before onCreate, which replaces it with the "weekFlag" extra
     * and falls back to false (day mode) when the extra is absent.
     */
    boolean weekFlag = true;
    /**
     * Dates from the caller's "dateList" extra; onCreate turns them into marked days on the
     * calendar.
     */
    ArrayList<Date> schemeDateList = new ArrayList<>();

    CalendarView mCalendarView;
    ImageView mIvDownArrow;
    TextView mTvCurSelect;
    TextView mTvTitle;
    TextView mTvCurrent;
    ImageButton mIbtnPrev;
    ImageButton mIbtnNext;
    ImageButton mIbtnBack;
    ImageButton mIbtnOk;
    View mLayoutCurSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.theme_sport);
        setContentView(R.layout.activity_agenda_day_week);

        weekFlag = getIntent().getBooleanExtra("weekFlag", false);
        // Back (key or button) answers CANCEL with no data; only confirm answers OK.
        setResult(AgendaManagerActivity.RESULT_CODE_CANCEL);

        // A missing or empty extra leaves schemeDateList empty; createSchemedMap then returns null
        // and no days are marked.
        ArrayList<Date> schemeDates = (ArrayList) getIntent().getSerializableExtra("dateList");
        if (schemeDates != null && schemeDates.size() > 0) {
            schemeDateList.addAll(schemeDates);
        }
        mCalendarView = findViewById(R.id.calendarView);
        mIbtnNext = findViewById(R.id.ibtn_mgr_next);
        mIbtnPrev = findViewById(R.id.ibtn_mgr_prev);
        mLayoutCurSelect = findViewById(R.id.layout_cur_select);
        mTvCurSelect = findViewById(R.id.tv_mgr_cur_select);
        mTvTitle = findViewById(R.id.tv_title);
        mIvDownArrow = findViewById(R.id.iv_down_arrow);
        mTvCurrent = findViewById(R.id.tv_current);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnOk = findViewById(R.id.ibtn_confirm);

        mIbtnNext.setOnClickListener(this);
        mIbtnPrev.setOnClickListener(this);
        mLayoutCurSelect.setOnClickListener(this);

        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);

        mIbtnBack.setOnClickListener(this);
        mIbtnOk.setOnClickListener(this);
        mTvCurrent.setOnClickListener(this);

        mCalendarView.p(1960, 1, 1, 2060, 12, 30);
        // post queues the call on the view's UI thread so that it runs after onCreate has
        // returned, not during it.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.n();
            }
        });
        // Only a non-null map reaches setSchemeDate, so an empty date list sets no marks at all.
        Map<String, Calendar> schemeDatesMap = createSchemedMap(schemeDateList);
        if (schemeDatesMap != null) {
            mCalendarView.setSchemeDate(schemeDatesMap);
        }
        mCalendarView.setOnCalendarMultiSelectListener(this);
        // Week mode selects a whole week in onCalendarMultiSelect, so it gets a larger
        // multi-select limit than day mode.
        if (weekFlag) {
            mCalendarView.setMaxMultiSelectSize(8);
        } else {
            mCalendarView.setMaxMultiSelectSize(2);
        }

        // The title and the "current" button text follow the mode: week wording when weekFlag is
        // true, day wording otherwise.
        mTvTitle.setText(weekFlag ? "周选择" : "日选择");
        mTvCurrent.setText(weekFlag ? "本周" : "本日");
        mTvCurrent.setVisibility(View.VISIBLE);
        mIbtnOk.setVisibility(View.VISIBLE);
        mIvDownArrow.setVisibility(View.GONE);
        mTvCurSelect.setTextColor(Color.WHITE);

        StatusBarCompat.compat(this, Color.BLACK);
    }

    // 取所选日期所在的一周（周日至周六）
    public List<Calendar> getWeekByDay(Calendar calendar) {
        // Moves the library day into a java.util.Calendar in the default time zone so that
        // day-of-week arithmetic can be used on it.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        Date date = new Date(calendar.getTimeInMillis());
        cal.setTime(date);

        List<Calendar> list = new ArrayList<>();

        // A Sunday is already the first day of its week and is not moved. Worked example: for a
        // Wednesday, the loop steps back two days to Monday, and the line after the loop steps
        // back one more day to Sunday.
        if (cal.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.SUNDAY) {
            while (cal.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY) {
                cal.add(java.util.Calendar.DAY_OF_WEEK, -1);
            }
            // Steps from Monday back to the Sunday that opens the week; adding -1 to DAY_OF_MONTH
            // borrows across month and year boundaries.
            cal.add(java.util.Calendar.DAY_OF_MONTH, -1);
        }

        for (int i = 0; i < 7; i++) {
            int y = cal.get(java.util.Calendar.YEAR);
            int m = cal.get(java.util.Calendar.MONTH);
            int d = cal.get(java.util.Calendar.DAY_OF_MONTH);

            Calendar calendar1 = new Calendar();
            calendar1.setYear(y);
            // java.util.Calendar months run 0 to 11, while the library Calendar uses 1 to 12,
            // which matches parseDate2Calendar.
            calendar1.setMonth(m + 1);
            calendar1.setDay(d);
            list.add(calendar1);
            cal.add(java.util.Calendar.DAY_OF_MONTH, +1);
        }

        return list;
    }

    /**
     * @return true 拦截，不可点击日期
     * false 不拦截
     */
    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        Toast.makeText(AgendaDayWeekActivity.this, calendar.toString() + (isClick ? "拦截不可点击" : "拦截设定为无效日期"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_confirm:
                List<Calendar> selected = mCalendarView.getMultiSelectCalendars();
                // An empty selection keeps the screen open, and the CANCEL result set in onCreate
                // still applies.
                if (selected.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("weekFlag", weekFlag);
                // The start and end dates come from the first and last entries of the selected
                // list. In week mode the list holds the seven days that getWeekByDay produced.
                intent.putExtra("startDate", new Date(selected.get(0).getTimeInMillis()));
                intent.putExtra("endDate", new Date(selected.get(selected.size() - 1).getTimeInMillis()));
                setResult(AgendaManagerActivity.RESULT_CODE_OK, intent);
                finish();
                break;
            case R.id.tv_current:
                mCalendarView.n();
                // Selects today through the same path as a tap, so week mode also expands it to
                // the current week; onCalendarMultiSelect does not read the two zero size
                // arguments.
                onCalendarMultiSelect(currentCalendar(), 0, 0);
                break;
            case R.id.ibtn_mgr_prev:
                mCalendarView.scrollToPre();
                break;
            case R.id.ibtn_mgr_next:
                mCalendarView.scrollToNext();
                break;
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private Calendar currentCalendar() {
        // Flags the day as today, unlike the days built by parseDate2Calendar for marked dates.
        Calendar calendar = parseDate2Calendar(new Date());
        calendar.setCurrentDay(true);
        return calendar;
    }

    private int getDate(String format, Date date) {
        // Formats with the default locale and time zone; "MM" and "dd" give values such as "03",
        // which parseInt reads as 3, so months come out 1-based.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String year = sdf.format(date);
        return Integer.parseInt(year);
    }

    private Calendar parseDate2Calendar(Date date) {
        Calendar calendar = new Calendar();
        calendar.setYear(getDate("yyyy", date));
        calendar.setMonth(getDate("MM", date));
        calendar.setDay(getDate("dd", date));
        return calendar;
    }

    /**
     * 将日期列表转换为标记日期表
     *
     * @param schemeDates 要标记的日期
     * @return 列表为空时返回 null
     */
    private Map<String, Calendar> createSchemedMap(ArrayList<Date> schemeDates) {
        if (null == schemeDates
                || schemeDates.size() < 1) {
            return null;
        }

        Map<String, Calendar> schemeDatesMap = new HashMap<>();

        for (Date date : schemeDates) {
            Calendar nextCalendar = parseDate2Calendar(date);
            // Keyed by the day's toString, so two dates on the same day collapse into one entry,
            // and the later one wins.
            schemeDatesMap.put(nextCalendar.toString(), nextCalendar);
        }
        return schemeDatesMap;
    }

    @Override
    public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
        // Only logs the rejected day; the user sees no message.
        LogUtil.e("onMultiSelectOutOfSize: " + calendar.getYear() + "  --  " + calendar.getMonth() + " -- " + calendar.getDay());
    }

    @Override
    public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
        mCalendarView.f();

        mCalendarView.k(calendar);

        LogUtil.e("onCalendarMultiSelect: " + calendar.getYear() + "  --  " + calendar.getMonth() + " -- " + calendar.getDay());

        // Day mode keeps only the tapped day.
        if (!weekFlag) {
            return;
        }

        // Week mode adds the tapped day's whole Sunday-to-Saturday week as the selection.
        List<Calendar> selectDays = getWeekByDay(calendar);
        Calendar[] cs = new Calendar[selectDays.size()];
        selectDays.toArray(cs);

        mCalendarView.k(cs);
    }

    @Override
    public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
        LogUtil.e("onCalendarMultiSelectOutOfRange: " + calendar.getYear() + "  --  " + calendar.getMonth() + " -- " + calendar.getDay());
    }

    @Override
    public void onMonthChange(int year, int month) {
        LogUtil.e("onMonthChange: " + year + "  --  " + month);
        // Shows the year and a two-digit month; for example, month 3 is shown as "03".
        mTvCurSelect.setText(String.format("%s年%02d月", year, month));
    }
}
