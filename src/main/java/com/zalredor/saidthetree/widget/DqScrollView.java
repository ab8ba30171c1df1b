/*
 * A ScrollView that reports each change of scroll position to one optional listener and never
 * scrolls past its content edges. onScrollChanged forwards the new and old offsets after the base
 * class has applied them. overScrollBy passes zero overscroll limits to the base class.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class DqScrollView extends ScrollView {

    /**
     * A single listener: setting another replaces it, and null stops the callbacks.
     */
    private ScrollViewListener listener = null;

    public DqScrollView(Context context) {
        super(context);
    }

    public DqScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChanged2(View scrollView, int x, int y, int oldx,
                              int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        listener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (listener != null) {
            listener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Zero maximums keep the scroll inside the content range, so no overscroll offset is ever
        // applied.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, 0, 0, isTouchEvent);
    }

}
