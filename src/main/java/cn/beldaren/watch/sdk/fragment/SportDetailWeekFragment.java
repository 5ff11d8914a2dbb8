/*
 * Shows step data for one week. initData shows the week's range text from
 * CalendarWeekManager.getInstance(), attaches a SportDetailWeekListAdapter and lets it fill the
 * total and average step views. The buttons step the week held by the manager back or forward.
 * After each step the header, the list data and the summaries are refreshed, in that order.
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
import cn.beldaren.watch.sdk.adapter.SportDetailWeekListAdapter;
import cn.beldaren.watch.sdk.manager.calendar.CalendarWeekManager;

public class SportDetailWeekFragment extends Fragment implements View.OnClickListener {

    private TextView mTvSportStepTotalNum;
    private TextView mTvSportStepAverageNum;
    private ImageButton mBtnNextWeek;
    private ImageButton mBtnUpWeek;
    private TextView mTvTime;
    private ListView mListSportDetailWeek;
    private SportDetailWeekListAdapter mSportDetailWeekListAdapter;

    public SportDetailWeekFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sport_detail_week, container, false);
        // Views must be bound before initData, which sets the range text and the adapter on them.
        setView(view);
        initData();
        return view;
    }


    private void initData() {
        mSportDetailWeekListAdapter = new SportDetailWeekListAdapter(getContext());
        mTvTime.setText(CalendarWeekManager.getInstance().getRangeInWeek());
        mListSportDetailWeek.setAdapter(mSportDetailWeekListAdapter);
        // The adapter writes the week's total and average into the two views it is handed.
        mSportDetailWeekListAdapter.updateUserSportInfoWeek(mTvSportStepTotalNum, mTvSportStepAverageNum);


    }


    private void setView(View inflate) {
        mTvSportStepTotalNum = inflate.findViewById(R.id.tv_sport_step_total_num_each_week);
        mTvSportStepAverageNum = inflate.findViewById(R.id.tv_sport_step_average_num_each_week);

        mBtnNextWeek = inflate.findViewById(R.id.bt_next_week);
        mBtnUpWeek = inflate.findViewById(R.id.bt_up_week);


        mTvTime = inflate.findViewById(R.id.tv_sport_detail_week);

        mListSportDetailWeek = inflate.findViewById(R.id.list_sport_detail_week);

        mBtnNextWeek.setOnClickListener(this);
        mBtnUpWeek.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks other than the back button advance one week; only the two week buttons carry this
        // listener.
        if (v == mBtnUpWeek) {
            CalendarWeekManager.getInstance().backWeek();
        } else {
            CalendarWeekManager.getInstance().nextWeek();
        }
        mTvTime.setText(CalendarWeekManager.getInstance().getRangeInWeek());
        // The interval is refreshed first, so the totals written next belong to the newly selected
        // week.
        mSportDetailWeekListAdapter.updateSportStepNumberInInterval();
        mSportDetailWeekListAdapter.updateUserSportInfoWeek(mTvSportStepTotalNum, mTvSportStepAverageNum);
    }
}
