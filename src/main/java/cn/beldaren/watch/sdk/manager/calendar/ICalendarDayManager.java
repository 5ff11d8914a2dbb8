package cn.beldaren.watch.sdk.manager.calendar;

/**
 * Implementations keep a current day; nextDay and backDay move it by one and return the new value.
 */
public interface ICalendarDayManager {

    /**
     * get current day
     *
     * @return like "2019年01月28日"
     */
    String getCurrentDay();

    /**
     * next day
     *
     * @return next day
     */
    String nextDay();

    /**
     * back day
     *
     * @return back day
     */
    String backDay();

}
