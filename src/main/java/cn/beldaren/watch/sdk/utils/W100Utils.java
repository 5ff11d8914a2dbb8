/*
 * Helpers for logging and state checks: hex text of byte arrays, JSON or reflective dumps of
 * objects, and whether the app's process is in the foreground. The methods share one static Gson
 * instance and keep no other state.
 */
package cn.beldaren.watch.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class W100Utils {
    private static final Gson GSON = new Gson();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff stops a negative byte from sign-extending, so -1 gives ff; each
            // byte yields exactly two lowercase digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String byte2hex(byte[] bytes) {
        return bytesToHexString(bytes).toUpperCase();
    }

    public static String toString(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            // A runtime failure inside Gson falls back to the object's own toString text.
            return String.valueOf(object);
        }
    }

    /** Dumps the object's own fields by reflection ("fanshe"), for objects Gson can't walk. */
    public static String toStringFanshe(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        // Only fields declared by the runtime class are listed, not inherited ones, and the result
        // keeps a trailing comma, e.g. Foo{a=1,b=x,}.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                sb.append(field.getName()).append('=').append(field.get(object)).append(',');
            } catch (Exception e) {
                sb.append(field.getName()).append("=?,");
            }
        }
        return sb.append('}').toString();
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named after the package counts; a null process list or no matching
            // entry gives false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
