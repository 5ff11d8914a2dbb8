/*
 * Lets the user choose the repeat rule for one alarm, passed in and returned under the extra
 * "clockObject". One row is built per string in the str_array_clock_time_when resource. The row
 * whose text equals the alarm's timeWhen is checked. Tapping a row writes its string into the
 * alarm and makes it the only checked row. The custom row opens ClockCustomRepeatActivity, whose
 * returned alarm replaces the local one and re-syncs the checks. Confirm returns the alarm with
 * RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE, and cancel finishes without setting a result.
 */
package cn.beldaren.watch.sdk.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.ClockSetRepeatListAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.CircleTypeSetRepeatEntity;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 描述：闹钟管理-编辑闹钟的重复
 */
public class ClockSetRepeatActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mTvTittle;
    private ImageButton mBtnCancel;
    private ImageButton mBtnSubmit;
    private String mStrTittle;
    private ListView mListSetRepeat;
    private ArrayList<CircleTypeSetRepeatEntity> mClockSetRepeatEntities;
    private BaseAdapter mClockSetRepeatListAdapter;
    private View mItemClockSetRepeatCustom;
    private ClockListEntity mClockListEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_set_repeat);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        // The caller must supply "clockObject", because the log line below dereferences it at
        // once.
        mClockListEntity = (ClockListEntity) getIntent().getSerializableExtra("clockObject");
        LogUtil.d("闹钟管理 设置重复规则页面->get entity:" + mClockListEntity.toString());
        setView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15: result returned by the custom repeat page
        if (resultCode == Constant.CLOCK_RESULT_EDIT_CUSTOM_WHEN_CODE) {
            // The returned alarm replaces the local copy, so a later confirm sends the custom rule
            // back to the caller.
            mClockListEntity = (ClockListEntity) data.getSerializableExtra("clockObject");
            LogUtil.d("custom set repeat return to set repeat:" + mClockListEntity.toString());
            // All checks are cleared first, so a custom rule equal to no preset string leaves
            // every row unchecked.
            for (CircleTypeSetRepeatEntity clockSetRepeatEntity : mClockSetRepeatEntities) {
                clockSetRepeatEntity.setChecked(false);
            }
            for (CircleTypeSetRepeatEntity clockSetRepeatEntity : mClockSetRepeatEntities) {
                LogUtil.d("clockSetRepeatEntity:" + clockSetRepeatEntity.getSetRepeat());
                if (clockSetRepeatEntity.getSetRepeat().equals(mClockListEntity.getTimeWhen())) {
                    clockSetRepeatEntity.setChecked(true);
                }
            }

            mClockSetRepeatListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_clock_set_repeat_custom:
                Intent intent = new Intent(this, ClockCustomRepeatActivity.class);
                intent.putExtra("clockObject", mClockListEntity);
                intent.putExtra("intentTittleKey", mStrTittle);
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_page_edit_confirm:
                // The caller receives the possibly edited alarm under the same "clockObject" key
                // it sent.
                setResult(Constant.RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE, new Intent().putExtra("clockObject", mClockListEntity));
                finish();
                break;
            // This covers the cancel button, which finishes without calling setResult.
            default:
                finish();
                break;
        }
    }

    private void initData() {
        mTvTittle.setText(mStrTittle);
        mClockSetRepeatEntities = getSetRepeatContents();
        mClockSetRepeatListAdapter = new ClockSetRepeatListAdapter(this, mClockSetRepeatEntities);
        mListSetRepeat.setAdapter(mClockSetRepeatListAdapter);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mItemClockSetRepeatCustom.setOnClickListener(this);
        mListSetRepeat.setOnItemClickListener(this);
        LogUtil.d("闹钟管理 mStrSetRepeatContent:" + mClockListEntity.getTimeWhen());
        initListCheckBoxState();
    }

    /**
     * Rows are matched by string equality, so only rows whose text equals timeWhen get checked.
     * Nothing is cleared here because the entities are freshly built and start unchecked.
     */
    private void initListCheckBoxState() {
        for (CircleTypeSetRepeatEntity clockSetRepeatEntity : mClockSetRepeatEntities) {
            LogUtil.d("闹钟管理 clockSetRepeatEntity:" + clockSetRepeatEntity.getSetRepeat());
            if (clockSetRepeatEntity.getSetRepeat().equals(mClockListEntity.getTimeWhen())) {
                clockSetRepeatEntity.setChecked(true);
            }
        }
        mClockSetRepeatListAdapter.notifyDataSetChanged();
    }

    private void setView() {
        mTvTittle = this.findViewById(R.id.tv_edit_page_tittle);
        mListSetRepeat = this.findViewById(R.id.list_set_repeat);
        mBtnCancel = this.findViewById(R.id.btn_page_edit_cancel);
        mBtnSubmit = findViewById(R.id.btn_page_edit_confirm);
        mItemClockSetRepeatCustom = findViewById(R.id.item_clock_set_repeat_custom);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("onItemClick:" + mClockSetRepeatEntities.get(position).getSetRepeat());
        // Clearing every row before checking the tapped one keeps the selection to a single row.
        for (CircleTypeSetRepeatEntity clockSetRepeatEntity : mClockSetRepeatEntities) {
            clockSetRepeatEntity.setChecked(false);
        }
        // The alarm is changed at once, but it only reaches the caller if confirm is pressed.
        mClockListEntity.setTimeWhen(mClockSetRepeatEntities.get(position).getSetRepeat());
        mClockSetRepeatEntities.get(position).setChecked(true);
        mClockSetRepeatListAdapter.notifyDataSetChanged();
    }

    /**
     * Entities follow the resource order, so a list position equals the array index, which
     * onItemClick relies on.
     */
    private ArrayList<CircleTypeSetRepeatEntity> getSetRepeatContents() {
        ArrayList<CircleTypeSetRepeatEntity> entities = new ArrayList<>();
        String[] setRepeatTypes = getResources().getStringArray(R.array.str_array_clock_time_when);
        for (int i = 0; i < setRepeatTypes.length; i++) {
            CircleTypeSetRepeatEntity entity = new CircleTypeSetRepeatEntity(setRepeatTypes[i]);
            entities.add(entity);
        }
        return entities;
    }
}
