/*
 * Process-wide Handler that loads the card list on a worker thread. Back on its own thread,
 * handleMessage copies the cards into the shared Constant.CARD_LIST and posts a CardChangedEntity
 * on EventBus. setContext must be called before loadCardList, because the worker passes mContext
 * to ManagerFactory.get. The instance is built with the no-argument Handler constructor, so it
 * binds to the Looper of the thread that first calls getInstance.
 */
package cn.beldaren.watch.sdk.ui.cardnfc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.ui.sport.CardChangedEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

import com.miui.tsmclient.entity.CardInfo;
import com.miui.tsmclient.sesdk.d_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tsm.sdk.core.card.CardManager;
import tsm.sdk.core.card.ManagerFactory;

/**
 * CardHandler: singleton
 */
public class CardHandler extends Handler {

    private Context mContext;

    // 懒汉单例模式
    private static CardHandler instance;

    private CardHandler() {

    }

    public static CardHandler getInstance() {
        if (instance == null) {
            // 加上同步锁
            synchronized (CardHandler.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new CardHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constant.MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_SUCCESS:
                // The list is replaced rather than appended to, so cards that are no longer
                // reported disappear, and an empty result leaves CARD_LIST empty.
                Constant.CARD_LIST.clear();
                Constant.CARD_LIST.addAll((List<d_2>) msg.obj);
                break;
            case Constant.MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_FAIL:
                LogUtil.d("卡列表加载失败:" + msg.obj);
                break;
        }
        // 卡片变更：卡包显示 CARD_LIST 现有的卡
        EventBus.getDefault().post(new CardChangedEntity().setCardList(Constant.CARD_LIST));
    }

    /**
     * Asks the card service for its cards off the main thread; the answer comes back to
     * handleMessage as the card list or the reason it failed.
     */
    public void loadCardList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<d_2> cards = new ArrayList<>();
                    for (CardInfo cardInfo : ManagerFactory.get(mContext, CardManager.class).getCards()) {
                        cards.add(new d_2(cardInfo));
                    }
                    obtainMessage(Constant.MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_SUCCESS, cards).sendToTarget();
                } catch (IOException e) {
                    obtainMessage(Constant.MESSAGE_ID_LOAD_SUPPORT_CARD_LIST_FAIL, e.getMessage()).sendToTarget();
                }
            }
        }).start();
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
