/*
 * Shows one day of step data. onCreateView binds the views in setView, then initData writes the
 * current day into the header, attaches a SportDetailDayListAdapter and has it fill the step,
 * distance and calorie totals. The selected day is read from CalendarDayManager.getInstance()
 * rather than kept in a field. The previous and next buttons therefore only ask the manager to
 * step, then read the day back and refresh the header, the adapter and the three totals, in that
 * order.
 */
package cn.beldaren.watch.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.adapter.SportDetailDayListAdapter;
import cn.beldaren.watch.sdk.manager.calendar.CalendarDayManager;

public class SportDetailDayFragment extends Fragment implements View.OnClickListener {

    private TextView mTvSportStepTotalNumEachDay;

    private TextView mTvSportStepTotalDistanceEachDay;
    private TextView mTvSportStepTotalCalorieEachDay;

    private SportDetailDayListAdapter mSportDetailDayListAdapter;
    private ListView mListSportDetailDay;
    private TextView mTvTime;
    private ImageButton mBtNextDay;
    private ImageButton mBtUpDay;

    public SportDetailDayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_sport_detail_day, container, false);
        // setView must run before initData, because initData writes into the views and list that
        // setView assigns; reversed, those fields would still be null.
        setView(inflate);
        initData();
        return inflate;
    }

    private void initData() {


        //获取当前日期
        String currentDay = CalendarDayManager.getInstance().getCurrentDay();

        mTvTime.setText(currentDay);


        mSportDetailDayListAdapter = new SportDetailDayListAdapter(getContext());
        mListSportDetailDay.setAdapter(mSportDetailDayListAdapter);


        // The adapter is handed the three summary views and fills them itself; the fragment never
        // formats the totals.
        mSportDetailDayListAdapter.updateUserSportInfo(mTvSportStepTotalNumEachDay,
                mTvSportStepTotalDistanceEachDay,
                mTvSportStepTotalCalorieEachDay);


    }


    private void setView(View inflate) {

        mTvSportStepTotalNumEachDay = inflate.findViewById(R.id.tv_sport_step_total_num_each_day);

        mTvSportStepTotalDistanceEachDay = inflate.findViewById(R.id.tv_sport_step_total_distance_each_day);

        mTvSportStepTotalCalorieEachDay = inflate.findViewById(R.id.tv_sport_step_total_calorie_each_day);


        mBtNextDay = inflate.findViewById(R.id.bt_next_day);

        mBtUpDay = inflate.findViewById(R.id.bt_up_day);

        mTvTime = inflate.findViewById(R.id.tv_sport_detail_day);

        mListSportDetailDay = inflate.findViewById(R.id.list_sport_detail_day);

        // Both buttons share this fragment as their listener, and onClick tells them apart by
        // object identity.
        mBtNextDay.setOnClickListener(this);

        mBtUpDay.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only these two buttons are registered, so any click that is not the back button moves
        // forward one day.
        if (v == mBtUpDay) {
            CalendarDayManager.getInstance().backDay();
        } else {
            CalendarDayManager.getInstance().nextDay();
        }
        mTvTime.setText(CalendarDayManager.getInstance().getCurrentDay());
        // The adapter update runs before the totals are pushed, so the summary views are filled
        // after the adapter has seen the changed day.
        mSportDetailDayListAdapter.updateSportStepNumber();
        mSportDetailDayListAdapter.updateUserSportInfo(mTvSportStepTotalNumEachDay,
                mTvSportStepTotalDistanceEachDay,
                mTvSportStepTotalCalorieEachDay);
    }
}
