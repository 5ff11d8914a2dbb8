package cn.beldaren.watch.sdk.phone;

import java.lang.reflect.Field;

final class TestUtil {
    private TestUtil() {
    }

    /** Drops a getInstance() singleton so each test starts with the application it runs in. */
    static void clearSingleton(Class<?> cls) throws Exception {
        Field field = cls.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
