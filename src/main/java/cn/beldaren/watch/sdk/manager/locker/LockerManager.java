package cn.beldaren.watch.sdk.manager.locker;

/**
 * Holds the one monitor that every user of the database synchronizes on.
 */
public class LockerManager {
    private static LockerManager instance;
    private final Object mDataBaseLocker = new Object();

    public static LockerManager getInstance() {
        if (instance == null) {
            synchronized (LockerManager.class) {
                if (instance == null) {
                    instance = new LockerManager();
                }
            }
        }
        return instance;
    }

    public Object getDataBaseLocker() {
        return mDataBaseLocker;
    }
}
