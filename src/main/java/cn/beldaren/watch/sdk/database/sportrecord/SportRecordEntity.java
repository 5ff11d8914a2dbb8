/*
 * Holds one sport record as a plain serializable bean of nineteen fields, with getters, setters
 * and a toString used in log lines. DatabaseSportRecordHandler fills it column by column from a
 * cursor, and when inserting or updating it copies every field except id back into ContentValues.
 * seqId is the key for update and the existence check, while timeStamp is the key for single
 * lookups, deletes and range queries. calories, heartRates and locationPoints are kept as strings,
 * so whoever writes and reads them decides what they hold.
 */
package cn.beldaren.watch.sdk.database.sportrecord;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the Java runtime derives one from
 * the class shape, and adding, removing or retyping a field changes it.
 */
public class SportRecordEntity implements Serializable {
    /**
     * Filled from column 0 when read from the table but never written by insert or update, so a
     * newly built entity keeps 0 until it is loaded.
     */
    private int id;
    private long userId;
    private String devId;

    /**
     * Update and hasSportRecordEntity match rows on this value alone.
     */
    private long seqId;
    /**
     * Query, delete and queryArrayBetween match rows on this value.
     */
    private long timeStamp;
    private int sportType;

    private int distance;
    private int stepNumber;
    private String calories;
    private int curCalories;

    private String heartRates;
    private int duration;
    private int avgFrequency;
    private int maxFrequency;
    private int avgPace;

    private int maxPace;
    private int avgSpeed;
    private int maxSpeed;
    private String locationPoints;


    public int getAvgFrequency() {
        return avgFrequency;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public String getCalories() {
        return calories;
    }

    public int getCurCalories() {
        return curCalories;
    }

    public String getDevId() {
        return devId;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public int getId() {
        return id;
    }

    public String getLocationPoints() {
        return locationPoints;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    public int getMaxPace() {
        return maxPace;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public long getSeqId() {
        return seqId;
    }

    public int getSportType() {
        return sportType;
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

    public void setAvgFrequency(int avgFrequency) {
        this.avgFrequency = avgFrequency;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCurCalories(int curCalories) {
        this.curCalories = curCalories;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocationPoints(String locationPoints) {
        this.locationPoints = locationPoints;
    }

    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    /**
     * The string fields are wrapped in single quotes and the numbers are not; a null string prints
     * as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SportRecordEntity{" +
                "id=" + id +", userId=" + userId +", devId='" + devId +
                "', seqId=" + seqId + ", timeStamp=" + timeStamp +
                ", sportType=" + sportType +
                ", distance=" + distance +
                ", stepNumber=" + stepNumber +
                ", calories='" + calories +
                "', curCalories=" + curCalories +
                ", heartRates='" + heartRates +
                "', duration=" + duration +
                ", avgFrequency=" + avgFrequency +
                ", maxFrequency=" + maxFrequency +
                ", avgPace=" + avgPace +
                ", maxPace=" + maxPace +
                ", avgSpeed=" + avgSpeed +
                ", maxSpeed=" + maxSpeed +
                ", locationPoints='" + locationPoints +
                '\'' +
                '}';
    }
}
