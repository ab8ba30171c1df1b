/*
 * Opened through start() with a category's name, head picture and id, it sets the title, builds
 * the list and asks the presenter for page 1. The presenter answers through showBookList or
 * showError. Pulling down reloads page 1 and scrolling on asks for a later page, both through
 * loadPage, so every request carries the same classifyId. initRecycler must run before the first
 * load, because showBookList writes into bookAdapter and showError into stateView, and both are
 * created there.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.BookShopListAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.presenter.ClassifyBookListPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 分类图书列表
 * The books of one shop category: the category name as title, its head picture above the list,
 * and the paged list of its books (the category id goes out as the request's bookId).
 */
public class ClassifyBookListActivity extends XActivity<ClassifyBookListPresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    /**
     * Null until initRecycler runs; showBookList dereferences it without a check.
     */
    private BookShopListAdapter bookAdapter;
    private StateView stateView;
    //分类id
    private String classifyId;

    /**
     * The extra keys must match the ones a(Bundle) reads back.
     */
    public static void start(Activity activity, String name, String headimg, String id) {
        a_2.a(activity)
                .a(ClassifyBookListActivity.class)
                .a("name", name)
                .a("headimg", headimg)
                .a("id", id)
                .a();
    }

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public ClassifyBookListPresenter b() {
        return new ClassifyBookListPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // When StringUtils.isEmpty reports the name empty, the title keeps the layout's own text.
        if (!StringUtils.isEmpty(name)) {
            topTvTitleMiddle.setText(name);
        }
        // Stored before the first load, because loadPage reads it for every page.
        classifyId = AppUtils.emptyIfBlank(intent.getStringExtra("id"));
        initRecycler(intent.getStringExtra("headimg"));
        loadPage(1);
    }

    /**
     * Requests differ only in the page number; the other filters always go out as empty strings.
     */
    private void loadPage(int page) {
        // keyword, bookId (the category), typeId, isType
        d().loadBookList(page, "", classifyId, "", "");
    }

    private void initRecycler(String headimg) {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // Building the adapter once keeps the row-click listener from being attached twice if
        // initRecycler runs again.
        if (bookAdapter == null) {
            bookAdapter = new BookShopListAdapter(a);
            bookAdapter.a(new c_2<RecommendModel.RowsBean, BookShopListAdapter.ViewHolder>() {
                @Override
                public void a(int position, RecommendModel.RowsBean rowsBean, int viewType, BookShopListAdapter.ViewHolder holder) {
                    // 2001 is the whole-row click of BookShopListAdapter.
                    if (viewType == 2001) {
                        BookDetailActivity.start(a, rowsBean.getId(), AppUtils.emptyIfBlank(rowsBean.getName()));
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(bookAdapter);
        // The category picture heads the list; a category without one gets no header.
        if (!StringUtils.isEmpty(headimg)) {
            // The picture takes the full width, and adjustViewBounds with a wrap-content height
            // keeps its aspect ratio.
            ImageView headView = new ImageView(a);
            headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            headView.setAdjustViewBounds(true);
            headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is loaded from the address StringUtils.buildTreeTalkUrl builds from
            // headimg, not from headimg itself.
            d_2.a().a(headView, StringUtils.buildTreeTalkUrl(headimg), null);
            layoutAppXRecyclerContent.getRecyclerView().a(headView);
        }
        // Refresh always restarts at page 1, whose rows then replace the list; load-more passes
        // the page the list asks for, whose rows are appended.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                loadPage(1);
            }

            @Override
            public void a(int page) {
                loadPage(page);
            }
        });
        // Created once and handed to the layout here; showError rewrites its text for each
        // failure.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 展示图书列表: page 1 replaces the rows, later pages append.
     */
    public void showBookList(List<RecommendModel.RowsBean> bookList, int page, int totalPage) {
        // Page and totalPage go to the recycler view before the rows change; page 2 appends its
        // rows to page 1's, while page 1, from a refresh or retry, replaces everything.
        layoutAppXRecyclerContent.getRecyclerView().a(page, totalPage);
        layoutAppXRecyclerContent.f();
        if (page > 1) {
            bookAdapter.b(bookList);
        } else {
            bookAdapter.a(bookList);
        }
    }

    /**
     * 展示请求出现的问题
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 error) {
        // A null error leaves the screen as it is.
        if (error == null) {
            return;
        }
        // Only code 1 gets a retry button, which reloads page 1; code 3 shows its fixed text; any
        // other code shows the error's own message.
        switch (error.a()) {
            case 1:
                stateView.setMsg("网络异常");
                stateView.setButtonMsg("点击重试");
                stateView.setRelodingVisibility(View.VISIBLE);
                stateView.setRelodingClickListener(new StateView.ReloadListener() {
                    @Override
                    public void onReload() {
                        loadPage(1);
                    }
                });
                break;
            case 3:
                stateView.setMsg("暂无数据");
                break;
            default:
                stateView.setMsg(error.getMessage());
                break;
        }
        layoutAppXRecyclerContent.b();
    }
}
