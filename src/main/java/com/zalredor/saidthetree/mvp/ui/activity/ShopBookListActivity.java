/*
 * Shows a paged book list whose query comes from the launching intent. start and startWithParams
 * put a title, a type under "isType" and, optionally, a search string under "params"; a(Bundle)
 * reads these back. a(Bundle) sets up the recycler first and then asks for page 1 through
 * loadBookList. Refresh requests page 1 again, and load-more asks for the page the list reports.
 * Results arrive through showBookList, failures through showError, which fills the shared
 * StateView. Tapping an item of view type 2001 opens its detail screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.BookShopListAdapter;
import com.zalredor.saidthetree.mvp.presenter.ShopBookListPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 图书列表
 */
public class ShopBookListActivity extends XActivity<ShopBookListPresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    //书籍列表
    private BookShopListAdapter bookAdapter;
    private StateView stateView;

    //书籍查询类型
    private String bookType;
    //查询的key值
    private String searchParams;

    @Override
    public ShopBookListPresenter b() {
        return new ShopBookListPresenter();
    }

    public static void start(Activity activity, String title, String isType) {
        a_2.a(activity)
                .a(ShopBookListActivity.class)
                .a("isType", isType)
                .a("title", title)
                .a();
    }

    /**
     * Same as start, but also adds the search string. When start is used instead, a(Bundle)
     * substitutes an empty string.
     */
    public static void startWithParams(Activity activity, String title, String params, String isType) {
        a_2.a(activity)
                .a(ShopBookListActivity.class)
                .a("isType", isType)
                .a("title", title)
                .a("params", params)
                .a();
    }

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        //获取参数显示标题
        final Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        // A missing or empty title leaves the layout's own title text in place.
        if (!StringUtils.isEmpty(title)) {
            topTvTitleMiddle.setText(title);
        }
        // initRecycler must run before the first request, so the adapter and stateView exist when
        // showBookList or showError are called.
        initRecycler();
        // Both values are read from the intent once here and reused for every page, refresh and
        // retry request.
        bookType = intent.getStringExtra("isType");
        searchParams = intent.getStringExtra("params");
        // A missing "params" extra becomes "", so every request passes a non-null search string.
        if (StringUtils.isEmpty(searchParams)) {
            searchParams = "";
        }
        //请求第一页
        d().loadBookList(1, searchParams, "", "", bookType, UserPreferences.getUserId());

    }

    @Override
    protected void k() {
        //设置顶部栏
        super.k();
        b.a(R.id.top_ll_parents)
                .a();
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // The adapter and its item callback are created only once, even if initRecycler is called
        // again.
        if (bookAdapter == null) {
            bookAdapter = new BookShopListAdapter(a);
            bookAdapter.a(new c_2<RecommendModel.RowsBean, BookShopListAdapter
                    .ViewHolder>() {
                @Override
                public void a(int position, RecommendModel.RowsBean rowsBean, int viewType, BookShopListAdapter.ViewHolder holder) {
                    switch (viewType) {
                        // Only view type 2001 responds to taps. It opens BookDetailActivity with
                        // the book's id and its name, with a blank name passed through
                        // emptyIfBlank.
                        case 2001:
                            BookDetailActivity.start(a, rowsBean.getId(), AppUtils.emptyIfBlank(rowsBean.getName()));
                            break;
                    }
                }
            });


        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(bookAdapter);
        // Refresh always restarts from page 1; load-more passes on the page number it is given.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                //刷新
                d().loadBookList(1, searchParams, "", "", bookType, UserPreferences.getUserId());
            }

            @Override
            public void a(int page) {
                //加载更多
                d().loadBookList(page, searchParams, "", "", bookType, UserPreferences.getUserId());
            }
        });
        // stateView is created once and reused, so showError only changes its message, button and
        // retry action.
        if (stateView == null)
            stateView = new StateView(a);
        layoutAppXRecyclerContent.b(stateView);
        View loadView = View.inflate(a, R.layout.view_loading, null);
        layoutAppXRecyclerContent.a(loadView);
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 展示图书列表
     *
     * @param bookList
     * @param page
     * @param totalcount
     */
    public void showBookList(List<RecommendModel.RowsBean> bookList, int page, int totalcount) {
        // The page and total count go to the recycler before the items are added. Page 1, whether
        // from the first load, a refresh or a retry, uses a different adapter call from later
        // pages.
        layoutAppXRecyclerContent.getRecyclerView().a(page, totalcount);
        layoutAppXRecyclerContent.f();
        if (page > 1) {
            bookAdapter.b(bookList);
        } else {
            bookAdapter.a(bookList);
        }
    }

    /**
     * 展示请求出现的问题
     *
     * @param error
     */
    public void showError(d_2 error) {
        // A null error is ignored and the list is left as it was.
        if (error != null) {
            String message = error.getMessage();
            int code = error.a();
            switch (code) {
                // Code 1 offers a retry that requests page 1 again with the same type and search
                // string. Code 3 shows an empty-data message, and any other code shows the error's
                // own message.
                case 1:
                    stateView.setMsg("网络异常");
                    stateView.setButtonMsg("点击重试");
                    stateView.setRelodingVisibility(View.VISIBLE);
                    stateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            d().loadBookList(1, searchParams, "", "", bookType, UserPreferences.getUserId());
                        }
                    });
                    layoutAppXRecyclerContent.b();
                    break;
                case 3:
                    stateView.setMsg("暂无数据");
                    layoutAppXRecyclerContent.b();
                    break;
                default:
                    stateView.setMsg(message);
                    layoutAppXRecyclerContent.b();
                    break;
            }

        }
    }
}
