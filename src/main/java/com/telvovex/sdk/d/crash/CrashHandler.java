/*
 * Takes over uncaught exceptions for the whole process, and getInstance followed by register must
 * run first. register saves the current default handler and installs this one. On a crash it
 * builds a one-line report and appends it through CrashLogStore for CrashReporter to submit later.
 * It then ends the session action, tracks an sdk_crash event, and passes the exception to the
 * saved handler or kills the process.
 */
package com.telvovex.sdk.d.crash;

import android.content.Context;

import com.telvovex.sdk.analytics.SessionTracker;
import com.telvovex.sdk.analytics2.SensorsTracker;
import com.telvovex.sdk.utils.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String logTag = CrashHandler.class.getName();
    private static CrashHandler instance;

    private Context appContext;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {

        // 获取Context
        this.appContext = context.getApplicationContext();

    }

    /**
     * Returns null for a null context. Otherwise the first context given fixes the singleton, and
     * later ones are ignored.
     */
    public static CrashHandler getInstance(Context context) {
        if (context == null) {
            Logger.error(logTag, "Context is null");
            return null;
        }
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * The previous default handler is read before being replaced, so crashes still reach it. With
     * no application context, nothing is installed.
     */
    public final void register() {
        if (appContext == null) {
            return;
        }
        // 获取系统默认的UncaughtException处理器
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sb.append("logTime:" + df.format(date));
        sb.append("$$$");
        sb.append("exception:" + ex.toString());
        sb.append("$$$");
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        ex.printStackTrace(writer);
        String result = out.toString();
        writer.close();
        // Turning newlines into $$$ keeps the entry on one line. The markers added below delimit
        // entries in the file, as in
        // &start---$$$logTime:<time>$$$exception:<ex>$$$crashDump:{<trace>}$$$&end---$$$$$$$$$.
        result = result.replace("\n", "$$$");
        sb.append("crashDump:{" + result + "}");
        sb.insert(0, "&start---$$$");
        sb.append("$$$&end---$$$$$$");
        sb.append("$$$");
        String log = sb.toString();

        Logger.debug(logTag, log);
        // appContext is non-null whenever this handler is installed, so getInstance does not
        // return null here.
        CrashLogStore crashLogStore = CrashLogStore.getInstance(appContext);
        crashLogStore.appendLog(log);

        // These reports run before the hand-off below, since the process may not outlive it.
        SessionTracker.getInstance().endAction("exit_crash");
        SensorsTracker.getInstance(appContext).trackEvent("crash", "crash");

        ex.printStackTrace();
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, ex);
        else
            android.os.Process.killProcess(android.os.Process.myPid());

    }

}
