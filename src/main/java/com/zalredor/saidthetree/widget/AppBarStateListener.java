/*
 * Turns AppBarLayout offset callbacks into three coarse states and passes only changes of state to
 * the subclass. onOffsetChanged sorts each offset against the layout's total scroll range and
 * compares the result with the remembered state before calling onStateChanged.
 */
package com.zalredor.saidthetree.widget;

import android.support.design.widget.AppBarLayout;

/**
 * 下拉的视图状态
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offset 0 is tested first, so a layout with zero scroll range reports EXPANDED. With a
        // range of 300, an offset of -300 gives COLLAPSED and -150 gives IDLE.
        if (i == 0) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            state = AppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            state = AppBarState.COLLAPSED;
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            state = AppBarState.IDLE;
        }
    }

    /**
     * Called when the {@link AppBarLayout}'s state changes.
     *
     * @see AppBarState
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);


    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE;
    }

    /**
     * Starting as IDLE means a first callback at an in-between offset reports nothing.
     */
    private AppBarState state = AppBarState.IDLE;
}
