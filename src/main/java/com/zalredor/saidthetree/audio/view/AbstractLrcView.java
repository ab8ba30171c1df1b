package com.zalredor.saidthetree.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalredor.saidthetree.audio.utils.LrcParser;

/**
 * Lyrics state shared by the lyrics views: the parsed lyrics, the load status, a play clock that
 * runs on its own between play/resume and pause, and the colours and sizes to draw with.
 */
public abstract class AbstractLrcView extends View {
    /**
     * getLrcStatus(): nothing loaded, loading, lyrics ready to show, load failed.
     */
    public static final int LRCSTATUS_INIT = 0;
    public static final int LRCSTATUS_LOADING = 1;
    public static final int LRCSTATUS_LRC = 4;
    public static final int LRCSTATUS_ERROR = 5;
    /**
     * getLrcPlayerStatus(): the clock is stopped, or running.
     */
    public static final int LRCPLAYERSTATUS_INIT = 0;
    public static final int LRCPLAYERSTATUS_PLAY = 1;

    public interface ExtraLyricsListener {
        /**
         * Called after new lyrics were set.
         */
        void onExtraLyrics();
    }

    public interface SearchLyricsListener {
    }

    protected LrcParser lyricsReader;
    protected ExtraLyricsListener extraLyricsListener;
    protected SearchLyricsListener searchLyricsListener;
    protected int[] paintColors = {Color.GRAY, Color.GRAY};
    protected int[] paintHLColors = {Color.WHITE, Color.WHITE};
    protected float textSize;
    protected float hlTextSize;
    private int lrcStatus = LRCSTATUS_INIT;
    private int lrcPlayerStatus = LRCPLAYERSTATUS_INIT;
    /**
     * Position in ms while stopped; while playing the position is now minus playStart.
     */
    private int progress;
    private long playStart;

    public AbstractLrcView(Context context) {
        this(context, null);
    }

    public AbstractLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        hlTextSize = textSize;
    }

    /**
     * Shows the parsed lyrics (status LRC), or the error status when reader has no lines.
     */
    public void setLyricsReader(LrcParser reader) {
        lyricsReader = reader;
        lrcStatus = reader != null && !reader.getLines().isEmpty() ? LRCSTATUS_LRC : LRCSTATUS_ERROR;
        if (extraLyricsListener != null) {
            extraLyricsListener.onExtraLyrics();
        }
        invalidate();
    }

    public int getLrcStatus() {
        return lrcStatus;
    }

    public void setLrcStatus(int lrcStatus) {
        this.lrcStatus = lrcStatus;
        invalidate();
    }

    public int getLrcPlayerStatus() {
        return lrcPlayerStatus;
    }

    /**
     * Current play position in ms.
     */
    protected int getProgress() {
        if (lrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
            return (int) (SystemClock.uptimeMillis() - playStart);
        }
        return progress;
    }

    /**
     * Starts the clock at ms (the player's position) and follows it from there.
     */
    public void play(int ms) {
        progress = ms;
        playStart = SystemClock.uptimeMillis() - ms;
        lrcPlayerStatus = LRCPLAYERSTATUS_PLAY;
        invalidate();
    }

    public void pause() {
        progress = getProgress();
        lrcPlayerStatus = LRCPLAYERSTATUS_INIT;
        invalidate();
    }

    /**
     * Runs the clock on from where pause left it.
     */
    public void resume() {
        play(progress);
    }

    /**
     * Moves to ms; a running clock keeps running from there.
     */
    public void seekTo(int ms) {
        if (lrcPlayerStatus == LRCPLAYERSTATUS_PLAY) {
            play(ms);
        } else {
            progress = ms;
            invalidate();
        }
    }

    /**
     * Drops the lyrics and stops the clock at 0.
     */
    public void reset() {
        lyricsReader = null;
        lrcStatus = LRCSTATUS_INIT;
        lrcPlayerStatus = LRCPLAYERSTATUS_INIT;
        progress = 0;
        invalidate();
    }

    /**
     * Two colours per line, top to bottom; the same colour twice gives plain text.
     */
    public void setPaintColor(int[] colors, boolean invalidateNow) {
        paintColors = colors;
        if (invalidateNow) {
            invalidate();
        }
    }

    /**
     * Colours of the line being sung, as setPaintColor.
     */
    public void setPaintHLColor(int[] colors, boolean invalidateNow) {
        paintHLColors = colors;
        if (invalidateNow) {
            invalidate();
        }
    }

    /**
     * Text sizes in px of the other lines and of the line being sung.
     */
    public void setSize(int textSize, int hlTextSize) {
        this.textSize = textSize;
        this.hlTextSize = hlTextSize;
        invalidate();
    }

    public void setExtraLyricsListener(ExtraLyricsListener extraLyricsListener) {
        this.extraLyricsListener = extraLyricsListener;
    }

    public void setSearchLyricsListener(SearchLyricsListener searchLyricsListener) {
        this.searchLyricsListener = searchLyricsListener;
    }
}
