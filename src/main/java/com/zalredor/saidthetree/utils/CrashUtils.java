/*
 * Installs one process-wide uncaught-exception handler that turns a crash into a text report, logs
 * it, saves it under the app's files directory and passes it to an optional callback. init keeps
 * the handler already in place before replacing it, and the new handler always passes the
 * exception on to that one afterwards, so earlier crash handling still runs. buildCrashInfo and
 * writeCrashFile read the application context from BaseApplication and skip whatever needs it when
 * it is null.
 */
package com.zalredor.saidthetree.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.zalredor.saidthetree.global.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception hook: builds a crash report (time, app version, device, stack trace), writes
 * it to files/crash/ and the log, tells the callback, then hands the exception on to the handler
 * that was installed before, so the process still ends as usual.
 */
public final class CrashUtils {

    private static final String TAG = "CrashUtils";

    /**
     * Holds the handler found at install time; when none was set it is null, and then the
     * exception goes no further than the report.
     */
    private static Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Set under the class lock, so only the first init installs a handler; later calls return
     * without changing the callback.
     */
    private static boolean installed;

    public interface Callback {
        void onCrash(String crashInfo, Throwable e);
    }

    private CrashUtils() {
    }

    public static synchronized void init(final Callback callback) {
        if (installed) {
            return;
        }
        installed = true;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // One catch of Throwable wraps every reporting step, so an error while logging,
                // writing or in the callback still lets the exception reach previousHandler.
                try {
                    String crashInfo = buildCrashInfo(t, e);
                    Log.e(TAG, crashInfo);
                    writeCrashFile(crashInfo);
                    if (callback != null) {
                        callback.onCrash(crashInfo, e);
                    }
                } catch (Throwable ignored) {
                    // the report must never hide the original crash
                }
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }

    private static String buildCrashInfo(Thread t, Throwable e) {
        StringBuilder sb = new StringBuilder();
        sb.append("Time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append('\n');
        Context context = BaseApplication.getInstance();
        if (context != null) {
            // A failed version lookup only drops the App line; the rest of the report is still
            // built.
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("App: ").append(pi.versionName).append(" (").append(pi.versionCode).append(")\n");
            } catch (Exception ignored) {
                // version unknown
            }
        }
        sb.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("Thread: ").append(t == null ? "?" : t.getName()).append('\n');
        // printStackTrace writes the exception with its causes into the StringWriter, and that
        // text becomes the tail of the report.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        sb.append(sw.toString());
        return sb.toString();
    }

    private static void writeCrashFile(String crashInfo) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash");
        // If the crash directory can't be made, the report stays only in the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names have one-second resolution, so two crashes in the same second share a name and
        // FileWriter replaces the earlier file.
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".txt";
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, name));
            writer.write(crashInfo);
        } catch (Exception ignored) {
            // nothing more can be done while crashing
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
