/*
 * For each day string from CalendarMouthManager, builds a string of 24 random integers joined by
 * commas. Each integer is from 0 to 199, because the upper bound of 200 is excluded.
 */
package cn.beldaren.watch.sdk.test;

import cn.beldaren.watch.sdk.manager.calendar.CalendarMouthManager;

import java.util.ArrayList;

import org.apache.commons.lang3.RandomUtils;

public class TestDate {

    public static void initSportStepNumber() {
        ArrayList<String> days = CalendarMouthManager.getInstance().getDaysInCurrentMouthForDb();
        for (int i = 0; i < days.size(); i++) {
            String numbers = "";
            for (int num = 0; num < 24; num++) {
                numbers += RandomUtils.nextInt(0, 200);
                if (num < 23) {
                    numbers += ",";
                }
            }

        }
    }
}
