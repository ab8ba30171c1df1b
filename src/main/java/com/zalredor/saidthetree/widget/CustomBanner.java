/*
 * Wraps a ViewPager and an indicator strip, both taken from a shared layout, into a banner that
 * can advance pages on a timer. setAdapter installs the pages and a listener that marks one
 * indicator as selected for each page. startAutoPlay posts a delayed message whose handler moves
 * one page forward and then posts the next message. Detaching from the window stops that loop and
 * attaching resumes it, with the autoPlaying flag remembering that it was started.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalredor.saidthetree.R;

import java.util.ArrayList;
import java.util.List;

/**
 *banner
 */
public class CustomBanner extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Indicator images. Page positions are wrapped onto this list, so an adapter with more pages
     * than indicators cycles through the indicators.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, normally the
     * main thread, so page changes run there.
     */
    private AutoScrollHandler handler = new AutoScrollHandler();
    private boolean autoPlaying;
    private static String TAG = "Banner-----------";

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootLayout = View.inflate(context, R.layout.viewpager_layout, this);
        viewPager = (ViewPager) rootLayout.findViewById(R.id.course_viewpager);
        pointLayout = (LinearLayout) rootLayout.findViewById(R.id.point_layout);
    }

    /***
     * 初始化viewPager
     *
     * @param adapter
     */
    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener, so calling setAdapter again
        // installs a fresh one instead of stacking them.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // no indicator dots to update
                if (imageViews.isEmpty()) {
                    return;
                }
                // The modulo maps large page positions onto indicators: with 3 indicators, page 7
                // selects indicator 1.
                int newPosition = position % imageViews.size();
                //切换点
                for (int i = 0; i < imageViews.size(); i++) {
                    if (newPosition == i) {
                        imageViews.get(newPosition).setSelected(true);
                    } else {
                        imageViews.get(i).setSelected(false);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /***
     * 开启自动切换
     */
    public void startAutoPlay() {
        autoPlaying = true;
        // Message code 0 is also what onAttachedToWindow checks with hasMessages, so a pending
        // step shows that the loop is already running.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if autoplay was started before and no step is still queued, so reattaching
        // does not queue a second loop.
        if (autoPlaying && !handler.hasMessages(0)) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every message halts the loop while detached. autoPlaying stays true, so the
        // next attach restarts it.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public class AutoScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each step moves exactly one page forward; the next step follows two seconds later.
            int index = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(index);
            // Reposting here keeps the loop alive: each handled message queues one more.
            startAutoPlay();
        }
    }

}
