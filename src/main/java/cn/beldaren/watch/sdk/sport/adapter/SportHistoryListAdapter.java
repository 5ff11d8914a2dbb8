/*
 * Shows each plan period as a history row with the week range, a finished or unfinished label, a
 * "planned N days / met M days" line, and a circular progress view filled by met days out of
 * planned days. Values are read straight from SportDataPlanListEntity's period fields.
 * AgendaUtil.intervalDays turns the start and end dates into the planned day count. The entity's
 * textColor tints the label, the description, the ring and the number, so an entity left at 0
 * gives a transparent tint. onClick, as in the sibling adapters, opens the phone clock editor for
 * an AgendaListEntity tag.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AgendaUtil;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;

import com.king.view.circleprogressview.CircleProgressView;

import java.util.ArrayList;

public class SportHistoryListAdapter extends BaseAdapter implements View.OnClickListener {
    private ArrayList<SportDataPlanListEntity> mClockListEntities;
    private Context mContext;

    public SportHistoryListAdapter(Context context, ArrayList<SportDataPlanListEntity> clockListEntities) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_sport_history_list_item, viewGroup, false);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvDesc = convertView.findViewById(R.id.tv_desc);
            holder.tvStatus = convertView.findViewById(R.id.tv_btn_above_status);
            holder.tvProgressValue = convertView.findViewById(R.id.tv_progress_value);
            holder.progressview = convertView.findViewById(R.id.circle_progressbar);
            holder.ivEmotion = convertView.findViewById(R.id.image_emotion);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SportDataPlanListEntity entity = mClockListEntities.get(position);
        holder.tvTime.setText(AgendaUtil.formatWeek(entity.startDate, entity.endDate));
        // Only STANDARD counts as finished; NOT_START, RUNNING and NOT_UP_TO_STANDARD all show the
        // unfinished label.
        holder.tvStatus.setText(entity.status == SportDataPlanListEntity.SportStatus.STANDARD ? "已完成" : "未完成");
        holder.tvStatus.setTextColor(entity.textColor);
        // For example, an interval of 7 days with upToStandDays 5 gives 计划7天 / 达标5天. The same
        // interval is used as the ring's max below, so the text and the ring agree.
        holder.tvDesc.setText(String.format("计划%d天 / 达标%d天", AgendaUtil.intervalDays(entity.startDate, entity.endDate), entity.upToStandDays));
        holder.tvDesc.setTextColor(entity.textColor);
        holder.progressview.setProgressColor(entity.textColor);
        // Max is set before progress. With 7 planned days and 5 met, the ring shows 5 of 7.
        holder.progressview.setMax(AgendaUtil.intervalDays(entity.startDate, entity.endDate));
        holder.progressview.setProgress(entity.upToStandDays);
        holder.tvProgressValue.setTextColor(entity.textColor);
        holder.tvProgressValue.setText(String.valueOf(entity.upToStandDays));
        // The face image uses the same STANDARD test as the status label, so the two always match.
        holder.ivEmotion.setImageResource(entity.status == SportDataPlanListEntity.SportStatus.STANDARD ? R.drawable.target_sport_plan_expression_finish : R.drawable.target_sport_plan_expression_unfinish);

        return convertView;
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
        private TextView tvTime;
        private TextView tvDesc;
        private TextView tvStatus;

        private CircleProgressView progressview;//环形进度条
        private TextView tvProgressValue;
        private ImageView ivEmotion;


    }
}
