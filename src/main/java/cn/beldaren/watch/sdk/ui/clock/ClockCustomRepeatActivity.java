/*
 * Lets the user pick the weekdays an alarm repeats on. The alarm entity arrives as the clockObject
 * extra, and its repeat text is expanded from short forms into full day lists. Each day from
 * str_array_clock_time_custom_when that appears in that text is pre-checked, and each tap rewrites
 * the text from the checked days. Confirm turns the full every-day and Monday-to-Friday lists back
 * into their short forms and returns the entity under CLOCK_RESULT_EDIT_CUSTOM_WHEN_CODE; cancel
 * finishes with no result set.
 */
package cn.beldaren.watch.sdk.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.ClockCustomRepeatListAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.ClockCustomRepeatEntity;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 自定义重复闹钟
 */
public class ClockCustomRepeatActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    //标题,可自定义
    private String mStrTittle;
    //标题栏
    private TextView mTvTittle;
    //取消,确定按钮
    private ImageButton mBtnCancel, mBtnConfirm;
    //一个闹钟含有许多属性例如:打开,时分,什么周重复等等
    //存储序列化对象ClockListEntity
    private ClockListEntity mClockListEntity;
    //自定义闹钟重复
    private ListView mListClockCustomRepeat;
    //实体类集合
    private ArrayList<ClockCustomRepeatEntity> mClockCustomRepeatEntities;
    //自定义重复列表的适配器
    private ClockCustomRepeatListAdapter mClockCustomRepeatListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_custom_repeat);
        // title
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        // 获取传递过来的ClockListEntity entity对象
        mClockListEntity = (ClockListEntity) getIntent().getSerializableExtra("clockObject");
        // setView
        setView();
        // initData
        initData();
    }


    /**
     * 获取星期几的实体类用于显示
     */
    private ArrayList<ClockCustomRepeatEntity> getClockCustomRepeatListEntities() {
        ArrayList<ClockCustomRepeatEntity> clockCustomRepeatEntities = new ArrayList<>();
        String[] clockTimeCustomWhen = getResources().getStringArray(R.array.str_array_clock_time_custom_when);
        for (int i = 0; i < clockTimeCustomWhen.length; i++) {
            // 添加实体类
            clockCustomRepeatEntities.add(new ClockCustomRepeatEntity(clockTimeCustomWhen[i]));
        }
        return clockCustomRepeatEntities;
    }

    /**
     * 将所有选中的重复项以空格拼接
     *
     * @return 重复的时间 例如: 周一 周二 周三 周四 周五
     */
    private String getCustomRepeatWhen() {
        // Days are joined in the order of the resource array, not the order they were tapped, with
        // a space after each. Checking the third day and then the first gives the first and third
        // names separated by one space. With nothing checked the result is the empty string.
        String customRepeatWhen = "";
        //拼接字符串,从集合中得到选中的重复项
        for (ClockCustomRepeatEntity clockCustomRepeatEntity : mClockCustomRepeatEntities) {
            //当前项被选中, 进行拼接
            if (clockCustomRepeatEntity.isChecked()) {
                customRepeatWhen += clockCustomRepeatEntity.getCustomRepeat() + " ";
            }
        }
        //去掉末尾的空格
        if (customRepeatWhen.length() > 0) {
            // The length check keeps substring from being called with an end index of -1 on an
            // empty string.
            customRepeatWhen = customRepeatWhen.substring(
                    0, customRepeatWhen.length() - 1);
        }
        return customRepeatWhen;
    }

    // 将详细的重复时间转回简写形式
    private String getCustomRepeatWhenChange(String customRepeatWhen) {
        LogUtil.d("customRepeatWhen:" + customRepeatWhen);
        // Only an exact match with one of the full detail strings is shortened. Any other
        // selection, such as Monday and Tuesday alone, is returned unchanged.
        if (customRepeatWhen.equals(getResources().getString(R.string.str_clock_every_day_detail))) {
            customRepeatWhen = getResources().getString(R.string.str_clock_everyday);
        }
        if (customRepeatWhen.equals(getResources().getString(R.string.str_clock_monday_to_friday_detail))) {
            customRepeatWhen = getResources().getString(R.string.str_clock_monday_to_friday);
        }
        return customRepeatWhen;
    }

    /**
     * 初始化当前页面数据
     */
    private void initData() {
        //默认情况下的实体类集合赋值给全局变量
        mClockCustomRepeatEntities = getClockCustomRepeatListEntities();
        // 切换到自定义模式
        if (mClockListEntity.getTimeWhen().equals(getResources().getString(R.string.str_clock_everyday))) {
            // The short forms name no single day, so both are expanded to full lists before the
            // loop below. That loop checks each day whose name occurs anywhere in the repeat text,
            // using a substring test; without the expansion no day would be pre-checked.
            mClockListEntity.setTimeWhen(getResources().getString(R.string.str_clock_every_day_detail));
        }
        // 切换到自定义模式
        if (mClockListEntity.getTimeWhen().equals(getResources().getString(R.string.str_clock_monday_to_friday))) {
            mClockListEntity.setTimeWhen(getResources().getString(R.string.str_clock_monday_to_friday_detail));
        }
        //遍历实体类集合(默认情况下返回的数据)
        for (ClockCustomRepeatEntity clockCustomRepeatEntity : mClockCustomRepeatEntities) {
            //从序列化对象中拿到重复设置的字段, 例如: 周一 周二 周四
            if (mClockListEntity.getTimeWhen().contains(clockCustomRepeatEntity.getCustomRepeat())) {
                //若为true, 则设置为 "选中",即进入便有明显标志
                clockCustomRepeatEntity.setChecked(true);
            }
        }

        //初始化实体类集合来解析ListView
        mClockCustomRepeatListAdapter = new ClockCustomRepeatListAdapter(
                ClockCustomRepeatActivity.this, mClockCustomRepeatEntities);
        //设置标题
        mTvTittle.setText(mStrTittle);
        //向ListView填充数据
        mListClockCustomRepeat.setAdapter(mClockCustomRepeatListAdapter);
        //设置ListView Item点击事件
        mListClockCustomRepeat.setOnItemClickListener(this);

    }

    /**
     * 绑定控件, 设置点击事件
     */
    private void setView() {
        //标题栏标题
        mTvTittle = findViewById(R.id.tv_edit_page_tittle);
        mBtnCancel = findViewById(R.id.btn_page_edit_cancel);
        mBtnConfirm = findViewById(R.id.btn_page_edit_confirm);
        mListClockCustomRepeat = findViewById(R.id.list_custom_repeat);
        //点击事件
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_page_edit_confirm) {
            // Only confirm shortens the text and sets a result. Cancel falls through to finish
            // with no result, so the caller keeps its own entity.
            mClockListEntity.setTimeWhen(getCustomRepeatWhenChange(mClockListEntity.getTimeWhen()));
            setResult(Constant.CLOCK_RESULT_EDIT_CUSTOM_WHEN_CODE, new Intent().putExtra("clockObject", mClockListEntity));
        }
        finish();
    }

    //ListItem点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 这里会对集合进行修改
        if (mClockCustomRepeatEntities.get(position).isChecked()) {
            LogUtil.d("custom repeat item click:" + position + "--uncheck");
            //此处取反, true -> false
            mClockCustomRepeatEntities.get(position).setChecked(false);

        } else {
            LogUtil.d("custom repeat item click:" + position + "--check");
            //此处取反, false -> true
            mClockCustomRepeatEntities.get(position).setChecked(true);

        }
        //每次点击后, 按选中项更新clockListEntity的重复属性
        mClockListEntity.setTimeWhen(getCustomRepeatWhen());
        // At this point mClockListEntity holds the long form built from the checked days; it is
        // shortened only on confirm. The adapter is then notified so the list redraws its check
        // marks from the changed entities.
        LogUtil.d("customRepeat clockListEntity:" + mClockListEntity.toString());
        //提示适配器更新adapter
        mClockCustomRepeatListAdapter.notifyDataSetChanged();
    }
}
