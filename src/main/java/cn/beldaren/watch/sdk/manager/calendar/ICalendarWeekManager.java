package cn.beldaren.watch.sdk.manager.calendar;

import java.util.ArrayList;

/**
 * A week cursor: nextWeek and backWeek move it by one week. The range getters and day lists
 * describe the current week, always seven days. The start label carries the year; the end label
 * does not.
 */
public interface ICalendarWeekManager {

    /**
     * get current time range in week
     *
     * @return like "2019年01月28日至02月03日"
     */
    String getRangeInWeek();

    /**
     * get current time range in week from
     *
     * @return like "2019年01月28日"
     */
    String getStartDayInWeek();

    /**
     * get current time range in week to
     *
     * @return like "02月03日"
     */
    String getEndDayInWeek();

    /**
     * get weeks all days，ui used
     *
     * @return week days string list，like [01/28 周一,01/29 周二]
     */
    ArrayList<String> getDaysInCurrentWeek();

    /**
     * get weeks all days，db used
     *
     * @return week days string list，like [2019-01-01,2019-01-02]
     */
    ArrayList<String> getDaysInCurrentWeekForDb();

    /**
     * move to next week
     */
    void nextWeek();

    /**
     * move to back week
     */
    void backWeek();
}
