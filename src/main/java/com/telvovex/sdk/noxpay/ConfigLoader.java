/*
 * Loads the SDK's stored configuration from a private app directory. load checks for the file and
 * either reports code 1 at once on the caller's thread, or starts a ConfigReadTask on a new thread
 * that reads the text with readFile and decrypts it with a key from ConfigKeyGenerator. The
 * callback may therefore run on either thread, depending on whether the file exists.
 */
package com.telvovex.sdk.noxpay;

import android.content.Context;

import com.telvovex.sdk.common.encrypt.AESEncrypt;
import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.config.entity.NoxConfigEntity;
import com.telvovex.sdk.utils.CodecUtils;
import com.telvovex.sdk.utils.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public final class ConfigLoader {

    private Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public final void load(ResultCallback callback) {
        // getDir creates the directory if it is absent, so only the file inside it needs the
        // exists check.
        File filesDir = this.context.getDir("nox_config", Context.MODE_PRIVATE);
        File file = new File(filesDir, "config.dat");

        if (file.exists()) {
            Logger.info("cloudphoneConfig", "config file exists.");

            // Reading and decrypting happens off the calling thread
            ConfigReadTask task = new ConfigReadTask(this, file, callback);
            new Thread(task).start();
        } else {
            // Code 1 with no object means the file is missing, and no thread is started in this
            // case.
            Result<NoxConfigEntity> configResult = new Result<>(1);
            callback.finish(configResult);
        }
    }

    final static class ConfigKeyGenerator extends AESEncrypt {
        /**
         * Derives the AES key by hashing both inputs joined around a fixed literal, so the same
         * pair always gives the same key.
         */
        @Override
        public final String getKey(String str1, String str2) {
            return CodecUtils.hash(str1 + "WorldPeace" + str2);
        }
    }

    /**
     * Joins all lines with their line breaks dropped, so multi-line content comes back as one
     * string. Returns null when the file cannot be opened or read.
     */
    static String readFile(File file) {
        FileReader in = null;
        BufferedReader reader = null;

        try {
            in = new FileReader(file);
            reader = new BufferedReader(in);
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
