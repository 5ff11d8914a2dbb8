/*
 * Shows a list of every month from January 1800 through December of the year 49 years after the
 * current one, and returns the month the user confirms. Dates passed in under "dateList" are
 * reduced to "yyyy-MM" keys, and months that have one of them are flagged in the list. onCreate
 * builds the list, records the current month's index and, 50 ms later, selects that month and
 * scrolls to it; the adapter holds the selected index. Confirm returns the chosen Date under
 * "date" with RESULT_CODE_OK. Back, by button or key, leaves the RESULT_CODE_CANCEL that was set
 * at start.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.adapter.AgendaYearListAdapter;
import cn.beldaren.watch.sdk.style.StatusBarCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单的月份选择列表
 */
public class AgendaYearActivity extends Activity implements View.OnClickListener {
    TextView mTvTitle, mTvCurrent;
    ImageButton mIbtnBack, mIbtnOk;
    ListView mListview;
    AgendaYearListAdapter mAgendaAdapter;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    List<AgendaYearListAdapter.YearMonthEntity> yearMonthEntities = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Position of the current month in yearMonthEntities. For March 2024 it is (2024 - 1800) * 12
     * + 2 = 2690.
     */
    int currentIndex = 0;
    ArrayList<Date> schemeDateList = new ArrayList<>();
    /**
     * Key format used for matching, so dates compare by year and month only, whatever the day or
     * time.
     */
    SimpleDateFormat yearMonthSdf = new SimpleDateFormat("yyyy-MM");

    /**
     * 将计划日期按照年月归类
     */
    private Map<String, String> convert(ArrayList<Date> schemeDateList) {
        // Returns null for a null or empty list; onCreate treats null as "no month flagged".
        if (schemeDateList == null || schemeDateList.size() < 1) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        Date d = null;
        String key = "";
        for (int i = 0; i < schemeDateList.size(); i++) {
            d = schemeDateList.get(i);
            key = yearMonthSdf.format(d);
            // The map acts as a set: several dates in the same month collapse into one key.
            result.put(key, key);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_year);
        // Back (key or button) answers CANCEL with no data; only confirm answers OK.
        setResult(AgendaManagerActivity.RESULT_CODE_CANCEL);

        ArrayList<Date> scVal = (ArrayList<Date>) getIntent().getSerializableExtra("dateList");
        if (scVal != null && scVal.size() > 0) {
            schemeDateList.addAll(scVal);
        }

        mTvTitle = this.findViewById(R.id.tv_title);
        mIbtnBack = this.findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(this);
        mIbtnOk = this.findViewById(R.id.ibtn_confirm);
        mIbtnOk.setOnClickListener(this);
        mIbtnOk.setVisibility(View.VISIBLE);
        mTvCurrent = this.findViewById(R.id.tv_current);
        mTvCurrent.setVisibility(View.VISIBLE);
        mTvCurrent.setOnClickListener(this);

        mListview = this.findViewById(R.id.schedule_listview);
        Map<String, String> schemeMap = convert(schemeDateList);

        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        // The loop bound is exclusive, so the last year listed is the current year + 49.
        int year = today.get(Calendar.YEAR) + 50;
        Calendar cal = null;
        for (int i = 1800; i < year; i++) {
            for (int j = 0; j < 12; j++) {
                // Each fresh calendar starts at the present moment, so only year, month and day
                // are overwritten and the Date keeps the current time of day. Setting the day to 1
                // before getTime resolves the fields stops a day such as the 31st from spilling
                // into the next month.
                cal = new GregorianCalendar();
                cal.set(Calendar.YEAR, i);
                cal.set(Calendar.MONTH, j);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                if (today.get(Calendar.YEAR) == i && today.get(Calendar.MONTH) == j) {
                    // Taken before the add, so it is the index this month is about to receive.
                    currentIndex = yearMonthEntities.size();
                }
                boolean contain = false;
                if (schemeMap == null) {
                    contain = false;
                } else {
                    String key = yearMonthSdf.format(cal.getTime());
                    contain = schemeMap.containsKey(key);
                }
                yearMonthEntities.add(new AgendaYearListAdapter.YearMonthEntity(cal.getTime(), contain));
            }
        }


        mAgendaAdapter = new AgendaYearListAdapter(this, yearMonthEntities);
        mListview.setAdapter(mAgendaAdapter);
        // Selecting and scrolling are posted to run 50 ms later on the main thread, not inline.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAgendaAdapter.setSelectedIndex(currentIndex);
                mListview.setSelection(currentIndex);
            }
        }, 50);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
                // Out-of-range ids are ignored and the previous selection stays.
                if (id >= 0 && id < yearMonthEntities.size()) {
                    mAgendaAdapter.setSelectedIndex((int) id);
                }
            }
        });

        mTvTitle.setText(getResources().getString(R.string.str_month_select));
        mTvCurrent.setText(getResources().getString(R.string.str_month_cur));

        StatusBarCompat.compat(this, Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_confirm:
                // A negative index means nothing is selected, so confirm does nothing.
                if (mAgendaAdapter.getSelectedIndex() < 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("date", yearMonthEntities.get(mAgendaAdapter.getSelectedIndex()).date);
                setResult(AgendaManagerActivity.RESULT_CODE_OK, intent);
                finish();
                break;
            case R.id.tv_current:
                // Jumps back to the current month, as the delayed task did at start.
                mAgendaAdapter.setSelectedIndex(currentIndex);
                mListview.setSelection(currentIndex);
                break;
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
