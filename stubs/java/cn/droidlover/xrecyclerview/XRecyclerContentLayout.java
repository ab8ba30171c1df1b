// Stand-in for XRecyclerView's content layout: a FrameLayout holding an XRecyclerView inside a
// SwipeRefreshLayout (pull-to-refresh calls the recycler's refresh), a loading view and a state view,
// showing one of the three: c() loading, f() content, b() the state view.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XRecyclerContentLayout extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View stateView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new XRecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.a();
            }
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Sets the loading view. */
    public void a(View view) {
        loadingView = replace(loadingView, view);
    }

    /** Sets the state (empty/error) view. */
    public void b(View view) {
        stateView = replace(stateView, view);
    }

    private View replace(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** Shows the loading view. */
    public void c() {
        show(loadingView);
    }

    /** Shows the list. */
    public void f() {
        show(refreshLayout);
    }

    /** Shows the state view. */
    public void b() {
        show(stateView);
    }

    private void show(View shown) {
        if (shown == null) {
            shown = refreshLayout;
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(recyclerView.isRefreshEnabled());
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : GONE);
        if (loadingView != null) {
            loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        }
        if (stateView != null) {
            stateView.setVisibility(shown == stateView ? VISIBLE : GONE);
        }
    }
}
