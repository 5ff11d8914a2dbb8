/*
 * Backs an agenda management list where each row shows an entry's start time, its title and an
 * edit button, while the row layout's switch is hidden. The adapter itself is the buttons' click
 * listener. Each button carries its entry as a tag, and a click opens the phone clock editor with
 * that entry's event id. The caller's list is read by reference, so whoever changes it must notify
 * the adapter.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AgendaManageListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private ArrayList<AgendaListEntity> mClockListEntities;
    /**
     * Static, so all instances share one formatter and each new adapter replaces it; the format
     * shows neither year nor seconds.
     */
    private static SimpleDateFormat agendaSdf;//定义格式，不显示毫秒


    public AgendaManageListAdapter(Context context, ArrayList<AgendaListEntity> alarmListEntities) {
        mContext = context;
        mClockListEntities = alarmListEntities;
        agendaSdf = new SimpleDateFormat("MM月dd日 HH:mm");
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_agenda_list_item, parent, false);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.switchAgenda = convertView.findViewById(R.id.switch_agenda);
            holder.btnEditAgenda = convertView.findViewById(R.id.btn_edit_agenda);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AgendaListEntity clockListEntity = mClockListEntities.get(position);
        // Unlike the current-day adapter, there is no check for an unset start time here, so 0
        // formats as the epoch in the device's time zone.
        holder.tvTime.setText(agendaSdf.format(new Date(clockListEntity.getStartTimestamp())));
        holder.tvTitle.setText(clockListEntity.getTitle());
        holder.btnEditAgenda.setVisibility(View.VISIBLE);
        // The tag is rebound on every draw so a recycled button always points at the entry now in
        // its row.
        holder.btnEditAgenda.setTag(clockListEntity);
        holder.btnEditAgenda.setOnClickListener(this);
        // Visibilities are set on every draw because a recycled row may come from any earlier
        // position.
        holder.switchAgenda.setVisibility(View.GONE);
        LogUtil.d("agenda:" + clockListEntity.toString());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // A button with no tag is ignored instead of reaching the cast below.
        if(v.getTag() == null){
            return;
        }
        AgendaListEntity tag = (AgendaListEntity)v.getTag();
        if (tag == null) {
            return;
        }
        AlarmUtil.startEditPhoneClockActivity(mContext, tag.getEventId());
    }

    private class ViewHolder {
        private TextView tvTitle;
        private TextView tvTime;
        private Switch switchAgenda;
        private TextView btnEditAgenda;
    }
}
