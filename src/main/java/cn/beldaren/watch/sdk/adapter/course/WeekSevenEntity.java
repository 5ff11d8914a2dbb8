/*
 * Plain holder for one day cell: week name and date strings read by WeekSevenAdapter, plus a
 * checked flag.
 */
package cn.beldaren.watch.sdk.adapter.course;

/**
 * 功能: 存储课程七天时间
 */

public class WeekSevenEntity {

    /**
     * Package-private, so code in this package can also read or set it directly.
     */
    boolean isCheck;
    String weekName;
    String weekDate;

    public String getWeekDate() {
        return weekDate;
    }

    public String getWeekName() {
        return weekName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
