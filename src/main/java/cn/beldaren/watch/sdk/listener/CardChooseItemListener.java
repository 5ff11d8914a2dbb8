/*
 * Handles taps on a card list. The tapped position indexes the entity list given at construction.
 * That entity's card name is sent as the addCardName extra when CardPayActivity is started from
 * the stored context.
 */
package cn.beldaren.watch.sdk.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.beldaren.watch.sdk.entitiy.CardChooseEntity;
import cn.beldaren.watch.sdk.ui.cardnfc.CardPayActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 添加卡选项的监听器
 */

public class CardChooseItemListener implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ArrayList<CardChooseEntity> mCardChooseEntities;

    public CardChooseItemListener(Context context, ArrayList<CardChooseEntity> cardChooseEntities) {
        mContext = context;
        mCardChooseEntities = cardChooseEntities;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogUtil.d("click card choose item positon:" + position);

        // A position at or past the list size is logged and ignored. For example, position 3 with
        // a list of 3 entries returns early instead of throwing IndexOutOfBoundsException.
        if (mCardChooseEntities.size() <= position) {
            LogUtil.e("卡列表越界");
            return;
        }
        String cardName = mCardChooseEntities.get(position).getCardName();
        Intent intent = new Intent(mContext, CardPayActivity.class);
        // The key addCardName is what the payment screen reads, so renaming it here breaks the
        // hand-off.
        intent.putExtra("addCardName", cardName);
        mContext.startActivity(intent);
    }
}
