package cn.beldaren.watch.sdk.calendar.util;

/**
 * EventBus event: the phone's calendar has changed.
 */
public class CalendarInfoChangedEntity {
}
