/*
 * Holds a single lazily created UpdateAppManager, shared through getInstance; the class has no
 * other state or behaviour.
 */
package cn.beldaren.watch.sdk.manager.update;

public class UpdateAppManager {
    private static UpdateAppManager instance;

    public static UpdateAppManager getInstance() {
        if (instance == null) {
            synchronized (UpdateAppManager.class) {
                if (instance == null) {
                    instance = new UpdateAppManager();
                }
            }
        }
        return instance;
    }

}
