/*
 * A thread that takes byte packets from a static blocking deque and writes each one to the BLE
 * characteristic through the BTClient singleton. Any thread can enqueue with writeData, and
 * clearData drops packets still waiting. The queue is static, so all instances share it.
 */
package cn.beldaren.watch.sdk.bluetooth.task;

import cn.beldaren.watch.sdk.bluetooth.BTClient;
import cn.beldaren.watch.sdk.utils.LV;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.sdk.utils.RandomUtils;

import java.util.concurrent.LinkedBlockingDeque;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 蓝牙输出队列线程
 */
public class WriteBleTask extends Thread {

    /**
     * 输出集合
     */
    private static LinkedBlockingDeque<byte[]> mMessageWriteQueue = new LinkedBlockingDeque<>();

    /**
     * 构造
     */
    public WriteBleTask() {
        super("bluetooth write task");
        LogUtil.e("bluetooth write init\n");
    }

    public boolean clearData() {
        mMessageWriteQueue.clear();
        return true;
    }

    /**
     * 启动线程
     */
    @Override
    public void run() {
        LogUtil.d("通道写数据线程启动");
        try {
            while (!Thread.interrupted()) {
                byte[] writeBuff;
                // Blocks until a packet arrives; an interrupt while waiting throws and ends the
                // loop through the catch.
                writeBuff = mMessageWriteQueue.take();
                BTClient.getInstance().writeCharacteristic(writeBuff);
            }
        } catch (Exception e) {
            e.printStackTrace();
            RandomUtils.log("通道写数据线程启动中断:" + ArrayUtils.toString(e.getStackTrace()));
        }
    }

    /**
     * 写数据
     */
    public boolean writeData(byte[] data) {
        try {
            // The deque is created with no capacity, so put does not wait for space; false comes
            // back only on interruption.
            mMessageWriteQueue.put(data);
        } catch (InterruptedException e) {
            LV.logError(e.getMessage());
            return false;
        }
        return true;
    }
}
