/*
 * Lists reminders read from the watch for one day, one week or one month, in two lists: reminders
 * that have not ended and reminders that have. Three check boxes act as tabs for day, week and
 * month, and the prev and next buttons move curDate by the tab's unit. Each change goes through
 * loadReminderListByCurrentSelectedDate to one of the refresh methods. Each refresh method sets
 * the range label and calls getReminderList, which chains into getReminderEndList once its results
 * are done. The range label opens AgendaDayWeekActivity or AgendaYearActivity; their results set
 * curDate and the range. An add, edit or delete result from the reminder screens switches the view
 * to the day of that reminder.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.adapter.ReminderManageListAdapter;
import cn.beldaren.watch.sdk.calendar.adapter.ReminderManageListDoneAdapter;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.listener.reminder.OnGetReminderDataListener;
import cn.beldaren.watch.sdk.listener.reminder.ReminderListItemClickListener;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.TimeUtils;
import cn.beldaren.watch.w100.messages.QueryReminder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.util.log.format.SessionProto;

public class AgendaManagerActivity extends Activity implements View.OnClickListener {

    /**
     * These are the result codes the date pickers send back; onActivityResult acts on a picked
     * date only when the result is RESULT_CODE_OK.
     */
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_CANCEL = 1;

    /**
     * Request code for the day/week picker. Reminder creation uses the literal 2, and result codes
     * from Constant are handled whatever the request code is.
     */
    public static final int REQUEST_CODE_DATE_SELECT = 1;
    public static final int REQUEST_CODE_MONTH_SELECT = 4;

    private ReminderManageListAdapter mReminderManageListAdapter;
    private ReminderManageListDoneAdapter mReminderManageListDoneAdapter;
    /**
     * Only mReminderListEntities and mReminderListEndEntities are filled and shown; they are the
     * lists passed to the two adapters.
     */
    ArrayList<ReminderListEntity> mReminderList = new ArrayList<>();
    ArrayList<ReminderListEntity> mReminderListEnd = new ArrayList<>();
    ListView mListAgenda;
    ListView mListAgendaDone;
    TextView mTvTitle;
    TextView mTvCurSelect;
    ImageButton mIbtnBack;
    ImageButton mIbtnPrev;
    ImageButton mIbtnNext;
    ImageButton mIbtnAdd;
    /**
     * mBtnMonth is bound to the week box and mBtnYear to the month box in setView, so these names
     * stand for day, week and month mode in that order.
     */
    CheckBox mBtnDay;
    CheckBox mBtnMonth;
    CheckBox mBtnYear;
    View mLayoutCurSelect;

    /**
     * Sent to both pickers as the "dateList" extra, which the pickers show as marked days.
     */
    ArrayList<Date> mSchemeDateList = new ArrayList<>();
    private ReminderListItemClickListener mReminderListItemClickListener;
    private ReminderListItemClickListener mReminderListEndItemClickListener;
    private ArrayList<ReminderListEntity> mReminderListEntities = new ArrayList<>();
    private ArrayList<ReminderListEntity> mReminderListEndEntities = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    /**
     * The reference day for the current range; prev, next and the picker results move it, and
     * initData sets it to now.
     */
    private Date curDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.theme_sport);
        setContentView(R.layout.activity_agenda_manager);
        setView();
        initData();

        StatusBarCompat.compat(this, Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        // The back button has no case of its own and falls to default, which finishes the
        // activity.
        switch (v.getId()) {
            case R.id.btn_day:
            case R.id.btn_week:
            case R.id.btn_month:
                // The three boxes work as tabs: exactly the tapped one is checked.
                mBtnDay.setChecked(v == mBtnDay);
                mBtnMonth.setChecked(v == mBtnMonth);
                mBtnYear.setChecked(v == mBtnYear);
                loadReminderListByCurrentSelectedDate();
                break;
            case R.id.ibtn_mgr_prev:
                // In day mode the step is one day, in week mode (mBtnMonth) one week, otherwise
                // one month.
                curDate = mBtnDay.isChecked() ? AgendaUtil.prevDay(curDate)
                        : mBtnMonth.isChecked() ? AgendaUtil.prevWeek(curDate) : AgendaUtil.prevMonth(curDate);
                loadReminderListByCurrentSelectedDate();
                break;
            case R.id.ibtn_mgr_next:
                curDate = mBtnDay.isChecked() ? AgendaUtil.nextDay(curDate)
                        : mBtnMonth.isChecked() ? AgendaUtil.nextWeek(curDate) : AgendaUtil.nextMonth(curDate);
                loadReminderListByCurrentSelectedDate();
                break;
            case R.id.layout_cur_select:
                // Month mode opens the month picker with request code 4; day and week mode open
                // AgendaDayWeekActivity, with weekFlag true exactly when the week box is checked.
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
                // Opens the reminder editor in insert mode; its add result comes back through the
                // else branch of onActivityResult.
                startActivityForResult(new Intent(this, AgendaCrudActivity.class)
                        .putExtra("intentCrudCode", CrudState.CRUD_INSERT)
                        .putExtra("intentTittleKey", "新建提醒"), 2);
                break;
            default:
                // Reached by ibtn_back and by any view id not listed above.
                finish();
                break;
        }
    }

    private void setView() {
        mTvTitle = findViewById(R.id.tv_title);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);
        mIbtnAdd.setImageResource(R.drawable.ic_card_add_tittle_selector);
        mIbtnNext = findViewById(R.id.ibtn_mgr_next);
        mIbtnPrev = findViewById(R.id.ibtn_mgr_prev);
        mLayoutCurSelect = findViewById(R.id.layout_cur_select);
        mTvCurSelect = findViewById(R.id.tv_mgr_cur_select);
        mBtnDay = findViewById(R.id.btn_day);
        mBtnMonth = findViewById(R.id.btn_week);
        mBtnYear = findViewById(R.id.btn_month);
        mListAgenda = findViewById(R.id.list_agenda);
        mListAgendaDone = findViewById(R.id.list_agenda_end);

        mIbtnNext.setOnClickListener(this);
        mIbtnPrev.setOnClickListener(this);
        mBtnDay.setOnClickListener(this);
        mBtnMonth.setOnClickListener(this);
        mBtnYear.setOnClickListener(this);
        mLayoutCurSelect.setOnClickListener(this);
        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);

        // Each list gets its own listener instance, which is also handed to its adapter in
        // initData.
        mReminderListItemClickListener = new ReminderListItemClickListener(this);
        mReminderListEndItemClickListener = new ReminderListItemClickListener(this);
        mListAgenda.setOnItemClickListener(mReminderListItemClickListener);
        mListAgendaDone.setOnItemClickListener(mReminderListEndItemClickListener);
    }

    private void initData() {
        // The dialog must exist before performClick below, because that click starts a query that
        // shows it.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog(this, false);
        curDate = new Date();
        mIbtnAdd.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.str_agenda_mgr));
        // These lists are handed to the adapters and then refilled in place by the fetch methods,
        // which clear them and add to them.
        mReminderListEntities = new ArrayList<>();
        mReminderListEndEntities = new ArrayList<>();
        mReminderManageListAdapter = new ReminderManageListAdapter(this, mReminderListEntities, mReminderListItemClickListener);
        mReminderManageListDoneAdapter = new ReminderManageListDoneAdapter(this, mReminderListEndEntities, mReminderListEndItemClickListener);
        mListAgenda.setAdapter(mReminderManageListAdapter);
        mListAgendaDone.setAdapter(mReminderManageListDoneAdapter);
        // Runs onClick for the day box: it checks only that box and loads today, since curDate was
        // set above.
        mBtnDay.performClick();
    }

    private void refreshDay(Date date) {
        mTvCurSelect.setText(AgendaUtil.formatDay(date));
        getReminderList(date, date);
    }

    private void refreshWeek(Date date) {
        mTvCurSelect.setText(AgendaUtil.formatWeek(date));
        List<Date> dateList = AgendaUtil.getWeekDateListByDay(date);
        // Uses the first and last entries of the day list that AgendaUtil returns for the week as
        // the query bounds.
        Date startDate = dateList.get(0);
        Date endDate = dateList.get(dateList.size() - 1);
        getReminderList(startDate, endDate);
    }

    private void refreshWeek(Date startDate, Date endDate) {
        // Used for a week returned by the picker; that week's own start and end replace the bounds
        // AgendaUtil would derive from curDate.
        mTvCurSelect.setText(AgendaUtil.formatWeek(startDate, endDate));
        getReminderList(startDate, endDate);
    }

    private void refreshMonth(Date date) {
        mTvCurSelect.setText(AgendaUtil.formatMonth(date));
        List<Date> dateList = AgendaUtil.getMonthDateListByDay(date);
        Date startDate = dateList.get(0);
        Date endDate = dateList.get(dateList.size() - 1);
        getReminderList(startDate, endDate);
    }

    // 先拉取未结束的提醒，完成后再拉取已结束的提醒
    private void getReminderList(Date startDate, Date endDate) {
        LogUtil.d("日程管理, 开始获取未结束日程");
        // The list is emptied before the request; records then arrive one by one in
        // onGetReminderData.
        mReminderListEntities.clear();
        // The lambda runs only on timeout; it shows a toast and leaves the list as received so
        // far.
        mLoadingDialog.show(() -> {
            LogUtil.d("日程管理,拉取提醒列表超时");
            Toast.makeText(AgendaManagerActivity.this, "拉取提醒列表超时", Toast.LENGTH_LONG).show();
        });
        QueryReminder requestReminder = new QueryReminder();
        requestReminder.query_mode = 0;
        // The query covers from AgendaUtil's start timestamp for startDate to its end timestamp
        // for endDate, so a single day has both bounds derived from the same date.
        requestReminder.trigger_begin_time = AgendaUtil.getStartTimeStampByData(startDate);
        requestReminder.trigger_end_time = AgendaUtil.getEndTimeStampByData(endDate);
        MessageManager.getInstance().requestReminderListToWatch(requestReminder, new OnGetReminderDataListener() {
            @Override
            public void onGetReminderData(ReminderListEntity reminderListEntity) {
                mReminderListEntities.add(reminderListEntity);
            }

            @Override
            public void onGetReminderDateFinish() {
                // Adapter updates and dialog changes happen on the UI thread. The ended-reminder
                // query starts only after the first query has finished.
                runOnUiThread(() -> {
                    mReminderManageListAdapter.updateReminderListEntities(mReminderListEntities);
                    LogUtil.d("日程管理,拉取提醒结束,mClockListEntities:" + SessionProto.toLogString(mReminderListEntities));
                    mLoadingDialog.dismiss();
                    getReminderEndList(startDate, endDate);
                });
            }
        });
    }

    private void getReminderEndList(Date startDate, Date endDate) {
        LogUtil.d("日程管理, 开始获取已结束日程");
        // Same flow as getReminderList, but with query_mode 2, filling the done list and ending
        // the chain.
        mReminderListEndEntities.clear();
        mLoadingDialog.show(() -> {
            LogUtil.d("日程管理,拉取提醒列表超时");
            Toast.makeText(AgendaManagerActivity.this, "拉取提醒列表超时", Toast.LENGTH_LONG).show();
        });
        QueryReminder requestReminder = new QueryReminder();
        requestReminder.query_mode = 2;
        requestReminder.trigger_begin_time = AgendaUtil.getStartTimeStampByData(startDate);
        requestReminder.trigger_end_time = AgendaUtil.getEndTimeStampByData(endDate);
        MessageManager.getInstance().requestReminderListToWatch(requestReminder, new OnGetReminderDataListener() {
            @Override
            public void onGetReminderData(ReminderListEntity reminderListEntity) {
                mReminderListEndEntities.add(reminderListEntity);
            }

            @Override
            public void onGetReminderDateFinish() {
                runOnUiThread(() -> {
                    mReminderManageListDoneAdapter.updateReminderListEntities(mReminderListEndEntities);
                    LogUtil.d("日程管理,拉取已结束提醒结束,mClockListEntities:" + SessionProto.toLogString(mReminderListEndEntities));
                    mLoadingDialog.dismiss();
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is read without a null check in the result code 11, 12 and 13 branches below. The
        // child activity must return an Intent with these extras.
        if (requestCode == REQUEST_CODE_DATE_SELECT
                && resultCode == RESULT_CODE_OK && data != null) {
            // Week picks set curDate to the end of the week, and day picks set it to the start.
            // The prev and next buttons then step from there.
            boolean weekFlag = data.getBooleanExtra("weekFlag", false);
            Date startDate = (Date) data.getSerializableExtra("startDate");
            Date endDate = (Date) data.getSerializableExtra("endDate");

            if (weekFlag) {
                curDate = endDate;
                refreshWeek(startDate, endDate);
            } else {
                curDate = startDate;
                refreshDay(startDate);
            }
        } else if (requestCode == REQUEST_CODE_MONTH_SELECT
                && resultCode == RESULT_CODE_OK && data != null) {
            // Assumes the month picker returns a "date" extra; refreshMonth reads it straight
            // away.
            curDate = (Date) data.getSerializableExtra("date");
            refreshMonth(curDate);
        } else {
            // Add, edit and delete are handled the same way: each jumps to the reminder's day
            // through loadReminderListByNewDate.
            if (resultCode == Constant.CLOCK_REMINDER_RESULT_CODE_ADD) {
                ReminderListEntity reminderListEntity = (ReminderListEntity) data.getSerializableExtra("reminderObject");
                LogUtil.d("日程管理add:" + reminderListEntity.toString());
                loadReminderListByNewDate(reminderListEntity);
            } else if (resultCode == Constant.CLOCK_REMINDER_RESULT_CODE_EDIT) {
                ReminderListEntity reminderListEntity = (ReminderListEntity) data.getSerializableExtra("reminderObject");
                LogUtil.d("日程管理update:" + reminderListEntity.toString());
                loadReminderListByNewDate(reminderListEntity);
            } else if (resultCode == Constant.CLOCK_REMINDER_RESULT_CODE_DELETE) {
                ReminderListEntity reminderListEntity = (ReminderListEntity) data.getSerializableExtra("reminderObject");
                LogUtil.d("日程管理delete:" + reminderListEntity.toString());
                loadReminderListByNewDate(reminderListEntity);
            } else {
                // Other results, such as a picker cancel, change nothing and start no query.
                return;
            }
        }
    }

    public void loadReminderListByCurrentSelectedDate() {
        // Exactly one box is normally checked; if none were, nothing would load.
        if (mBtnDay.isChecked()) {
            refreshDay(curDate);
        } else if (mBtnMonth.isChecked()) {
            refreshWeek(curDate);
        } else if (mBtnYear.isChecked()) {
            refreshMonth(curDate);
        }
    }

    public void loadReminderListByNewDate(ReminderListEntity reminderListEntity) {
        // Forces day mode without a click, so the tab state and the day range shown stay in step.
        mBtnDay.setChecked(true);
        mBtnMonth.setChecked(false);
        mBtnYear.setChecked(false);
        // curDate becomes the reminder's own time, as computed by TimeUtils, and only that day's
        // reminders are then fetched.
        curDate = new Date(TimeUtils.getReminderManageAlarmTimeStamp(reminderListEntity));
        refreshDay(curDate);
    }
}
