/*
 * Watches the system volume-changed broadcast and reports the media-stream level to one listener
 * (MusicControlManager sets itself as that listener). setContext must be called before
 * registerReceiver. The register and unregister calls pair up through the stored receiver field.
 */
package cn.beldaren.watch.sdk.manager.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import cn.beldaren.watch.sdk.constant.Constant;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * 监听系统媒体音量变化
 */
public class VolumeManager {
    private static VolumeManager instance;
    private Context mContext;
    private VolumeChangeListener mVolumeChangeListener;
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    private VolumeManager() {
    }

    public static VolumeManager getInstance() {
        if (instance == null) {
            synchronized (VolumeManager.class) {
                if (instance == null) {
                    instance = new VolumeManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mVolumeChangeListener = listener;
    }

    public void registerReceiver() {
        // Returns early if a receiver is already registered, so calling this twice does not
        // register two receivers.
        if (mVolumeBroadcastReceiver != null) return;
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        mContext.registerReceiver(mVolumeBroadcastReceiver, new IntentFilter(Constant.VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (mVolumeBroadcastReceiver == null) return;
        mContext.unregisterReceiver(mVolumeBroadcastReceiver);
        // Clearing the field lets registerReceiver register again later.
        mVolumeBroadcastReceiver = null;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for any stream other than STREAM_MUSIC, or without a stream type (which
            // reads as -1), are ignored.
            if (intent.getIntExtra(Constant.EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) return;
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // The level reported is read back from AudioManager at this moment, not taken from the
            // broadcast's extras.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LogUtil.d("媒体音量变化:" + volume);
            if (mVolumeChangeListener != null) {
                mVolumeChangeListener.onVolumeChanged(volume);
            }
        }
    }
}
