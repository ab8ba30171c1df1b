/*
 * Fades a view in by animating its alpha from 0 to 1 for the inherited duration, inside the base
 * class's animator set.
 */
package com.zalredor.saidthetree.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimation extends BaseViewAnimator {


    @Override protected void prepareAnimators(View target) {

        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1)
                        .setDuration(duration)
        );


    }
}
