/*
 * Declares three operations: a full sync from the watch with status callbacks, a fetch of one
 * current-data type, and a sync status read.
 */
package cn.beldaren.watch.sdk.interfac.syncdata;

import android.content.Context;

/**
 *
 * 同步数据
 */

public interface SyncDataInterface {

    void startSyncDateFromWatch(Context context, SyncStatusCallback mSyncStatusCallback);

    void startSyncRightNowData(int rightNowDataType, SyncRightNowDataCallback mRightNowDataCallback);

    int getSyncStatus();
}
