package cn.beldaren.watch.sdk.database.fromwatch;

import com.google.gson.Gson;

/**
 * A row of a table synced from the watch: row id, user, device, and the watch's message (the
 * subclass's getter).
 */
public abstract class FromWatchEntity {
    private int id;
    private long userId;
    private String devId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + new Gson().toJson(this);
    }
}
