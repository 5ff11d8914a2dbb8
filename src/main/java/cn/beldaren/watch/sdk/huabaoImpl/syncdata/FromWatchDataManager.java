package cn.beldaren.watch.sdk.huabaoImpl.syncdata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.beldaren.watch.sdk.bluetooth.GattAdapter;
import cn.beldaren.watch.sdk.database.fromwatch.DataBaseFartherHandler;
import cn.beldaren.watch.sdk.manager.locker.LockerManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

/**
 * One table of history from the watch: what the queries read and what a sync stores. Each call
 * opens its handler and closes it again under the database lock.
 */
public abstract class FromWatchDataManager<H extends DataBaseFartherHandler, E, M> {
    private final int mArrayCatagory;

    protected FromWatchDataManager(int arrayCatagory) {
        mArrayCatagory = arrayCatagory;
    }

    /** A new handler, created and opened. */
    protected abstract H openHandler(Context context);

    protected abstract void closeHandler(H handler);

    protected abstract ArrayList<E> queryBetween(H handler, int startS, int endS);

    /** Stores one record the watch sent, with the device it came from. */
    protected abstract void insert(H handler, M data, String devId);

    /** The catagory of the array message the watch answers this table's request with. */
    public int getArrayCatagory() {
        return mArrayCatagory;
    }

    protected ArrayList<E> queryInInterval(int startS, int endS) {
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            H handler = openHandler(MessageManager.getInstance().getContext());
            try {
                return queryBetween(handler, startS, endS);
            } finally {
                closeHandler(handler);
            }
        }
    }

    /** The time of the newest stored record, from which the next sync asks. */
    public int queryLatestTime() {
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            H handler = openHandler(MessageManager.getInstance().getContext());
            try {
                return handler.queryLatestTime();
            } finally {
                closeHandler(handler);
            }
        }
    }

    public void saveFromWatch(List<M> dataList) {
        LogUtil.d("数据同步->保存" + dataList.size() + "条,类型:" + mArrayCatagory);
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            H handler = openHandler(MessageManager.getInstance().getContext());
            try {
                for (M data : dataList) {
                    insert(handler, data, GattAdapter.mMacAddress);
                }
            } finally {
                closeHandler(handler);
            }
        }
    }
}
