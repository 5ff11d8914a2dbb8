/*
 * Shows step data for one month, with the same flow as the day screen. setView binds the views,
 * and initData shows the current month from CalendarMouthManager.getInstance(), then attaches a
 * SportDetailMouthListAdapter that fills the total and average views. The month is kept by the
 * manager, not by the fragment. The two buttons step it, and the fragment then reads it back and
 * refreshes the list data and both summary views.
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
import cn.beldaren.watch.sdk.adapter.SportDetailMouthListAdapter;
import cn.beldaren.watch.sdk.manager.calendar.CalendarMouthManager;

public class SportDetailMouthFragment extends Fragment implements View.OnClickListener {

    private TextView mSportStepTotalNumEachMouth;
    private TextView mSportStepAverageNumEachMouth;
    private ImageButton mBtnUpMouth;
    private ImageButton mBtnNextMouth;
    private TextView mTvTime;
    private ListView mListSportDetailMouth;
    private SportDetailMouthListAdapter mSportDetailMouthListAdapter;

    public SportDetailMouthFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sport_detail_mouth, container, false);
        // setView has to come first, because initData uses the list and text views it assigns.
        setView(view);
        initData();
        return view;
    }


    private void initData() {

        mTvTime.setText(CalendarMouthManager.getInstance().getCurrentMouth());


        mSportDetailMouthListAdapter = new SportDetailMouthListAdapter(getContext());
        mListSportDetailMouth.setAdapter(mSportDetailMouthListAdapter);

        // Passes the total and average views to the adapter, which writes the numbers into them.
        mSportDetailMouthListAdapter.updateUserSportInfoMouth(mSportStepTotalNumEachMouth, mSportStepAverageNumEachMouth);


    }


    private void setView(View inflate) {
        mSportStepTotalNumEachMouth = inflate.findViewById(R.id.tv_sport_step_total_num_each_mouth);
        mSportStepAverageNumEachMouth = inflate.findViewById(R.id.tv_sport_step_average_num_each_mouth);

        mBtnNextMouth = inflate.findViewById(R.id.bt_next_mouth);
        mBtnUpMouth = inflate.findViewById(R.id.bt_up_mouth);


        mTvTime = inflate.findViewById(R.id.tv_sport_detail_mouth);

        mListSportDetailMouth = inflate.findViewById(R.id.list_sport_detail_mouth);

        mBtnNextMouth.setOnClickListener(this);
        mBtnUpMouth.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Any click that is not the back button counts as next; this listener is set only on the
        // two month buttons.
        if (v == mBtnUpMouth) {
            CalendarMouthManager.getInstance().backMouth();
        } else {
            CalendarMouthManager.getInstance().nextMouth();
        }
        mTvTime.setText(CalendarMouthManager.getInstance().getCurrentMouth());
        // The interval refresh comes before the summary update, so the total and average are
        // written after the adapter has seen the new month.
        mSportDetailMouthListAdapter.updateSportStepNumberInInterval();
        mSportDetailMouthListAdapter.updateUserSportInfoMouth(mSportStepTotalNumEachMouth, mSportStepAverageNumEachMouth);
    }
}
