package io.flutter.plugin.common;

/** Stand-in for Flutter's basic message channel: messages coded with the channel's codec. */
public final class BasicMessageChannel<T> {
    private final BinaryMessenger mMessenger;
    private final String mName;
    private final MessageCodec<T> mCodec;

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        mMessenger = messenger;
        mName = name;
        mCodec = codec;
    }

    public void send(T message) {
        mMessenger.send(mName, mCodec.encodeMessage(message), null);
    }

    /**
     * A throwing handler's exception reaches the sender here, whereas Flutter logs it and replies
     * null.
     */
    public void setMessageHandler(MessageHandler<T> handler) {
        mMessenger.setMessageHandler(mName, handler == null ? null
                : (message, reply) -> handler.onMessage(mCodec.decodeMessage(message),
                        answer -> reply.reply(mCodec.encodeMessage(answer))));
    }
}
