package io.flutter.plugin.common;

/** Stand-in for the Flutter message codec: turns a message into what the messenger carries and back. */
public interface MessageCodec<T> {
    Object encodeMessage(T message);

    T decodeMessage(Object message);
}
