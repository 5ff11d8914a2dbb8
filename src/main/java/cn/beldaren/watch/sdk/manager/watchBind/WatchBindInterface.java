package cn.beldaren.watch.sdk.manager.watchBind;

import android.content.Context;

/**
 * 配对绑定,鉴权
 */

public interface WatchBindInterface {

    /**
     * 连接手表(扫描并连接)
     * 包括蓝牙扫描和连接服务
     */
    void connectWatchByBindWatch(Context context);

    /**
     * 获取蓝牙设备Mac地址
     * @return
     */
    String getBindWatchAddress(Context context);

    /**
     * 蓝牙是否有绑定
     * @return
     */
    boolean hasBindWatch(Context context);

    /**
     * 解除蓝牙设备配对
     */
    void unBindWatch(Context context);

}
