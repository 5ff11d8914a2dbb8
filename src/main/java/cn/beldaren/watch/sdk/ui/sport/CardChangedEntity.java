/*
 * Serializable holder for a list of d_2 card entries; its setter returns the instance so calls can
 * be chained.
 */
package cn.beldaren.watch.sdk.ui.sport;

import com.miui.tsmclient.sesdk.d_2;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：卡片变更信息
 */

public class CardChangedEntity implements Serializable {
    public List<d_2> cardList;

    public List<d_2> getCardList() {
        return cardList;
    }

    public CardChangedEntity setCardList(List<d_2> cardList) {
        this.cardList = cardList;
        return this;
    }
}
