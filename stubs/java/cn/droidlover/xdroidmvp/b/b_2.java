// Stand-in for the XDroidMvp library: key-value store over the app's SharedPreferences.
package cn.droidlover.xdroidmvp.b;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {
    private static final String FILE_NAME = "xdroidmvp_prefs";
    private static b_2 instance;

    private final SharedPreferences prefs;
    private final Context app;

    private b_2(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One store per application (a new application, as each test starts, gets its own). */
    public static synchronized b_2 a(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new b_2(context);
        }
        return instance;
    }

    /** Reads a boolean, or def when absent. */
    public boolean a(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /** Stores a value by its type (String, Boolean, Integer, Long, Float; anything else as its text). */
    public void a(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Reads a string, or def when absent. */
    public String b(String key, String def) {
        return prefs.getString(key, def);
    }
}
