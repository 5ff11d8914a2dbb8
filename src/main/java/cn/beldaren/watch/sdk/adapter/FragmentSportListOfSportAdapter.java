/*
 * Lists sport records, each row showing an icon, a name, duration with calories, and a start time.
 * getView inflates a row only when no recycled view is passed, caches the four child views in a
 * ViewHolder stored as the tag, and fills them from the record at that position. SyncDataUtils
 * maps the sport type to an image resource. The homeFlag given at construction decides whether
 * rows get a background drawable.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.SportRecordItemEntity;
import cn.beldaren.watch.sdk.utils.SyncDataUtils;

import java.util.ArrayList;

/**
 * 运动单项列表Adapter
 */
public class FragmentSportListOfSportAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SportRecordItemEntity> sportListItemEntities;
    /**
     * Fixed for the adapter's lifetime and applied to every row alike.
     */
    private boolean homeFlag;

    /**
     * 构造方法
     *
     * @param context                Context
     * @param sportListItemEntities List对象
     * @param isHomeFlag            是否显示列表项背景
     */
    public FragmentSportListOfSportAdapter(Context context, ArrayList<SportRecordItemEntity> sportListItemEntities, boolean isHomeFlag) {
        this.mContext = context;
        this.sportListItemEntities = sportListItemEntities;
        this.homeFlag = isHomeFlag;
    }

    @Override
    public int getCount() {
        return sportListItemEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_sport_list_item, parent, false);
            viewHolder.imgSport = convertView.findViewById(R.id.image_sport);
            viewHolder.tvSportName = convertView.findViewById(R.id.tv_sport_name);
            viewHolder.tvSportTimeAndCalorie = convertView.findViewById(R.id.tv_sport_time_calorie);
            viewHolder.tvSportTimeStart = convertView.findViewById(R.id.tv_sport_time_start);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.imgSport.setImageResource(SyncDataUtils.changeSportIntToResId(sportListItemEntities.get(position).getSportType()));
        viewHolder.tvSportName.setText(sportListItemEntities.get(position).getSportName());

        // getSportTime must hold a decimal integer string, else parseInt throws
        // NumberFormatException; the value is divided by 60 with integer division, so "150" gives
        // 2 and anything under 60 gives 0.
        int time = Integer.parseInt(sportListItemEntities.get(position).getSportTime()) / 60;
        // Example: a time of 2 with a calorie value of "35" shows "2分钟/35千卡".
        viewHolder.tvSportTimeAndCalorie.setText(time + "分钟/" + sportListItemEntities.get(position).getSportCalorie() + "千卡");

        viewHolder.tvSportTimeStart.setText(sportListItemEntities.get(position).getSportTimeStart());

        // Passing 0 clears any background, and the resource is set on every bind whichever way the
        // flag goes, so a recycled row always matches the flag.
        convertView.setBackgroundResource(homeFlag ? R.drawable.sport_list_item_background : 0);

        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private ImageView imgSport;
        private TextView tvSportName, tvSportTimeAndCalorie, tvSportTimeStart;
    }

}
