/*
 * Runs on the background thread started by ConfigLoader.load. It reads and decrypts the config
 * file, parses it into a ConfigData, and reports code 0 with that object, or code -1 if any step
 * throws.
 */
package com.telvovex.sdk.noxpay;

import com.telvovex.sdk.common.result.Result;
import com.telvovex.sdk.config.callback.ResultCallback;
import com.telvovex.sdk.noxpay.model.ConfigData;
import com.telvovex.sdk.utils.Logger;

import java.io.File;

final class ConfigReadTask implements Runnable {
    private ConfigLoader loader;
    private File configFile;
    private ResultCallback callback;

    ConfigReadTask(ConfigLoader loader, File file, ResultCallback callback) {
        this.loader = loader;
        this.configFile = file;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String readFile = ConfigLoader.readFile(this.configFile);

            Logger.info("cloudphoneConfig", readFile);

            ConfigData writeHandler = new ConfigData();

            // The text is parsed before the result is built, so a parse failure ends in the catch
            // and the callback gets -1 instead of a half-filled object.
            writeHandler.parse(
                    new ConfigLoader.ConfigKeyGenerator().decrypt(readFile, "", ""));

            Result configResult = new Result<>(0);
            configResult.setObject(writeHandler);
            this.callback.finish(configResult);

        } catch (Exception exception) {
            Logger.error("cloudphoneConfig", exception.toString());
            this.callback.finish(new Result<>(-1));
        }
    }
}
