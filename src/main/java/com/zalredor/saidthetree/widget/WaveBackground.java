/*
 * Fills the area below a horizontal wave with a solid color. onLayout records the size and puts
 * the wave's base line at one third of the height, and onDraw builds a fresh path from those
 * values on every draw. Until the first layout the size is zero and the path collapses.
 */
package com.zalredor.saidthetree.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveBackground extends View {
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    private int unitWidth;
    private int waveBaseY = 0;
    private int amplitude = 100;
    private Paint paint;
    private float offset = 0;

    public WaveBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(getPath(), paint);
    }

    @SuppressLint("ResourceAsColor")
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.rgb(251, 246, 231));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        unitWidth = measuredWidth;
        waveBaseY = measuredHeight / 3;
    }

    /**
     * step is two fifths of the width, and eight quadratic segments run from x = -3*step to
     * 5*step. For a width of 1000 that is step 400, spanning x = -1200 to 2000, wider than the
     * view so that shifting offset still covers it. The path then closes through the bottom
     * corners, so the fill sits below the curve.
     */
    private Path getPath() {
        int step = unitWidth * 2 / 5;
        Path path = new Path();
        path.moveTo(-3 * step, waveBaseY);
        for (int i = -3; i < 5; i++) {
            path.quadTo(i * step + step / 2 + offset, getWaveY(i), i * step + step + offset, waveBaseY);
        }
        path.lineTo(measuredWidth, measuredHeight);
        path.lineTo(0, measuredHeight);
        path.close();
        return path;
    }

    /**
     * Parity picks the side of the base line. Java's % returns -1 for -3, so negative odd indices
     * also fall to the else branch. The control point sits 100 px off the base, but the curve
     * itself only reaches half that, 50 px.
     */
    private int getWaveY(int index) {
        if (index % 2 == 0) {
            return waveBaseY + amplitude;
        } else {
            return waveBaseY - amplitude;
        }
    }
}
