/*
 * Pairs a weekday string with a data string, both set by the constructor and replaceable through
 * setters.
 */
package cn.beldaren.watch.sdk.entitiy;

public class ClockWeekDayToData {
    private String weekDay;
    private String data;

    /**
     * Both arguments are String, so swapping weekDay and data still compiles; callers must keep
     * this order.
     */
    public ClockWeekDayToData(String weekDay, String data) {
        this.weekDay = weekDay;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
