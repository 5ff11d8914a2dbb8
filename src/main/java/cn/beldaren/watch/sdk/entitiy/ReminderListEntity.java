package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;

/**
 * One reminder (日程提醒) on the watch: its text, time "MM月dd日 HH:mm", repeat text and switch.
 * id is the watch's own id for it; year is the year of its time on the watch (0 for a new one);
 * position is the row it was last drawn in; crudState is 0 add, 1 delete, 2 update. Sorted by time.
 */
public class ReminderListEntity implements Serializable, Comparable<ReminderListEntity> {

    private int id;
    private String reminder;
    private String event;
    private String time;
    private String triggerTime;
    private String circleType;
    private boolean checked;
    private int year;
    private int position;
    private int crudState;

    public ReminderListEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCrudState() {
        return crudState;
    }

    public void setCrudState(int crudState) {
        this.crudState = crudState;
    }

    @Override
    public int compareTo(ReminderListEntity o) {
        if (year != o.year) {
            return Integer.compare(year, o.year);
        }
        return String.valueOf(time).compareTo(String.valueOf(o.time));
    }

    @Override
    public String toString() {
        return "ReminderListEntity{id=" + id + ", reminder='" + reminder + "', time='" + time
                + "', triggerTime='" + triggerTime + "', circleType='" + circleType + "', checked="
                + checked + ", position=" + position + ", crudState=" + crudState + "}";
    }
}
