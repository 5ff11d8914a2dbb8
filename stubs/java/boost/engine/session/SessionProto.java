package boost.engine.session;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Stand-in for the Flutter page-stack plugin's engine holder: the engine its init cached.
 */
public class SessionProto {
    private static final SessionProto INSTANCE = new SessionProto();

    public static SessionProto getInstance() {
        return INSTANCE;
    }

    public FlutterEngine getEngine() {
        return FlutterEngineCache.getInstance().get(q.a.a.a.ENGINE_ID);
    }
}
