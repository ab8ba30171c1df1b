// Stand-in for the XDroidMvp library: binds ButterKnife views for a target.
package cn.droidlover.xdroidmvp.e;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class b_2 {

    /** Binds the target's views found under root. */
    public static Unbinder a(Object target, View root) {
        return ButterKnife.bind(target, root);
    }

    /** Binds a view or an activity to its own views. */
    public static Unbinder a(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        }
        return ButterKnife.bind((View) target);
    }
}
