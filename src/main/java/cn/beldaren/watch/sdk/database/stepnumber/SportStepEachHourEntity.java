/*
 * Holds one hourly step record as a plain mutable object with one field per table column.
 * DatabaseSportStepsHandler fills it from a cursor and reads it back to build insert and update
 * values.
 */
package cn.beldaren.watch.sdk.database.stepnumber;

public class SportStepEachHourEntity {
    /**
     * Row id from the table; insert and update never write it, so setting it has no effect on what
     * is stored.
     */
    private int id;
    private long userId;
    private String devId;
    private long seqId;
    /**
     * The value the handler uses as the record key when matching rows.
     */
    private long timeStamp;
    private int stepNumber;

    public String getDevId() {
        return devId;
    }

    public int getId() {
        return id;
    }

    public long getSeqId() {
        return seqId;
    }

    public int getStepNumber() {
        return stepNumber;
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

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SportStepEachHourEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", devId='" + devId + '\'' +
                ", seqId=" + seqId +
                ", timeStamp=" + timeStamp +
                ", stepNumber=" + stepNumber +
                '}';
    }
}
