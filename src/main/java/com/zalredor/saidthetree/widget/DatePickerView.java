/*
 * A vertical wheel of text items that the user drags to choose one. onTouchEvent adds finger
 * movement to offset. Whenever offset passes half a row, it changes selectedIndex, or rotates the
 * list in loop mode, and pulls offset back by one row. onDraw paints the selected item at the
 * centre, shifted by offset, with neighbours above and below that shrink and fade with distance.
 * On release a TimerTask posts a message every 10 ms to ScrollHandler, which walks offset toward
 * zero in 10-pixel steps and then reports the selection. Text sizes come from the measured height,
 * so nothing is drawn until onMeasure has run.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalredor.saidthetree.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {
    private Paint selectedPaint;
    private Paint normalPaint;
    /**
     * Placeholder sizes, replaced in onMeasure by height/7 and that value divided by 2.2.
     */
    private float maxTextSize = 80;
    private float minTextSize = 40;
    /**
     * Alpha range: text at the centre gets 255 and text further out fades toward 120.
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private float lastY; // for record position
    /**
     * Pixel shift of the whole wheel from rest. It is positive when dragged downward, and crossing
     * half a row shifts it back by one full row.
     */
    private float offset = 0;// offset y for move
    private int selectedIndex;
    private Timer timer;
    private ScrollTask scrollTask;

    private OnSelectListener listener;

    private Context context;
    private List<String> items;
    /**
     * In loop mode the list itself is rotated so the selection stays near the middle, while
     * selectedIndex stays put during drags.
     */
    private boolean loop = false;
    private int width, height;
    private boolean measured = false;

    /**
     * While this is false, dispatchTouchEvent returns false, so no touch reaches onTouchEvent.
     */
    private boolean canScroll = true; // for disable

    /**
     * Created on the constructing thread, so offset changes run there and not on the Timer's
     * background thread.
     */
    private Handler handler = new ScrollHandler(this);

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from ScrollHandler when a settle ends; setSelected and setData do not notify.
     */
    private void notifySelected() {
        if (listener != null)
            listener.onItemSelected(items.get(selectedIndex));
    }

    public void setData(List<String> items) {
        // The caller's list is stored as is, and loop mode rotates this same list with remove and
        // add, so the caller sees its order change.
        this.items = items;
        // Starts a quarter of the way down, e.g. 12 items select index 3.
        selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (loop) {
            // Rotates until the chosen item sits at index size/2. With 10 items and selected 8,
            // distance is -3, so three moveFirstToEnd calls bring it to index 5.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToStart();
                    selectedIndex++;
                }
            }

        }
        invalidate();
    }

    /**
     * Uses the first entry that is equal; if none matches, the selection is left unchanged.
     */
    public void setSelected(String item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * Does nothing unless loop is on; touch handling calls it in both modes and relies on that.
     */
    private void moveFirstToEnd(){
        if (loop){
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void moveLastToStart(){
        if (loop){
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // A 700-pixel-high view gets 100-pixel centre text and a minimum size of about 45.5
        // pixels.
        maxTextSize = height / 7f;
        minTextSize = maxTextSize / 2.2f;
        // Enables drawing in onDraw; until now width and height are still zero.
        measured =true;
        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context,R.color.app_text_28_color));

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(ContextCompat.getColor(context,R.color.app_text_96_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    private void drawItems(Canvas canvas) {
        // Scale falls from 1 at rest to 0 when offset reaches a quarter of the height.
        float scale = computeFraction(height / 4.0f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        selectedPaint.setTextSize(size);
        selectedPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float x = (float) (width / 2.0);
        float y = (float) (height / 2.0 + offset);

        Paint.FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the text vertically on y,
        // instead of putting the baseline there.
        float distance = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex), x, distance, selectedPaint);

        // Every item above and below is drawn, including rows that fall outside the canvas.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }

    }

    private void drawItem(Canvas canvas, int rowNumber, int type) {
        // d is the row's distance from the centre, with rows spaced minTextSize*2.8 apart, and
        // every row moves by offset. With minTextSize 45.5, height 700 and offset 0, row 1 has
        // d≈127.3, scale 1-(127.3/175)²≈0.47 and a text size of about 71.
        float d = (float) (minTextSize * 2.8f * rowNumber + type * offset);
        float scale = computeFraction(height / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        normalPaint.setTextSize(size);
        normalPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (height / 2.0 + type * d);
        Paint.FontMetricsInt fmi = normalPaint.getFontMetricsInt();
        float distance = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + type * rowNumber), (float) (width / 2.0), distance, normalPaint);
    }

    /**
     * Returns 1-(offset/total)² clamped at 0: offset 0 gives 1, and offset at or beyond total
     * gives 0.
     */
    private float computeFraction(float total, float offset) {
        float number = (float) (1.0 - Math.pow((offset / total), 2));
        return number < 0 ? 0 : number;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                startSmoothScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += (event.getY() - lastY);
                // Crossing half the row spacing selects the previous item; subtracting a full row
                // keeps the drawing where the finger is.
                if (offset > (minTextSize * 2.8f) / 2) {
                    //offset greater than half item height : select previous one
                    if (!loop && selectedIndex == 0) {
                        lastY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!loop) {
                        selectedIndex--;
                    }
                    // In loop mode the index stays and the list rotates instead; without loop this
                    // call does nothing.
                    moveLastToStart();
                    offset -= (minTextSize * 2.8f);
                } else if (offset < (minTextSize * -2.8f) / 2) {
                    //offset less than half negative item height : select next one
                    if (selectedIndex == items.size() - 1) {
                        lastY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!loop) {
                        selectedIndex++;
                    }
                    moveFirstToEnd();
                    offset += (minTextSize * 2.8f);
                }
                lastY = event.getY();
                invalidate();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Handle touch down
     */
    private void handleTouchDown(MotionEvent event) {
        // A new touch cancels any running settle, so the finger takes over from the current
        // offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getY();
    }

    /**
     * To smooth scroll view
     */
    private void startSmoothScroll() {
        // Already at rest: there is no animation and no listener call.
        if (Math.abs(offset) <0.0001){
            offset=0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Runs every 10 ms on the Timer's thread. Each run only posts a message, so offset itself
        // changes on the handler's thread.
        timer.schedule(scrollTask, 0, 10);
    }

    static class ScrollHandler extends Handler {
        /**
         * The handler holds the view only weakly, so queued messages do not hold it strongly.
         */
        WeakReference<DatePickerView> viewRef;

        ScrollHandler(DatePickerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Under 10 pixels it snaps to zero and finishes; otherwise it moves 10 pixels toward
            // zero. Offset 35 becomes 25, then 15, then 5, then 0 on the fourth tick.
            if (Math.abs(viewRef.get().offset) < 10) {
                viewRef.get().offset = 0;
                // Messages already queued after the cancel find scrollTask null, so the listener
                // fires once per settle.
                if (viewRef.get().scrollTask != null) {
                    viewRef.get().scrollTask.cancel();
                    viewRef.get().scrollTask = null;
                    viewRef.get().notifySelected();
                }
            } else {
                viewRef.get().offset -= viewRef.get().offset / Math.abs(viewRef.get().offset) * 10;
            }
            viewRef.get().invalidate();
        }
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());

        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With scrolling disabled, every touch is reported as unhandled.
        return canScroll && super.dispatchTouchEvent(ev);
    }

    public interface OnSelectListener {
        void onItemSelected(String item);
    }

    /**
     * setSelected and the touch code read loop when they run, so turning it on after setSelected
     * does not recentre the list.
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }
}
