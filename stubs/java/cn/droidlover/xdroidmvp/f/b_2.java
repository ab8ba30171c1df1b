// Stand-in for the XDroidMvp library: static logger over android.util.Log (a = error, b = debug),
// silent unless the config flag cn.droidlover.xdroidmvp.a_2.a is on.
package cn.droidlover.xdroidmvp.f;

import android.util.Log;

public class b_2 {
    private static final String TAG = "XDroidMvp";

    public static void a(String tag, String msg) {
        a(tag, msg, (Object[]) null);
    }

    public static void a(String tag, String msg, Object... args) {
        if (cn.droidlover.xdroidmvp.a_2.a) {
            Log.e(tag, format(msg, args));
        }
    }

    public static void a(String msg, Object... args) {
        a(TAG, msg, args);
    }

    /** A message (format with args); a lone Throwable argument is logged with its stack trace. */
    public static void b(String msg, Object... args) {
        if (cn.droidlover.xdroidmvp.a_2.a) {
            if (args != null && args.length == 1 && args[0] instanceof Throwable) {
                Log.d(TAG, String.valueOf(msg), (Throwable) args[0]);
            } else {
                Log.d(TAG, format(msg, args));
            }
        }
    }

    public static void b(String tag, String msg) {
        b(tag, msg, (Object[]) null);
    }

    public static void b(String tag, String msg, Object... args) {
        if (cn.droidlover.xdroidmvp.a_2.a) {
            Log.d(tag, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        return String.format(msg, args);
    }
}
