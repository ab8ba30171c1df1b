package com.zalredor.saidthetree.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zalredor.saidthetree.audio.utils.LrcParser;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;

import java.util.List;

/**
 * Many lines of lyrics, centred, with the line being sung highlighted and scrolled to the middle.
 * With a click listener the lyrics can be dragged; on release the line at the middle is handed
 * to the listener (the callers seek their player there). While dragging, an indicator line with
 * that line's time is drawn across the middle when enabled.
 */
public class ManyLyricsView extends AbstractLrcView {

    public interface OnLrcClickListener {
        /**
         * time: start of the chosen line in ms.
         */
        void onLrcClick(int time);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnLrcClickListener onLrcClickListener;
    private boolean showIndicator = true;
    private boolean sameToRatio;
    private float spaceLineHeight;
    private float hlSpaceLineHeight;
    /**
     * Scroll position (distance of the middle from the first line), eased toward the sung line.
     */
    private float scrollY;
    private float dragOffset;
    private float downY;
    private boolean dragging;

    public ManyLyricsView(Context context) {
        this(context, null);
    }

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spaceLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        hlSpaceLineHeight = spaceLineHeight;
    }

    public void setOnLrcClickListener(OnLrcClickListener onLrcClickListener) {
        this.onLrcClickListener = onLrcClickListener;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        invalidate();
    }

    /**
     * True draws every line at the sung line's size; false (the default) only the sung line.
     */
    public void setSameToRedio(boolean sameToRatio) {
        this.sameToRatio = sameToRatio;
        invalidate();
    }

    /**
     * Space in px between the other lines, and around the line being sung.
     */
    public void setSpaceLineHeight(int spaceLineHeight, int hlSpaceLineHeight) {
        this.spaceLineHeight = spaceLineHeight;
        this.hlSpaceLineHeight = hlSpaceLineHeight;
        invalidate();
    }

    @Override
    public void reset() {
        scrollY = 0;
        dragOffset = 0;
        dragging = false;
        super.reset();
    }

    private List<LrcParser.Line> lines() {
        return getLrcStatus() == LRCSTATUS_LRC && lyricsReader != null ? lyricsReader.getLines() : null;
    }

    /**
     * Middle of each line, measured from the middle of the first; the sung line current takes
     * the highlight size and spacing.
     */
    private float[] linePositions(int count, int current) {
        float[] positions = new float[count];
        for (int i = 1; i < count; i++) {
            positions[i] = positions[i - 1] + (size(i - 1, current) + size(i, current)) / 2
                    + (space(i - 1, current) + space(i, current)) / 2;
        }
        return positions;
    }

    private float size(int line, int current) {
        return line == current || sameToRatio ? hlTextSize : textSize;
    }

    private float space(int line, int current) {
        return line == current ? hlSpaceLineHeight : spaceLineHeight;
    }

    /**
     * The line whose middle is nearest to the middle of the view.
     */
    private int lineAtMiddle(float[] positions, float position) {
        int nearest = 0;
        for (int i = 1; i < positions.length; i++) {
            if (Math.abs(positions[i] - position) < Math.abs(positions[nearest] - position)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LrcParser.Line> lines = lines();
        if (lines == null || lines.isEmpty()) {
            return;
        }
        int progress = getProgress();
        int current = lyricsReader.getLineIndex(progress);
        float[] positions = linePositions(lines.size(), current);
        float target = positions[Math.max(current, 0)];
        if (!dragging) {
            // Eases a third of the way per frame; snaps when within a pixel.
            scrollY = Math.abs(target - scrollY) < 1 ? target : scrollY + (target - scrollY) / 3;
        }
        float middle = getHeight() / 2f;
        float shown = scrollY + dragOffset;
        for (int i = 0; i < lines.size(); i++) {
            float centre = middle + positions[i] - shown;
            float size = size(i, current);
            if (centre + size < 0 || centre - size > getHeight()) {
                continue;
            }
            paint.setTextSize(size);
            int[] colors = i == current ? paintHLColors : paintColors;
            if (colors.length > 1 && colors[0] != colors[1]) {
                paint.setShader(new LinearGradient(0, centre - size / 2, 0, centre + size / 2,
                        colors[0], colors[1], Shader.TileMode.CLAMP));
            } else {
                paint.setShader(null);
                paint.setColor(colors[0]);
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(lines.get(i).text, getWidth() / 2f, centre - (fm.ascent + fm.descent) / 2, paint);
        }
        if (dragging && showIndicator) {
            int picked = lineAtMiddle(positions, shown);
            paint.setShader(null);
            paint.setColor(paintHLColors[0]);
            paint.setTextSize(textSize * 0.8f);
            paint.setTextAlign(Paint.Align.LEFT);
            String time = TimeFormatter.formatTime(lines.get(picked).time);
            canvas.drawText(time, 0, middle - paint.getFontMetrics().descent, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawLine(0, middle, getWidth(), middle, paint);
        }
        if (scrollY != target) {
            postInvalidateOnAnimation();
        } else if (getLrcPlayerStatus() == LRCPLAYERSTATUS_PLAY && current + 1 < lines.size()) {
            // Next redraw when the next line starts.
            postInvalidateDelayed(Math.max(lines.get(current + 1).time - progress, 16));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<LrcParser.Line> lines = lines();
        if (onLrcClickListener == null || lines == null || lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    float[] positions = linePositions(lines.size(), lyricsReader.getLineIndex(getProgress()));
                    // Keeps the middle within the first and last lines.
                    float shown = Math.max(0, Math.min(positions[positions.length - 1], scrollY + downY - event.getY()));
                    dragOffset = shown - scrollY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float[] positions = linePositions(lines.size(), lyricsReader.getLineIndex(getProgress()));
                    int picked = lineAtMiddle(positions, scrollY + dragOffset);
                    // Eases back from where the drag left off.
                    scrollY += dragOffset;
                    dragOffset = 0;
                    dragging = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        onLrcClickListener.onLrcClick(lines.get(picked).time);
                    }
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }
}
