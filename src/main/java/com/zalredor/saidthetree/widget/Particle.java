/*
 * Holds the mutable state of one dot and paints it as an anti-aliased circle on the canvas it is
 * given.
 */
package com.zalredor.saidthetree.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One dot of ExplosionField: a filled circle with its own position, radius, colour and alpha.
 */
public class Particle {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float cx;
    float cy;
    float radius;
    int color;
    float alpha = 1f;

    public void draw(Canvas canvas) {
        if (radius <= 0 || alpha <= 0) {
            return;
        }
        paint.setColor(color);
        // Alpha above 1 is capped before being scaled to 0..255, e.g. 0.5 gives 127.
        paint.setAlpha((int) (Math.min(alpha, 1f) * 255));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
