/*
 * Lets the user choose how an agenda reminder repeats. The title and a serialized
 * ReminderListEntity arrive in the launching Intent, and the repeat options come from a
 * string-array resource, shown as a list with the matching row checked. Tapping a row unchecks
 * every option, checks that row and writes its text into the entity as its circle type. Confirm
 * returns the edited entity under "reminderObject" with RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE, while
 * cancel finishes without setting a result. setView must run before initData, because initData
 * wires the views that setView looks up.
 */
package cn.beldaren.watch.sdk.ui.agenda;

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
import cn.beldaren.watch.sdk.calendar.adapter.AgendaSetRepeatListAdapter;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.entitiy.CircleTypeSetRepeatEntity;
import cn.beldaren.watch.sdk.entitiy.ReminderListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class AgendaSetRepeatActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String mStrTittle;
    private ImageButton mBtnCancel, mBtnSubmit;
    private View mItemReminderSetRepeatCustom;
    private TextView mTvTittle;
    private ListView mListSetRepeat;

    private BaseAdapter mAgendaSetRepeatListAdapter;

    /**
     * One entry per string in str_array_reminder_circle_type, kept in resource order, so an index
     * here equals the list row position passed to onItemClick.
     */
    private ArrayList<CircleTypeSetRepeatEntity> mCircleTypeSetRepeatEntities;
    /**
     * Working copy of the reminder being edited. Its circle type is matched to option texts by
     * exact string equality, so a value that equals no resource string leaves every row unchecked.
     */
    private ReminderListEntity mReminderListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_set_repeat);
        mStrTittle = getIntent().getStringExtra("intentTittleKey");
        // Read before initData, because initListCheckBoxState picks the checked row from this
        // entity's circle type.
        mReminderListEntity = (ReminderListEntity) getIntent().getSerializableExtra("reminderObject");
        LogUtil.d("日程管理 设置重复规则页面->get entity:" + mReminderListEntity.toString());
        setView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom-edit result code is handled. The entity returned under "clockObject"
        // replaces the working copy, and the checks are rebuilt from it.
        if (resultCode == Constant.CLOCK_RESULT_EDIT_CUSTOM_WHEN_CODE) {
            mReminderListEntity = (ReminderListEntity) data.getSerializableExtra("clockObject");
            LogUtil.d("日程管理 custom set repeat return to set repeat:" + mReminderListEntity.toString());
            // Clear every check first, so the earlier choice does not stay checked when the new
            // circle type matches another row or none.
            for (CircleTypeSetRepeatEntity circleTypeSetRepeatEntity : mCircleTypeSetRepeatEntities) {
                circleTypeSetRepeatEntity.setChecked(false);
            }
            for (CircleTypeSetRepeatEntity circleTypeSetRepeatEntity : mCircleTypeSetRepeatEntities) {
                LogUtil.d("日程管理 circleTypeSetRepeatEntity:" + circleTypeSetRepeatEntity.getSetRepeat());
                if (circleTypeSetRepeatEntity.getSetRepeat().equals(mReminderListEntity.getCircleType())) {
                    circleTypeSetRepeatEntity.setChecked(true);
                }
            }
            mAgendaSetRepeatListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The custom row has no reminder screen behind it (the clock one takes an alarm), so it
        // does nothing.
        if (v.getId() == R.id.item_reminder_set_repeat_custom) {
            return;
        }
        // Only confirm sets a result. Cancel just finishes, so the caller receives RESULT_CANCELED
        // with no data.
        if (v.getId() == R.id.btn_page_edit_confirm) {
            setResult(Constant.RESULT_CIRCLE_TYPE_EDIT_WHEN_CODE, new Intent().putExtra("reminderObject", mReminderListEntity));
        }
        finish();
    }

    private ArrayList<CircleTypeSetRepeatEntity> getSetRepeatContents() {
        ArrayList<CircleTypeSetRepeatEntity> setRepeats = new ArrayList<>();
        // Each string becomes one option; for example, a three-item array gives rows 0 to 2, in
        // the same order.
        String[] stringArray = getResources().getStringArray(R.array.str_array_reminder_circle_type);
        for (int i = 0; i < stringArray.length; i++) {
            setRepeats.add(new CircleTypeSetRepeatEntity(stringArray[i]));
        }
        return setRepeats;
    }

    /**
     * Builds the options, binds the adapter and all click listeners, then checks the row that
     * matches the reminder's current circle type.
     */
    private void initData() {
        mTvTittle.setText(mStrTittle);
        mCircleTypeSetRepeatEntities = getSetRepeatContents();
        mAgendaSetRepeatListAdapter = new AgendaSetRepeatListAdapter(this, mCircleTypeSetRepeatEntities);
        mListSetRepeat.setAdapter(mAgendaSetRepeatListAdapter);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mItemReminderSetRepeatCustom.setOnClickListener(this);
        mListSetRepeat.setOnItemClickListener(this);
        LogUtil.d("日程管理 mStrSetRepeatContent:" + mReminderListEntity.getCircleType());
        initListCheckBoxState();
    }

    /**
     * Only sets checks and never clears them, so it relies on freshly built entities. If two
     * options had the same text, both would be checked.
     */
    private void initListCheckBoxState() {
        for (CircleTypeSetRepeatEntity circleTypeSetRepeatEntity : mCircleTypeSetRepeatEntities) {
            LogUtil.d("日程管理 mStrSetRepeatContent:" + circleTypeSetRepeatEntity.getSetRepeat());
            if (circleTypeSetRepeatEntity.getSetRepeat().equals(mReminderListEntity.getCircleType())) {
                circleTypeSetRepeatEntity.setChecked(true);
            }
        }
        mAgendaSetRepeatListAdapter.notifyDataSetChanged();
    }

    private void setView() {
        mTvTittle = findViewById(R.id.tv_edit_page_tittle);
        mListSetRepeat = findViewById(R.id.list_set_repeat);
        mBtnCancel = findViewById(R.id.btn_page_edit_cancel);
        mBtnSubmit = findViewById(R.id.btn_page_edit_confirm);
        mItemReminderSetRepeatCustom = findViewById(R.id.item_reminder_set_repeat_custom);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("onItemClick:" + mCircleTypeSetRepeatEntities.get(position).getSetRepeat());
        // Unchecks everything before checking the tapped row, so exactly one option is checked, as
        // in a radio group.
        for (CircleTypeSetRepeatEntity circleTypeSetRepeatEntity : mCircleTypeSetRepeatEntities) {
            circleTypeSetRepeatEntity.setChecked(false);
        }
        // The entity is changed right away, but it reaches the caller only if confirm is pressed
        // afterwards.
        mReminderListEntity.setCircleType(mCircleTypeSetRepeatEntities.get(position).getSetRepeat());
        mCircleTypeSetRepeatEntities.get(position).setChecked(true);
        mAgendaSetRepeatListAdapter.notifyDataSetChanged();
    }
}
