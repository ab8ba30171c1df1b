/*
 * Shows a paged list of curriculum entries in a pull-to-refresh recycler and opens a detail screen
 * when an entry reports a click. Pages are loaded by casting d() to CurriculumPresenter and
 * calling loadCurriculums with a page number. Page 1 is requested on every onResume and on
 * refresh, and other pages when the recycler passes a page number. Results arrive through the
 * public showCourses and showError. i() subscribes to an RxBus event and finishes the screen on
 * one count value.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CurriculumAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.CurriculumPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumResult;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class CurriculumActivity extends XActivity {

  @BindView(R.id.top_tv_title_middle)
  TextView topTvTitleMiddle;
  @BindView(R.id.layout_app_x_recycler_content)
  XRecyclerContentLayout layoutAppXRecyclerContent;

  private StateView stateView;
  private CurriculumAdapter adapter;

  @Override
  public int a() {
    return R.layout.app_common_title_xrecyclercontent;
  }

  @Override
  public Object b() {
    return newPresenter();
  }

  @Override
  public void a(Bundle bundle) {
    // The middle title text is fixed here rather than taken from the intent.
    topTvTitleMiddle.setText("课程表");
    initRecycler();
  }

  @Override
  public boolean e() {
    return true;
  }

  @Override
  protected void onResume() {
    // Reloads page 1 on every resume, so returning from the detail screen resets the list to its
    // first page.
    super.onResume();
    ((CurriculumPresenter) d()).loadCurriculums(1);
  }

  /**
   * 初始化Recycler
   */
  private void initRecycler() {
    layoutAppXRecyclerContent.getRecyclerView().a(a);
    // The adapter and its click callback are created only once, so a repeated call to initRecycler
    // keeps the existing adapter.
    if (adapter == null) {
      adapter = new CurriculumAdapter(a);
      adapter.a(new c_2<CurriculumResult.RowsBean, CurriculumAdapter.ViewHolder>() {
        @Override
        public void a(int position, CurriculumResult.RowsBean bean, int resId, CurriculumAdapter.ViewHolder holder) {
          // Only callbacks with resId 2004 act; the detail screen is opened with the row's order
          // id, and any other resId is ignored.
          if (2004 == resId) {
            CurriculumDetailActivity.start(CurriculumActivity.this.a, bean.getOrderId());
          }
        }
      });
    }
    layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);

    // The no-argument callback always loads page 1, while the int callback loads whatever page
    // number the recycler passes.
    layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
      @Override
      public void a() {
        ((CurriculumPresenter) CurriculumActivity.this.d()).loadCurriculums(1);
      }

      @Override
      public void a(int p0) {
        ((CurriculumPresenter) CurriculumActivity.this.d()).loadCurriculums(p0);
      }
    });

    // showError writes its message into this same stateView instance, so it must exist before any
    // error arrives.
    if (stateView == null) {
      stateView = new StateView(a);
    }
    layoutAppXRecyclerContent.b(stateView);
    layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
    layoutAppXRecyclerContent.c();

    RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(a);
    layoutAppXRecyclerContent.getRecyclerView().d(footer);

    layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);

  }

  public CurriculumPresenter newPresenter() {
    return new CurriculumPresenter();
  }

  public static void start(Activity activity) {
    cn.droidlover.xdroidmvp.h.a_2.a(activity).a(CurriculumActivity.class).a();
  }

  @Override
  protected void k() {
    super.k();
    b.a(R.id.top_ll_parents).a();
  }

  @OnClick(R.id.top_iv_icon_left)
  public void onViewClicked() {
    finish();
  }

  /**
   * A null error is ignored. Error code 3 replaces the message with fixed text, and any other code
   * shows the error's own message. Both branches then call b() on the content layout.
   */
  public void showError(d_2 e) {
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
   * Before updating the adapter, the recycler is given the page and page size. Page 1 (or lower)
   * goes to adapter.a(result), and any higher page, e.g. page 2, goes to adapter.b(result).
   */
  public void showCourses(List<CurriculumResult.RowsBean> result, int page, int pageSize) {
    layoutAppXRecyclerContent.getRecyclerView().a(page, pageSize);
    layoutAppXRecyclerContent.f();
    if (page > 1) {
      adapter.b(result);
    } else {
      adapter.a(result);
    }

  }

  @Override
  public void i() {
    // Registers this activity on the bus; the screen closes only when an event's count equals
    // 10009.
    a_2.a().a(this, new RxBus.Callback<CountItem>() {
      @Override
      public void onEvent(CountItem countItem) {
        if (10009 == countItem.getCount()) {
          finish();
        }
      }
    });
  }
}
