package com.beldaren.watch.w100;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.MethodCall;

import boost.engine.session.SessionProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays Dart on the app's engine: calls native on "flutter_native_channel" as Dart does, and keeps
 * what native pushes back (JSON events, invoked methods). Used by the tests and the start runner.
 */
public class DartSide {
    public static final String METHODS = "flutter_native_channel";
    public static final String EVENTS = "flutter_native_channel_message";
    /** Reply of a call native never answers. */
    public static final Object[] NO_REPLY = new Object[]{"no reply"};

    /** The events, as the text each JSON message carries. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final List<MethodCall> invoked = Collections.synchronizedList(new ArrayList<>());
    private final DartExecutor mExecutor;

    public DartSide() {
        mExecutor = SessionProto.getInstance().getEngine().getDartExecutor();
        mExecutor.setDartHandler(EVENTS, (message, reply) -> {
            events.add(String.valueOf(JSONMessageCodec.INSTANCE.decodeMessage(message)));
            reply.reply(null);
        });
        mExecutor.setDartHandler(METHODS, (message, reply) -> {
            invoked.add((MethodCall) message);
            reply.reply(new Object[]{"success", null});
        });
    }

    /** The reply envelope ({"success", x}, {"error", ..}, null = not implemented) or NO_REPLY. */
    public Object[] call(String method, Object arguments) {
        return call(METHODS, method, arguments);
    }

    public Object[] call(String channel, String method, Object arguments) {
        Object[][] reply = {NO_REPLY};
        mExecutor.sendFromDart(channel, new MethodCall(method, arguments), answer -> reply[0] = (Object[]) answer);
        idle();
        return reply[0];
    }

    /** A message Dart sends on the JSON channel; the decoded answer. */
    public Object message(Object message) {
        Object[] reply = {null};
        mExecutor.sendFromDart(EVENTS, JSONMessageCodec.INSTANCE.encodeMessage(message),
                answer -> reply[0] = JSONMessageCodec.INSTANCE.decodeMessage(answer));
        return reply[0];
    }

    /** Runs the main looper until the condition holds (5 s at most); whether it holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
