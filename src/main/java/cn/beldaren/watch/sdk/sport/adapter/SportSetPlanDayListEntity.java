package cn.beldaren.watch.sdk.sport.adapter;

/**
 * One weekday row of the per-day sport plan: week is 0 (Monday) to 6 (Sunday), minutes the time
 * planned for it.
 */
public class SportSetPlanDayListEntity {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public int week;
    public int minutes;

    public SportSetPlanDayListEntity(int week, int minutes) {
        this.week = week;
        this.minutes = minutes;
    }

    public String getWeekString() {
        return WEEK[week];
    }
}
