/*
 * Shows steps per day for the current week from CalendarWeekManager. A display date list and a
 * database date list are paired by index, and each pair becomes a row with a label, an animated
 * count and a progress bar. updateTotalStepTextView stores the week total, which
 * updateAverageStepNumTextView divides by seven, so updateUserSportInfoWeek computes the total
 * first. updateSportStepNumberInInterval reloads the rows for whatever week the calendar manager
 * currently holds.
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
import cn.beldaren.watch.sdk.entitiy.SportDetailWeekEntity;
import cn.beldaren.watch.sdk.manager.calendar.CalendarWeekManager;
import cn.beldaren.watch.sdk.utils.AnimationUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SportStepUtils;

import java.util.ArrayList;

import common.json.format.util.JsonFormat;

@SuppressWarnings("ALL")
public class SportDetailWeekListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SportDetailWeekEntity> mSportDetailWeekEntities;
    /**
     * Holds the week total from the last updateTotalStepTextView; the average reads it without
     * recomputing it.
     */
    private int totalStepNumWeek = 0;

    public SportDetailWeekListAdapter(Context context) {
        this.mContext = context;
        mSportDetailWeekEntities = getSportDetailWeekEntities();
    }

    private ArrayList<SportDetailWeekEntity> getSportDetailWeekEntities() {

        ArrayList<SportDetailWeekEntity> mSportDetailWeekEntities = new ArrayList<>();
        ArrayList<String> days = CalendarWeekManager.getInstance().getDaysInCurrentWeek();
        // Index i must name the same day in both lists: the display string labels the row and the
        // database string keys the query.
        ArrayList<String> daysForDb = CalendarWeekManager.getInstance().getDaysInCurrentWeekForDb();
        for (int i = 0; i < days.size(); i++) {
            mSportDetailWeekEntities.add(new SportDetailWeekEntity(days.get(i), SportStepUtils.queryStepsEachDay(mContext, daysForDb.get(i))));
        }

        return mSportDetailWeekEntities;
    }

    public void updateTotalStepTextView(TextView textView) {
        // Reset before summing so calling this again does not add onto the earlier total.
        totalStepNumWeek = 0;
        for (int i = 0; i < mSportDetailWeekEntities.size(); i++) {
            totalStepNumWeek += mSportDetailWeekEntities.get(i).getNumSportDetailWeekItem();
        }
        textView.setText(String.valueOf(totalStepNumWeek));
    }


    public void updateAverageStepNumTextView(TextView averageStepNumTextView) {
        // Divides by a fixed 7 rather than by the number of rows, using integer division: 7006
        // steps gives 1000.
        averageStepNumTextView.setText(String.valueOf(totalStepNumWeek / 7));
    }


    /**
     * Fills the first view with the week total before the average, because the average reads the
     * stored total.
     */
    public void updateUserSportInfoWeek(TextView totalStepMouth, TextView averageStepNumTextView) {
        updateTotalStepTextView(totalStepMouth);
        updateAverageStepNumTextView(averageStepNumTextView);
    }

    public void updateSportStepNumberInInterval() {
        mSportDetailWeekEntities = getSportDetailWeekEntities();
        // Logs the whole rebuilt week as JSON before redrawing; totals shown elsewhere stay until
        // updateUserSportInfoWeek runs again.
        LogUtil.d("更新数据:" + JsonFormat.toJsonString(mSportDetailWeekEntities));
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mSportDetailWeekEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sport_detail_week_list_item, parent, false);
            viewHolder.tvSportDetailWeekItemTime = convertView.findViewById(R.id.tv_sport_detail_week_item_time);
            viewHolder.tvSportDetailWeekItemNum = convertView.findViewById(R.id.tv_sport_detail_week_item_num);
            viewHolder.progressBarStep = convertView.findViewById(R.id.progressbar_sport_detail_week_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d("mSportDetailWeekEntities:" + mSportDetailWeekEntities.get(position).toString());
        viewHolder.tvSportDetailWeekItemTime.setText(mSportDetailWeekEntities.get(position).getTimeSportDetailWeekItem());
        // The count and the bar share one daily value, and both animate again on every bind,
        // including on recycled rows.
        AnimationUtil.setTvAnimation(viewHolder.tvSportDetailWeekItemNum, mSportDetailWeekEntities.get(position).getNumSportDetailWeekItem());
        AnimationUtil.setPgBarAnimation(viewHolder.progressBarStep, mSportDetailWeekEntities.get(position).getNumSportDetailWeekItem());
        return convertView;
    }

    private class ViewHolder {
        private TextView tvSportDetailWeekItemTime;
        private TextView tvSportDetailWeekItemNum;
        private ProgressBar progressBarStep;
    }
}
