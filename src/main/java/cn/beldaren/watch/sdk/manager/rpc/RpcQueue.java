/*
 * Wraps a deque with capacity one that serves as the reply slot for a single pending request id.
 */
package cn.beldaren.watch.sdk.manager.rpc;

import cn.beldaren.watch.w100.messages.MessageBase;

import java.util.concurrent.LinkedBlockingDeque;

class RpcQueue {
    public LinkedBlockingDeque<MessageBase> queue;

    public RpcQueue(){
        queue = new LinkedBlockingDeque<>(1);
    }
}
