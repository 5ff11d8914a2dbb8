package cn.beldaren.watch.sdk.calendar.util;

/**
 * 手机日历变化事件
 */
public class CalendarInfoChangedEntity {
}
