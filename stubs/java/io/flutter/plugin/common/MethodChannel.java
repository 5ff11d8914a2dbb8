package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's method channel. A call travels as a MethodCall; the reply is an Object[]
 * of {"success", result}, {"error", code, message, details} or null for not implemented.
 */
public class MethodChannel {
    private final BinaryMessenger mMessenger;
    private final String mName;

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        mMessenger.setMessageHandler(mName, handler == null ? null
                : (message, reply) -> handler.onMethodCall((MethodCall) message, replyAsResult(reply)));
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        mMessenger.send(mName, new MethodCall(method, arguments),
                callback == null ? null : reply -> deliver(reply, callback));
    }

    /** Hands a reply made by replyAsResult to result. */
    public static void deliver(Object reply, Result result) {
        Object[] envelope = (Object[]) reply;
        if (envelope == null) {
            result.notImplemented();
        } else if ("success".equals(envelope[0])) {
            result.success(envelope[1]);
        } else {
            result.error((String) envelope[1], (String) envelope[2], envelope[3]);
        }
    }

    /** A Result whose answer goes back through reply. */
    public static Result replyAsResult(BinaryMessenger.BinaryReply reply) {
        return new Result() {
            @Override
            public void success(Object result) {
                reply.reply(new Object[]{"success", result});
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(new Object[]{"error", errorCode, errorMessage, errorDetails});
            }

            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        };
    }
}
