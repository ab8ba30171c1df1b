/*
 * Shows the user's collected goods as a paged list that can be refreshed, and opens a detail
 * screen when an item is clicked. The presenter from createPresenter loads pages through loadList.
 * Results come back through showList, and failures through showError, which writes into the shared
 * StateView. initRecyclerView has to run before either callback, since both use the adapter and
 * StateView it creates. Page 1 is requested again each time the fragment becomes visible and
 * whenever the list is pulled to refresh.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CollectionGoodsAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionGoodsResult;
import com.zalredor.saidthetree.mvp.presenter.CollectionGoodsPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class CollectionGoodsFragment extends g {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    /**
     * Hands the framework a presenter from createPresenter, which builds a new instance on every
     * call.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    public CollectionGoodsPresenter createPresenter() {
        return new CollectionGoodsPresenter();
    }

    private CollectionGoodsAdapter adapter;
    private StateView stateView;

    /**
     * The arguments Bundle is empty, and this class reads no extras back from it.
     */
    public static CollectionGoodsFragment newInstance() {
        Bundle args = new Bundle();
        CollectionGoodsFragment fragment = new CollectionGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initRecyclerView();
    }

    /**
     * The adapter and StateView are created only on the first call, so a repeat call reuses them
     * and keeps the click listener attached the first time.
     */
    private void initRecyclerView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.getDimensionPixelSize2(R.dimen.x20), 0, 0);
        layoutAppXRecyclerContent.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new CollectionGoodsAdapter(b);
            adapter.a(new c_2<CollectionGoodsResult.RowsBean, CollectionGoodsAdapter.ViewHolder>() {
                @Override
                public void a(int position, CollectionGoodsResult.RowsBean data, int viewType, CollectionGoodsAdapter.ViewHolder holder) {
                    // Only clicks reported with view type 2001 navigate; any other view type is
                    // ignored.
                    if (2001 == viewType) {
                        //书籍商品
                        if ("0".equals(data.getGoodstype())) {
                            // A goods type of "0" opens the book detail screen. Any other value,
                            // null included, opens the art goods detail screen. A blank name is
                            // passed through AppUtils.emptyIfBlank first.
                            BookDetailActivity.start(b, data.getGoodsId(), AppUtils.emptyIfBlank(data.getName()));
                        }else {
                            ArtGoodDetailActivity.start(b, data.getGoodsId(), AppUtils.emptyIfBlank(data.getName()));
                        }
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);

        // Pull-to-refresh always restarts at page 1, while load-more passes on the page number
        // supplied by the recycler view.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((CollectionGoodsPresenter) l()).loadList(1);
            }

            @Override
            public void a(int page) {
                ((CollectionGoodsPresenter) l()).loadList(page);
            }
        });
        // Created once and kept, so the same StateView instance is what showError later writes its
        // message into.
        if (stateView == null) {
            stateView = new StateView(b);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent, R.dimen.x20);
        RecycleLoadMoreFooter mRecycleLoadMoreFooter = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(mRecycleLoadMoreFooter);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    /**
     * Requests page 1 before the superclass method runs.
     */
    @Override
    protected void g() {
        ((CollectionGoodsPresenter) l()).loadList(1);
        super.g();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (layoutAppXRecyclerContent != null) {
                layoutAppXRecyclerContent.c();
            }
            ((CollectionGoodsPresenter) l()).loadList(1);
        }
    }

    /**
     * Relies on stateView having been created by initRecyclerView. Code 3 shows the fixed "暂无数据"
     * text in place of the exception message, and any other code shows e.getMessage(). A null
     * error changes nothing.
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 e) {
        if (e != null) {
            if (e.a() != 3) {
                stateView.setMsg(e.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    /**
     * total and limit are first handed to the recycler view, and total then selects the adapter
     * call. For example, total 2 sends the rows to adapter.b, while total 1 or 0 sends them to
     * adapter.a.
     */
    public void showList(List<CollectionGoodsResult.RowsBean> model, int total, int limit) {
        layoutAppXRecyclerContent.getRecyclerView().a(total, limit);
        layoutAppXRecyclerContent.f();
        if (total > 1) {
            adapter.b(model);
        } else {
            adapter.a(model);
        }
    }
}
