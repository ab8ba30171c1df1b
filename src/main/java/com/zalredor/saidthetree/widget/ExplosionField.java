/*
 * Draws each Particle in its list on every onDraw, in list order, and holds a two-entry colour
 * array set at construction. Every constructor calls initColors, so the array is filled however
 * the view is created.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExplosionField extends View {
    private List<Particle> particles = new ArrayList<>();
    private int [] colors = new int[2];

    public ExplosionField(Context context) {
        super( context );
        initColors();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super( context, attrs );
        initColors();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        initColors();
    }


    private void initColors() {
        // A single random value is drawn and written to both entries, so the two are always equal.
        Arrays.fill( colors,RandomUtils.nextInt( 32 ) );

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        // With an empty list, only what super.onDraw draws appears.
        for (Particle particle : particles) {
            particle.draw(canvas);

        }
    }
}
