/*
 * Shows a sport plan screen with a current-week tab, a history tab, a month selector and a
 * circular progress summary. onCreate wires the buttons to the shared onClick, and its simulated
 * click on the current-week tab sets the first tab and the month label. Each onResume fills the
 * one entry list that backs both list adapters; tapping a row shows that entry in the progress
 * circle and opens SportSetPlanActivity. The month moves one step with the arrows or is picked on
 * AgendaYearActivity, whose result comes back through onActivityResult.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.sport.adapter.SportDataPlanListEntity;
import cn.beldaren.watch.sdk.sport.adapter.SportHistoryListAdapter;
import cn.beldaren.watch.sdk.sport.adapter.SportPlanListAdapter;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.ui.agenda.AgendaYearActivity;

import com.king.view.circleprogressview.CircleProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SportPlanActivity extends Activity implements View.OnClickListener {
    /**
     * One list backs both the plan list and the history list, so filling it in onResume and
     * notifying both adapters updates the two views together.
     */
    ArrayList<SportDataPlanListEntity> mSportList = new ArrayList<SportDataPlanListEntity>();
    SportPlanListAdapter mSportAdapter;
    SportHistoryListAdapter mSportHistAdapter;
    ImageButton mIbtnBack, mIbtnAdd;
    ListView mListSport;
    ListView mListSportHist;
    CheckBox mBtnCurWeek;
    CheckBox mBtnHistory;
    ImageButton mIbtnPrev, mIbtnNext;
    View mLayoutCurWeek;
    View mLayoutHistory;
    View mLayoutCurSelect;
    TextView mTvCurSelect;
    CircleProgressView mCircleProgressView;
    TextView mTvValue;
    TextView mTvTop;
    TextView mTvBottom;
    /**
     * Month the selector shows; set to now in onCreate before the tab click reads it, then moved
     * by the arrows or replaced by the picked date.
     */
    Date curDate;
    Button mBtnChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.theme_sport);
        setContentView(R.layout.activity_sport_plan);

        mBtnChange = findViewById(R.id.btn_change_plan);
        mBtnChange.setOnClickListener(this);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);
        mListSport = findViewById(R.id.list_sport);
        mListSportHist = findViewById(R.id.list_history);


        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);

        mBtnCurWeek = findViewById(R.id.btn_cur_week);
        mBtnHistory = findViewById(R.id.btn_history);


        mBtnCurWeek.setOnClickListener(this);
        mBtnHistory.setOnClickListener(this);
        mLayoutCurWeek = findViewById(R.id.layout_curweek);
        mLayoutHistory = findViewById(R.id.layout_history);
        mCircleProgressView = findViewById(R.id.circle_progressbar_green);
        mTvTop = findViewById(R.id.tv_top);
        mTvBottom = findViewById(R.id.tv_bottom);
        mTvValue = findViewById(R.id.tv_value_orange);

        mIbtnNext = findViewById(R.id.ibtn_mgr_next);
        mIbtnPrev = findViewById(R.id.ibtn_mgr_prev);
        mLayoutCurSelect = findViewById(R.id.layout_cur_select);
        mTvCurSelect = findViewById(R.id.tv_mgr_cur_select);

        mLayoutCurSelect.setOnClickListener(this);
        mIbtnNext.setOnClickListener(this);
        mIbtnPrev.setOnClickListener(this);


        mSportAdapter = new SportPlanListAdapter(this, mSportList);
        mListSport.setAdapter(mSportAdapter);
        mListSport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SportDataPlanListEntity obj = mSportList.get(i);
                // The circle is updated before the plan screen starts, so the tapped entry is
                // still shown there when the user comes back.
                refreshCircleProgressView(obj);
                Intent intent = new Intent(SportPlanActivity.this, SportSetPlanActivity.class);
                // Even row positions (0 and 2 with the four entries) open the plan screen in
                // adjust mode with its delete button; odd ones open it in set mode.
                intent.putExtra("adjustFlag", i % 2 == 0);
                startActivity(intent);
            }
        });

        mSportHistAdapter = new SportHistoryListAdapter(this, mSportList);
        mListSportHist.setAdapter(mSportHistAdapter);

        Date date = new Date();
        curDate = date;

        // Runs onClick for the current-week tab, which checks it, shows its layout and writes the
        // month label; it relies on curDate being set just above.
        mBtnCurWeek.performClick();


        // Gives the status bar an opaque black colour.
        StatusBarCompat.compat(this, 0xFF000000);

    }


    private void refreshMonth(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);

        String s;

        // Calendar months count from 0, hence the +1: the zero-based month 0 gives a label ending
        // in 01月, with the year printed in full.
        s = String.format("%02d年%02d月", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);


        mTvCurSelect.setText(s);

        refreshUIByDate();
    }

    private void refreshUIByDate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the year picker started in onClick; only a result with code 0 and
        // data is taken, and its date replaces curDate.
        if (requestCode == 4 && resultCode == 0 && data != null) {
            Date date = (Date) data.getSerializableExtra("date");
            curDate = date;
            refreshMonth(curDate);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            finish();
        } else if (id == R.id.btn_cur_week || id == R.id.btn_history) {
            // The two tabs check exclusively and show their own layout.
            boolean curWeek = id == R.id.btn_cur_week;
            mBtnCurWeek.setChecked(curWeek);
            mBtnHistory.setChecked(!curWeek);
            mLayoutCurWeek.setVisibility(curWeek ? View.VISIBLE : View.GONE);
            mLayoutHistory.setVisibility(curWeek ? View.GONE : View.VISIBLE);
            refreshMonth(curDate);
        } else if (id == R.id.ibtn_mgr_prev || id == R.id.ibtn_mgr_next) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(curDate);
            // Moves one month forward or back; Calendar rolls the year over and clamps the day, so
            // day 31 plus one month lands on the last day of a 30-day month.
            cal.add(Calendar.MONTH, id == R.id.ibtn_mgr_next ? 1 : -1);
            curDate = cal.getTime();
            refreshMonth(curDate);
        } else if (id == R.id.layout_cur_select) {
            Intent intent = new Intent(this, AgendaYearActivity.class);
            // The picker is handed an empty date list.
            intent.putExtra("dateList", new ArrayList<Date>());
            startActivityForResult(intent, 4);
        } else if (id == R.id.btn_change_plan) {
            startActivity(new Intent(this, SportSetPlanActivity.class).putExtra("adjustFlag", true));
        } else if (id == R.id.ibtn_confirm) {
            startActivity(new Intent(this, SportSetPlanActivity.class).putExtra("adjustFlag", false));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        long now = System.currentTimeMillis();
        // Entries are rebuilt on every resume but added only when the list is empty; 3600 * 1000 *
        // 24 * 3 is 259200000 ms, three days, computed in int and still below its limit, so the
        // first entry starts three days before now and the second two.
        SportDataPlanListEntity obj = new SportDataPlanListEntity(now - 3600 * 1000 * 24 * 3, SportDataPlanListEntity.SportStatus.NOT_START, 10, 120, 0xff1a1a1a);
        obj.startDate = new Date(obj.timeStamp);
        // Each end date is the start plus a fixed millisecond span, here 8640000 ms, which is 2.4
        // hours.
        obj.endDate = new Date(obj.timeStamp + 8640000L);
        obj.upToStandDays = 3;


        SportDataPlanListEntity obj2 = new SportDataPlanListEntity(now - 3600 * 1000 * 24 * 2, SportDataPlanListEntity.SportStatus.RUNNING, 30, 120, 0xff00beae);
        obj2.startDate = new Date(obj2.timeStamp);
        obj2.endDate = new Date(obj2.timeStamp + 4320000L);
        obj2.upToStandDays = 2;


        SportDataPlanListEntity obj3 = new SportDataPlanListEntity(now, SportDataPlanListEntity.SportStatus.NOT_UP_TO_STANDARD, 50, 120, 0xff808080);
        obj3.startDate = new Date(obj3.timeStamp);
        obj3.endDate = new Date(obj3.timeStamp + 6912000L);
        obj3.upToStandDays = 1;

        SportDataPlanListEntity obj4 = new SportDataPlanListEntity(now, SportDataPlanListEntity.SportStatus.STANDARD, 90, 120, 0xff76c95f);
        obj4.startDate = new Date(obj4.timeStamp);
        obj4.endDate = new Date(obj4.timeStamp + 10368000L);
        obj4.upToStandDays = 11;


        // The four entries are added on the first resume only; the list order sets the row
        // positions and so the even/odd adjust flag.
        if (mSportList.isEmpty()) {
            mSportList.add(obj);
            mSportList.add(obj2);
            mSportList.add(obj3);
            mSportList.add(obj4);
        }

        // Both adapters share mSportList, so both are told it may have changed.
        mSportAdapter.notifyDataSetChanged();
        mSportHistAdapter.notifyDataSetChanged();
    }

    public void refreshCircleProgressView(SportDataPlanListEntity obj) {
        // The ring takes the entry's colour whatever its status; the branches below only set the
        // centre value and the two labels.
        mCircleProgressView.setProgressColor(obj.textColor);

        // A not-started entry shows 无计划 in white at size 12 and hides both labels.
        if (obj.status == SportDataPlanListEntity.SportStatus.NOT_START) {
            this.mTvValue.setText("无计划");
            this.mTvValue.setTextColor(0xffffffff);
            mTvValue.setTextSize(12);
            mTvTop.setVisibility(View.GONE);
            mTvBottom.setVisibility(View.GONE);
        } else if (obj.status == SportDataPlanListEntity.SportStatus.RUNNING) {
            // Running and standard entries show the entry's value at size 26 in its colour with
            // both labels visible; the two branches differ only in the top label text.
            mTvValue.setText(String.valueOf(obj.value));
            mTvValue.setTextColor(obj.textColor);
            mTvValue.setTextSize(26);
            mTvTop.setText("达标天数");
            mTvBottom.setText("本周计划4天");
            mTvTop.setVisibility(View.VISIBLE);
            mTvBottom.setVisibility(View.VISIBLE);
        } else if (obj.status == SportDataPlanListEntity.SportStatus.STANDARD) {
            mTvValue.setText(String.valueOf(obj.value));
            mTvValue.setTextColor(obj.textColor);
            mTvValue.setTextSize(26);
            mTvTop.setText("已完成");
            mTvBottom.setText("本周计划4天");
            mTvTop.setVisibility(View.VISIBLE);
            mTvBottom.setVisibility(View.VISIBLE);
        }


    }

}
