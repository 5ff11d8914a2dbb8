/*
 * Saves and loads the user's UserInfoEntity with Java serialization, in user_info.bin under the
 * app's files directory. It does this through two general read and write helpers that log failures
 * instead of throwing them.
 */
package cn.beldaren.watch.sdk.calendar.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import cn.beldaren.watch.sdk.entitiy.UserInfoEntity;
import cn.beldaren.watch.sdk.utils.LogUtil;

public class StreamUtil {
    private static final String USER_INFO_FNAME = "user_info.bin";

    /** The object stored in file, or null when it is missing or unreadable. */
    public static Object readObjectForList(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any failure, such as a missing file, a truncated stream or an unknown class, lands
            // in the catch below and yields null.
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("readObject failed:" + e);
            return null;
        }
    }

    public static void writeObject(Object object, File file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            // A failed write is only logged, so the caller gets no sign that the file wasn't
            // written.
            LogUtil.e("writeObject failed:" + e);
        }
    }

    public static void saveUserInfo(Context context, UserInfoEntity userInfo) {
        writeObject(userInfo, new File(context.getFilesDir(), USER_INFO_FNAME));
    }

    /** The stored user, or an empty one when none is stored. */
    public static UserInfoEntity fetchUserInfo(Context context) {
        Object userInfo = readObjectForList(new File(context.getFilesDir(), USER_INFO_FNAME));
        // The instanceof check also covers a null read, so a first run without the file gets a new
        // empty entity, never null.
        return userInfo instanceof UserInfoEntity ? (UserInfoEntity) userInfo : new UserInfoEntity();
    }
}
