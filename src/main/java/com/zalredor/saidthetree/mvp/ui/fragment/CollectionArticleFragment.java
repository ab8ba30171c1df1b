/*
 * Lists the user's collected articles in an XRecyclerContentLayout. Page 1 is requested when g()
 * runs and again every time the fragment becomes visible. The list's two callbacks request page 1
 * or a given page, and showArticles routes page 1 and later pages through different adapter calls.
 * Tapping an item opens MagzineDetailsActivity. The cancel action asks for confirmation through
 * one shared ConfirmDialog before it calls cancelCollect.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CollectionArticleAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionArticleResult;
import com.zalredor.saidthetree.mvp.presenter.CollectionArticlePresenter;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 消息文章收藏模块
 */

public class CollectionArticleFragment extends g {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    private CollectionArticleAdapter adapter;
    private StateView stateView;
    /**
     * One dialog, built in a(Bundle), serves every item; its confirm listener is replaced on each
     * cancel tap.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle state) {
        initRecyclerView();
        // The dialog has to exist before any item is tapped, since the click handler uses it
        // without a null check.
        confirmDialog = new ConfirmDialog(b, "确认取消收藏?", "");
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
    }

    private void initRecyclerView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.getDimensionPixelSize2(R.dimen.x20), 0, 0);
        layoutAppXRecyclerContent.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new CollectionArticleAdapter(b);
            adapter.a(new c_2<CollectionArticleResult.RowsBean, CollectionArticleAdapter.ViewHolder>() {
                @Override
                public void a(int position, final CollectionArticleResult.RowsBean collectionArticle, int clickType, CollectionArticleAdapter.ViewHolder holder) {
                    // 点击条目打开文章，点击取消按钮弹出确认框
                    if (2001 == clickType) {
                        MagzineDetailsActivity.start(CollectionArticleFragment.this.b, collectionArticle.getItemId());
                    } else if (2002 == clickType) {
                        // Replacing the listener each time ties confirmation to the item tapped
                        // last, whose id is captured through the final parameter.
                        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((CollectionArticlePresenter) CollectionArticleFragment.this.l()).cancelCollect(CollectionArticleFragment.this.b, collectionArticle.getId());

                            }
                        });
                        confirmDialog.show();
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        // The no-argument callback always reloads page 1, and the int callback passes its argument
        // straight to loadList as the page number.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((CollectionArticlePresenter) CollectionArticleFragment.this.l()).loadList(1);
            }

            @Override
            public void a(int position) {
                ((CollectionArticlePresenter) CollectionArticleFragment.this.l()).loadList(position);
            }
        });
        if (stateView == null) {
            stateView = new StateView(b);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        //设置间隔样式
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent, R.dimen.x20);
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @Override
    protected void g() {
        ((CollectionArticlePresenter) l()).loadList(1);
        super.g();
    }

    public CollectionArticlePresenter newPresenter() {
        return new CollectionArticlePresenter();
    }

    /**
     * The Bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static CollectionArticleFragment newInstance() {

        Bundle bundle = new Bundle();

        CollectionArticleFragment fragment = new CollectionArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layoutAppXRecyclerContent stays null until the binding runs, which is why only that call
        // is guarded. Page 1 is still requested on every switch to visible.
        if (getUserVisibleHint()) {
            if (layoutAppXRecyclerContent != null)
                layoutAppXRecyclerContent.c();
            ((CollectionArticlePresenter) l()).loadList(1);
        }
    }

    /**
     * A null error is ignored. Code 3 shows "暂无数据" and any other code shows the error's message;
     * both go through the same state view.
     */
    public void showError(d_2 error) {
        if (error == null) return;
        String msg = error.getMessage();
        int code = error.a();
        switch (code) {
            // 暂无数据
            case 3:
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();

                break;
            default:
                stateView.setMsg(msg);
                layoutAppXRecyclerContent.b();
        }
    }

    /**
     * pageNumber and pageCount are passed to the recycler view first. A pageNumber of 1 or less
     * goes through a and later pages go through b; for example, pageNumber 2 calls b(articles).
     */
    public void showArticles(List<CollectionArticleResult.RowsBean> articles, int pageNumber, int pageCount) {
        layoutAppXRecyclerContent.getRecyclerView().a(pageNumber, pageCount);
        layoutAppXRecyclerContent.f();
        if (pageNumber > 1) {
            adapter.b(articles);
        } else {
            adapter.a(articles);
        }
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }
}
