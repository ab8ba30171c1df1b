// Stand-in for XRecyclerView (cn.droidlover.xrecyclerview): a RecyclerView with layout helpers, dividers,
// header and footer views (the caller's adapter is wrapped), page info, pull-to-refresh through the
// SwipeRefreshLayout of XRecyclerContentLayout, and load-more: when the list is scrolled to its end and
// a(cur, total) said cur < total, the listener's a(cur + 1) is called once until the next a(cur, total).
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int HEADER = -1000;
    private static final int FOOTER = -2000;
    private static final int LOAD_MORE = -3000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View loadMoreView;
    private b_2 listener;
    private int page = 1;
    private int totalPage = 1;
    private boolean loading;
    private boolean refreshEnabled = true;
    private Wrapper wrapper;

    /** Refresh (a()) and load-more (a(page)) listener. */
    public static abstract class b_2 {
        public abstract void a();

        public abstract void a(int page);
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                loadMoreIfAtEnd();
            }
        });
    }

    public XRecyclerView a(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView b(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    public XRecyclerView a(Context context, final int span) {
        GridLayoutManager grid = new GridLayoutManager(context, span);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapper != null && wrapper.isExtra(position) ? span : 1;
            }
        });
        setLayoutManager(grid);
        return this;
    }

    /** Horizontal divider lines (below each item). */
    public XRecyclerView b(int colorRes, int dimenRes) {
        addItemDecoration(divider(colorRes, dimenRes, false));
        return this;
    }

    /** Vertical divider lines (right of each item). */
    public XRecyclerView c(int colorRes, int dimenRes) {
        addItemDecoration(divider(colorRes, dimenRes, true));
        return this;
    }

    private ItemDecoration divider(int colorRes, int dimenRes, boolean vertical) {
        return new cn.droidlover.xrecyclerview.a.b_2(ContextCompat.getColor(getContext(), colorRes),
                getResources().getDimensionPixelSize(dimenRes), vertical);
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setEnabled(enabled);
        }
    }

    boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** Refresh: asks the listener for the first page again. */
    public void a() {
        loading = false;
        if (listener != null) {
            listener.a();
        }
    }

    /** Page info after a page arrived: more pages can load while cur < total. */
    public void a(int cur, int total) {
        page = cur;
        totalPage = total;
        loading = false;
        if (loadMoreView instanceof a_2) {
            ((a_2) loadMoreView).a(cur < total);
        }
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setRefreshing(false);
        }
    }

    /** Uses a plain text load-more view. */
    public void b() {
        d(new DefaultLoadMoreView(getContext()));
    }

    /** Sets the load-more view, shown after all items and footers (a_2 views are told the state). */
    public void d(View view) {
        loadMoreView = view;
        changed();
    }

    public void a(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            changed();
        }
    }

    public void b(View footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
            changed();
        }
    }

    public void c(View footer) {
        if (footers.remove(footer)) {
            changed();
        }
    }

    private void changed() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    private void loadMoreIfAtEnd() {
        if (listener == null || loading || page >= totalPage || wrapper == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        // At the end once the last of the caller's items is on screen.
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= headers.size() + wrapper.inner.getItemCount() - 1) {
            loading = true;
            if (loadMoreView instanceof a_2) {
                ((a_2) loadMoreView).a();
            }
            listener.a(page + 1);
        }
    }

    /** Puts headers before and footers plus the load-more view after the caller's items. */
    private final class Wrapper extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        boolean isExtra(int position) {
            int p = position - headers.size();
            return p < 0 || p >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size() + (loadMoreView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER - position;
            }
            int p = position - headers.size();
            if (p < inner.getItemCount()) {
                return inner.getItemViewType(p);
            }
            p -= inner.getItemCount();
            return p < footers.size() ? FOOTER - p : LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View extra = null;
            if (type == LOAD_MORE) {
                extra = loadMoreView;
            } else if (type <= HEADER && type > FOOTER) {
                extra = headers.get(HEADER - type);
            } else if (type <= FOOTER && type > LOAD_MORE) {
                extra = footers.get(FOOTER - type);
            }
            if (extra == null) {
                return inner.onCreateViewHolder(parent, type);
            }
            // Each holder gets its own box; the extra view moves into the newest box.
            if (extra.getParent() instanceof ViewGroup) {
                ((ViewGroup) extra.getParent()).removeView(extra);
            }
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(extra);
            return new ViewHolder(box) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(position)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isExtra(position)) {
                inner.onBindViewHolder(holder, position - headers.size(), payloads);
            }
        }
    }

    private static final class DefaultLoadMoreView extends TextView implements a_2 {
        DefaultLoadMoreView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setVisibility(GONE);
        }

        @Override
        public void a() {
            setVisibility(VISIBLE);
            setText("加载中…");
        }

        @Override
        public void a(boolean hasMore) {
            setVisibility(hasMore ? GONE : VISIBLE);
            setText(hasMore ? "" : "没有更多了");
        }
    }
}
