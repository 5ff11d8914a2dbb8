package d.i.a.j;

import android.content.Context;

/**
 * Stand-in for the Xiaomi TSM SDK's preference helper (not served by any registry): strings kept
 * in the SDK's own SharedPreferences file.
 */
public class i_2 {
    private static final String PREFS = "tsmclient";

    /** The value stored under key, or def. */
    public static String d(Context context, String key, String def) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, def);
    }

    /** Stores value under key. */
    public static void j(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Removes key. */
    public static void l(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
