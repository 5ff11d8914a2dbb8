/*
 * Shows daily plan records. Each row has the date as month, day and weekday, the minutes done, a
 * "target N minutes / status" line, and a horizontal progress bar of done against target. The
 * bar's drawable is chosen by status, and the count and status texts take the entity's textColor.
 * Rows read the daily fields of SportDataPlanListEntity: timeStamp, value, targetValue and status.
 * onClick opens the phone clock editor for an AgendaListEntity tag, as in the sibling adapters.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.calendar.util.AlarmUtil;
import cn.beldaren.watch.sdk.entitiy.AgendaListEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SportPlanListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Gives for example 03月05日 followed by the short weekday name in the default locale. One
     * instance is kept per adapter and used only in getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E");
    private ArrayList<SportDataPlanListEntity> mClockListEntities;
    private Context mContext;

    public SportPlanListAdapter(Context context, ArrayList<SportDataPlanListEntity> clockListEntities) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_sport_plan_list_item, viewGroup, false);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvCount = convertView.findViewById(R.id.tv_count);
            holder.tvStatus = convertView.findViewById(R.id.tv_btn_above_status);
            holder.progressbar = convertView.findViewById(R.id.progressbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SportDataPlanListEntity entity = mClockListEntities.get(position);
        // DateFormat.format(Object) takes the boxed long as milliseconds since the epoch and
        // formats it as a date.
        holder.tvTime.setText(sdf.format(entity.timeStamp));
        holder.tvCount.setText(String.valueOf(entity.value));
        // For example, targetValue 30 with status RUNNING gives 目标30分钟 / 进行中.
        holder.tvStatus.setText(String.format("目标%d分钟 / %s", entity.targetValue, entity.getStatusDesc()));
        // Max must come before progress. Otherwise a recycled bar with a smaller max would clamp
        // the new progress. With target 30 and value 45 the bar shows full, because ProgressBar
        // caps progress at max.
        holder.progressbar.setMax(entity.targetValue);
        holder.progressbar.setProgress(entity.value);
        holder.tvCount.setTextColor(entity.textColor);
        holder.tvStatus.setTextColor(entity.textColor);
        // A null status matches no branch, and the row keeps the drawable its recycled view had.
        if (entity.status == SportDataPlanListEntity.SportStatus.NOT_START) {
            holder.progressbar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_not_start));
        } else if (entity.status == SportDataPlanListEntity.SportStatus.RUNNING) {
            holder.progressbar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_running));
        } else if (entity.status == SportDataPlanListEntity.SportStatus.NOT_UP_TO_STANDARD) {
            holder.progressbar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_not_up_to_standard));
        } else if (entity.status == SportDataPlanListEntity.SportStatus.STANDARD) {
            holder.progressbar.setProgressDrawable(mContext.getDrawable(R.drawable.progressbar_bg_standard));
        }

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
        private TextView tvCount;
        private TextView tvStatus;

        private ProgressBar progressbar;

    }
}
