package q.a.a;

import android.content.Context;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the Flutter page-stack plugin (not served by any registry). init (f) creates the
 * shared engine, caches it under "d_stack_engine" and listens on the "d_stack" channel, where Dart
 * opens a native page with the call "openContainer" {"url": .., "params": {..}}; the call is handed to
 * the app's router.
 */
public class a {
    public static final String ENGINE_ID = "d_stack_engine";
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void f(Context context, q.a.a.h.a router) {
        FlutterEngine engine = new FlutterEngine(context);
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "d_stack").setMethodCallHandler((call, result) -> {
            if ("openContainer".equals(call.method)) {
                router.openContainer(call.argument("url"), (Map<String, Object>) call.argument("params"));
                result.success(true);
            } else {
                result.notImplemented();
            }
        });
    }
}
