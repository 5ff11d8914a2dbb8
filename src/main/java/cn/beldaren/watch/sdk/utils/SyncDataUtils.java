package cn.beldaren.watch.sdk.utils;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.constant.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the figures of a sport record into the texts the sport screens show. Sport types as the
 * watch numbers them: 1 outdoor run, 2 treadmill, 3 walk, 4 outdoor ride, 5 free training. A series
 * (heart rates, calories) is stored as one string of numbers; any non-numeric text separates them.
 */
public class SyncDataUtils {

    public static String changeSportIntToName(int sportType) {
        switch (sportType) {
            case Constant.SPORT_RECORD_RUN_OUTSIDE:
                return "户外跑";
            case Constant.SPORT_RECORD_RUN_MACHINE:
                return "跑步机";
            case Constant.SPORT_RECORD_BRISK_WALK:
                return "健走";
            case Constant.SPORT_RECORD_RIDE_OUTSIDE:
                return "户外骑行";
            case Constant.SPORT_RECORD_EXERCISE:
                return "自由锻炼";
            default:
                return "运动";
        }
    }

    public static int changeSportIntToResId(int sportType) {
        switch (sportType) {
            case Constant.SPORT_RECORD_RUN_OUTSIDE:
                return R.drawable.ic_sport_outdoor_run;
            case Constant.SPORT_RECORD_RUN_MACHINE:
                return R.drawable.ic_sport_treadmill;
            case Constant.SPORT_RECORD_BRISK_WALK:
                return R.drawable.ic_sport_walk;
            case Constant.SPORT_RECORD_RIDE_OUTSIDE:
                return R.drawable.ic_sport_ride;
            default:
                return R.drawable.ic_sport_free;
        }
    }

    /** Seconds as minutes and seconds, the way a pace is written: 330 gives 05'30". */
    public static String changeSecondToMMss(int second) {
        return String.format("%02d'%02d\"", second / 60, second % 60);
    }

    /** Seconds as a clock time: 3725 gives 01:02:05. */
    public static String changeSecondToHHMMSS(int second) {
        return String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    public static List<Float> changeStringToFloatList(String series) {
        List<Float> values = new ArrayList<>();
        if (series == null) {
            return values;
        }
        for (String s : series.split("[^0-9.]+")) {
            if (!s.isEmpty() && !s.equals(".")) {
                values.add(Float.parseFloat(s));
            }
        }
        return values;
    }

    /** Rounded mean of the series, 0 when it holds no number. */
    public static int changeStringToIntAverage(String series) {
        List<Float> values = changeStringToFloatList(series);
        if (values.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        return Math.round(sum / values.size());
    }

    /** Largest value of the series, 0 when it holds no number. */
    public static int getStringToIntFindMax(String series) {
        float max = 0;
        for (float v : changeStringToFloatList(series)) {
            max = Math.max(max, v);
        }
        return Math.round(max);
    }
}
