package cn.beldaren.watch.sdk.manager.jni;

import cn.beldaren.watch.sdk.bluetooth.BlueToothManager;
import cn.beldaren.watch.sdk.manager.jni.init.IBleDataNotificationCallBack;
import cn.beldaren.watch.sdk.manager.jni.write.IWriteAckedAsyncCallback;
import cn.beldaren.watch.sdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The link layer under MessageManager, in Java where a native library stood. A message goes out as
 * one session of frames, each at most MTU-3 bytes: session id (1 byte), frame index (2 bytes),
 * frame count (2 bytes), then the payload. One frame is written at a time, the next when the GATT
 * layer reports the link writable again (bleWritableNotify). Frames that arrive are joined back
 * into whole messages, kept under a buffer number and reported to IBleDataNotificationCallBack;
 * the finished or dropped send of a session is reported to IWriteAckedAsyncCallback.
 */
public class BlueToothJniManager {
    public static final int TARGET_WATCH = 0;
    public static final int FRAME_HEADER_SIZE = 5;
    /**
     * ATT header bytes the MTU holds besides the value.
     */
    private static final int ATT_HEADER_SIZE = 3;
    private static final int DEFAULT_MTU_SIZE = 23;

    private static int mMtuSize = DEFAULT_MTU_SIZE;
    private static boolean mWritable;
    private static int mSessionCounter;
    private static final LinkedList<SendSession> mSendSessions = new LinkedList<>();
    private static SendSession mInFlightSession;
    private static final FrameJoiner mFrameJoiner = new FrameJoiner();
    private static final Map<Integer, byte[]> mReceiveBuffers = new HashMap<>();
    private static int mBufferCounter;
    private static IBleDataNotificationCallBack mBleDataNotificationCallBack;
    private static IWriteAckedAsyncCallback mWriteAckedAsyncCallback;

    private static class SendSession {
        int targetId;
        int sessionId;
        LinkedList<byte[]> frames = new LinkedList<>();
    }

    public static synchronized void init(IBleDataNotificationCallBack dataCallBack, IWriteAckedAsyncCallback ackCallback) {
        mBleDataNotificationCallBack = dataCallBack;
        mWriteAckedAsyncCallback = ackCallback;
    }

    public static synchronized void setMtuSize(int mtuSize) {
        LogUtil.d("jni mtu:" + mtuSize);
        mMtuSize = mtuSize;
    }

    public static synchronized int getMtuSize() {
        return mMtuSize;
    }

    /**
     * Queues data as one session to the target and returns the session id.
     */
    public static int sendData(int targetId, byte[] data) {
        SendSession session = new SendSession();
        synchronized (BlueToothJniManager.class) {
            session.targetId = targetId;
            session.sessionId = mSessionCounter;
            mSessionCounter = (mSessionCounter + 1) & 0xFF;
            session.frames.addAll(makeFrames(session.sessionId, data, mMtuSize));
            mSendSessions.add(session);
            LogUtil.d("jni发送session:" + session.sessionId + " 长度:" + data.length + " 分包:" + session.frames.size());
        }
        pump();
        return session.sessionId;
    }

    /**
     * Called by the GATT layer: true once the last frame was written (or the link came up), false
     * when the link went down, which drops every session not yet sent.
     */
    public static void bleWritableNotify(boolean writable) {
        List<SendSession> finished = new ArrayList<>();
        synchronized (BlueToothJniManager.class) {
            mWritable = writable;
            if (writable) {
                if (mInFlightSession != null && mInFlightSession.frames.isEmpty()
                        && mSendSessions.remove(mInFlightSession)) {
                    finished.add(mInFlightSession);
                }
            } else {
                mFrameJoiner.reset();
                finished.addAll(mSendSessions);
                mSendSessions.clear();
            }
            mInFlightSession = null;
        }
        for (SendSession session : finished) {
            reportAck(session.sessionId, writable);
        }
        pump();
    }

    /**
     * Drops what is left to send of that session, as when its send timed out.
     */
    public static void cancelCurrentSendingSession(int targetId, int sessionId) {
        SendSession cancelled = null;
        synchronized (BlueToothJniManager.class) {
            Iterator<SendSession> iterator = mSendSessions.iterator();
            while (iterator.hasNext()) {
                SendSession session = iterator.next();
                if (session.targetId == targetId && session.sessionId == sessionId) {
                    iterator.remove();
                    session.frames.clear();
                    cancelled = session;
                }
            }
        }
        if (cancelled != null) {
            LogUtil.d("jni取消发送session:" + sessionId);
            reportAck(sessionId, false);
        }
    }

    private static void pump() {
        byte[] frame;
        synchronized (BlueToothJniManager.class) {
            if (!mWritable || mInFlightSession != null || mSendSessions.isEmpty()) {
                return;
            }
            mInFlightSession = mSendSessions.getFirst();
            frame = mInFlightSession.frames.poll();
            mWritable = false;
        }
        BlueToothManager.getInstance().writeData(frame);
    }

    private static void reportAck(int sessionId, boolean acked) {
        if (mWriteAckedAsyncCallback != null) {
            mWriteAckedAsyncCallback.onWriteAckedAsyncCallback(sessionId, acked);
        }
    }

    /**
     * One frame from the watch; a completed message is reported by buffer number and length.
     */
    public static void receiveData(byte[] frame) {
        int buffer;
        byte[] data;
        synchronized (BlueToothJniManager.class) {
            data = mFrameJoiner.join(frame);
            if (data == null) {
                return;
            }
            buffer = ++mBufferCounter;
            mReceiveBuffers.put(buffer, data);
        }
        if (mBleDataNotificationCallBack != null) {
            mBleDataNotificationCallBack.onBleDataNotification(buffer, data.length);
        } else {
            getReceiveData(buffer);
            LogUtil.d("jni未注册数据回调,丢弃数据:" + data.length);
        }
    }

    /**
     * Hands out a received message once; null for an unknown buffer number.
     */
    public static synchronized byte[] getReceiveData(int buffer) {
        return mReceiveBuffers.remove(buffer);
    }

    public static List<byte[]> makeFrames(int sessionId, byte[] data, int mtuSize) {
        int payloadSize = mtuSize - ATT_HEADER_SIZE - FRAME_HEADER_SIZE;
        int count = Math.max(1, (data.length + payloadSize - 1) / payloadSize);
        List<byte[]> frames = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            int start = index * payloadSize;
            int length = Math.min(payloadSize, data.length - start);
            byte[] frame = new byte[FRAME_HEADER_SIZE + length];
            frame[0] = (byte) sessionId;
            frame[1] = (byte) (index >> 8);
            frame[2] = (byte) index;
            frame[3] = (byte) (count >> 8);
            frame[4] = (byte) count;
            System.arraycopy(data, start, frame, FRAME_HEADER_SIZE, length);
            frames.add(frame);
        }
        return frames;
    }

    /**
     * Joins the frames of one session, in order, back into the message.
     */
    public static class FrameJoiner {
        private int mSessionId = -1;
        private int mNextIndex;
        private int mCount;
        private ByteArrayOutputStream mData = new ByteArrayOutputStream();

        public void reset() {
            mSessionId = -1;
            mData.reset();
        }

        /**
         * Returns the whole message with its last frame, else null.
         */
        public byte[] join(byte[] frame) {
            if (frame == null || frame.length < FRAME_HEADER_SIZE) {
                LogUtil.d("jni帧长度错误");
                return null;
            }
            int sessionId = frame[0] & 0xFF;
            int index = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
            int count = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
            if (index == 0) {
                mData.reset();
                mSessionId = sessionId;
                mCount = count;
                mNextIndex = 0;
            } else if (sessionId != mSessionId || index != mNextIndex || count != mCount) {
                LogUtil.d("jni丢弃乱序帧 session:" + sessionId + " index:" + index);
                reset();
                return null;
            }
            mData.write(frame, FRAME_HEADER_SIZE, frame.length - FRAME_HEADER_SIZE);
            mNextIndex++;
            if (mNextIndex < mCount) {
                return null;
            }
            byte[] data = mData.toByteArray();
            reset();
            return data;
        }
    }
}
