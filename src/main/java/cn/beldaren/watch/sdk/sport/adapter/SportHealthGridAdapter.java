/*
 * Fills grid cells with a value and a top and bottom caption taken from a GridEntity, and colors
 * the value by its position. The normal and standard colors are resolved once, in the constructor,
 * from the context's theme attributes; the special color is a fixed constant. When standardIndex
 * and specialIndex name the same cell, the standard color wins. onClick does not depend on
 * getView: it opens the phone clock editor for an AgendaListEntity found as the clicked view's
 * tag.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.sport.entity.GridEntity;

import java.util.ArrayList;

public class SportHealthGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Opaque ARGB color used only for the value in the cell at specialIndex.
     */
    private static final int COLOR_SPECIAL = 0xFFF13E82;
    private Context mContext;
    private ArrayList<GridEntity> mClockListEntities;
    /**
     * resolveAttribute is called with resolveRefs true, so references are followed and data ends
     * as the final value, which getView uses directly as a color int.
     */
    TypedValue normalVal=new TypedValue();
    TypedValue standaradVal=new TypedValue();
    /**
     * Each cell's position is compared with these. A value outside 0 to count minus 1, such as -1,
     * matches no cell, and every cell then uses the normal color.
     */
    int standardIndex;
    int specialIndex;

    public SportHealthGridAdapter(Context context, ArrayList<GridEntity> clockListEntities,
                                  int standardIndex,int specialIndex) {
        this.mContext = context;
        this.mClockListEntities = clockListEntities;
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.color_normal, normalVal, true);
        theme.resolveAttribute(R.attr.color_starndard, standaradVal, true);
        this.standardIndex = standardIndex;
        this.specialIndex = specialIndex;
    }

    @Override
    public int getCount() {
        return mClockListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_step_statistics_grid_item, viewGroup, false);
            holder.tvValue = convertView.findViewById(R.id.tv_value_orange);
            holder.tvTop = convertView.findViewById(R.id.tv_top);
            holder.tvBottom = convertView.findViewById(R.id.tv_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GridEntity entity = mClockListEntities.get(position);
        holder.tvValue.setText(entity.value);
        holder.tvTop.setText(entity.top);
        holder.tvBottom.setText(entity.bottom);
        TextView tv = holder.tvValue;
        int color;

        // Every branch sets a color, so a recycled cell never keeps the color of the position it
        // showed before. For example, with standardIndex 2 and specialIndex 2, cell 2 gets the
        // standard color.
        if(position==standardIndex){
            color = standaradVal.data;
            tv.setTextColor(color);
        }else if(position==specialIndex){
            color = COLOR_SPECIAL;
            tv.setTextColor(color);
        }else{
            color = normalVal.data;
            tv.setTextColor(color);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Does nothing for a view without a tag. Otherwise the tag must be an AgendaListEntity,
        // whose event id picks the clock to edit.
        if (v.getTag() == null) {
            return;
        }
        AgendaListEntity agendaListEntity = (AgendaListEntity) v.getTag();
        if (agendaListEntity == null) {
            return;
        }
        AlarmUtil.startEditPhoneClockActivity(mContext, agendaListEntity.getEventId());
    }

    private class ViewHolder {
        private TextView tvValue;
        private TextView tvTop;
        private TextView tvBottom;

    }
}
