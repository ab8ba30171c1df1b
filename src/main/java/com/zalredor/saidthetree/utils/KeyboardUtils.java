/*
 * Tracks the soft keyboard height for one activity by measuring how far the content view extends
 * below the window's visible display frame. setKeyboardListener records a starting height and
 * stores the listener, then registers a global layout listener. That listener recomputes the
 * height on every layout pass and calls back only when the value changes. The height, listener and
 * layout listener are static, so a later call replaces the stored listener and baseline.
 */
package com.zalredor.saidthetree.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import cn.droidlover.xdroidmvp.f.b_2;

public final class KeyboardUtils {

    private static int keyboardHeight;

    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public interface OnKeyboardListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    private static OnKeyboardListener listener;

    private static int getContentInvisibleHeight(Activity activity) {

        View contentView = activity.findViewById(android.R.id.content);

        Rect rect = new Rect();

        contentView.getWindowVisibleDisplayFrame(rect);

        b_2.a("getContentViewInvisibleHeight", contentView.getTop(),
                contentView.getBottom(),
                rect.top,
                rect.bottom);

        // Content bottom minus visible-frame bottom. For example, a content bottom of 1920 with a
        // visible bottom of 1100 gives 820; with no keyboard the two match and the result is 0.
        return contentView.getBottom() - rect.bottom;
    }

    public static void setKeyboardListener(final Activity activity, OnKeyboardListener _listener) {

        // 清除 FLAG_LAYOUT_NO_LIMITS 标记，以便通过可见区域计算键盘高度
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final View contentView = activity.findViewById(android.R.id.content);

        // Records a baseline so that the first callback fires only after a real change in height.
        keyboardHeight = getContentInvisibleHeight(activity);

        listener = _listener;

        // 全局布局变化时重新计算键盘高度
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (listener != null) {

                    int newKeyboardHeight = getContentInvisibleHeight(activity);

                    if (keyboardHeight != newKeyboardHeight) {

                        listener.onKeyboardHeightChanged(newKeyboardHeight);
                        // The stored height is updated after the callback, so repeated layout
                        // passes with the same height do not fire again.
                        keyboardHeight = newKeyboardHeight;

                    }

                }

            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

}
