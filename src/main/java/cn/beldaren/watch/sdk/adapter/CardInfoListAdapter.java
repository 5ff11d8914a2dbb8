/*
 * Shows a list of cards from a list of d_2 objects plus one fixed trailing row with its own
 * layout. Every card row and the trailer is inflated fresh on each call, ignoring any recycled
 * view passed in. The ViewHolder only groups the view lookups within that call. A card whose g()
 * equals a.DOOR is shown with a fixed door image, the 门禁卡 label and a name looked up in
 * CardNfcUtil's name map by e(). Any other card gets its picture loaded by Glide from f() and the
 * 公交卡 label.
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
import cn.beldaren.watch.sdk.utils.CardNfcUtil;
import cn.beldaren.watch.sdk.utils.LogUtil;

import com.miui.tsmclient.sesdk.a;
import com.miui.tsmclient.sesdk.d_2;

import com.bumptech.glide.Glide;

import java.util.List;

public class CardInfoListAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Package-private and held by reference; the row count is its size plus one for the trailer.
     */
    List<d_2> mSeCards;

    /**
     * 构造方法
     *
     * @param context Context
     */
    public CardInfoListAdapter(Context context, List<d_2> seCards) {
        this.mContext = context;
        this.mSeCards = seCards;
    }

    @Override
    public int getCount() {
        // Example: two cards give three rows, and position 2 inflates the trailer layout.
        return mSeCards.size() + 1;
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
        // 如果position小于卡列表长度，就显示卡
        if (position < mSeCards.size()) {
            ViewHolder viewHolder;
            LogUtil.d("card bag list:" + position + " category:" + mSeCards.get(position).g() + " aid:" + mSeCards.get(position).e());
            viewHolder = new ViewHolder();
            //在每次需要创建布局时，给convertView赋值一个布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_bag_item_fixed, parent, false);
            viewHolder.tvCardResidualAmount = convertView.findViewById(R.id.tv_card_residual_amount);//金额
            viewHolder.imgCardPicture = convertView.findViewById(R.id.img_card_picture);//卡图片
            viewHolder.tvCardName = convertView.findViewById(R.id.tv_card_name);//卡名称
            viewHolder.tvCardType = convertView.findViewById(R.id.tv_card_type);//卡类型

            // The amount text is set only when h() is non-null; otherwise the layout's own text
            // stays.
            if (mSeCards.get(position).h() != null) {
                viewHolder.tvCardResidualAmount.setText(mSeCards.get(position).h().f);
            }

            // Compared with ==; door rows hide the amount view, even though the amount may have
            // been set just above.
            if (mSeCards.get(position).g() == a.DOOR) {
                viewHolder.tvCardResidualAmount.setVisibility(View.INVISIBLE);
                viewHolder.imgCardPicture.setImageResource(R.drawable.img_door);
                viewHolder.tvCardType.setText("门禁卡");
                // The map lookup is cast to String; an e() with no entry gives null, and
                // setText(null) leaves the name empty.
                String cardName = (String) CardNfcUtil.getCardNameMap(mContext).get(mSeCards.get(position).e());
                LogUtil.d("card Aid: " + mSeCards.get(position).e() + "---->" + cardName);
                viewHolder.tvCardName.setText(cardName);
            } else {
                //加载卡面图片
                Glide.with(mContext).load(mSeCards.get(position).f()).into(viewHolder.imgCardPicture);
                viewHolder.tvCardType.setText("公交卡");
                // Non-door rows show no name, only the type label.
                viewHolder.tvCardName.setText("");
            }
        } else {//列表最后一条显示末尾项布局
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_bag_item_last, parent, false);
        }

        return convertView;
    }

    //缓存列表项中的控件，避免重复查找
    private class ViewHolder {
        private TextView tvCardResidualAmount, tvCardName, tvCardType;
        private ImageView imgCardPicture;
    }
}
