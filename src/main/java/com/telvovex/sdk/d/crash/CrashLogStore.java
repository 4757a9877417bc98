/*
 * Keeps crash reports in one file, crash.log, in the app's internal files directory, through a
 * singleton bound to the application context. appendLog adds text at the end with no separator and
 * relies on the markers CrashHandler writes. readLog returns the whole file as one string, and
 * deleteLog removes it.
 */
package com.telvovex.sdk.d.crash;

import android.content.Context;

import com.telvovex.sdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CrashLogStore {

    private static final String logTag = CrashLogStore.class.getName();

    private static CrashLogStore instance;

    private Context appContext;

    private CrashLogStore(Context context) {
        // 获取Context
        this.appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, and returns null for a null context. Otherwise the first context fixes the
     * singleton.
     */
    public synchronized static CrashLogStore getInstance(Context context) {
        if (context == null) {
            Logger.error(logTag, "Context is null");
            return null;
        }
        if (instance == null) {
            instance = new CrashLogStore(context);
        }
        return instance;
    }

    /**
     * Returns true only if the file existed and was removed; a missing file gives false.
     */
    public final boolean deleteLog() {
        File pDir = appContext.getFilesDir();
        File file = new File(pDir, "crash.log");
        if (file.delete()) {
            return true;
        }
        return false;
    }

    /**
     * Append mode keeps earlier entries. The bytes use the platform default charset, the same one
     * readLog decodes with. Any failure is logged and returned as false rather than thrown.
     */
    public final boolean appendLog(String log) {

        boolean result = true;
        try {
            // 创建指定目录文件
            File pDir = appContext.getFilesDir();
            if (!pDir.exists()) {
                pDir.mkdirs();
            }
            File mFile = new File(pDir, "crash.log");
            // 写入文件数据
            FileOutputStream fos = new FileOutputStream(mFile, true);
            fos.write(log.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(logTag, "saveLogFile2Internal failed!");
            result = false;
        }
        return result;

    }

    /**
     * Returns null only when crash.log is absent. The file is copied in 8 KB chunks, and a read
     * error returns whatever was copied so far, possibly an empty string. Closing a
     * ByteArrayOutputStream has no effect, so toString still works afterwards.
     */
    public final String readLog() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        File pDir = appContext.getFilesDir();
        File file = new File(pDir, "crash.log");
        if (file.exists() == false) {
            file = null;
        }
        if (file == null) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
            byte[] chunk = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(chunk)) != -1) {
                bos.write(chunk, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return bos.toString();
    }
}
