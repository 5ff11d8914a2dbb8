/*
 * Small file helpers for an Android app: closing streams quietly, finding or creating a per-app
 * cache directory, reading a whole file into memory, and replacing a file with new bytes. The
 * reader returns null for a missing file or on any error, and the writer swallows errors, so
 * callers cannot tell a failure from an absent file. Writes are serialized through one shared
 * static read-write lock, and reads do not take it.
 */
package com.autonavi.base.amap.mapcore.j;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class b_2 {
    /**
     * Only its write lock is taken, in d, so concurrent writes within this process run one at a
     * time.
     */
    private static final ReentrantReadWriteLock FILE_LOCK = new ReentrantReadWriteLock();
    /**
     * 关闭流
     */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取跟文件夹 每个应用数据保存分支目录
     */
    static public File b(Context context) {
        File cacheDir = context.getCacheDir();
        // Falls back first to an app-private directory named cache, then to a fixed path under the
        // package's data folder.
        if (cacheDir == null) {
            cacheDir = context.getDir("cache", 0);
        }
        if (cacheDir == null) {
            cacheDir = new File("/data/data/" + context.getPackageName() + "/app_cache");
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * 拿到文件bytes
     */
    public static byte[] c(String filename) {
        FileInputStream fis = null;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return null;
            }
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream bais = new ByteArrayOutputStream();
            // Copies in 1 KB chunks until read returns -1 at end of file.
            while ((len = fis.read(buffer)) != -1) {
                bais.write(buffer, 0, len);
            }
            bais.close();
            byte[] result = bais.toByteArray();
            return result;
        } catch (Exception ex) {
            // ignore
        } finally {
            b_2.a(fis);
        }
        return null;
    }



    /**
     * 写入文件bytes
     */
    public static void d(String filename,byte[] array) {

        FileOutputStream fos = null;
        ReentrantReadWriteLock readWriteLock = FILE_LOCK;
        ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        writeLock.lock();
        try {
            // Null or empty input returns early and leaves any existing file untouched.
            if(array == null || array.length == 0) {
                return;
            }

            File file = new File(filename);
            File fileDir = file.getParentFile();
            if(!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if(file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(array);
            fos.flush();
        } catch (Exception ex) {
            // ignore
        } finally {
            writeLock.unlock();
            b_2.a(fos);
        }
    }

}
