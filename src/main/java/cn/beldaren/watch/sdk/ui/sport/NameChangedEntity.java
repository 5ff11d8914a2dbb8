package cn.beldaren.watch.sdk.ui.sport;

/**
 * Posted on EventBus when the watch is renamed.
 */
public class NameChangedEntity {
    private String mName;

    public NameChangedEntity(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
