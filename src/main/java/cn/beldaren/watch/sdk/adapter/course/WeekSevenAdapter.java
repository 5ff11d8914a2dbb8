/*
 * Fills a list of day cells from WeekSevenEntity items, each cell showing a week name and its
 * date. Rows are inflated once, their two text views cached in a ViewHolder stored in the view
 * tag, and then rebound from the entity at the same position on reuse.
 */
package cn.beldaren.watch.sdk.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 功能: 课程详情界面
 */

public class WeekSevenAdapter extends BaseAdapter {

    /**
     * Kept by reference, so later changes to it show once the list is redrawn; its size is the
     * cell count.
     */
    private ArrayList<WeekSevenEntity> mWeekSevenEntities;
    private Context mContext;

    public WeekSevenAdapter(Context context, ArrayList<WeekSevenEntity> weekSevenEntities){
        this.mContext = context;
        this.mWeekSevenEntities = weekSevenEntities;
    }


    @Override
    public int getCount() {
        return mWeekSevenEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Only a fresh row is inflated; a recycled one reuses the holder stored in its tag.
        if(convertView == null){

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_course_week_date_seven, parent, false);
            viewHolder.tvCourseWeekSeven = convertView.findViewById(R.id.tv_course_week_seven);
            viewHolder.tvCourseWeekSevenDate = convertView.findViewById(R.id.tv_course_week_seven_date);
            convertView.setTag(viewHolder);
        }else{

            viewHolder = (ViewHolder) convertView.getTag();
        }
        LogUtil.d("weekDay adapter:" + position);
        // Both texts are set on every bind, so a reused cell never shows the previous day's
        // values.
        viewHolder.tvCourseWeekSeven.setText(mWeekSevenEntities.get(position).getWeekName());
        viewHolder.tvCourseWeekSevenDate.setText(mWeekSevenEntities.get(position).getWeekDate());
        return convertView;
    }

    private class ViewHolder{

        TextView tvCourseWeekSeven;
        TextView tvCourseWeekSevenDate;
    }
}
