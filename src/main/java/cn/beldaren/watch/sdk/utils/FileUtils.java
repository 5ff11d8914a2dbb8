package cn.beldaren.watch.sdk.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /** The hex string as a number, e.g. "1a2b" gives 6699. */
    public static int decodeHEX(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** The folder dir under the app's files folder, made when missing. */
    public static String getDirAndCreate(Context context, String dir) {
        File file = new File(context.getFilesDir(), dir);
        if (!file.exists() && !file.mkdirs()) {
            LogUtil.e("mkdirs failed:" + file.getPath());
        }
        return file.getPath();
    }
}
