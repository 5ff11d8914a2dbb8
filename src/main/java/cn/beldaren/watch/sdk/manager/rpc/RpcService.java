/*
 * Matches outgoing requests with their replies through a fixed table of 100 reply slots indexed by
 * message id. requestSend claims a free id, creates a slot, stamps the id on the message, sends it
 * through MessageManager and waits on the slot. resultRoute uses the reply's id to find that slot
 * and puts the reply into it. All four table operations share one static lock. requestHandle feeds
 * a separate unbounded route queue, which RpcTask threads read.
 */
package cn.beldaren.watch.sdk.manager.rpc;

import cn.beldaren.watch.sdk.manager.message.MessageManager;
import cn.beldaren.watch.sdk.utils.LV;
import cn.beldaren.watch.sdk.utils.RandomUtils;
import cn.beldaren.watch.w100.messages.MessageBase;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class RpcService {
    private static int idCounter;
    /**
     * Size of the id space, so valid ids run from 0 to 99.
     */
    private static final int maxId = 100;
    private static int mTimeOut = 10;
    private static Thread mRpcWorker;
    /**
     * A null entry means that id is free; a non-null entry is a request still waiting for its
     * reply.
     */
    private static RpcQueue[] queues;
    private static LinkedBlockingDeque<MessageBase> routeQueue;
    private static Lock lock;

    static {
        queues = new RpcQueue[maxId];
        lock = new ReentrantLock();
        routeQueue = new  LinkedBlockingDeque<MessageBase>();
    }

    /**
     * Blocks in take until a message arrives and loops until interrupted. Any exception ends the
     * loop, sets the interrupt flag again and logs the message.
     */
    class RpcTask extends Thread {
        public RpcTask() {
            super("rpc service task");
        }
        @Override
        public void run() {
            try {
                while (!Thread.interrupted()) {
                    MessageBase m = routeQueue.take();
                }
            } catch (Exception e) {
                Thread.currentThread().interrupt();
                LV.logError(e.getMessage());
            }
        }
    }

    /**
     * Each construction starts another task thread, and all of them read the same static route
     * queue.
     */
    public RpcService() {
        Thread task = new RpcService.RpcTask();
        task.start();
    }

    /**
     * Scans round-robin from idCounter and checks at most maxId slots per pass. If every slot is
     * taken, it releases the lock, sleeps one second and retries with no limit. For example, with
     * idCounter at 98, slots 98 and 99 busy and slot 0 free, the modulo wraps the counter to 0,
     * which is returned, leaving the counter at 1.
     */
    public static int allocateId() {
        while (true) {
            int count = 0;
            lock.lock();
            // The post-increment at return can leave idCounter at 100 after handing out 99, and
            // this reset keeps the next index in range.
            if (idCounter == maxId) {
                idCounter = 0;
            }
            while (count++ < maxId) {
                if (queues[idCounter] == null) {
                    int id = idCounter++;
                    // Unlocking happens by hand on each exit path because no finally block
                    // releases the lock.
                    lock.unlock();
                    return id;
                }
                idCounter = (idCounter + 1) % maxId;
            }
            lock.unlock();
            try {
                Thread.sleep(1* 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                LV.logError(e.getMessage());
            }
        }
    }

    public static RpcQueue createQueue(int id) {
        // Ids at or above maxId get null instead of an out-of-range array access.
        if (id >= maxId) {
            return null;
        }
        lock.lock();
        queues[id] = new RpcQueue();
        lock.unlock();
        return queues[id];
    }

    public static void deleteQueue(int id) {
        if (id >= maxId) {
            return;
        }
        lock.lock();
        queues[id] = null;
        lock.unlock();
    }

    public static RpcQueue findQueue(int id) {
        if (id >= maxId) {
            return null;
        }
        lock.lock();
        RpcQueue q = queues[id];
        lock.unlock();
        return q;
    }

    /**
     * The class lock serializes whole requests, so allocate and create cannot race with another
     * sender. Waits up to the given timeout in seconds, and returns null on timeout.
     */
    public static MessageBase requestSend(MessageBase m, int timeout) {
        synchronized (RpcService.class) {
            int id = allocateId();
            RpcQueue q = createQueue(id);
            if (q == null) {
                return null;
            }
            // The id must be set before sending so the reply carries it back and resultRoute can
            // find this slot.
            m.id = id;
            MessageManager.getInstance().sendMessage(m);
            MessageBase result = null;
            try {
                // Returns null if no reply arrives within timeout seconds.
                result =  q.queue.poll(timeout, TimeUnit.SECONDS);
            } catch (Exception e) {
                RandomUtils.log("rpc 返回超时或异常:" + e.getMessage());
            }
            // The slot is freed whether or not a reply came, so the id can be reused. After this,
            // a late reply finds no queue and resultRoute ignores it.
            deleteQueue(id);
            try {
                Thread.sleep(4L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    public static void requestHandle(MessageBase m) {
        try {
            routeQueue.put(m);
        } catch (InterruptedException e) {
            LV.logError(e.getMessage());
        }
    }

    /**
     * Replies whose id has no registered slot are ignored.
     */
    public static void resultRoute(MessageBase m) {
        RpcQueue q = findQueue(m.id);
        if (q != null) {
            try {
                q.queue.put(m);
            } catch (InterruptedException e) {
                LV.logError(e.getMessage());
            }
        }
    }

    public static void setTimeout(int timeout) {
        mTimeOut = timeout;
    }

}
