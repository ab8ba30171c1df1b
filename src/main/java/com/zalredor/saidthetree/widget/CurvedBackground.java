/*
 * Clips a FrameLayout's children to a shape with a straight top and a rounded bottom edge.
 * onSizeChanged rebuilds the path for each new size, and dispatchDraw applies that path as the
 * clip before the children are drawn.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 曲线背景
 *
 */

public class CurvedBackground extends FrameLayout {

    private Path path = new Path();

    public CurvedBackground(@NonNull Context context) {
        super(context);
    }

    public CurvedBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CurvedBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // The outline starts at half height on the left edge, goes up to the top corners and down
        // the right side to half height, and then the arc adds the lower curve.
        path.moveTo(0, h / 2);
        path.lineTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h / 2);
        // The oval reaches an eighth of the width past each side. With w=800 and h=300 the rect
        // spans -100 to 900 horizontally and 0 to 280 vertically, and sweeping 0 to 180 degrees
        // traces its lower half.
        path.addArc(new RectF(-w / 8f, 0, w + w / 8f, h - h / 15f), 0, 180);
        path.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping here rather than in onDraw also cuts the child views, which super.dispatchDraw
        // draws.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
