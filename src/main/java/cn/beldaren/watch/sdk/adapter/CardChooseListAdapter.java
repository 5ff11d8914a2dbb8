/*
 * Feeds a list of card issuer/city entries to an Android list view and appends one extra trailing
 * row that no entry backs. getView inflates a row layout only when no recycled view is passed in.
 * It caches the row's three child views in a ViewHolder stored as the view's tag, then fills the
 * row either from the entry at that position or as the trailer. The entity list is held by
 * reference, so changes the caller makes to it show once the adapter is told the data changed.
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
import cn.beldaren.watch.sdk.entitiy.CardChooseEntity;

import java.util.ArrayList;

/**
 * 添加公交卡界面--选择城市/发行商列表Adapter
 */
public class CardChooseListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; its size decides where the trailer row falls.
     */
    private ArrayList<CardChooseEntity> mCardChooseEntities;
    private Context mContext;

    /**
     * 构造方法
     *
     * @param context             Context
     * @param cardChooseEntities 卡发行商城市链表对象
     */
    public CardChooseListAdapter(Context context, ArrayList<CardChooseEntity> cardChooseEntities) {
        this.mContext = context;
        this.mCardChooseEntities = cardChooseEntities;
    }

    /**
     * Example: three entries give a count of four, and position 3 becomes the trailer row.
     */
    @Override
    public int getCount() {
        //列表项为城市列表+“更多城市敬请期待”
        return mCardChooseEntities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so a click handler reads the entry from the backing
        // list by position.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_choose_list_item, parent, false);

            viewHolder.tvCardName = convertView.findViewById(R.id.tv_card_add_choose_name);
            viewHolder.tvCardCity = convertView.findViewById(R.id.tv_card_add_choose_city);
            viewHolder.ivArrow = convertView.findViewById(R.id.img_card_choose_arrow);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 如果position小于城市列表长度，显示相应的卡名称和城市
        if (position < mCardChooseEntities.size()) {
            viewHolder.tvCardName.setText(mCardChooseEntities.get(position).getCardName());
            viewHolder.tvCardCity.setText(mCardChooseEntities.get(position).getCardCity());
            viewHolder.tvCardCity.setVisibility(View.VISIBLE);
            viewHolder.ivArrow.setVisibility(View.VISIBLE);
            viewHolder.tvCardName.setTextColor(mContext.getResources().getColor(R.color.colorKeyBoardClickText));
        } else {//列表最后一条内容显示“更多城市敬请期待...”，并且隐藏箭头
            viewHolder.tvCardCity.setVisibility(View.INVISIBLE);
            viewHolder.ivArrow.setVisibility(View.INVISIBLE);
            viewHolder.tvCardName.setText(mContext.getResources().getText(R.string.str_card_more_city_adding));
            viewHolder.tvCardName.setTextColor(mContext.getResources().getColor(R.color.colorCardChooseMoreCityText));
        }

        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvCardName, tvCardCity;
        private ImageView ivArrow;
    }
}
