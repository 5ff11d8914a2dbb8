/*
 * Implements the native notification callback by passing each raw buffer argument and its length
 * straight to an ST data handler, then reporting true to the native caller whatever that handler
 * does.
 */
package cn.beldaren.watch.sdk.bluetooth.bledatahandler;

import cn.beldaren.watch.sdk.manager.jni.init.IBleDataNotificationCallBack;

public class BleDataNotificationCb implements IBleDataNotificationCallBack {
        private StDateHandler mStDateHandler = new StDateHandler();
        private ApolloDateHandler mApolloDateHandler = new ApolloDateHandler();

        /**
         * 接收到的原始数据，交给ST数据处理器处理。
         *
         * @param buffer
         * @param dataLength
         * @return
         */
        @Override
        public boolean onBleDataNotification(int buffer, int dataLength) {
            mStDateHandler.handleStBleDate(buffer, dataLength);
            return true;

        }

}
