package cn.beldaren.watch.sdk.manager.forward;

import android.annotation.SuppressLint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public class SocketTest {


    private ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor = null;
    private Runnable mRunnable = null;
    private ScheduledFuture<?> mScheduledFuture = null;
    /**
     * Volatile because the scheduler thread sets it while the session thread reads and clears it.
     */
    private volatile Socket mSocket = null;
    private Logger mLogger = null;


    public SocketTest() {
        mLogger = Logger.getLogger(SocketTest.class.getName());
        mScheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1);
        mScheduledFuture = mScheduledThreadPoolExecutor.scheduleAtFixedRate(mRunnable = new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                // isConnected() stays true after the peer goes away, so this check alone does not
                // notice a dropped link; reconnection relies on session() setting the field to
                // null.
                if (mSocket != null && mSocket.isConnected()) {
                    // 已经建立连接
                    mLogger.info("adb:连接心跳检测:当前已经建立连接，无需重连");
                } else {
                    mLogger.info("adb:尝试建立连接...");
                    // 当前进程未建立连接
                    // 建立一个新的连接并在后台开始数据交互
                    try {
                        mSocket = new Socket("127.0.0.1", 18000);
                        mLogger.info("adb:建立新连接:" + mSocket.toString());

                        CompletableFuture.runAsync(new Runnable() {
                            @Override
                            public void run() {
                                session();
                            }
                        });

                    } catch (Exception except) {
                        mLogger.info("adb:连接异常");
                    }
                }
            }
        }, 0, 3, TimeUnit.SECONDS);
    }
    /**
     * Each round writes a fixed 5-byte command and waits for a reply read with readUTF, which
     * expects a 2-byte length prefix followed by modified UTF-8. It then sleeps 5000 ms, and any
     * I/O error or interrupt ends the loop.
     */
    private void session() {
        try {
            DataInputStream input = new DataInputStream(mSocket.getInputStream());
            DataOutputStream out = new DataOutputStream(mSocket.getOutputStream());
            while(true) {
                out.write(new byte[] {0x00, (byte)0xa4, 0x04, 0x00, 0x00});
                out.flush();
                String str = input.readUTF();
                mLogger.info("adb:收到数据:" + str);
                Thread.sleep(5000);
            }

        } catch (Exception except) {
            except.printStackTrace();
        } finally {
            try {
                mSocket.close();
            } catch(Exception e) {
                e.printStackTrace();
            }
                // Clearing the field after closing makes the next 3-second check see null and open
                // a new connection.
                mSocket = null;
        }
    }
}
