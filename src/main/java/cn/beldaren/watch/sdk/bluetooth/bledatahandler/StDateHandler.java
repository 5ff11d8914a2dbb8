/*
 * Fetches the bytes the JNI layer holds for buffer and checks their length against dataLength. It
 * then unpacks them into a message object and passes that to the message manager. It returns false
 * when the bytes are missing, have another length or can't be unpacked.
 */
package cn.beldaren.watch.sdk.bluetooth.bledatahandler;

import cn.beldaren.watch.sdk.manager.jni.BlueToothJniManager;
import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LogUtil;
import cn.beldaren.watch.w100.messages.MessageBase;

/**
 * Turns one whole message the link layer received into its message class and hands it on.
 */
public class StDateHandler {

    public boolean handleStBleDate(int buffer, int dataLength) {
        byte[] data = BlueToothJniManager.getReceiveData(buffer);
        if (data == null || data.length != dataLength) {
            LogUtil.d("ST数据不存在或长度不符:" + buffer);
            return false;
        }
        MessageBase message = MessageManager.unpackMessage(data);
        if (message == null) {
            return false;
        }
        MessageManager.getInstance().receiveMessageFromDevice(message);
        return true;
    }
}
