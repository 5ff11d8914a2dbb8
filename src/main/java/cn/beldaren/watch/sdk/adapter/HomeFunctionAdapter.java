/*
 * Shows function rows with a name and an icon for each HomeListFunctionEntity, reusing inflated
 * rows through a ViewHolder tag. Binding a row also writes the row's position back into its entity
 * as the function id, so once rows have been shown, the entity list shared with the caller carries
 * list indices as ids.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.HomeListFunctionEntity;

import java.util.ArrayList;

public class HomeFunctionAdapter extends BaseAdapter {


    private Context mContext;
    private ArrayList<HomeListFunctionEntity> mHomeListFunctionEntities;



    public HomeFunctionAdapter(Context context, ArrayList<HomeListFunctionEntity> mFunctionEntities) {
        this.mContext = context;
        this.mHomeListFunctionEntities = mFunctionEntities;
    }


    @Override
    public int getCount() {
        return mHomeListFunctionEntities.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home_function_item, parent, false);
            viewHolder.tvFunctionName = convertView.findViewById(R.id.tv_home_list_item_function_name);
            viewHolder.imvFunctionIcon = convertView.findViewById(R.id.img_home_list_item_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The id is written only when the row is drawn, so entities whose rows have not been shown
        // keep their earlier id. For example, the third entity gets id 2 once its row appears.
        mHomeListFunctionEntities.get(position).setFunctionId(position);

        viewHolder.tvFunctionName.setText(mHomeListFunctionEntities.get(position).getFunctionName());
        // The icon value is used as a drawable resource id, and both the text and the icon are set
        // on every bind so a recycled row shows only the current entity.
        viewHolder.imvFunctionIcon.setImageResource(mHomeListFunctionEntities.get(position).getFuntionIconRsId());

        return convertView;
    }

    private class ViewHolder {
        private TextView tvFunctionName;
        private ImageView imvFunctionIcon;
    }
}
