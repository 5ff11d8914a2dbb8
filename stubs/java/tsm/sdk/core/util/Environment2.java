package tsm.sdk.core.util;

import android.content.Context;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): the SDK's view of the running application.
 */
public class Environment2 {
    /** The application of this process. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
