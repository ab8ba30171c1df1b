/*
 * Runs an animation defined by a subclass: startAnimation centres the view's pivot, has
 * prepareAnimators fill this instance's one AnimatorSet, then starts that set.
 */
package com.zalredor.saidthetree.utils;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseViewAnimator {
    protected long duration = 700L;
    private AnimatorSet animatorSet = new AnimatorSet();

    public void startAnimation(View target) {
        this.centerPivot(target);
        this.prepareAnimators(target);
        this.animatorSet.start();
    }

    private void centerPivot(View target) {
        // Uses the measured size, so on a view not yet measured the pivot lands at 0,0.
        target.setPivotX((float)target.getMeasuredWidth() / 2.0F);
        target.setPivotY((float)target.getMeasuredHeight() / 2.0F);
    }

    protected abstract void prepareAnimators(View target);

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    public void setDuration2(long duration) {
        this.duration = duration;
    }
}
