/*
 * Read contract for hourly sport calorie data: one day's hourly entries for a chosen date, or, for
 * a list of dates, one such hourly list per day.
 */
package cn.beldaren.watch.sdk.manager.health.sportcalorie;

import cn.beldaren.watch.sdk.database.sportcalorie.SportCalorieEachHourEntity;

import java.util.ArrayList;
import java.util.Date;

public interface SportCalorieInterface {

    /**
     * @param chooseDate 所选的用于显示的日期(年月日)
     * @return 返回某天的卡路里对象
     */
    ArrayList<SportCalorieEachHourEntity> querySportCalorieToday(long chooseDate);

    /**
     * @param intervalList 所需要的时间间隔(年月日)合集
     * @return 返回一段时间间隔里数据 包含每天的卡路里对象
     */
    ArrayList<ArrayList<SportCalorieEachHourEntity>> querySportCalorieInInterval(ArrayList<Date> intervalList);
}
