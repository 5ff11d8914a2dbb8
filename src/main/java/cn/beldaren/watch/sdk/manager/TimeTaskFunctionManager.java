/*
 * Lazily created singleton whose methods each start a java.util.Timer task that currently only
 * writes a log line.
 */
package cn.beldaren.watch.sdk.manager;

import android.app.Activity;

import cn.beldaren.watch.sdk.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTaskFunctionManager {

    private static TimeTaskFunctionManager instance;

    public static TimeTaskFunctionManager getInstance() {
        if (instance == null) {
            synchronized (TimeTaskFunctionManager.class) {
                if (instance == null) {
                    instance = new TimeTaskFunctionManager();
                }
            }
        }
        return instance;
    }


    public void syncTimeToWatchEveryOneMinutes() {
    }

    /**
     * 20秒后开始，每隔十分钟执行一次，目前只记录日志
     */
    public void startGetBatteryFromWatchEveryTenMinutes() {
        // Each call makes a new Timer with its own background thread that is neither kept nor
        // cancelled, so two calls run two independent schedules; the first run comes after 20,000
        // ms, then one every 600,000 ms (ten minutes).
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("每隔十分钟请求一次电量，获取一次手表电量");
            }
        }, 20 * 1000, 10 * 60 * 1000);
    }

    /**
     * 每隔6500秒执行一次，目前只记录日志
     */
    public void startRefreshXiaoToken(final Activity activity) {
        Timer timer = new Timer();
        // Both the initial delay and the period are 6,500,000 ms, so nothing runs until that much
        // time has passed after the call.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("90分钟到了，刷新一次小爱token");
            }
        }, 6500 * 1000, 6500 * 1000);
    }


}
