package cn.beldaren.watch.sdk.ui.cardnfc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * CardHandler: singleton
 */
public class CardHandler extends Handler {

    private Context mContext;

    // 懒汉单例模式
    private static CardHandler instance;

    private CardHandler() {

    }

    /**
     * Creates the one shared instance on the first call. The second null check, under the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public static CardHandler getInstance() {
        if (instance == null) {
            // 加上同步锁
            synchronized (CardHandler.class) {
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
        }

    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
