package tsm.sdk.core.card;

import android.content.Context;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): hands out the SDK's managers.
 */
public class ManagerFactory {
    public static <T> T get(Context context, Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no manager " + type.getName(), e);
        }
    }
}
