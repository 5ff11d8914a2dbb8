/*
 * Callback contract that passes the new volume to implementers as an int.
 */
package cn.beldaren.watch.sdk.manager.volume;

/**
 * 调节音量大小监听
 */

public interface VolumeChangeListener {

    void onVolumeChanged(int volume);

}
