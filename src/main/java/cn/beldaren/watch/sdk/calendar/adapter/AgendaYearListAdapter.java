/*
 * Backs a list of months, each shown as year-and-month text. A marked month gets teal text, and
 * the selected row gets a border background. YearMonthEntity pairs a date with its marked flag,
 * and setSelectedIndex moves the border and redraws. The list belongs to the caller and is read on
 * every draw.
 */
package cn.beldaren.watch.sdk.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgendaYearListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<YearMonthEntity> mList;
    private SimpleDateFormat sdf;//定义格式，不显示毫秒
    private int selectedIndex;

    /**
     * A plain holder with public fields; date must be non-null because getView formats it
     * directly.
     */
    public static class YearMonthEntity {
        public YearMonthEntity(Date date, boolean marked) {
            this.date = date;
            isMarked = marked;
        }

        public Date date;
        public boolean isMarked;
    }


    public AgendaYearListAdapter(Context context, List<YearMonthEntity> list) {
        mContext = context;
        mList = list;
        sdf = new SimpleDateFormat("yyyy年MM月");
        selectedIndex = -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.agenda_year_item, parent, false);
            holder.tvYearMonth = convertView.findViewById(R.id.tv_year_month);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YearMonthEntity entity = mList.get(position);
        holder.tvYearMonth.setText(sdf.format(entity.date));
        // A background resource of 0 removes the background, so a recycled row drops a border left
        // from its previous position.
        holder.tvYearMonth.setBackgroundResource(position == selectedIndex ? R.drawable.agenda_border_bg : 0);
        // Colors are ARGB: the marked color is fully opaque, and the other is white at 0xcc alpha,
        // about 80% (204 of 255).
        holder.tvYearMonth.setTextColor(entity.isMarked ? 0xff00beae : 0xccffffff);
        LogUtil.d("agenda:" + entity.toString());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        v.getTag();
    }

    /**
     * Pass -1 to clear the border; an index at or beyond the count also highlights nothing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView tvYearMonth;
    }
}
