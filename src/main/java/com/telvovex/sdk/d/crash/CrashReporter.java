/*
 * Holds crash-reporting state in static fields. init2 binds the context and CrashLogStore and
 * installs CrashHandler, and does so only on its first call with a non-null context. reportCrash
 * must follow init2. It reads the stored crash text and, if there is any, submits it twice: as a
 * ReportManager log with code "24" and as a CRASH point-log action, each with its own callback.
 */
package com.telvovex.sdk.d.crash;

import android.content.Context;

import com.telvovex.sdk.analytics.PointLogBuilder;
import com.telvovex.sdk.analytics.ReportManager;
import com.telvovex.sdk.context.ContextRegistry;
import com.telvovex.sdk.utils.Logger;
import com.miralor.client.entity.KSPointLogEntity;

public class CrashReporter {
    private static Context appContext;
    private static final String logTag = CrashReporter.class.getName();
    static CrashLogStore logStore;
    private static PointLogBuilder pointLogger;
    private static ReportManager reporter;
    private static boolean initialized = false;

    // Submits the crash log stored by CrashHandler, if there is one
    public static void reportCrash() {
        // The reporter and builder are fetched from the pay context on every call, before the init
        // check, so they are set even when the call returns early.
        reporter = ReportManager.getInstance(ContextRegistry.getPayContext());
        pointLogger = PointLogBuilder.create(ContextRegistry.getPayContext());
        if (appContext == null) {
            Logger.error(logTag, "please check if init() or not");
            return;
        }
        String crashInfo = logStore.readLog();
        if (crashInfo != null) {
            Logger.info(logTag, "submitCrash\n crashInfo=" + crashInfo);
            reporter.logWithCallback("24", "crashInfo=" + crashInfo,
                    new CrashSubmitCallback());

            pointLogger.sendWithCallback(
                    pointLogger.newActionEntity(PointLogBuilder.ActionType.CRASH, KSPointLogEntity.NoxActionStatus.SUCCESS, "crashInfo=" + crashInfo),
                    new PointLogCallback());
        }
    }

    public static void init2(Context context) {
        if (context == null) {
            return;
        }
        // A null context returns before the flag is set, so a later call with a real context can
        // still initialize. CrashHandler.getInstance cannot return null here.
        if (initialized) {
            return;
        }
        appContext = context;
        logStore = CrashLogStore.getInstance(context);
        CrashHandler crashHandler = CrashHandler.getInstance(context);
        crashHandler.register();
        initialized = true;
    }
}
