/*
 * Backs a list of the current day's agenda entries, showing at most the first three. Each row
 * shows a title, a start time and a border image that marks one selected row. The caller's list is
 * held by reference and read on each draw. setSelectedIndex changes the marked row and redraws.
 * The click handler opens the phone clock editor for an entry attached to the clicked view as its
 * tag.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgendaCurDayListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<AgendaListEntity> mList;
    private SimpleDateFormat sdf;//定义格式，不显示毫秒
    /**
     * Index of the highlighted row; the constructor sets it to -1, which matches no position, so
     * nothing starts highlighted.
     */
    private int selectedIndex;

    public AgendaCurDayListAdapter(Context context, List<AgendaListEntity> list) {
        mContext = context;
        mList = list;
        sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        selectedIndex = -1;
    }

    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 shows rows 0 to 2, while a list of 2 shows
        // both.
        int size = mList.size();
        if (size >= 3) {
            size = 3;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items, so callers must read entries from the list they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its cached holder, so every view field set below must be set on
        // both branches of each check.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.agenda_cur_day, parent, false);
            holder.imageView = convertView.findViewById(R.id.imageview);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgendaListEntity entity = mList.get(position);
        holder.tvTitle.setText(entity.getTitle());
        long startTimestamp = entity.getStartTimestamp();
        // A start time of 0 or less counts as unset and hides the time line instead of printing
        // the epoch.
        if (startTimestamp > 0) {
            holder.tvTime.setText(sdf.format(new Date(startTimestamp)));
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        if (position == selectedIndex) {
            holder.imageView.setImageResource(R.drawable.round_border_color_bg);
        } else {
            holder.imageView.setImageResource(R.drawable.round_border_gray_bg);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an AgendaListEntity open the editor; any other tag type would
        // throw ClassCastException on the cast.
        if(v.getTag() == null){
            return;
        }
        AgendaListEntity tag = (AgendaListEntity)v.getTag();
        if (tag == null) {
            return;
        }
        AlarmUtil.startEditPhoneClockActivity(mContext, tag.getEventId());
    }

    /**
     * notifyDataSetChanged redraws so the border moves to the new row; passing -1 clears it.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView tvTitle;
        private TextView tvTime;
    }
}
