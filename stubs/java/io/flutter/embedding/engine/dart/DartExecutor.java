package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter engine's Dart executor and its messenger. Native code registers
 * handlers with setMessageHandler and sends to Dart with send. With no Dart runtime, the Dart side
 * is played by the caller (a test or a start runner): it registers what receives native messages
 * with setDartHandler and sends to native handlers with sendFromDart.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> mNativeHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> mDartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        mNativeHandlers.put(channel, handler);
    }

    /** Native to Dart: with nothing listening on the Dart side the reply is null. */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = mDartHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback != null ? callback : reply -> { });
        } else if (callback != null) {
            callback.reply(null);
        }
    }

    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        mDartHandlers.put(channel, handler);
    }

    /** Dart to native: with no native handler on the channel the reply is null. */
    public void sendFromDart(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler = mNativeHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, callback);
        } else {
            callback.reply(null);
        }
    }
}
