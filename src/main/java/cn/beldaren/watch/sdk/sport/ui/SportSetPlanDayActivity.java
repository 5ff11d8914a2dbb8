/*
 * Shows one list row per weekday with its planned minutes, read from shared preferences on the
 * first resume. Confirm writes each row's minutes back under its weekday key; delete calls
 * SportSetPlanActivity.deletePlan to zero the days, the minutes and all seven weekday values. The
 * adjustFlag extra, as on the day and minute screen, decides the title and whether delete is
 * shown.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.sport.adapter.SportSetPlanDayListAdapter;
import cn.beldaren.watch.sdk.sport.adapter.SportSetPlanDayListEntity;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;
import cn.beldaren.watch.sdk.utils.ViewUtil;

import java.util.ArrayList;

public class SportSetPlanDayActivity extends Activity implements View.OnClickListener {
    /**
     * Rows built in onResume; the adapter is given this same list, and the confirm loop saves from
     * it.
     */
    ArrayList<SportSetPlanDayListEntity> mList = new ArrayList<SportSetPlanDayListEntity>();
    SportSetPlanDayListAdapter mDayAdapter;
    ImageButton mIbtnBack, mIbtnAdd;
    Button mBtnDel;
    TextView mTvTitle;
    ListView mListWeek;
    boolean mAdjustFlag;//调整计划标志
    View mLayoutSetPlanDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_set_plan_day);
        Intent intent = getIntent();
        // Defaults to set mode when the extra is missing.
        mAdjustFlag = intent.getBooleanExtra("adjustFlag", false);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);
        mListWeek = findViewById(R.id.list_week);
        mLayoutSetPlanDay = findViewById(R.id.layout_set_plan_day);

        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);
        mLayoutSetPlanDay.setOnClickListener(this);
        mBtnDel = findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);

        mDayAdapter = new SportSetPlanDayListAdapter(this, mList);
        mListWeek.setAdapter(mDayAdapter);
        updateUI();
        StatusBarCompat.compat(this, 0xFF000000);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fills the seven rows with the stored minutes (0: no plan) only once, so returning to the
        // screen does not add them again.
        if (mList.isEmpty()) {
            for (int i = 0; i < 7; i++) {
                SportSetPlanDayListEntity obj = new SportSetPlanDayListEntity(i,
                        SharePreferenceUtils.queryIntByKey(this, Constant.SPORT_PLAN_WEEK_DAY_MINUTES_KEY + i));
                mList.add(obj);
            }


        }

        mDayAdapter.notifyDataSetChanged();
        // Called after the adapter is notified, so the list already holds its seven rows.
        ViewUtil.adjustListViewHeight(mListWeek);

    }


    @Override
    public void onClick(View v) {
        // Confirm stores each weekday's minutes, delete clears the whole plan; these, back and the
        // set-plan row (back to the day and minute wheels) all close the screen.
        if (v.getId() == R.id.ibtn_confirm) {
            for (SportSetPlanDayListEntity entity : mList) {
                // The key comes from each row's own week index, not from its position in the list.
                SharePreferenceUtils.saveIntByKey(this, Constant.SPORT_PLAN_WEEK_DAY_MINUTES_KEY + entity.week, entity.minutes);
            }
        } else if (v.getId() == R.id.btn_del) {
            SportSetPlanActivity.deletePlan(this);
        }
        finish();
    }

    private void updateUI() {
        // Adjust mode shows delete and the 调整计划 title; set mode hides delete and shows 设定计划.
        if (mAdjustFlag) {
            mBtnDel.setVisibility(View.VISIBLE);
            mTvTitle.setText("调整计划");
        } else {
            mBtnDel.setVisibility(View.GONE);
            mTvTitle.setText("设定计划");
        }
    }


}
