/*
 * Lets the user set a sport plan as a number of days and minutes on two wheels, kept in shared
 * preferences. The adjustFlag extra picks the title and shows the delete button in adjust mode,
 * and is passed on unchanged to SportSetPlanDayActivity, which also calls deletePlan here to clear
 * the whole plan. Confirm saves the wheel values, delete zeroes every plan key, and both, like
 * back, close the screen.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.sport.widget.WheelSportLayoutPicker;
import cn.beldaren.watch.sdk.style.StatusBarCompat;
import cn.beldaren.watch.sdk.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动计划：列表项点击进入，设定运动计划
 */
public class SportSetPlanActivity extends Activity implements View.OnClickListener {
    ImageButton mIbtnBack, mIbtnAdd;
    Button mBtnDel;
    TextView mTvTitle;
    boolean mAdjustFlag;//调整计划标志
    View mLayoutSetPlan;
    WheelSportLayoutPicker mWheelLayoutDay;
    WheelSportLayoutPicker mWheelLayoutMinutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_set_plan);
        Intent intent = getIntent();
        // A missing extra gives set mode, without the delete button.
        mAdjustFlag = intent.getBooleanExtra("adjustFlag", false);
        mLayoutSetPlan = findViewById(R.id.layout_set_plan_day);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);


        mLayoutSetPlan.setOnClickListener(this);
        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);
        mBtnDel = findViewById(R.id.btn_del);
        mBtnDel.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);


        mWheelLayoutDay = findViewById(R.id.wheel_sport_day);
        mWheelLayoutMinutes = findViewById(R.id.wheel_sport_minute);


        initWheel();


        updateUI();
        StatusBarCompat.compat(this, 0xFF000000);

    }

    private void initWheel() {
        mWheelLayoutDay.setLeftRightText("运动天数", "天");
        mWheelLayoutMinutes.setLeftRightText("运动时间", "分钟");


        List<Integer> list = new ArrayList<Integer>();
        List<Integer> list1 = new ArrayList<Integer>();
        // Days run 1 to 50, fifty values; minutes run 10 to 60 in steps of 10, six values.
        for (int i = 1; i <= 50; i++) {
            list.add(i);
        }

        for (int i = 10; i <= 60; i += 10) {
            list1.add(i);
        }

        mWheelLayoutDay.setData(list);
        mWheelLayoutMinutes.setData(list1);
        // A stored plan is shown again; without one the wheels keep their first values.
        int days = SharePreferenceUtils.queryIntByKey(this, Constant.SPORT_PLAN_DAYS_KEY);
        int minutes = SharePreferenceUtils.queryIntByKey(this, Constant.SPORT_PLAN_MINUTES_KEY);
        // Only the day count is checked: when it is above 0 the stored minutes are restored with
        // it, whatever their value.
        if (days > 0) {
            mWheelLayoutDay.setSelectedValue(days);
            mWheelLayoutMinutes.setSelectedValue(minutes);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_set_plan_day) {
            // The per-weekday screen opens in the same mode as this one.
            startActivity(new Intent(this, SportSetPlanDayActivity.class).putExtra("adjustFlag", mAdjustFlag));
        } else {
            // Confirm stores the days and minutes, delete clears the whole plan; each closes the screen.
            if (id == R.id.ibtn_confirm) {
                SharePreferenceUtils.saveIntByKey(this, Constant.SPORT_PLAN_DAYS_KEY, mWheelLayoutDay.getCurrentValue());
                SharePreferenceUtils.saveIntByKey(this, Constant.SPORT_PLAN_MINUTES_KEY, mWheelLayoutMinutes.getCurrentValue());
            } else if (id == R.id.btn_del) {
                deletePlan(this);
            }
            finish();
        }
    }

    /**
     * Clears the stored plan: days, minutes and every weekday's minutes.
     */
    static void deletePlan(Context context) {
        SharePreferenceUtils.saveIntByKey(context, Constant.SPORT_PLAN_DAYS_KEY, 0);
        SharePreferenceUtils.saveIntByKey(context, Constant.SPORT_PLAN_MINUTES_KEY, 0);
        // Seven weekday keys, indexes 0 to 6, match the seven rows SportSetPlanDayActivity reads
        // and writes.
        for (int i = 0; i < 7; i++) {
            SharePreferenceUtils.saveIntByKey(context, Constant.SPORT_PLAN_WEEK_DAY_MINUTES_KEY + i, 0);
        }
    }

    private void updateUI() {
        // Adjust mode shows the delete button and the 调整计划 title; set mode hides it and shows
        // 设定计划.
        if (mAdjustFlag) {
            mBtnDel.setVisibility(View.VISIBLE);
            mTvTitle.setText("调整计划");
        } else {
            mBtnDel.setVisibility(View.GONE);
            mTvTitle.setText("设定计划");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
