package cn.beldaren.watch.sdk.manager.health.sportstepnumber;

import cn.beldaren.watch.sdk.database.stepnumber.SportStepEachHourEntity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Hourly step queries. One day gives a flat list; an interval gives one inner list per day.
 */
public interface SportStepsInterface {

    /**
     * @param chooseDate 所选的用于显示的日期(年月日)
     * @return 返回某天的步数对象
     */
    ArrayList<SportStepEachHourEntity> querySportStepNumberToday(long chooseDate);

    /**
     * @param intervalList 所需要的时间间隔(年月日)合集
     * @return 返回一段时间间隔里数据 包含每天的步数对象
     */
    ArrayList<ArrayList<SportStepEachHourEntity>> querySportStepNumberInInterval(ArrayList<Date> intervalList);
}
