package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter messenger. Messages are passed as objects (there is no engine to
 * serialize them for); a channel's codec decides what the object is.
 */
public interface BinaryMessenger {

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
