/*
 * Feeds a ListView with one row per element of mSeCards, each built from
 * R.layout.activity_card_nfc_test with its views cached in a ViewHolder. setSeCards swaps in a new
 * list and list type and asks the list to redraw. getView fills rows only for the two NfcConstant
 * list types, and gives each of a row's six buttons its own TsmOnClickListner that holds the
 * context and that row's element.
 */
package cn.beldaren.watch.sdk.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.NfcConstant;

import com.miui.tsmclient.sesdk.d_2;

import java.util.List;

public class CardListTestAdapter extends BaseAdapter {
    /**
     * Null until a list is given; getCount then reports zero rows.
     */
    private List<d_2> mSeCards;

    private Context mContext;
    /**
     * The constructor does not set this, so it stays 0 until setSeCards is called; getView
     * compares it against NfcConstant values.
     */
    private int mCardListType;

    @Override
    public int getCount() {
        if (null == mSeCards) {
            return 0;
        }
        return mSeCards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order and shift whenever the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle: a new row is inflated, its views
        // are looked up once into a ViewHolder, and that holder is stored as the tag. Recycled
        // rows reuse the holder instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // but leaves it to the ListView to add the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_card_nfc_test,
                    parent, false);
            viewHolder.tvCardName = convertView.findViewById(R.id.cardName);
            viewHolder.tvCardType = convertView.findViewById(R.id.cardType);
            viewHolder.tvCardNum = convertView.findViewById(R.id.cardNo);
            viewHolder.tvCardBalance = convertView.findViewById(R.id.cardBalance);
            viewHolder.tvCardStatus = convertView.findViewById(R.id.cardStatus);
            viewHolder.btUpdateCard = convertView.findViewById(R.id.updateCardButton);
            viewHolder.btIssueCard = convertView.findViewById(R.id.issueButton);
            viewHolder.btRecharge = convertView.findViewById(R.id.doPendingRechargeButton);
            viewHolder.btDeleteCard = convertView.findViewById(R.id.deleteButton);
            viewHolder.btActivateCard = convertView.findViewById(R.id.activateButton);
            viewHolder.btDeActivateCard = convertView.findViewById(R.id.deactivateButton);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every call because a recycled row may still hold listeners
        // for the element it showed before. If the type matches neither constant, the row is
        // returned with whatever text and listeners it already had.
        if (mCardListType == NfcConstant.CARD_LIST_SUPPORTED) {
            viewHolder.tvCardName.setText(mSeCards.get(position).j());
            viewHolder.tvCardType.setText(mSeCards.get(position).g().name());
            viewHolder.btUpdateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btIssueCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btRecharge.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btDeleteCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btActivateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btDeActivateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));

        } else if (mCardListType == NfcConstant.CARD_LIST_ISSUED) {
            viewHolder.tvCardName.setText(mSeCards.get(position).j());
            viewHolder.tvCardType.setText(mSeCards.get(position).g().name());
            viewHolder.btUpdateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btIssueCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btRecharge.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btDeleteCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btActivateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
            viewHolder.btDeActivateCard.setOnClickListener(new TsmOnClickListner(mContext, mSeCards.get(position)));
        }

        return convertView;
    }

    public CardListTestAdapter(Context context, List<d_2> seCards) {
        mContext = context;
        mSeCards = seCards;
    }

    /**
     * notifyDataSetChanged makes the ListView call getCount and getView again for the new list and
     * type.
     */
    public void setSeCards(List<d_2> seCards, int cardListType) {
        mCardListType = cardListType;
        mSeCards = seCards;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views so a recycled row needs no lookups; it exists only as the row view's
     * tag.
     */
    private class ViewHolder {
        private TextView tvCardName;
        private TextView tvCardNum;
        private TextView tvCardBalance;
        private TextView tvCardStatus;
        private TextView tvCardType;

        private Button btUpdateCard;
        private Button btIssueCard;
        private Button btRecharge;
        private Button btDeleteCard;
        private Button btActivateCard;
        private Button btDeActivateCard;
    }
}
