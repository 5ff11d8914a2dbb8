/*
 * Signals the start and the end of a data sync.
 */
package cn.beldaren.watch.sdk.interfac.syncdata;

/**
 * 同步数据相关
 */

public interface SyncStatusCallback {

    void onStartSync();

    void onSyncFinish();

}
