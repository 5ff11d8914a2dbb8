/*
 * Read contract for sport records. It returns one day's records, or a single flat list for several
 * dates, where the calorie and step interfaces return one nested list per day.
 */
package cn.beldaren.watch.sdk.manager.health.sportrecord;

import cn.beldaren.watch.sdk.database.sportrecord.SportRecordEntity;

import java.util.ArrayList;
import java.util.Date;

public interface SportRecordInterface {

    /**
     * @param chooseDate 所选的用于显示的日期(年月日)
     * @return 返回某天的运动记录对象
     */
    ArrayList<SportRecordEntity> querySportRecordToday(long chooseDate);

    /**
     * @param intervalList 所需要的时间间隔(年月日)合集
     * @return 返回一段时间间隔里的运动记录对象
     */
    ArrayList<SportRecordEntity> querySportStepNumberInInterval(ArrayList<Date> intervalList);
}
