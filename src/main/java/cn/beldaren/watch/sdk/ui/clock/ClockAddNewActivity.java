/*
 * Page for adding a new alarm. The wheel picker supplies the time, and the repeat row opens
 * ClockSetRepeatActivity, whose result replaces the alarm entity and its repeat text. Confirm
 * fills the entity, shows a loading dialog and sends it to the watch through
 * AlarmUtil.addWatchClock. On success the entity, carrying the watch's index, goes back to the
 * caller under CLOCK_REMINDER_RESULT_CODE_ADD; on failure or timeout a Toast is shown and the page
 * stays. The layout is shared with the edit page, so its delete button is hidden here.
 */
package cn.beldaren.watch.sdk.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.database.CrudState;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.manager.dialog.DialogManager;
import cn.beldaren.watch.sdk.manager.dialog.LoadingDialog;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.widget.wheelpicker.widgets.WheelClock24Picker;

/**
 * 添加新闹钟的页面
 */
public class ClockAddNewActivity extends Activity implements
        View.OnClickListener, LoadingDialog.OnLoadingTimeOutListener {

    //标题栏标题
    private TextView mTvTittle;
    //取消,确定
    private ImageButton mBtnCancel, mBtnConfirm;
    //闹钟滚轮
    private WheelClock24Picker mWheelClock24Picker;
    //默认标题
    private String mStrTittle;
    //加载动画
    private LoadingDialog mLoadingDialog;
    //定义闹钟详情(设置时间类型,是否开启等)
    private ClockListEntity mClockListEntity;

    //自定义重复时间,具体到每天的时间
    private View mItemCustomRepeat;
    //重复时间 UI
    private TextView mTvClockNewAddTimeWhen;
    //编辑页面删除按钮,这里就是消失
    private Button mBtnClockEditDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_new_add_edit);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        setView();
        initData();
    }

    /**
     * 获取当前设置状态的实体对象
     *
     * @return Bundle类型 包含闹钟 entity
     */
    private Bundle getClockBundle() {
        // Every call refills mClockListEntity from the current views through getClockListEntity,
        // so the bundle holds what the page shows at that moment.
        Bundle bundle = new Bundle();
        //获取当前闹钟 entity
        bundle.putSerializable("clockObject", getClockListEntity());
        return bundle;
    }

    /**
     * 新建闹钟 必须设置的属性
     *
     * @return ClockListEntity
     */
    private ClockListEntity getClockListEntity() {
        //增删改状态
        mClockListEntity.setCrudState(CrudState.CRUD_INSERT);
        //闹钟实体设置小时:分钟
        mClockListEntity.setTime(mWheelClock24Picker.getCurrentTime());
        //触发小时:分钟
        mClockListEntity.setTriggerTime(mWheelClock24Picker.getCurrentTime());
        //重复时间
        mClockListEntity.setTimeWhen(String.valueOf(mTvClockNewAddTimeWhen.getText()));
        //闹钟设置为开启状态
        mClockListEntity.setChecked(true);
        // The single mClockListEntity held by the page is changed in place and returned, so every
        // caller gets the same object. Time and trigger time both take the picker's current value,
        // and the repeat text is read back from the screen.
        return mClockListEntity;
    }

    /**
     * 初始化本页面数据
     */
    private void initData() {
        //初始化闹钟实体, 包含时间,重复时间等等...
        mClockListEntity = new ClockListEntity();
        //设置标题
        mTvTittle.setText(mStrTittle);

    }

    /**
     * 绑定控件, 设置监听
     */
    private void setView() {
        mTvTittle = findViewById(R.id.tv_edit_page_tittle);
        mBtnCancel = findViewById(R.id.btn_page_edit_cancel);
        mBtnConfirm = findViewById(R.id.btn_page_edit_confirm);
        mItemCustomRepeat = findViewById(R.id.item_set_repeat);
        mWheelClock24Picker = findViewById(R.id.clock_wheel_picker);
        // 周X的设置
        mTvClockNewAddTimeWhen = findViewById(R.id.tv_clock_new_edit_time_when);
        // 删除,这里应该是消失状态
        mBtnClockEditDelete = findViewById(R.id.btn_clock_edit_delete);
        // Created once and reused for every confirm. It is shown with this activity as its timeout
        // listener, so a timeout lands in loadingTimeOut.
        mLoadingDialog = DialogManager.getInstance().createLoadingDialog(this, false);
        // 将删除按钮设置为消失
        mBtnClockEditDelete.setVisibility(View.INVISIBLE);

        //设置监听器
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mItemCustomRepeat.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_set_repeat:
                Intent intent = new Intent(this, ClockSetRepeatActivity.class);
                intent.putExtras(getClockBundle());
                intent.putExtra("intentTittleKey", "重复");
                // Request code 10 is not checked on return; onActivityResult goes by the result
                // code alone.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_page_edit_confirm:
                ClockListEntity clockListEntity = getClockListEntity();
                mLoadingDialog.show(this);
                AlarmUtil.addWatchClock(clockListEntity, new OnCrudClockDataListener() {
                    @Override
                    public void onCrudClockFail(int errorCode) {
                        mLoadingDialog.dismiss();
                        Toast.makeText(ClockAddNewActivity.this, "添加闹钟失败:" + errorCode, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCrudClockSuccess(int deviceIndex, int dbIndex) {
                        mLoadingDialog.dismiss();
                        // The watch's device index becomes the alarm's id. getClockBundle then
                        // refills the other fields from the views, and the id survives because it
                        // is not one of the fields getClockListEntity sets.
                        clockListEntity.setId(deviceIndex);
                        setResult(Constant.CLOCK_REMINDER_RESULT_CODE_ADD, new Intent().putExtras(getClockBundle()));
                        finish();
                    }
                });
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 闹钟超时
     */
    @Override
    public void loadingTimeOut() {
        Toast.makeText(ClockAddNewActivity.this, "添加闹钟失败:超时", Toast.LENGTH_LONG).show();
    }

    /**
     * 得到返回值,设置给闹钟的Repeat时间
     *
     * @param requestCode 请求码
     * @param resultCode  从设置重复时间页面返回的结果码
     * @param data        从设置重复时间页面返回的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code leaves the current entity and repeat text unchanged; data is only
        // read when the code matches.
        super.onActivityResult(requestCode, resultCode, data);

        // 判断设置重复活动正常返回
        if (resultCode == Constant.RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE) {
            // 设置为从重复设置页面传来的entity
            mClockListEntity = (ClockListEntity) data.getSerializableExtra("clockObject");
            // 设置给UI显示闹钟的重复时间
            mTvClockNewAddTimeWhen.setText(mClockListEntity.getTimeWhen());
            // The returned entity replaces mClockListEntity, so later confirms build on the object
            // the repeat page sent back, not the one created in initData.
            LogUtil.d("set repeat return to add:" + mClockListEntity.toString());
        }

    }


}
