/*
 * Singleton that currently only holds a context passed in by its caller.
 */
package cn.beldaren.watch.sdk.manager.test;

import android.content.Context;

/**
 * 测试播放本地音频
 */
public class LocalAudioPlayManager {
    private static LocalAudioPlayManager instance;
    private Context mContext;

    private LocalAudioPlayManager() {
    }

    public static LocalAudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (LocalAudioPlayManager.class) {
                if (instance == null) {
                    instance = new LocalAudioPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context exactly as it is given, unlike the other managers, which keep the
     * application context.
     */
    public void setContext(Context context) {
        mContext = context;
    }
}
