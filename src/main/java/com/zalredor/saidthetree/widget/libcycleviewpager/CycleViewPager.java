/*
 * Builds its own view tree in code, so the pager and the indicator exist only between onCreateView
 * and onDestroyView, while the page views, settings and listeners live in fields for the
 * fragment's whole life. setData stores the views and attaches click handlers, then either binds
 * them to the pager at once or marks them pending for onViewCreated. Timed turning runs as one
 * Runnable on a main-thread Handler, and every start first removes it. Page-change events keep the
 * dots in step and, in cycle mode, move the pager off the copies once scrolling stops.
 */
package com.zalredor.saidthetree.widget.libcycleviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: a ViewPager over the given ImageViews with a row of indicator dots.
 * In cycle mode the views are [last, item 1 .. item n, first] (n + 2 views) and the pager jumps
 * from either copy to the real page, so paging never ends; the listener gets the real index
 * 0..n-1. With setWheel(true) it turns to the next page every setTime ms, pausing while touched.
 */
public class CycleViewPager extends Fragment {

    public interface OnPageClickListener {
        void onPageClick(BannerResult.RowsBean banner, int position, View imageView);
    }

    public interface OnPageClickListener2 {
        void onBannerClick(ArrayList<String> urls, int position, View view);
    }

    private static final int DEFAULT_TIME = 4000;

    /**
     * Bound to the main looper, so the turn task always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Every view given to setData, copies included; pager positions index into this list.
     */
    private final List<ImageView> views = new ArrayList<>();
    /**
     * One dot for each real page, in page order.
     */
    private final List<View> dots = new ArrayList<>();

    private boolean cycle;
    private boolean wheel;
    private int time = DEFAULT_TIME;
    private int scrollDuration;
    private int indicatorSize;
    private boolean indicatorCenter;
    /**
     * Set when setData runs without a pager; onViewCreated then binds the stored views.
     */
    private boolean dataPending;

    private final Runnable wheelTask = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time, because wheel, the pager or the data can change between
            // posting and running.
            if (viewPager == null || views.size() <= 1 || !wheel) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            // Without cycling, after the last page it scrolls back to page 0; in cycle mode it
            // turns onto the trailing copy, and the idle handler then swaps to real page 1.
            if (next >= views.size()) {
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            // Posts itself again, so turning goes on until a drag, a pause, new data or
            // setWheel(false) removes it.
            handler.postDelayed(this, time);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(indicatorLayout, indicatorParams(context));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow the real index, so arriving on a copy already lights the dot of
                // the page it repeats.
                updateDots(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(wheelTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The jump waits for SCROLL_STATE_IDLE so it happens after the animation onto
                    // a copy has ended; because the copy shows that page's picture, the swap
                    // without animation is not seen.
                    jumpFromCopies();
                    startWheel();
                }
            }
        });
        // Each new ViewPager starts with a default scroller, so the custom duration is applied
        // again for every view created.
        applyScrollDuration();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds data given while there was no view, and binds the kept views again whenever the
        // view is created anew.
        if (dataPending || !views.isEmpty()) {
            bindViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning stops while the fragment is paused; onResume restarts it through startWheel,
        // which needs isResumed().
        handler.removeCallbacks(wheelTask);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(wheelTask);
        // Nulled so that later setData calls wait for a new view and queued work finds no pager.
        viewPager = null;
        indicatorLayout = null;
        super.onDestroyView();
    }

    /** Back to the default settings: no cycling, no turning, default interval. */
    public void init() {
        handler.removeCallbacks(wheelTask);
        cycle = false;
        wheel = false;
        // The page views, dots and click handlers are left as they are.
        time = DEFAULT_TIME;
    }

    /** Stops the turning of the pages shown now, before new data is set. */
    public void prepare() {
        handler.removeCallbacks(wheelTask);
    }

    /** Cycle mode; call before setData. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Turns the pages on its own. */
    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        if (wheel) {
            startWheel();
        } else {
            handler.removeCallbacks(wheelTask);
        }
    }

    /** Time between two turns, in ms. */
    public void setTime(int time) {
        // Zero or a negative value falls back to 4000 ms.
        this.time = time > 0 ? time : DEFAULT_TIME;
    }

    /** Length of the page-turn animation, in ms. */
    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
        // Before the view exists this only stores the value, which onCreateView then applies.
        applyScrollDuration();
    }

    /** Diameter of the indicator dots, in px. */
    public void setIndicatorSize(int size) {
        this.indicatorSize = size;
        // Rebuilds the dots at once if the view exists; otherwise the size is used when data is
        // bound.
        if (indicatorLayout != null) {
            buildDots();
        }
    }

    /** Centres the indicator dots (default: bottom right). */
    public void setIndicatorCenter() {
        this.indicatorCenter = true;
        if (indicatorLayout != null) {
            // Replaces the layout params so the new gravity takes effect on a view that already
            // exists.
            indicatorLayout.setLayoutParams(indicatorParams(indicatorLayout.getContext()));
        }
    }

    public void setData(List<ImageView> views, final List<BannerResult.RowsBean> list, final OnPageClickListener listener) {
        setViews(views);
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            // position is the pager position, copies included; realIndex turns it into the data
            // index at click time, e.g. with 5 views the leading copy at 0 reports index 2.
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = realIndex(position);
                    // A click on a page with no matching list entry is dropped.
                    if (listener != null && list != null && index >= 0 && index < list.size()) {
                        listener.onPageClick(list.get(index), index, v);
                    }
                }
            });
        }
        bindOrWait();
    }

    public void setData(List<ImageView> views, final ArrayList<String> urls, final OnPageClickListener2 listener) {
        setViews(views);
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the whole urls list together with the real index, not a single
                        // url.
                        listener.onBannerClick(urls, realIndex(position), v);
                    }
                }
            });
        }
        bindOrWait();
    }

    private void setViews(List<ImageView> newViews) {
        handler.removeCallbacks(wheelTask);
        // The adapter holds its own list made in bindViews, so clearing this one does not change
        // the pages on screen until the next bind.
        views.clear();
        if (newViews != null) {
            views.addAll(newViews);
        }
    }

    private void bindOrWait() {
        if (viewPager == null) {
            dataPending = true;
        } else {
            bindViews();
        }
    }

    private void bindViews() {
        dataPending = false;
        // The adapter gets a new list, so later changes to views do not alter an adapter that is
        // already set.
        viewPager.setAdapter(new ViewsAdapter(new ArrayList<>(views)));
        buildDots();
        // In cycle mode position 1 is the first real page, because position 0 holds the copy of
        // the last one.
        viewPager.setCurrentItem(cyclic() ? 1 : 0, false);
        updateDots(realIndex(viewPager.getCurrentItem()));
        startWheel();
    }

    private boolean cyclic() {
        // Cycling needs at least one real page plus the two copies; with fewer than 3 views cycle
        // mode is ignored and every position is a real page.
        return cycle && views.size() >= 3;
    }

    private int pageCount() {
        return cyclic() ? views.size() - 2 : views.size();
    }

    /** Index 0..n-1 of the real page shown by pager position. */
    private int realIndex(int position) {
        if (!cyclic()) {
            return position;
        }
        // With views [copy of C, A, B, C, copy of A], n is 3: position 0 gives 2, position 4 gives
        // 0 and position 2 gives 1.
        int n = views.size() - 2;
        if (position == 0) {
            return n - 1;
        }
        if (position == views.size() - 1) {
            return 0;
        }
        return position - 1;
    }

    private void jumpFromCopies() {
        if (viewPager == null || !cyclic()) {
            return;
        }
        int current = viewPager.getCurrentItem();
        // From the leading copy it moves to the real last page at size - 2, and from the trailing
        // copy to the real first page at 1; with 5 views, 0 becomes 3 and 4 becomes 1.
        if (current == 0) {
            viewPager.setCurrentItem(views.size() - 2, false);
        } else if (current == views.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void startWheel() {
        // Removing first keeps at most one turn queued, even though startWheel runs from several
        // places.
        handler.removeCallbacks(wheelTask);
        // isResumed() stops a paused fragment from turning, and a single view never turns.
        if (wheel && viewPager != null && views.size() > 1 && isResumed()) {
            handler.postDelayed(wheelTask, time);
        }
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        int count = pageCount();
        // With one page or none, no dots are shown.
        if (count <= 1) {
            return;
        }
        Context context = indicatorLayout.getContext();
        int size = indicatorSize > 0 ? indicatorSize : dp(context, 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the size on each side makes the gap between neighbouring dots equal to one dot
            // diameter.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        if (viewPager != null) {
            // Lights the current page at once, since no page-change event follows a rebuild.
            updateDots(realIndex(viewPager.getCurrentItem()));
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            // The selected dot is fully opaque and the others are at 40 percent; an index outside
            // the dots lights none of them.
            dots.get(i).setAlpha(i == selected ? 1f : 0.4f);
        }
    }

    private FrameLayout.LayoutParams indicatorParams(Context context) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right by default and bottom-centre after setIndicatorCenter, with a 10 dp margin
        // on every side.
        lp.gravity = Gravity.BOTTOM | (indicatorCenter ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        int margin = dp(context, 10);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    /** Sets the page-turn animation length through the pager's scroller. */
    private void applyScrollDuration() {
        if (viewPager == null || scrollDuration <= 0) {
            return;
        }
        try {
            // Uses reflection on ViewPager's private mScroller field, replacing the scroller that
            // animates its page turns.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(viewPager.getContext(), scrollDuration));
        } catch (Exception ignored) {
            // the pager keeps its own animation length
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A Scroller that ignores the duration ViewPager asks for and always uses the fixed one.
     */
    private static class FixedDurationScroller extends Scroller {
        private static final Interpolator INTERPOLATOR = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // A quintic ease-out, (t-1)^5 + 1, which rises fast and then slows: 0 at t=0,
                // 0.96875 at t=0.5 and 1 at t=1.
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };
        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, INTERPOLATOR);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
            // Both overloads drop the requested duration, so every turn, whether timed or settling
            // after a drag, takes the same time.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    private static class ViewsAdapter extends PagerAdapter {
        private final List<ImageView> pages;

        ViewsAdapter(List<ImageView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = pages.get(position);
            // A view can have only one parent, so an ImageView still attached to an earlier pager
            // is detached first; otherwise addView would throw an IllegalStateException.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only removes the page from the container; the ImageView stays in the list and is
            // added again when its position comes back.
            container.removeView((View) object);
        }
    }
}
