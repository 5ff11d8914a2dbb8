package cn.beldaren.watch.sdk.calendar.util;

import java.util.List;

/**
 * One event of the phone's calendar provider, with its reminders.
 */
public class CalendarEvent {

    private long id;
    private String title;
    private long start;
    private String rRule;
    private List<EventReminders> reminders;

    public CalendarEvent(long id, String title, long start, String rRule, List<EventReminders> reminders) {
        this.id = id;
        this.title = title;
        this.start = start;
        this.rRule = rRule;
        this.reminders = reminders;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return the start, ms since the epoch
     */
    public long getStart() {
        return start;
    }

    public String getRRule() {
        return rRule;
    }

    public List<EventReminders> getReminders() {
        return reminders;
    }

    /**
     * One reminder of an event: method (1 = alert) and minutes before the start.
     */
    public static class EventReminders {
        private int reminderMethod;
        private int reminderMinute;

        public EventReminders(int reminderMethod, int reminderMinute) {
            this.reminderMethod = reminderMethod;
            this.reminderMinute = reminderMinute;
        }

        public int getReminderMethod() {
            return reminderMethod;
        }

        public int getReminderMinute() {
            return reminderMinute;
        }
    }
}
