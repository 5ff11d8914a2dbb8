package cn.beldaren.watch.sdk.manager.calendar;

import java.util.ArrayList;

/**
 * A month cursor: nextMouth and backMouth move it and return the new label. The day lists cover
 * the cursor's month, with 28 to 31 entries.
 */
public interface ICalendarMouthManager {

    /**
     * get current mouth
     *
     * @return like "2019年01月"
     */
    String getCurrentMouth();

    /**
     * get mouth all days，ui used
     *
     * @return mouth days list，like [2019/01/01,2019/01/02]
     */
    ArrayList<String> getDaysInCurrentMouth();

    /**
     * get mouth all days，db used
     *
     * @return mouth days list，like [2019-01-01,2019-01-02]
     */
    ArrayList<String> getDaysInCurrentMouthForDb();

    /**
     * next mouth
     *
     * @return next mouth
     */
    String nextMouth();

    /**
     * back mouth
     *
     * @return back mouth
     */
    String backMouth();
}
