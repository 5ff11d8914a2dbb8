/*
 * Carries one agenda event as a Serializable holder of plain fields with getters and setters and
 * no logic of its own.
 */
package cn.beldaren.watch.sdk.entitiy;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an instance can be written as a whole; for that to succeed, the List held in
 * reminderList must itself be serializable at runtime.
 */
public class AgendaListEntity implements Serializable {

    private long eventId;
    private String phoneId;
    private String title;
    private long startTimestamp;
    private String rrule;
    /**
     * False until set.
     */
    private boolean hasAlarm;
    /**
     * The setter stores and the getter returns the same list reference, so a change made through
     * either one is seen by every holder of that list.
     */
    private List<Integer> reminderList;

    public long getEventId() {
        return eventId;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getRrule() {
        return rrule;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public boolean isHasAlarm() {
        return hasAlarm;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public List<Integer> getReminderList() {
        return reminderList;
    }

    public void setReminderList(List<Integer> reminderList) {
        this.reminderList = reminderList;
    }
}
