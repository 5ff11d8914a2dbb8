package common.json.format.util;

import com.google.gson.Gson;

/** Stand-in for a log formatter library (not served by any registry): an object as JSON text for a log line. */
public class JsonFormat {
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }
}
