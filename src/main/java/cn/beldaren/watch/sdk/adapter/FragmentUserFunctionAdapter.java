/*
 * Shows a list of function names, one text row per MyListFunctionEntity, reusing inflated rows
 * through a ViewHolder kept as the view tag. The adapter keeps the caller's list reference, so
 * changes the caller makes to that list appear after notifyDataSetChanged.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.MyListFunctionEntity;

import java.util.ArrayList;

public class FragmentUserFunctionAdapter extends BaseAdapter {


    private Context mContext;
    private ArrayList<MyListFunctionEntity> mMyListFunctionEntities;


    public FragmentUserFunctionAdapter(Context context, ArrayList<MyListFunctionEntity> mFunctionEntities) {
        this.mContext = context;
        this.mMyListFunctionEntities = mFunctionEntities;
    }


    @Override
    public int getCount() {
        // The row count follows the shared list's current size, so it changes as soon as the
        // caller edits that list.
        return mMyListFunctionEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs the entity reads it by index from
        // the list it passed in.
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
            // Passing parent with attachToRoot false lets the row use the parent's layout params
            // while the list itself attaches the view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_function_item, parent, false);
            viewHolder.tvFunctionName = convertView.findViewById(R.id.tv_my_list_item_function_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call, including recycled views, so a reused row never keeps the
        // previous item's name.
        viewHolder.tvFunctionName.setText(mMyListFunctionEntities.get(position).getFunctionName());

        return convertView;
    }

    private class ViewHolder {
        private TextView tvFunctionName;
    }
}
