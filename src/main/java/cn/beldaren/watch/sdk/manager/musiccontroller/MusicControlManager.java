/*
 * Bridges media control between watch and phone: media-key codes that arrive from the watch are
 * replayed on the phone, and phone media-volume changes are sent back to the watch as
 * CommandAudioInfo. setContext must run before any watch command arrives, because it stores the
 * context the key dispatch reads and registers both the volume callback and the message handler.
 */
package cn.beldaren.watch.sdk.manager.musiccontroller;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import cn.beldaren.message.CatagoryEnum;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.manager.volume.VolumeChangeListener;
import cn.beldaren.watch.sdk.manager.volume.VolumeManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.CommandAudioInfo;
import cn.beldaren.watch.w100.messages.MusicControlRequest;

/**
 * 音乐控制: 手表(或Flutter)的媒体键在手机上按下, 手机音量变化告诉手表
 */
public class MusicControlManager implements VolumeChangeListener {
    private static MusicControlManager instance;
    private Context mContext;

    private MusicControlManager() {
    }

    public static MusicControlManager getInstance() {
        if (instance == null) {
            synchronized (MusicControlManager.class) {
                if (instance == null) {
                    instance = new MusicControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context, so the singleton does not hold on to an Activity, and wires
     * this instance into VolumeManager and MessageManager.
     */
    public void setContext(Context context) {
        mContext = context.getApplicationContext();
        VolumeManager.getInstance().setVolumeChangeListener(this);
        MessageManager.getInstance().setOnMessageListener(CatagoryEnum.MUSICCONTROLREQUEST,
                message -> handleCommandFromWatchToControlMusic((MusicControlRequest) message));
    }

    /**
     * action 为按下的媒体键 KeyEvent 键值
     */
    public void handleCommandFromWatchToControlMusic(MusicControlRequest request) {
        LogUtil.d("音乐控制 媒体键:" + request.action);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // A key-down followed by a key-up makes one complete press. Sending only the down event
        // would leave the key looking held to whatever receives media keys.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, request.action));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, request.action));
    }

    @Override
    public void onVolumeChanged(int volume) {
        CommandAudioInfo audioInfo = new CommandAudioInfo();
        audioInfo.volume = volume;
        MessageManager.getInstance().sendMessage(audioInfo);
    }
}
