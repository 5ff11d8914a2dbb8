/*
 * Holds one row of sport plan data in one of two shapes. The daily shape has a timestamp, a
 * minutes value, a target and a text color. The period shape has start and end dates and the
 * number of days that met the target. Each constructor fills one shape and leaves the other fields
 * at their defaults. The fields are public as well as behind getters and setters, and the list
 * adapters in this package read them directly. getStatusDesc turns the status into a Chinese
 * label, and compareTo orders entries by value.
 */
package cn.beldaren.watch.sdk.sport.adapter;

import java.io.Serializable;
import java.util.Date;

public class SportDataPlanListEntity implements Serializable,Comparable {
    /**
     * The adapters use the status to choose a label, a progress drawable and a finished or
     * unfinished face. getStatusDesc gives the display text for each constant.
     */
    public enum SportStatus {
        NOT_START,//未开始
        RUNNING,//进行中
        NOT_UP_TO_STANDARD,//未达标
        STANDARD,//已达标
    }

    public SportDataPlanListEntity() {
    }

    /**
     * Daily form without a color: textColor stays 0, which as an ARGB color int is fully
     * transparent.
     */
    public SportDataPlanListEntity(long timeStamp, SportStatus sportDataPlanListEntity, int value, int targetValue) {
        this.timeStamp = timeStamp;
        this.status = sportDataPlanListEntity;
        this.value = value;
        this.targetValue = targetValue;
    }

    public SportDataPlanListEntity(long timeStamp, SportStatus sportDataPlanListEntity, int value, int targetValue,int textColor) {
        this.timeStamp = timeStamp;
        this.status = sportDataPlanListEntity;
        this.value = value;
        this.textColor = textColor;
        this.targetValue = targetValue;
    }

    /**
     * Period form read by the history list; timeStamp, value, targetValue and textColor stay 0.
     */
    public SportDataPlanListEntity(SportStatus status, Date startDate, Date endDate, int upToStandDays) {
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.upToStandDays = upToStandDays;
    }

    public int textColor;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public long timeStamp;
    public SportStatus status;
    public int value;
    public int targetValue;//目标值

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public SportStatus getStatus() {
        return status;
    }

    public void setStatus(SportStatus status) {
        this.status = status;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public Date startDate;
    public Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getUpToStandDays() {
        return upToStandDays;
    }

    public void setUpToStandDays(int upToStandDays) {
        this.upToStandDays = upToStandDays;
    }

    public int upToStandDays;//达标天数

    /**
     * A null status makes the enum switch throw NullPointerException. Entries built with the
     * no-argument constructor have a null status until setStatus is called. The empty default is
     * returned only if no case matches.
     */
    public String getStatusDesc() {
        String desc = "";
        switch (status) {
            case NOT_START:
                desc = "未开始";
                break;
            case RUNNING:
                desc = "进行中";
                break;
            case NOT_UP_TO_STANDARD:
                desc = "未达标";
                break;
            case STANDARD:
                desc = "已达标";
                break;
        }
        return desc;
    }

    @Override
    public String toString() {
        return "SportDataPlanListEntity{" +
                "timeStamp=" + timeStamp +
                ", status=" + status +
                ", value=" + value +
                ", textColor=" + textColor +
                ", targetValue=" + targetValue +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", upToStandDays=" + upToStandDays +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        SportDataPlanListEntity s=(SportDataPlanListEntity) o;
        return this.getValue()-s.getValue();
    }
}
