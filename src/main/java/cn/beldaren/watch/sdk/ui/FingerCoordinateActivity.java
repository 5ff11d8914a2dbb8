/*
 * Turns touches on the watch view into scaled, clamped coordinates and sends them to the watch
 * with a touch mode of 0 on press, 2 while moving and 1 on release. Each press starts a background
 * sender thread that, while the finger moves, resends the latest point about every 300 ms; release
 * or cancel clears the flags that end it. The volatile flags and the thread field are shared
 * between the UI thread and that sender thread.
 */
package cn.beldaren.watch.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class FingerCoordinateActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    private View mViewStartAsr;
    private View mWatchView;
    private TextView mTvFingerCoordinate;
    /**
     * Set on press and move, cleared on release or cancel; the sender thread only sends while it
     * is true.
     */
    private volatile boolean isMoving = false;
    /**
     * Keeps the sender loop alive; cleared on release or cancel so the thread exits after its
     * current sleep.
     */
    private volatile boolean isSend = true;
    /**
     * Replaced on every press; a loop whose thread is no longer this one stops, so an older sender
     * cannot keep running beside a new one.
     */
    private volatile Thread mSendThread;

    /**
     * Written by onTouch on the UI thread and read by the sender thread when it sends.
     */
    private int x, y;
    private int mTouchMode;
    private int timeUpdate;

    private void initData() {

    }

    private void setView() {
        mWatchView = findViewById(R.id.view_watch);
        mTvFingerCoordinate = findViewById(R.id.tv_finger_coordinate);
        mViewStartAsr = findViewById(R.id.view_start_asr);

        mWatchView.setOnTouchListener(this);
        mViewStartAsr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_coordinate);
        setView();
        initData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //坐标按0.8缩放，并限制在368x448范围内
        x = (int) (event.getX() * 0.8);
        // Example: a touch at (500, 100) scales to (400, 80), then x is clamped to 368, giving
        // (368, 80).
        y = (int) (event.getY() * 0.8);
        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }
        if (x > 368) {
            x = 368;
        }
        if (y > 448) {
            y = 448;
        }
        //按下
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.d("手指按下");
            mTouchMode = 0;
            showUI();
            showAndSendFingerCoordinate();
            isSend = true;
            isMoving = true;
            mSendThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("发送线程开启");
                    // Sleeps 150 ms, sends if moving, sleeps another 150 ms, so moves produce at
                    // most one send per roughly 300 ms; an interrupt only prints its trace and the
                    // loop carries on.
                    while (isSend && Thread.currentThread() == mSendThread) {
                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (isMoving) {
                            showAndSendFingerCoordinate();
                        }
                        try {
                            Thread.sleep(150);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtil.d("发送线程结束");
                }
            });
            mSendThread.start();
        }
        //移动
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A move only refreshes the label and marks the finger as moving; the sender thread
            // does the sending.
            mTouchMode = 2;
            showUI();
            isMoving = true;
        }
        //抬起
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtil.d("手指抬起");
            mTouchMode = 1;
            // The release point is sent here directly with mode 1, since the thread stops sending
            // once isMoving is false.
            isMoving = false;
            isSend = false;
            showUI();
            showAndSendFingerCoordinate();
        }
        //取消
        else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel ends the sender thread without sending a final point.
            isMoving = false;
            isSend = false;
        }
        // Returning true claims the gesture, which is needed for the view to keep delivering the
        // move and up events after the down.
        return true;
    }

    /**
     * 发送手指坐标
     */
    public void sendFingerCoordinate() {
        //发送手指坐标数据
        MessageManager.getInstance().sendFingerCoordinateToWatch(mTouchMode, x, y);
    }

    /**
     * 显示并发送坐标
     */
    public void showAndSendFingerCoordinate() {
        // Only logs and sends; the label is updated by showUI, so this is the method the sender
        // thread can call without touching views.
        LogUtil.d("X坐标:" + x + " Y坐标:" + y);
        sendFingerCoordinate();
    }

    private void showUI() {
        String str = "X坐标:" + x + " |Y坐标:" + y;
        mTvFingerCoordinate.setText(str);
    }
}
