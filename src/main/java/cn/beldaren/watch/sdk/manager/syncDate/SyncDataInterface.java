/*
 * Contract for starting a server data load with a context and reporting sync status as an int.
 */
package cn.beldaren.watch.sdk.manager.syncDate;

import android.content.Context;

public interface SyncDataInterface {
    void startLoadDateFromServer(Context context);
    int getSyncStatus();

}
