/*
 * Simulates random watch traffic for testing. It picks command scenarios at random, replays tap
 * and swipe touch events through MessageManager, and builds random text payloads. The touch
 * helpers share the static x, y and mTouchMode fields: each step sets them and then calls
 * sendFingerCoordinate, which reads all three. The touch sequences sleep between sends, so they
 * block the calling thread for their whole run.
 */
package cn.beldaren.watch.sdk.utils;

import cn.beldaren.watch.sdk.entitiy.ClockListEntity;
import cn.beldaren.watch.sdk.entitiy.NlpEntity;
import cn.beldaren.watch.sdk.listener.clock.OnCrudClockDataListener;
import cn.beldaren.watch.sdk.manager.clock.ClockAgendaCrudUtils;
import cn.beldaren.watch.sdk.manager.message.MessageManager;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class RandomUtils {
    /**
     * Current touch coordinate. clickTouch and slideTouch overwrite it and sendFingerCoordinate
     * reads it, so concurrent touch sequences would interleave their values.
     */
    private static int x = 0;
    private static int y = 0;
    //触摸模式：0抬起，1落下，2移动
    private static int mTouchMode = 0;

    /**
     * 指令调度
     */
    public static void randomAnyCommand(){
        // Draws 0 to 4.
        int command = new Random().nextInt(5);
        switch (command){
            case 0:
                log("QQ模拟");
                qqTest();
                break;
            case 1:
                log("微信模拟");
                wechatTest();
                break;
            case 2:
                log("同步时间戳模拟");
                timeStampTest();
                break;
            case 3:
                log("闹钟模拟");
                alarmClockTest();
                break;
            case 4:
                log("倒计时模拟");
                countDownTest();
                break;

            default:
                break;
        }
    }

    /**
     * Writes each message both to LogUtil and to LV's text log.
     */
    public static void log(String msg){
        LogUtil.d(msg);
        LV.logText(msg);
    }

    public static void qqTest(){
    }

    public static void wechatTest(){
    }

    public static void timeStampTest(){
    }

    public static void alarmClockTest(){
        // Builds a one-time 06:00 alarm and sends it to the watch. Both listener callbacks are
        // empty, so the outcome is ignored.
        ClockListEntity clockListEntity = new ClockListEntity("06:00", "上午", "仅一次", true);
        ClockAgendaCrudUtils.getInstance().setAlarmToWatchByPhone(clockListEntity, new OnCrudClockDataListener() {
            @Override
            public void onCrudClockSuccess(int clockId, int crudType) {

            }

            @Override
            public void onCrudClockFail(int crudType) {

            }
        });
    }

    public static void countDownTest(){
        // Sends a default-constructed NlpEntity with no fields set.
        MessageManager.getInstance().handleXiaoAiToWatch(new NlpEntity());
    }

    /**
     * 指纹坐标调度
     */
    public static void randomFingerCoordinate(){
        // Picks 0 or 1 with equal chance: a tap or a swipe.
        int command = new Random().nextInt(2);
        switch (command){
            case 0:
                LogUtil.d("点击模拟");
                clickTouch();
                break;
            case 1:
                LogUtil.d("滑动模拟");
                slideTouch();
                break;

            default:
                break;
        }
    }

    /**
     * 点击指纹坐标
     */
    public static void clickTouch(){
        // A tap is a press and release at one point: x in 0–367, y in 0–447, with an 80 ms pause
        // between the two sends.
        Random random = new Random();
        x = random.nextInt(368);
        y = random.nextInt(448);
        //指纹落下
        mTouchMode = 1;
        sendFingerCoordinate();
        sleep();

        //指纹抬起
        mTouchMode = 0;
        sendFingerCoordinate();
    }

    /**
     * 滑动指纹坐标
     */
    public static void slideTouch(){
        // A swipe sends seven events in all: press, five moves and release. Its six 80 ms pauses
        // block the caller for about 480 ms.
        Random random = new Random();
        x = random.nextInt(368);
        y = random.nextInt(448);
        //指纹落下
        mTouchMode = 1;
        sendFingerCoordinate();
        sleep();

        //指纹移动
        mTouchMode = 2;
        // Each move steps 5 toward the origin and is clamped at 0. For example, a start of (3, 20)
        // goes to (0, 15), then (0, 10), (0, 5), (0, 0) and (0, 0).
        for(int i = 0; i < 5; i++){
            x = x - 5;
            y = y - 5;
            if(x < 0){
                x = 0;
            }
            if(y < 0){
                y = 0;
            }
            if(x > 368){
                x = 368;
            }
            if(y > 448){
                y = 448;
            }
            sendFingerCoordinate();
            sleep();
        }

        //指纹抬起
        mTouchMode = 0;
        sendFingerCoordinate();
    }

    private static void sleep(){
        // An interruption is printed and swallowed, which cuts only this pause short. Catching the
        // exception clears the thread's interrupt flag, so later pauses still sleep.
        try {
            Thread.sleep(80);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called after x, y and mTouchMode are set, because it sends their current values.
     */
    public static void sendFingerCoordinate(){
        MessageManager.getInstance().sendFingerCoordinateToWatch(mTouchMode, x, y);
    }

    public static void sendMessage(String msg){
    }

    public static void sendRandomMessage(){
        // Runs on its own thread: 50 sends spaced 500 ms apart, about 25 seconds in total.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int msgTestCount = 50;
                for(int i = 0; i < msgTestCount; i++){
                    sendMessage(getRandomString(61, i));
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns length + 1 characters: length characters drawn from the 62-character alphabet, then
     * one from getRandomChar. A length of 61 therefore yields 62 characters.
     */
    public static String getRandomString(int length, int index){
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        sb.append(getRandomChar());
        return sb.toString();

    }

    /** 获取随机汉字 .*/
    private static char getRandomChar() {
        String str = "";
        int hightPos;
        int lowPos;
        Random random = new Random();
        // The first byte falls in 176–214 and the second in 161–253.
        hightPos = (176 + Math.abs(random.nextInt(39)));
        lowPos = (161 + Math.abs(random.nextInt(93)));
        byte[] b = new byte[2];
        // byteValue narrows each value to a signed byte. Values above 127 become negative but keep
        // the same bit pattern for decoding.
        b[0] = (Integer.valueOf(hightPos)).byteValue();
        b[1] = (Integer.valueOf(lowPos)).byteValue();
        // The two bytes are decoded as GBK, and the first character of the result is returned.
        try {
            str = new String(b, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str.charAt(0);
    }

    /** 获取随机中文字符串 .*/
    public static String getRandomChineseString() {
        // A fixed greeting followed by three phrases drawn independently, so repeats are possible.
        // Draws of 0, 0, 2 give the greeting, the first phrase twice, then the third.
        StringBuffer text = new StringBuffer();
        text.append("你好，花豹手表！");
        Random random = new Random();
        int length = 3;
        int index = 0;
        for(int i = 0; i < length; i++){
            index = random.nextInt(3);
            switch (index){
                case 0:
                    text.append("今天天气不错，晴空万里");
                    break;
                case 1:
                    text.append("你吃了没？没吃我们一起去吃点。");
                    break;
                case 2:
                    text.append("你颜值好高!多少钱能买到你。");
                    break;
                default:
                    break;
            }
        }
        return text.toString();
    }
}
