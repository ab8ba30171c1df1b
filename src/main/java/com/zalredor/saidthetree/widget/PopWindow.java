/*
 * Overrides only the drop-down show, fitting a full-height pop-up into the space beneath its
 * anchor before the normal show runs.
 */
package com.zalredor.saidthetree.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for the app's pop-ups. On Android 7.0 and later a full-height window shown below an
 * anchor would cover the whole screen, so its height is cut to the space below the anchor.
 */
public class PopWindow extends PopupWindow {

    public PopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // The height is the screen height minus the anchor's visible bottom, e.g. 1920 - 300 =
            // 1620 px; this height stays set, so later shows skip this branch.
            setHeight(screenHeight - visible.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
