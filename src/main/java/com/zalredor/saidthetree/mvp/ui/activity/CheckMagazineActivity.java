/*
 * Shows one magazine issue and its paged catalogue. a(Bundle) sets the title from the name extra,
 * keeps magazineId, wires the list with its refresh and paging callbacks, then requests the
 * magazine details and catalogue page 1. Every catalogue request goes through loadCatalogue, which
 * records currentPage first; showCatalogue later reads that field to choose between replacing and
 * appending rows and to size the page count. showEmptyCatalogue handles an empty result and keeps
 * any rows already listed.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.MagzineCatalogueAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckMagzineResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCatalogueResult;
import com.zalredor.saidthetree.mvp.presenter.CheckMagazinePresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 期刊目录
 * One magazine issue: its name as title, its details from CheckMagazinePresenter.checkMagazine
 * and its catalogue, paged, from loadCatalogue.
 */
public class CheckMagazineActivity extends XActivity<CheckMagazinePresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    //每页条数
    private static final int PAGE_SIZE = 20;

    private MagzineCatalogueAdapter catalogueAdapter;
    private StateView stateView;
    private String magazineId;
    //最后请求的页
    private int currentPage = 1;
    //杂志信息
    private CheckMagzineResultMode.RowsBean magazine;

    /**
     * Passes magazineId and name under the keys "magazineId" and "name", which a(Bundle) reads
     * back with getStringExtra, so the keys on both sides must match.
     */
    public static void start2(FragmentActivity activity, String magazineId, String name) {
        a_2.a(activity)
                .a(CheckMagazineActivity.class)
                .a("magazineId", magazineId)
                .a("name", name)
                .a();
    }

    @Override
    public int a() {
        return R.layout.app_common_title_xrecyclercontent;
    }

    @Override
    public CheckMagazinePresenter b() {
        return new CheckMagazinePresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // A null or empty name leaves the layout's own title text in place.
        String name = getIntent().getStringExtra("name");
        if (!StringUtils.isEmpty(name)) {
            topTvTitleMiddle.setText(name);
        }
        // Stored before initRecycler and the requests because loadCatalogue reads this field; a
        // missing extra leaves it null.
        magazineId = getIntent().getStringExtra("magazineId");
        initRecycler();
        d().checkMagazine(a, magazineId);
        // Going through loadCatalogue rather than calling d() directly sets currentPage to 1
        // before the first result arrives.
        loadCatalogue(1);
    }

    private void loadCatalogue(int page) {
        // Set before the request so that showCatalogue knows which page a result belongs to; if
        // requests overlap, the page of the last call is the one used.
        currentPage = page;
        // The four strings fill MagzineCatalogueSubmit(page, rows, magazineId, userId) in its
        // order, so the request carries page, page size, magazine id and user id.
        d().loadCatalogue(a, String.valueOf(page), String.valueOf(PAGE_SIZE), magazineId,
                UserPreferences.getUserId());
    }

    private void initRecycler() {
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        if (catalogueAdapter == null) {
            catalogueAdapter = new MagzineCatalogueAdapter(a);
        }
        // A catalogue row opens its article.
        catalogueAdapter.a(new c_2<MagzineCatalogueResult.RowsBean, MagzineCatalogueAdapter.ViewHolder>() {
            @Override
            public void a(int position, MagzineCatalogueResult.RowsBean row, int tag, MagzineCatalogueAdapter.ViewHolder holder) {
                MagzineDetailsActivity.start(a, row.getId());
            }
        });
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(catalogueAdapter);
        // The no-argument callback restarts at page 1 and the int callback loads the page it is
        // given, both through loadCatalogue so that currentPage follows.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                loadCatalogue(1);
            }

            @Override
            public void a(int page) {
                loadCatalogue(page);
            }
        });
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
     * 杂志信息 (the bean carries nothing this screen shows yet; the title comes from the list).
     */
    public void showMagazine(CheckMagzineResultMode.RowsBean magazine) {
        this.magazine = magazine;
    }

    /**
     * 目录: page 1 replaces the rows, later pages append. total is the server's count of entries.
     */
    public void showCatalogue(List<MagzineCatalogueResult.RowsBean> rows, String total) {
        int count = 0;
        try {
            // A null, blank or non-integer total, after trimming, counts as 0 entries instead of
            // throwing.
            count = StringUtils.isEmpty(total) ? 0 : Integer.parseInt(total.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        // Ceiling division by PAGE_SIZE: total "45" gives (45 + 19) / 20 = 3 pages, "40" gives 2,
        // and 0 gives 0.
        int totalPage = (count + PAGE_SIZE - 1) / PAGE_SIZE;
        layoutAppXRecyclerContent.getRecyclerView().a(currentPage, totalPage);
        if (currentPage > 1) {
            catalogueAdapter.b(rows);
        } else {
            catalogueAdapter.a(rows);
        }
        // Checked after the update, so a page 1 that leaves the adapter empty shows the empty
        // state, while an empty later page on a filled list takes the branch of showEmptyCatalogue
        // that keeps the rows.
        if (catalogueAdapter.getItemCount() == 0) {
            showEmptyCatalogue();
        } else {
            layoutAppXRecyclerContent.f();
        }
    }

    /**
     * 无目录: the empty state replaces the list only while nothing is listed; a failed load with
     * rows on screen keeps them and stops load-more (pull-to-refresh starts again from page 1).
     */
    public void showEmptyCatalogue() {
        if (catalogueAdapter.getItemCount() > 0) {
            // Passing currentPage as both the page and the page count marks the current page as
            // the last; a failure on page 3 passes (3, 3).
            layoutAppXRecyclerContent.getRecyclerView().a(currentPage, currentPage);
            layoutAppXRecyclerContent.f();
            return;
        }
        // Reached only when the adapter holds no rows.
        stateView.setMsg("暂无目录");
        layoutAppXRecyclerContent.b();
    }
}
