/*
 * Shows steps per day for the current month from CalendarMouthManager. Two parallel date lists,
 * one for display and one in database form, are paired by index, and each pair becomes a row with
 * a label, an animated count and a progress bar. updateTotalStepTextView stores the month total,
 * updateAverageStepNumTextView divides it by the number of rows, and updateUserSportInfoMouth runs
 * them in that order. updateSportStepNumberInInterval reloads the rows for the month the calendar
 * manager currently holds.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.SportDetailMouthEntity;
import cn.beldaren.watch.sdk.manager.calendar.CalendarMouthManager;
import cn.beldaren.watch.sdk.utils.AnimationUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SportStepUtils;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SportDetailMouthListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SportDetailMouthEntity> mSportDetailMouthEntities;
    /**
     * Holds the month total from the last updateTotalStepTextView; the average reads this field
     * without recomputing it.
     */
    private int totalStepNumMouth = 0;

    public SportDetailMouthListAdapter(Context context) {
        this.mContext = context;
        mSportDetailMouthEntities = getSportDetailMouthEntities();
    }

    private ArrayList<SportDetailMouthEntity> getSportDetailMouthEntities() {

        ArrayList<SportDetailMouthEntity> mSportDetailMouthEntities = new ArrayList<>();
        // Entry i of days and entry i of daysForDb must name the same day: the first labels the
        // row and the second is the query key, and the loop runs over the size of days.
        ArrayList<String> days = CalendarMouthManager.getInstance().getDaysInCurrentMouth();
        ArrayList<String> daysForDb = CalendarMouthManager.getInstance().getDaysInCurrentMouthForDb();
        for (int i = 0; i < days.size(); i++) {
            // Each day issues its own step query, so a 31-day month makes 31 queries.
            mSportDetailMouthEntities.add(new SportDetailMouthEntity(days.get(i), SportStepUtils.queryStepsEachDay(mContext, daysForDb.get(i))));
        }

        return mSportDetailMouthEntities;
    }

    public void updateTotalStepTextView(TextView textView) {
        // Reset before summing so repeated calls do not add onto an earlier total.
        totalStepNumMouth = 0;

        for (int i = 0; i < mSportDetailMouthEntities.size(); i++) {
            totalStepNumMouth += mSportDetailMouthEntities.get(i).getNumSportDetailMouthItem();
        }
        textView.setText(String.valueOf(totalStepNumMouth));
    }


    public void updateAverageStepNumTextView(TextView averageStepNumTextView) {
        // Integer division over the days of the month drops the remainder: 3106 steps in 31 days gives 100. This reads the stored
        // total, so updateTotalStepTextView must run first.
        averageStepNumTextView.setText(String.valueOf(totalStepNumMouth / mSportDetailMouthEntities.size()));
    }


    public void updateUserSportInfoMouth(TextView totalStepMouth, TextView averageStepNumTextView) {
        updateTotalStepTextView(totalStepMouth);
        updateAverageStepNumTextView(averageStepNumTextView);
    }

    public void updateSportStepNumberInInterval() {
        // Rebuilds the rows from the calendar manager's current month and redraws; totals shown
        // elsewhere stay as they are until updateUserSportInfoMouth runs again.
        mSportDetailMouthEntities = getSportDetailMouthEntities();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mSportDetailMouthEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sport_detail_mouth_list_item, parent, false);
            viewHolder.tvSportDetailMouthItemTime = convertView.findViewById(R.id.tv_sport_detail_mouth_item_time);
            viewHolder.tvSportDetailMouthItemNum = convertView.findViewById(R.id.tv_sport_detail_mouth_item_num);
            viewHolder.progressBarStep = convertView.findViewById(R.id.progressbar_sport_detail_mouth_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d("mSportDetailMouthEntities:" + mSportDetailMouthEntities.get(position).toString());
        viewHolder.tvSportDetailMouthItemTime.setText(mSportDetailMouthEntities.get(position).getTimeSportDetailMouthItem());
        // The count and the bar share one daily value, and both animate again on every bind.
        AnimationUtil.setTvAnimation(viewHolder.tvSportDetailMouthItemNum, mSportDetailMouthEntities.get(position).getNumSportDetailMouthItem());
        AnimationUtil.setPgBarAnimation(viewHolder.progressBarStep, mSportDetailMouthEntities.get(position).getNumSportDetailMouthItem());
        return convertView;
    }

    private class ViewHolder {
        private TextView tvSportDetailMouthItemTime;
        private TextView tvSportDetailMouthItemNum;
        private ProgressBar progressBarStep;
    }


}
