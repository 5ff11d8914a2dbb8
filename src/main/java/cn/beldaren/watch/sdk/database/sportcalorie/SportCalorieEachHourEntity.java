/*
 * Plain field holder with no logic beyond toString; DatabaseSportCalorieHandler's readEntity fills
 * it from a cursor, and its insert and update copy the fields into ContentValues.
 */
package cn.beldaren.watch.sdk.database.sportcalorie;

/**
 * One row of the hourly calorie table, laid out as the hourly step table with the calorie value last.
 */
public class SportCalorieEachHourEntity {
    /**
     * Row id read from column 0; insert and update never write it.
     */
    private int id;
    private long userId;
    private String devId;
    private long seqId;
    /**
     * Key of the calorie table: update matches rows on it, and the handler's lookups compare it
     * with column 4.
     */
    private long timeStamp;
    private int calorieValue;

    public String getDevId() {
        return devId;
    }

    public int getId() {
        return id;
    }

    public long getSeqId() {
        return seqId;
    }

    public int getCalorieValue() {
        return calorieValue;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getUserId() {
        return userId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setCalorieValue(int calorieValue) {
        this.calorieValue = calorieValue;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * The text the handler's log lines print for inserted, updated and found rows.
     */
    @Override
    public String toString() {
        return "SportCalorieEachHourEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", devId='" + devId + '\'' +
                ", seqId=" + seqId +
                ", timeStamp=" + timeStamp +
                ", calorieValue=" + calorieValue +
                '}';
    }
}
