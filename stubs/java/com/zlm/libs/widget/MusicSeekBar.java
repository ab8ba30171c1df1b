// Stand-in for MusicSeekBar (com.zlm.libs.widget): a SeekBar with progress/thumb colours and a listener
// told of drags: a(bar) drag starts, b(bar) progress moved by the user, c(bar) drag ends. While dragging,
// the listener's a() text (time label) is set as the bar's content description.
package com.zlm.libs.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MusicSeekBar extends SeekBar {

    public abstract static class a_2 {
        /** Label text for the current progress. */
        public abstract String a();

        /** Secondary label text. */
        public abstract String b();

        public abstract void a(MusicSeekBar bar);

        public abstract void b(MusicSeekBar bar);

        public abstract void c(MusicSeekBar bar);
    }

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public void setOnMusicListener(final a_2 listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.a(MusicSeekBar.this);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setContentDescription(listener.a());
                    listener.b(MusicSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.c(MusicSeekBar.this);
            }
        });
    }
}
