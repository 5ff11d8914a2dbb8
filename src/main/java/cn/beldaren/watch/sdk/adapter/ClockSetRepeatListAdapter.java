/*
 * Binds a list of repeat-day options to rows with a label and a check box. getView inflates a row
 * only when no recycled view is given and stores its two child views in a ViewHolder tagged on the
 * row. It then sets the label and checked state from the entity at that position. The list is held
 * by reference, so flipping an entity's flag and refreshing the adapter updates the box.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.CircleTypeSetRepeatEntity;

import java.util.ArrayList;

/**
 * 设置闹钟重复日Adapter
 */
public class ClockSetRepeatListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Not copied; its size equals the row count.
     */
    private ArrayList<CircleTypeSetRepeatEntity> mClockSetRepeatListEntities;

    /**
     * 构造方法
     *
     * @param context
     */
    public ClockSetRepeatListAdapter(Context context, ArrayList<CircleTypeSetRepeatEntity> setRepeatListEntities) {
        this.mContext = context;
        this.mClockSetRepeatListEntities = setRepeatListEntities;
    }

    @Override
    public int getCount() {
        return mClockSetRepeatListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            //在每次需要创建布局时，给convertView赋值一个布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_clock_set_repeat_item, parent, false);
            viewHolder.tvClockSetRepeat = convertView.findViewById(R.id.tv_clock_set_repeat);
            viewHolder.checkBoxSetRepeat = convertView.findViewById(R.id.checkbox_set_repeat);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //设置控件的值
        viewHolder.tvClockSetRepeat.setText(mClockSetRepeatListEntities.get(position).getSetRepeat());
        // Setting both states explicitly keeps a recycled row from carrying a check mark over from
        // a different day.
        if (mClockSetRepeatListEntities.get(position).isChecked()) {
            viewHolder.checkBoxSetRepeat.setChecked(true);
        } else {
            viewHolder.checkBoxSetRepeat.setChecked(false);
        }

        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvClockSetRepeat;
        private CheckBox checkBoxSetRepeat;
    }
}
