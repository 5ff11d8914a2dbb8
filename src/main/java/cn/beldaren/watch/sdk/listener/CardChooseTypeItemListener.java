/*
 * Routes taps on the card type list by position. Position 0 opens CardDoorBindConfirmActivity and
 * then finishes the current screen, so the door bind flow replaces it. Any other position opens
 * CardPayActivity, sends that row's card type as the addCardName extra, and leaves the current
 * screen open.
 */
package cn.beldaren.watch.sdk.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.beldaren.watch.sdk.entitiy.CardChooseTypeEntity;
import cn.beldaren.watch.sdk.ui.cardnfc.CardDoorBindConfirmActivity;
import cn.beldaren.watch.sdk.ui.cardnfc.CardPayActivity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.ArrayList;

/**
 * 添加卡类型选项的监听器
 */

public class CardChooseTypeItemListener implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ArrayList<CardChooseTypeEntity> mCardChooseTypeEntities;

    public CardChooseTypeItemListener(Context context, ArrayList<CardChooseTypeEntity> cardChooseTypeEntities) {
        mContext = context;
        mCardChooseTypeEntities = cardChooseTypeEntities;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {

        LogUtil.d("click card type item position:" + position);
        // The first item is the door card; the others go to payment for the chosen card.
        if (position == 0) {
            // The context given at construction must be an Activity, because it is cast to
            // Activity right after this start to call finish.
            Intent intent = new Intent(mContext, CardDoorBindConfirmActivity.class);
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        } else {
            Intent intent = new Intent(mContext, CardPayActivity.class);
            // There is no bounds check here, so the entity list must hold an entry at every
            // tappable position above 0. The entry at index 0 is never read.
            intent.putExtra("addCardName", mCardChooseTypeEntities.get(position).getCardType());
            mContext.startActivity(intent);
        }

    }
}
