/*
 * Creates, edits or deletes one reminder on the watch and hands the outcome back to the calling
 * screen. The "intentCrudCode" extra picks the mode: insert starts the wheel picker at the current
 * time, and update loads the passed ReminderListEntity and shows the delete button. Repeat and
 * content are edited in sub-screens, and the entity they return replaces the held one. Confirm or
 * delete fills the entity through getReminderEntity, shows a loading dialog and sends the entity
 * through ClockAgendaCrudUtils. A ReminderAnswer then dismisses the dialog and, on success,
 * returns the entity under the mode's result code and finishes.
 */
package cn.beldaren.watch.sdk.ui.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.listener.reminder.OnCrudReminderDataListener;
import android.widget.Toast;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelReminderPicker;

import java.text.ParseException;
import java.util.Date;

public class AgendaCrudActivity extends Activity implements View.OnClickListener {
    private String mStrTittle;
    /**
     * CrudState value from the "intentCrudCode" extra, CRUD_INSERT when the extra is absent; any
     * value other than CRUD_INSERT makes confirm send an update.
     */
    private int mCurdCode;
    private TextView mTvTittle;
    private Button mBtnReminderEditDelete;
    private LoadingDialog mLoadingDialog;
    private WheelReminderPicker mWheelReminderPicker;
    private ImageButton mBtnCancel, mBtnConfirm;
    private View mItemCustomRepeat;
    private View mItemReminderContent;
    /**
     * getReminderEntity writes the screen's values into this instance and returns this same
     * object, not a copy.
     */
    private ReminderListEntity mReminderListEntity;
    private TextView mTvReminderCrudCircleType, mTvReminderContent;

    /**
     * Any click not matched below, including the back button, finishes without setting a result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_reminder_set_repeat:
                // Both sub-screens use request code 10; onActivityResult tells them apart by
                // result code instead. The current screen values go along as "reminderObject".
                startActivityForResult(new Intent(this, AgendaSetRepeatActivity.class)
                        .putExtras(getAgendaBundle(mCurdCode)).putExtra("intentTittleKey", "重复"), 10);
                break;
            case R.id.item_reminder_set_content:
                startActivityForResult(new Intent(this, AgendaReminderEditActivity.class)
                        .putExtras(getAgendaBundle(mCurdCode)).putExtra("intentTittleKey", "提醒内容"), 10);
                break;
            case R.id.ibtn_confirm:
                // Both ReminderAnswer callbacks dismiss this dialog; the lambda handed to show
                // only displays a save-timeout toast.
                mLoadingDialog.show(() -> Toast.makeText(this, "保存提醒失败:超时", Toast.LENGTH_LONG).show());
                // Insert answers with CLOCK_REMINDER_RESULT_CODE_ADD; every other mode sends an
                // update and answers with CLOCK_REMINDER_RESULT_CODE_EDIT.
                if (mCurdCode == CrudState.CRUD_INSERT) {
                    ClockAgendaCrudUtils.getInstance().setReminderToWatchByPhone(getReminderEntity(CrudState.CRUD_INSERT), new ReminderAnswer(Constant.CLOCK_REMINDER_RESULT_CODE_ADD));
                } else {
                    ClockAgendaCrudUtils.getInstance().updateReminderToWatchByPhone(getReminderEntity(CrudState.CRUD_UPDATE), new ReminderAnswer(Constant.CLOCK_REMINDER_RESULT_CODE_EDIT));
                }
                break;
            case R.id.btn_agenda_edit_delete:
                mLoadingDialog.show(() -> Toast.makeText(this, "删除提醒失败:超时", Toast.LENGTH_LONG).show());
                ClockAgendaCrudUtils.getInstance().deleteReminderToWatchByPhone(getReminderEntity(CrudState.CRUD_DELETE), new ReminderAnswer(Constant.CLOCK_REMINDER_RESULT_CODE_DELETE));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The watch's answer to a change: done, the caller gets the reminder under resultCode.
     */
    private class ReminderAnswer implements OnCrudReminderDataListener {
        private final int mResultCode;

        ReminderAnswer(int resultCode) {
            mResultCode = resultCode;
        }

        /**
         * On failure the dialog closes and a toast shows the error code; the activity stays open
         * with no result set.
         */
        @Override
        public void onCrudReminderFail(int errorCode) {
            mLoadingDialog.dismiss();
            Toast.makeText(AgendaCrudActivity.this, "提醒保存失败:" + errorCode, Toast.LENGTH_LONG).show();
        }

        /**
         * Only an add stores deviceIndex as the reminder's id; edit and delete return the entity
         * with the id it already had.
         */
        @Override
        public void onCrudReminderSuccess(int deviceIndex, int dbIndex) {
            mLoadingDialog.dismiss();
            if (mResultCode == Constant.CLOCK_REMINDER_RESULT_CODE_ADD) {
                mReminderListEntity.setId(deviceIndex);
            }
            setResult(mResultCode, new Intent().putExtra("reminderObject", mReminderListEntity));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_add_edit);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        mCurdCode = getIntent().getIntExtra("intentCrudCode", CrudState.CRUD_INSERT);
        LogUtil.d("闹钟管理 跳转携带tittle:" + mStrTittle + " crudCode:" + mCurdCode);
        setView();
        initData();
        StatusBarCompat.compat(this, Color.BLACK);
    }

    /**
     * Starts from an empty entity; update mode replaces it with the one from "intentContentKey".
     */
    private void initData() {
        mReminderListEntity = new ReminderListEntity();
        mTvTittle.setText(mStrTittle);
        switch (mCurdCode) {
            case CrudState.CRUD_INSERT:     //默认为0,需要新建闹钟
                LogUtil.d("闹钟管理 新建闹钟");
                mWheelReminderPicker.setTime(new Date());    //设置为当前时间
                break;
            case CrudState.CRUD_UPDATE:
                mBtnReminderEditDelete.setVisibility(View.VISIBLE);
                mBtnReminderEditDelete.setOnClickListener(this);
                mReminderListEntity = (ReminderListEntity) getIntent().getSerializableExtra("intentContentKey");
                LogUtil.d("闹钟管理 跳转携带 mReminderListEntity:" + mReminderListEntity.toString());
                mTvReminderContent.setText(mReminderListEntity.getReminder());
                mTvReminderCrudCircleType.setText(mReminderListEntity.getCircleType());
                String time = mReminderListEntity.getTime();
                // android.icu.text.SimpleDateFormat exists only from API 24, so on older versions
                // the picker keeps its default time. The pattern reads "03月15日 08:30" as month 3,
                // day 15, 08:30. A string in another form throws ParseException, which is only
                // printed and leaves the picker unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                    Date date;
                    try {
                        date = sdf.parse(time);
                        mWheelReminderPicker.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setView() {
        mTvTittle = findViewById(R.id.tv_title);
        mBtnCancel = findViewById(R.id.ibtn_back);
        mBtnConfirm = findViewById(R.id.ibtn_confirm);

        mItemCustomRepeat = findViewById(R.id.item_reminder_set_repeat);
        mItemReminderContent = findViewById(R.id.item_reminder_set_content);
        mWheelReminderPicker = findViewById(R.id.reminder_wheel_picker);
        mTvReminderCrudCircleType = findViewById(R.id.tv_reminder_crud_circle_type);
        mTvReminderContent = findViewById(R.id.tv_reminder_crud_content);
        mBtnReminderEditDelete = findViewById(R.id.btn_agenda_edit_delete);

        // INVISIBLE keeps the button's layout space; only the update branch of initData shows it.
        mBtnReminderEditDelete.setVisibility(View.INVISIBLE);

        mLoadingDialog = DialogManager.getInstance().createLoadingDialog(this, false);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mItemCustomRepeat.setOnClickListener(this);
        mItemReminderContent.setOnClickListener(this);

    }

    /**
     * Switches on resultCode, not requestCode, because both sub-screens were started with 10. A
     * matching code replaces the whole held entity with the returned "reminderObject" and
     * refreshes only the field that sub-screen edits. Any other code, such as a cancel, leaves the
     * entity unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("返回到日程管理界面requestCode " + requestCode + " resultCode " + resultCode);
        switch (resultCode) {
            case Constant.RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE:  //返回到添加界面
                mReminderListEntity = (ReminderListEntity) data.getSerializableExtra("reminderObject");
                mTvReminderCrudCircleType.setText(mReminderListEntity.getCircleType());
                LogUtil.d("日程管理 set repeat return to add:" + mReminderListEntity.toString());
                break;
            case Constant.RESULT_REMINDER_CONTENT_EDIT:    //返回到编辑界面
                mReminderListEntity = (ReminderListEntity) data.getSerializableExtra("reminderObject");
                mTvReminderContent.setText(mReminderListEntity.getReminder());
                LogUtil.d("日程管理 set reminder content return to set:" + mReminderListEntity.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Fills the held entity again before wrapping it, so a sub-screen starts from what is
     * currently on screen.
     */
    private Bundle getAgendaBundle(int crudState) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("reminderObject", getReminderEntity(crudState));
        return bundle;
    }

    /**
     * Copies the screen into the held entity: the picker's date string becomes both time and
     * trigger time, the repeat text becomes the circle type, and the content text becomes both
     * reminder and event. Checked is always set to true, and crudState records which operation the
     * entity is for.
     */
    private ReminderListEntity getReminderEntity(int crudState) {
        mReminderListEntity.setCrudState(crudState);
        mReminderListEntity.setTime(mWheelReminderPicker.getCurrentDateString());
        mReminderListEntity.setTriggerTime(mWheelReminderPicker.getCurrentDateString());
        mReminderListEntity.setCircleType(String.valueOf(mTvReminderCrudCircleType.getText()));
        mReminderListEntity.setReminder(String.valueOf(mTvReminderContent.getText()));
        mReminderListEntity.setEvent(String.valueOf(mTvReminderContent.getText()));
        mReminderListEntity.setChecked(true);
        return mReminderListEntity;
    }
}
