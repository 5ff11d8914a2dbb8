/*
 * Shows the sex choices as rows with a label and a checkbox, one row per SexChooseEntity, reusing
 * rows through a ViewHolder tag. The checkbox only mirrors each entity's checked flag and nothing
 * here changes that flag, so the shown choice changes only when the entities are updated and
 * notifyDataSetChanged is called.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.SexChooseEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

public class SexListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<SexChooseEntity> mSexListEntities;

    public SexListAdapter(Context context, ArrayList<SexChooseEntity> mFunctionEntities) {
        this.mContext = context;
        this.mSexListEntities = mFunctionEntities;
    }


    @Override
    public int getCount() {
        return mSexListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_user_info_edit_sex_item, parent, false);
            viewHolder.tvSex = convertView.findViewById(R.id.tv_sex_choose);
            viewHolder.checkBoxSex = convertView.findViewById(R.id.checkbox_sex);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Logs every position that is bound, which shows which rows the list requests while
        // scrolling.
        LogUtil.d("sex adapter:" + position);
        viewHolder.tvSex.setText(mSexListEntities.get(position).getSex());

        // Both branches set the state explicitly, so a recycled row that was checked for another
        // entity is reset.
        if (mSexListEntities.get(position).isChecked()) {
            viewHolder.checkBoxSex.setChecked(true);
        } else {
            viewHolder.checkBoxSex.setChecked(false);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tvSex;
        private CheckBox checkBoxSex;
    }
}
