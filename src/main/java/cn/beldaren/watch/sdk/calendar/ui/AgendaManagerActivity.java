/*
 * Keeps the phone's calendar events in allList and shows the slice for the chosen day, week or
 * month in mListAgenda. Three check boxes act as mode tabs; prev/next and the date pickers move
 * curDate, and every refresh filters allList by parseFilterDate. Data comes from a saved file when
 * sync is off, or from SyncPhoneAgendaTask when the switch is on, at creation, on toggle or on a
 * calendar-change event. onDestroy saves the list and the switch state for the next start. The
 * order in onCreate matters, because refreshes before any data is loaded must not reach the
 * adapter.
 */
package cn.beldaren.watch.sdk.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.adapter.AgendaManageListAdapter;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.calendar.util.CalendarInfoChangedEntity;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.ui.agenda.AgendaDayWeekActivity;
import cn.beldaren.watch.sdk.ui.agenda.AgendaYearActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgendaManagerActivity extends Activity implements View.OnClickListener {
    /**
     * Request codes tie a picker result back to its mode: 1 returns a day or week range, 4 a month
     * date. 2 and 3 are not used by the code below.
     */
    public static final int REQUEST_CODE_DATE_SELECT = 1;
    public static final int REQUEST_CODE_AGENDA_ADD = 2;
    public static final int REQUEST_CODE_AGENDA_Edit = 3;
    public static final int REQUEST_CODE_MONTH_SELECT = 4;

    /**
     * onActivityResult accepts only resultCode 0, which is this constant, so the picker activities
     * must finish with this value.
     */
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_CANCEL = 1;

    TextView mTvTitle;
    ImageButton mIbtnBack;
    ImageButton mIbtnAdd;

    ImageButton mIbtnPrev;
    ImageButton mIbtnNext;
    View mLayoutCurSelect;
    TextView mTvCurSelect;
    ListView mListAgenda;
    ListView mListAgendaEnded;

    /**
     * Despite their names, mBtnMonth is bound to btn_week and selects week mode, and mBtnYear is
     * bound to btn_month and selects month mode.
     */
    CheckBox mBtnDay;
    CheckBox mBtnMonth;
    CheckBox mBtnYear;
    Switch mSyncSwitch;

    /**
     * mAgendaList is the filtered slice shared with mAgendaAdapter. mSchemeDateList holds the
     * dates that have events and is passed to the pickers for marking.
     */
    ArrayList<AgendaListEntity> mAgendaList = new ArrayList<AgendaListEntity>();
    ArrayList<AgendaListEntity> mAgendaEndList = new ArrayList<AgendaListEntity>();
    AgendaManageListAdapter mAgendaAdapter;
    AgendaManageListAdapter mAgendaEndAdapter;
    //标记有日程的时间
    ArrayList<Date> mSchemeDateList = new ArrayList<Date>();

    //记住当前的选择的日期
    private Date curDate = null;
    //所有数据
    List<AgendaListEntity> allList = new ArrayList<>();

    private void refreshDay(Date curDay) {
        mTvCurSelect.setText(AgendaUtil.formatDay(curDay));
        refreshUIByDate();
    }

    /**
     * Returns when nothing is loaded, so the visible list keeps its last contents. Otherwise it
     * replaces mAgendaList with allList filtered by the current mode's dates.
     */
    private void refreshUIByDate() {
        //根据时间筛选,刷新界面
        if (allList.size() < 1){
            return;
        }
        List<Date> selectDataList = parseFilterDate();
        List<AgendaListEntity> tmpList = AgendaUtil.filterData(allList, selectDataList);
        mAgendaList.clear();
        if (tmpList != null){
            mAgendaList.addAll(tmpList);
        }
        mAgendaAdapter.notifyDataSetChanged();
    }

    private void refreshMonth(Date selectData) {
        mTvCurSelect.setText(AgendaUtil.formatMonth(selectData));
        refreshUIByDate();
    }

    private void refreshWeek(Date curWeek) {
        mTvCurSelect.setText(AgendaUtil.formatWeek(curWeek));
        refreshUIByDate();
    }

    //显示start到end的周跨度
    private void refreshWeek(Date start, Date end) {
        mTvCurSelect.setText(AgendaUtil.formatWeek(start, end));
        refreshUIByDate();
    }

    /**
     * Each call starts a new task; the phone calendar is read off the main thread.
     */
    private void syncPhoneAgenda(){
        new SyncPhoneAgendaTask().execute(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // In week mode curDate becomes the range's end date, so prev/next steps a week from the
        // end of the chosen range. Day mode uses the start date.
        if (requestCode == REQUEST_CODE_DATE_SELECT && resultCode == RESULT_CODE_OK && data != null) {
            // weekFlag为true时表示week模式，否则为day模式
            boolean weekFlag = data.getBooleanExtra("weekFlag", false);
            Date startDate = (Date) data.getSerializableExtra("startDate");
            Date endDate = (Date) data.getSerializableExtra("endDate");
            if (weekFlag) {
                curDate = endDate;
                refreshWeek(startDate, endDate);
                return;
            }
            curDate = startDate;

            refreshDay(startDate);

        } else if (requestCode == REQUEST_CODE_MONTH_SELECT && resultCode == RESULT_CODE_OK && data != null) {
            Date selectData = (Date) data.getSerializableExtra("date");
            curDate = selectData;
            refreshMonth(selectData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarInfoChangedEntity(CalendarInfoChangedEntity calendarInfoChangedEntity) {
        // Resyncs only while the switch is on. The MAIN thread mode lets the task be started and
        // the views touched safely.
        if (mSyncSwitch.isChecked()) {
            syncPhoneAgenda();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_day:
            case R.id.btn_week:
            case R.id.btn_month:
                // The three boxes work as tabs: exactly the tapped one is checked.
                mBtnDay.setChecked(v == mBtnDay);
                mBtnMonth.setChecked(v == mBtnMonth);
                mBtnYear.setChecked(v == mBtnYear);
                refreshByMode();
                break;
            case R.id.ibtn_mgr_prev:
                // The step size follows the mode: a day, a week when mBtnMonth is checked,
                // otherwise a month.
                curDate = mBtnDay.isChecked() ? AgendaUtil.prevDay(curDate)
                        : mBtnMonth.isChecked() ? AgendaUtil.prevWeek(curDate) : AgendaUtil.prevMonth(curDate);
                refreshByMode();
                break;
            case R.id.ibtn_mgr_next:
                curDate = mBtnDay.isChecked() ? AgendaUtil.nextDay(curDate)
                        : mBtnMonth.isChecked() ? AgendaUtil.nextWeek(curDate) : AgendaUtil.nextMonth(curDate);
                refreshByMode();
                break;
            case R.id.layout_cur_select:
                // Month mode opens the year picker with request 4. The other two modes open the
                // day/week picker with request 1, and weekFlag is true only in week mode.
                if (mBtnYear.isChecked()) {
                    startActivityForResult(new Intent(this, AgendaYearActivity.class)
                            .putExtra("dateList", mSchemeDateList), REQUEST_CODE_MONTH_SELECT);
                } else {
                    startActivityForResult(new Intent(this, AgendaDayWeekActivity.class)
                            .putExtra("weekFlag", mBtnMonth.isChecked())
                            .putExtra("dateList", mSchemeDateList), REQUEST_CODE_DATE_SELECT);
                }
                break;
            case R.id.ibtn_confirm:
                AlarmUtil.startAddPhoneClockActivity(this);
                break;
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void refreshByMode() {
        // Exactly one box is checked after any tab click. If none were checked, the month branch
        // would run.
        if (mBtnDay.isChecked()) {
            refreshDay(curDate);
        } else if (mBtnMonth.isChecked()) {
            refreshWeek(curDate);
        } else {
            refreshMonth(curDate);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.theme_sport);
        setContentView(R.layout.activity_agenda_manager);

        // Starts on today so that the first performClick has a date to format.
        curDate = new Date();
        mSyncSwitch = findViewById(R.id.switch_sync);
        mTvTitle = findViewById(R.id.tv_title);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);

        mIbtnNext = findViewById(R.id.ibtn_mgr_next);
        mIbtnPrev = findViewById(R.id.ibtn_mgr_prev);
        mLayoutCurSelect = findViewById(R.id.layout_cur_select);
        mTvCurSelect = findViewById(R.id.tv_mgr_cur_select);
        mBtnDay = findViewById(R.id.btn_day);
        mBtnMonth = findViewById(R.id.btn_week);
        mBtnYear = findViewById(R.id.btn_month);
        mListAgenda = findViewById(R.id.list_agenda);
        mListAgendaEnded = findViewById(R.id.list_agenda_end);

        mIbtnNext.setOnClickListener(this);
        mIbtnPrev.setOnClickListener(this);
        mBtnDay.setOnClickListener(this);
        mBtnMonth.setOnClickListener(this);
        mBtnYear.setOnClickListener(this);
        mLayoutCurSelect.setOnClickListener(this);
        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);

        // Selects day mode before the adapters exist. This is safe only because allList is still
        // empty, so refreshUIByDate returns before calling notifyDataSetChanged on a null adapter.
        mBtnDay.performClick();

        mAgendaAdapter = new AgendaManageListAdapter(this, mAgendaList);
        mListAgenda.setAdapter(mAgendaAdapter);
        mListAgenda.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes by the adapter's id and ignores any id outside mAgendaList.
                if (id >= 0 && id < mAgendaList.size()){
                    AgendaListEntity data = mAgendaList.get((int) id);
                    AlarmUtil.startViewPhoneClockActivity(AgendaManagerActivity.this, data.getEventId());
                }
            }
        });
        mAgendaEndAdapter = new AgendaManageListAdapter(this, mAgendaEndList);
        mListAgendaEnded.setAdapter(mAgendaEndAdapter);

        // The saved state is set before the listener is attached, so restoring it does not start a
        // sync. The explicit check further down covers that case.
        boolean syncFlag = AlarmUtil.queryAgendaSyncFlag(this);
        mSyncSwitch.setChecked(syncFlag);
        mSyncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("SYNC############" + isChecked);
                syncPhoneAgenda();
            }
        });

        // With sync off, the last saved list is shown, and its dates feed the pickers.
        if (!syncFlag) {
            List<AgendaListEntity> list = AlarmUtil.fetchPhoneAgendaFromFile(this);
            if (list != null){
                allList.addAll(list);
            }
            refreshUIByDate();
            mSchemeDateList.addAll(AgendaUtil.parseAgendaSchemeDateList(allList));
        }

        mTvTitle.setText(getResources().getString(R.string.str_agenda_mgr));

        if (mSyncSwitch.isChecked()){
            syncPhoneAgenda();
        }

        // Registers for calendar-change events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        StatusBarCompat.compat(this, Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An empty list is not saved, so the file keeps its previous contents in that case.
        if (allList.size() > 0){
            AlarmUtil.savePhoneAgendaToFile(this, allList);
        }

        AlarmUtil.saveAgendaSyncFlag(this, mSyncSwitch.isChecked());
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns one date for day mode, the week's dates for week mode, or the month's dates for
     * month mode, all based on curDate. If no box is checked, the list is empty.
     */
    public List<Date> parseFilterDate(){
        List<Date> selectDataList = new ArrayList<>();

        if (mBtnDay.isChecked()){
            selectDataList.add(curDate);
        }else if (mBtnMonth.isChecked()){
            ArrayList<Date> weekDateList = AgendaUtil.getWeekDateListByDay(curDate);
            selectDataList.addAll(weekDateList);
        }else if (mBtnYear.isChecked()){
            ArrayList<Date> monthDateList = AgendaUtil.getMonthDateListByDay(curDate);
            selectDataList.addAll(monthDateList);
        }
        return selectDataList;
    }

    class SyncPhoneAgendaTask extends AsyncTask<Context, Void, List<AgendaListEntity>> {

        @Override
        protected List<AgendaListEntity> doInBackground(Context... params) {

            // Runs on a background thread; params[0] is the activity passed by syncPhoneAgenda.
            return AlarmUtil.queryPhoneClock(params[0]);
        }

        @Override
        protected void onPostExecute(List<AgendaListEntity> agendaListEntities) {
            super.onPostExecute(agendaListEntities);
            // Everything is cleared and the list redrawn before the result is checked, so an empty
            // or null result leaves an empty page and no marked dates.
            allList.clear();
            mAgendaList.clear();
            mSchemeDateList.clear();
            mAgendaAdapter.notifyDataSetChanged();

            if (agendaListEntities == null || agendaListEntities.size() < 1){
                return;
            }else{
                allList.addAll(agendaListEntities);
            }
            //更新对应的UI
            refreshUIByDate();
            // Rebuilds the marked dates from the new data for the next picker launch.
            mSchemeDateList.addAll(AgendaUtil.parseAgendaSchemeDateList(allList));
        }
    }
}
