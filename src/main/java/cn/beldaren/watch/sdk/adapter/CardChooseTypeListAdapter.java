/*
 * Binds a list of card type entries to an Android list view, one text row per entry. getView
 * inflates the row only when no recycled view is passed, keeps the single text view in a
 * ViewHolder set as the view's tag, and on every call writes the type text for that position.
 */
package cn.beldaren.watch.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.CardChooseTypeEntity;

import java.util.ArrayList;

/**
 * 添加公交卡界面--添加交通卡类型列表Adapter
 */
public class CardChooseTypeListAdapter extends BaseAdapter {

    /**
     * Held by reference; the row count is exactly its size, with no extra rows.
     */
    private ArrayList<CardChooseTypeEntity> mCardChooseTypeEntities;
    private Context mContext;

    /**
     * 构造方法
     *
     * @param context                 Context
     * @param cardChooseTypeEntities 交通卡类型对象
     */
    public CardChooseTypeListAdapter(Context context, ArrayList<CardChooseTypeEntity> cardChooseTypeEntities) {
        this.mContext = context;
        this.mCardChooseTypeEntities = cardChooseTypeEntities;
    }

    @Override
    public int getCount() {
        return mCardChooseTypeEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers read entries from the backing list by position.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_choose_type_list_item, parent, false);
            viewHolder.tvCardType = convertView.findViewById(R.id.tv_card_add_choose_type);
            //将viewHolder存储在convertView中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, fresh or recycled, so a reused row never shows a previous
        // entry's type.
        viewHolder.tvCardType.setText(mCardChooseTypeEntities.get(position).getCardType());
        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvCardType;
    }
}
