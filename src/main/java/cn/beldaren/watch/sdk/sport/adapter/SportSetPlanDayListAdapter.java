/*
 * Lets the user edit a per-day minutes plan in place. Each row's seek bar writes straight into the
 * SportSetPlanDayListEntity that row shows, so the entities in the constructor's list hold the
 * edits with no save step. The seek bar listener is attached once, when a row view is inflated,
 * and reaches the data through the ViewHolder. getView repoints the holder's entity on every bind,
 * so a recycled row never writes into the day it showed before. showMinutes is shared by binding
 * and dragging so both produce the same text.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;

import java.util.ArrayList;

/**
 * One row per weekday, showing the planned minutes as text and on a seek bar; dragging the bar
 * sets the row's minutes.
 */
public class SportSetPlanDayListAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<SportSetPlanDayListEntity> mClockListEntities;
    private Context mContext;

    public SportSetPlanDayListAdapter(Context context, ArrayList<SportSetPlanDayListEntity> clockListEntities) {
        this.mContext = context;
        this.mClockListEntities = clockListEntities;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_sport_set_plan_day_item, viewGroup, false);
            holder.tvWeek = convertView.findViewById(R.id.tv_week);
            holder.tvMinutes = convertView.findViewById(R.id.tv_minutes);
            holder.tvStatus = convertView.findViewById(R.id.tv_btn_above_status);

            holder.seekbar = convertView.findViewById(R.id.seekbar);
            // The listener captures the holder, not the position, because the view and its holder
            // are reused for other positions.
            ViewHolder rowHolder = holder;
            holder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A drag sets the row's minutes; binding a row (not from the user) leaves them.
                    if (fromUser) {
                        // Only this row's texts are refreshed; the adapter itself is not notified
                        // of the change.
                        rowHolder.entity.minutes = progress;
                        showMinutes(rowHolder, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SportSetPlanDayListEntity entity = mClockListEntities.get(position);
        // Repointed on every bind, so a later drag on a recycled row updates the day now shown.
        holder.entity = entity;
        holder.tvWeek.setText(entity.getWeekString());
        showMinutes(holder, entity.minutes);
        // Set in code, so the listener gets fromUser false and writes nothing back. A value above
        // the bar's max is clamped on the bar only; the entity and the text keep the raw minutes.
        holder.seekbar.setProgress(entity.minutes);

        return convertView;
    }

    /**
     * The row's minutes as text and as its status. Zero or negative minutes show the no-plan
     * label; tvMinutes and the seek bar still receive the raw value, and SeekBar shows a negative
     * value as 0.
     */
    private void showMinutes(ViewHolder holder, int minutes) {
        holder.tvMinutes.setText(String.valueOf(minutes));
        // For example, 45 minutes gives 计划45分钟.
        holder.tvStatus.setText(minutes<=0?"无计划":String.format("计划%d分钟", minutes));
    }

    @Override
    public void onClick(View v) {
        // Does nothing for an untagged view. Otherwise the tag must be an AgendaListEntity, whose
        // event id picks the clock to edit.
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
        private TextView tvWeek;
        private TextView tvMinutes;
        private TextView tvStatus;

        private SeekBar seekbar;
        /**
         * The day this row currently shows. getView sets it before the row is displayed, which is
         * before any drag can reach the listener.
         */
        private SportSetPlanDayListEntity entity;

    }
}
