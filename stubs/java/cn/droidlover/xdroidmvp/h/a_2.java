// Stand-in for the XDroidMvp library: fluent activity launcher (target class, extras, flags,
// request code), started from an activity.
package cn.droidlover.xdroidmvp.h;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

public class a_2 {
    private final Activity from;
    private final Intent intent = new Intent();
    private int requestCode = -1;

    private a_2(Activity from) {
        this.from = from;
    }

    public static a_2 a(Activity from) {
        return new a_2(from);
    }

    public a_2 a(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    public a_2 a(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, float value) {
        intent.putExtra(key, value);
        return this;
    }

    public a_2 a(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Adds Intent flags. */
    public a_2 a(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Starts for a result with this request code. */
    public a_2 b(int code) {
        this.requestCode = code;
        return this;
    }

    /** Starts the activity. */
    public void a() {
        if (requestCode >= 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
