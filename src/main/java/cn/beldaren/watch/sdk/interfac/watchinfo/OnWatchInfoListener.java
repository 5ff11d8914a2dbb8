/*
 * Single-method callback that delivers a Device_base_info message.
 */
package cn.beldaren.watch.sdk.interfac.watchinfo;

import cn.beldaren.watch.w100.messages.Device_base_info;

public interface OnWatchInfoListener {

    void onWatchInfo(Device_base_info watchInfo);
}
