/*
 * Shows one day's steps hour by hour. The constructor and updateSportStepNumber read one count per
 * hour for CalendarDayManager's current day, and each count becomes a row with a time label, an
 * animated number and a progress bar. A stored total set by updateTotalStepTextView feeds the
 * distance and calorie figures, so those must be called after it; updateUserSportInfo calls all
 * three in that order.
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
import cn.beldaren.watch.sdk.entitiy.SportDetailDayEntity;
import cn.beldaren.watch.sdk.manager.calendar.CalendarDayManager;
import cn.beldaren.watch.sdk.utils.AnimationUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.SportStepUtils;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class SportDetailDayListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SportDetailDayEntity> mSportDetailDayListEntities;
    /**
     * Holds the total from the last updateTotalStepTextView and keeps that value after
     * updateSportStepNumber until the total is recomputed.
     */
    private int totalStepNum = 0;

    public SportDetailDayListAdapter(Context context) {
        mContext = context;
        mSportDetailDayListEntities = getSportDetailDayEntities(context);
    }

    private ArrayList<SportDetailDayEntity> getSportDetailDayEntities(Context context) {
       ArrayList<SportDetailDayEntity> mSportDetailDayEntities =  new ArrayList<>();
        // The day comes from CalendarDayManager's current day, converted to the database date
        // format before the per-hour query.
        int[] steps = SportStepUtils.queryStepsEachHour(context, SportStepUtils.changeDateFormatForDb(CalendarDayManager.getInstance().getCurrentDay()));
        for (int hour = 0; hour < steps.length; hour++) {
            // Makes one row per array element, labelled with its index as a two-digit hour, so
            // element 7 becomes "07:00" and a 24-element array gives rows 00:00 through 23:00.
            mSportDetailDayEntities.add(new SportDetailDayEntity(String.format("%02d:00", hour), steps[hour]));
        }

        return mSportDetailDayEntities;
    }

    @Override
    public int getCount() {
        return mSportDetailDayListEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sport_detail_day_list_item, parent, false);
            viewHolder.tvSportDetailDayItemTime = convertView.findViewById(R.id.tv_sport_detail_day_item_time);
            viewHolder.tvSportDetailDayItemNum = convertView.findViewById(R.id.tv_sport_detail_day_item_num);
            viewHolder.progressBarStep = convertView.findViewById(R.id.progressbar_sport_detail_day_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d("mSportDetailDayListEntitie:" + mSportDetailDayListEntities.get(position).toString());
        viewHolder.tvSportDetailDayItemTime.setText(mSportDetailDayListEntities.get(position).getTimeSportDetailDayItem());
        // The number and the bar are both driven by the same hourly count through AnimationUtil,
        // so each bind of a row animates again.
        AnimationUtil.setTvAnimation(viewHolder.tvSportDetailDayItemNum, mSportDetailDayListEntities.get(position).getNumSportDetailDayItem());
        AnimationUtil.setPgBarAnimation(viewHolder.progressBarStep, mSportDetailDayListEntities.get(position).getNumSportDetailDayItem());
        return convertView;
    }


    /**
     * 获取运动总步数
     */
    public void updateTotalStepTextView(TextView textView) {
        // Reset before summing so repeated calls recompute the total instead of adding to the
        // earlier one.
        totalStepNum = 0;
        for (int i = 0; i < mSportDetailDayListEntities.size(); i++) {
            totalStepNum += mSportDetailDayListEntities.get(i).getNumSportDetailDayItem();
        }
        textView.setText(String.valueOf(totalStepNum));
    }


    public void updateTotalDistanceTextView(TextView distance) {
        // Uses 0.6 per step, truncated by the int cast: 1234 steps gives 740.4, shown as 740.
        distance.setText(String.valueOf((int)(totalStepNum * 0.6)));
    }

    public void updateTotalCalorieTextView(TextView calorie) {
        // Uses 0.4 per step, truncated: 1234 steps gives 493.6, shown as 493.
        calorie.setText(String.valueOf((int)(totalStepNum * 0.4)));
    }


    public void updateUserSportInfo(TextView totalStep, TextView distance, TextView calorie) {
        updateTotalStepTextView(totalStep);
        updateTotalDistanceTextView(distance);
        updateTotalCalorieTextView(calorie);
    }

    public void updateSportStepNumber() {
        // Re-reads the hours for CalendarDayManager's current day and redraws, so changing that
        // day and then calling this switches the list; the totals need updateUserSportInfo again.
        mSportDetailDayListEntities = getSportDetailDayEntities(mContext);
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tvSportDetailDayItemTime;
        private TextView tvSportDetailDayItemNum;
        private ProgressBar progressBarStep;
    }
}
