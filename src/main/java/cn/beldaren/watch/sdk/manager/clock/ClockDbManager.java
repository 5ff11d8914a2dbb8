/*
 * Stores, lists, changes and removes clock entries in a database through one shared instance. Each
 * operation takes the database lock from LockerManager, opens the handler, makes a single call on
 * it, then closes it. No connection stays open between calls, and callers that hold the same lock
 * cannot interleave their open and close steps.
 */
package cn.beldaren.watch.sdk.manager.clock;

import android.content.Context;

import cn.beldaren.watch.sdk.database.clock.DatabaseClockHandler;
import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.manager.locker.LockerManager;

import java.util.ArrayList;

public class ClockDbManager implements IClockDbManager {
    private static ClockDbManager instance;
    private DatabaseClockHandler mDatabaseHandler;

    private ClockDbManager(Context context) {
        mDatabaseHandler = new DatabaseClockHandler(context);
        mDatabaseHandler.createDatabase(); // 创建数据库
    }

    /**
     * The context passed on the first call builds the handler and creates the database. Contexts
     * passed on later calls are ignored.
     */
    public static ClockDbManager getInstance(Context context) {
        if (instance==null) {
            synchronized (ClockDbManager.class) {
                if (instance==null) {
                    instance = new ClockDbManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void deleteClock(ClockListEntity clockListEntity) {
        // The lock is held across open, work and close, so another thread using the same lock
        // cannot close the handler partway through this operation.
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            mDatabaseHandler.open(); // 打开数据库
            mDatabaseHandler.delete(clockListEntity);
            mDatabaseHandler.close(); // 关闭数据库
        }
    }

    @Override
    public ArrayList<ClockListEntity> getAllClocks() {
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            mDatabaseHandler.open(); // 打开数据库
            // The list is read while the handler is open and is returned only after the handler is
            // closed.
            ArrayList<ClockListEntity> clockListEntities = mDatabaseHandler.getAllClockListEntities();
            mDatabaseHandler.close(); // 关闭数据库
            return clockListEntities;
        }
    }

    @Override
    public void insertClock(ClockListEntity clockListEntity) {
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            mDatabaseHandler.open(); // 打开数据库
            mDatabaseHandler.insert(clockListEntity);
            mDatabaseHandler.close(); // 关闭数据库
        }
    }

    @Override
    public void updateClock(ClockListEntity clockListEntity) {
        synchronized (LockerManager.getInstance().getDataBaseLocker()) {
            mDatabaseHandler.open(); // 打开数据库
            mDatabaseHandler.update(clockListEntity);
            mDatabaseHandler.close(); // 关闭数据库
        }
    }
}
