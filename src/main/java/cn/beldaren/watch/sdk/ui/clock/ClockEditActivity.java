/*
 * Page for changing or deleting an existing alarm, which is passed in as the intentContentKey
 * extra. The wheel is scrolled to the alarm's time and the repeat row shows its repeat text. The
 * repeat row opens ClockSetRepeatActivity, and a matching result replaces the entity. Confirm and
 * delete each refill the entity with the update or delete state, show the loading dialog and send
 * it through AlarmUtil, with a ClockAnswer handling the watch's reply.
 */
package cn.beldaren.watch.sdk.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import android.widget.Toast;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelClock24Picker;

/**
 * 编辑闹钟页面
 */
public class ClockEditActivity extends Activity implements View.OnClickListener {
    //标题栏标题,编辑,新增
    private TextView mTvTittle;
    //取消,确定
    private ImageButton mBtnCancel, mBtnConfirm;
    //闹钟滚轮
    private WheelClock24Picker mWheelClock24Picker;
    //默认标题(显示在标题栏)
    private String mStrTittle;
    //加载动画
    private LoadingDialog mLoadingDialog;
    //定义闹钟详情(设置时间类型,是否开启等)
    private ClockListEntity mClockListEntity;

    //设置重复时间的view
    private View mItemCustomRepeat;
    //重复时间 UI
    private TextView mTvClockNewAddTimeWhen;
    //编辑页面显示的重复内容
    private TextView tvSetReapeatWhen;
    // 编辑闹钟删除按钮
    private Button mBtnClockEditDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_new_add_edit);
        // title
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        // 获取父页面传来的闹钟 entity
        mClockListEntity = (ClockListEntity) getIntent().getSerializableExtra("intentContentKey");
        // The caller must pass the alarm under intentContentKey, because the entity is
        // dereferenced here and again in initData.
        LogUtil.d("闹钟管理 Clock Edit Page get:" + mClockListEntity.toString());
        // 绑定控件, 设置监听
        setView();
        // 初始化界面显示内容
        initData();

    }

    /**
     * 绑定控件, 设置监听
     */
    private void setView() {
        mTvTittle = findViewById(R.id.tv_edit_page_tittle);
        mBtnCancel = findViewById(R.id.btn_page_edit_cancel);
        mBtnConfirm = findViewById(R.id.btn_page_edit_confirm);
        mWheelClock24Picker = findViewById(R.id.clock_wheel_picker);
        // 跳转至自定义重复闹钟
        mItemCustomRepeat = findViewById(R.id.item_set_repeat);
        // 一周中的哪天设置闹钟
        tvSetReapeatWhen = findViewById(R.id.tv_clock_new_edit_time_when);
        // 删除
        mBtnClockEditDelete = findViewById(R.id.btn_clock_edit_delete);
        // 重复时间 UI
        mTvClockNewAddTimeWhen = findViewById(R.id.tv_clock_new_edit_time_when);
        // tvSetReapeatWhen and mTvClockNewAddTimeWhen are looked up with the same id, so both
        // refer to one TextView. initData writes the repeat text through one, and getClockEntity
        // and onActivityResult use the other.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog(this, false);
        // 设置为显示状态即可
        mBtnClockEditDelete.setVisibility(View.VISIBLE);
        // 点击事件
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // the delete clock click
        mBtnClockEditDelete.setOnClickListener(this);
        // 设置重复时间
        mItemCustomRepeat.setOnClickListener(this);

    }

    /**
     * 初始化当前页面数据
     */
    private void initData() {
        mTvTittle.setText(mStrTittle);
        // 二次编辑闹钟的时候, 让mWheelClock24Picker去滚动到对应的时间
        mWheelClock24Picker.setCurrentClockTime(mClockListEntity);
        // 编辑页面，直接设置为传递过来的ClockListEntity entity 的重复选项
        tvSetReapeatWhen.setText(mClockListEntity.getTimeWhen());
    }

    /**
     * 按当前界面的设置更新闹钟实体
     *
     * @param crudState 闹钟增删改状态
     * @return 闹钟entity
     */
    private ClockListEntity getClockEntity(int crudState) {
        //设置增删改状态
        mClockListEntity.setCrudState(crudState);
        //小时:分钟显示在界面上
        mClockListEntity.setTime(mWheelClock24Picker.getCurrentTime());
        //触发小时:分钟
        mClockListEntity.setTriggerTime(mWheelClock24Picker.getCurrentTime());
        // 把重复时间设置给实体
        mClockListEntity.setTimeWhen(String.valueOf(mTvClockNewAddTimeWhen.getText()));
        //闹钟设置为开启状态
        mClockListEntity.setChecked(true);
        // Changes mClockListEntity in place and returns it. The crud state is the only value that
        // differs between the repeat, confirm and delete paths. The repeat text is read back from
        // the screen, so a value set by the repeat page is kept.
        return mClockListEntity;
    }

    /**
     * 封装entity状态
     *
     * @param crudState 闹钟增删改状态
     * @return 含有闹钟对象的Bundle
     */
    private Bundle getEntityBundle(int crudState) {
        Bundle bundle = new Bundle();
        //获取闹钟对象
        bundle.putSerializable("clockObject", getClockEntity(crudState));
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("resultCode:" + resultCode);
        // 判断设置重复活动正常返回
        if (resultCode == Constant.RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE) {
            // A match replaces mClockListEntity with the object sent back by the repeat page and
            // shows its repeat text, so the next getClockEntity reads that text back. Other result
            // codes leave the entity alone.
            mClockListEntity = (ClockListEntity) data.getSerializableExtra("clockObject");
            mTvClockNewAddTimeWhen.setText(mClockListEntity.getTimeWhen());
            LogUtil.d("set repeat return to edit:" + mClockListEntity.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_set_repeat:
                Intent intent = new Intent(this, ClockSetRepeatActivity.class);
                // The entity is refilled from the views before it is sent, so the repeat page sees
                // the time currently on the wheel. Request code 10 is not checked on return.
                intent.putExtras(getEntityBundle(CrudState.CRUD_UPDATE));
                intent.putExtra("intentTittleKey", "重复");
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_page_edit_confirm:
                // The lambda is the dialog's timeout action; it only shows a Toast and the page
                // stays open.
                mLoadingDialog.show(() -> Toast.makeText(this, "修改闹钟失败:超时", Toast.LENGTH_LONG).show());
                AlarmUtil.updateWatchClock(getClockEntity(CrudState.CRUD_UPDATE), new ClockAnswer(Constant.CLOCK_REMINDER_RESULT_CODE_EDIT));
                break;
            case R.id.btn_clock_edit_delete:
                mLoadingDialog.show(() -> Toast.makeText(this, "删除闹钟失败:超时", Toast.LENGTH_LONG).show());
                // Delete also refills the entity from the views first; only the crud state and the
                // result code differ from confirm.
                AlarmUtil.deleteWatchClock(getClockEntity(CrudState.CRUD_DELETE), new ClockAnswer(Constant.CLOCK_REMINDER_RESULT_CODE_DELETE));
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The watch's answer to a change: done, the caller gets the alarm under resultCode.
     */
    private class ClockAnswer implements OnCrudClockDataListener {
        /**
         * The result code handed back on success, either CLOCK_REMINDER_RESULT_CODE_EDIT or
         * CLOCK_REMINDER_RESULT_CODE_DELETE, so the caller can tell a change from a removal.
         */
        private final int mResultCode;

        ClockAnswer(int resultCode) {
            mResultCode = resultCode;
        }

        @Override
        public void onCrudClockFail(int errorCode) {
            mLoadingDialog.dismiss();
            Toast.makeText(ClockEditActivity.this, "闹钟修改失败:" + errorCode, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCrudClockSuccess(int deviceIndex, int dbIndex) {
            mLoadingDialog.dismiss();
            Bundle bundle = new Bundle();
            // Sends mClockListEntity as getClockEntity filled it just before the call.
            bundle.putSerializable("clockObject", mClockListEntity);
            setResult(mResultCode, new Intent().putExtras(bundle));
            finish();
        }
    }
}
