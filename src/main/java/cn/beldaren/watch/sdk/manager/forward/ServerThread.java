/*
 * Listens on local port 19000 and accepts connections in an endless loop, logging each one and
 * closing it at once. The loop ends only on an exception, such as the port being taken, after
 * which finally closes the server socket.
 */
package cn.beldaren.watch.sdk.manager.forward;

import cn.beldaren.watch.sdk.utils.LogUtil;

import java.net.ServerSocket;

public class ServerThread extends Thread{
    @Override
    public void run() {
        ServerSocket server = null;
        try {
            server  = new ServerSocket(19000);
            while (true) {
                // 等待客户端连接
                LogUtil.d("adb:等待连接");
                server.accept().close();
                // 连接到达
                LogUtil.d("adb:接受连接");
            }


        } catch (Exception except) {
            except.printStackTrace();
        } finally {
            if (server != null) {
                try {
                    server.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
