/*
 * Sets a daily goal, either steps or kilocalories, on one wheel and keeps it in shared
 * preferences. The stepFlag extra, true when missing, picks the labels, the wheel's step size and
 * the preference key used both to restore and to save; the themeId extra picks the theme. Confirm
 * saves the wheel value and closes the screen, back only closes it.
 */
package cn.beldaren.watch.sdk.sport.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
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
 * 运动计划设定：运动目标：设定每日运动目标（步数或卡路里)
 */
public class StepSetGoalsActivity extends Activity implements View.OnClickListener {
    ImageButton mIbtnBack, mIbtnAdd;
    boolean stepFlag;
    WheelSportLayoutPicker mWheelLayoutDay;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int themeId = getIntent().getIntExtra("themeId", R.style.theme_step);
        stepFlag = getIntent().getBooleanExtra("stepFlag", true);
        // The theme is set before setContentView so the inflated layout uses it.
        this.setTheme(themeId);
        setContentView(R.layout.activity_step_set_goals);
        mIbtnBack = findViewById(R.id.ibtn_back);
        mIbtnAdd = findViewById(R.id.ibtn_confirm);
        mTvTitle = findViewById(R.id.tv_title);

        mIbtnBack.setOnClickListener(this);
        mIbtnAdd.setOnClickListener(this);

        mWheelLayoutDay = findViewById(R.id.wheel_sport_day);


        refreshText();
        StatusBarCompat.compat(this, 0xFF000000);

    }

    private void refreshText() {
        String str1 = "";
        String str2 = "";
        if (stepFlag) {
            str1 = "每日步数";
            str2 = "步";
        } else {
            str1 = "每日消耗";
            str2 = "千卡";
        }

        List<Integer> list = new ArrayList<Integer>();
        int begin = 1000;
        int end = 20000;
        // Both modes run from 1000 to 20000: steps in 1000s give 20 values, kilocalories in 50s
        // give 381.
        int interval = stepFlag ? 1000 : 50;
        for (int i = begin; i <= end; i += interval) {
            list.add(Integer.valueOf(i));
        }

        mWheelLayoutDay.setLeftRightText(str1, str2);
        mWheelLayoutDay.setData(list);
        int goal = SharePreferenceUtils.queryIntByKey(this, stepFlag ? Constant.SPORT_STEP_GOAL_KEY : Constant.SPORT_CALORIE_GOAL_KEY);
        // A stored goal of 0 or less leaves the selection as setData left it.
        if (goal > 0) {
            mWheelLayoutDay.setSelectedValue(goal);
        }


        mTvTitle.setText("目标设定");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtn_confirm) {
            SharePreferenceUtils.saveIntByKey(this, stepFlag ? Constant.SPORT_STEP_GOAL_KEY : Constant.SPORT_CALORIE_GOAL_KEY, mWheelLayoutDay.getCurrentValue());
        }
        finish();
    }


}
