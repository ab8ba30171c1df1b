/*
 * Runs the goods search screen: a search box, chips for past queries, and two result lists for
 * books and art goods, each with expand/collapse and "more" controls. Setup wires both lists and
 * the query listener before history is requested. renderHistory, showResult and showLoadState are
 * the public entry points that redraw the screen. Submitting a query saves its trimmed text to
 * history and calls search, which records the keyword that the "more" buttons pass on. Tapping a
 * history chip runs search without saving. showResult decides for each list whether to show rows,
 * a "more" link or a no-data label, and shows a shared no-data panel when both lists are empty.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ArtGoodsListAdapter;
import com.zalredor.saidthetree.adapter.BookShopListAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodResultModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.RecommendModel;
import com.zalredor.saidthetree.mvp.model.resultmodel.SearchResultData;
import com.zalredor.saidthetree.mvp.presenter.SearchPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchActivity extends XActivity<SearchPresenter> {

  @BindView(R.id.app_search_sv)
  SearchView appSearchSv;
  @BindView(R.id.search_xrv_book)
  XRecyclerView searchXrvBook;
  @BindView(R.id.search_xrv_art)
  XRecyclerView searchXrvArt;
  @BindView(R.id.search_nested_scroll)
  NestedScrollView searchNestedScroll;
  @BindView(R.id.search_slv_history)
  ScrollView searchSlvHistory;
  @BindView(R.id.search_tv_book_list_button)
  TextView searchTvBookListButton;
  @BindView(R.id.search_tv_art_list_button)
  TextView searchTvArtListButton;
  @BindView(R.id.search_art_tv_no_data)
  TextView searchArtTvNoData;
  @BindView(R.id.search_book_tv_no_data)
  TextView searchBookTvNoData;
  @BindView(R.id.search_ll_history_delete)
  LinearLayout searchLlHistoryDelete;
  @BindView(R.id.search_ll_goods_more)
  LinearLayout searchLlGoodsMore;
  @BindView(R.id.search_ll_art_more)
  LinearLayout searchLlArtMore;
  @BindView(R.id.search_common_no_data)
  LinearLayout searchCommonNoData;
  /**
   * Each adapter is created once and reused, so re-running the init methods keeps its rows and
   * click listener.
   */
  private BookShopListAdapter bookAdapter;
  private ArtGoodsListAdapter artAdapter;
  private ArrayList<String> historyKeywords = new ArrayList<>();
  /**
   * Holds the query of the latest search call. Both "more" buttons forward it unchanged as their
   * search text.
   */
  private String keyword = "";

  @Override
  public SearchPresenter b() {
    return new SearchPresenter();
  }

  @Override
  protected void k() {
    super.k();
    b.a(R.id.top_ll_parents).a();
  }

  public static void start(Activity activity) {
    a_2.a(activity).a(GoodsSearchActivity.class).a();
  }

  @Override
  public void a(Bundle savedInstanceState) {
    // Nested scrolling is turned off on both lists so neither list dispatches nested scroll events
    // to a parent.
    searchXrvArt.setNestedScrollingEnabled(false);
    searchXrvBook.setNestedScrollingEnabled(false);
    initBookList();
    initArtList();
    initSearchView();

    // Lists and the search listener are set up first, so anything the history load triggers finds
    // them ready.
    d().loadSearchHistory();

  }

  @OnClick({R.id.search_iv_history_delete, R.id.search_tv_book_list_button, R.id.search_tv_art_list_button, R.id.search_ll_goods_more, R.id.search_ll_art_more, R.id.app_search_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.app_search_cancel: {
        finish();
      }
      break;
      case R.id.search_iv_history_delete: {
        // Deletion happens only in the confirm callback; cancelling leaves history and its views
        // untouched.
        ConfirmDialog confirmDialog = new ConfirmDialog(a, "确认删除全部历史记录?", "");
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            //清空搜索历史
            UserPreferences.setBookSearchData("");
            hideHistory();
          }
        });
        confirmDialog.show();
      }
      break;
      case R.id.search_tv_book_list_button: {
        // Each toggle flips its list between VISIBLE and GONE and swaps the button label to match.
        // The book and art lists toggle independently.
        if (searchXrvBook.getVisibility() == View.VISIBLE) {
          searchXrvBook.setVisibility(View.GONE);
          searchTvBookListButton.setText("展开");
        } else {
          searchTvBookListButton.setText("收回");
          searchXrvBook.setVisibility(View.VISIBLE);
        }
      }
      break;
      case R.id.search_tv_art_list_button: {
        if (searchXrvArt.getVisibility() == View.VISIBLE) {
          searchXrvArt.setVisibility(View.GONE);
          searchTvArtListButton.setText("展开");
        } else {
          searchTvArtListButton.setText("收回");
          searchXrvArt.setVisibility(View.VISIBLE);
        }
      }
      break;
      case R.id.search_ll_goods_more: {
        // The keyword is passed twice, plus an empty third argument. It is whatever search last
        // stored, so the target screen repeats that query.
        ShopBookListActivity.startWithParams(a, keyword, keyword, "");
      }
      break;
      case R.id.search_ll_art_more: {
        ArtGoodsListActivity.start(a, keyword, keyword);
      }
      break;
    }
  }

  public void showBooks(List<RecommendModel.RowsBean> rows) {
    bookAdapter.a(rows);
  }

  public void showArts(List<ArtGoodResultModel.RowsBean> rows) {
    artAdapter.a(rows);
  }

  public void showLoadState(d_2 loadState) {
    // A null state is ignored. Only a state whose a() returns 3 switches to the shared no-data
    // panel, hides history and empties both adapters.
    if (null != loadState && loadState.a() == 3) {
      searchCommonNoData.setVisibility(View.VISIBLE);
      searchNestedScroll.setVisibility(View.GONE);
      hideHistory();
      artAdapter.b();
      bookAdapter.b();

    }
  }

  /**
   * Either list may be null or empty. That list is then cleared and its no-data label shown, while
   * the other list is handled on its own.
   */
  public void showResult(SearchResultData.RowsBean rows) {
    searchNestedScroll.setVisibility(View.VISIBLE);
    searchCommonNoData.setVisibility(View.GONE);
    hideHistory();
    List<RecommendModel.RowsBean> books = rows.getBooks();
    List<ArtGoodResultModel.RowsBean> arts = rows.getGoods();

    if (null != books && books.size() > 0) {
      searchBookTvNoData.setVisibility(View.GONE);
      showBooks(rows.getBooks());
      // A full page suggests more rows may exist. For example, if pageSize were 10, ten books show
      // the "more" link and seven hide it.
      if (books.size() >= d().pageSize) {
        //可以触发点击查看更多
        searchLlGoodsMore.setVisibility(View.VISIBLE);
      } else {
        searchLlGoodsMore.setVisibility(View.GONE);
      }
    } else {
      bookAdapter.b();
      searchLlGoodsMore.setVisibility(View.GONE);
      searchBookTvNoData.setVisibility(View.VISIBLE);
    }

    if (null != arts && arts.size() > 0) {
      searchArtTvNoData.setVisibility(View.GONE);
      showArts(rows.getGoods());
      if (arts.size() >= d().pageSize) {
        //可以触发点击查看更多
        searchLlArtMore.setVisibility(View.VISIBLE);
      } else {
        searchLlArtMore.setVisibility(View.GONE);
      }
    } else {
      artAdapter.b();
      searchLlArtMore.setVisibility(View.GONE);
      searchArtTvNoData.setVisibility(View.VISIBLE);
    }

    // This reads the visibilities just set above. Both labels are visible only when neither list
    // had rows, so the shared panel replaces the scroll view.
    if (searchArtTvNoData.getVisibility() == View.VISIBLE && searchBookTvNoData.getVisibility() == View.VISIBLE) {
      //都没有搜索到结果
      searchCommonNoData.setVisibility(View.VISIBLE);
      searchNestedScroll.setVisibility(View.GONE);
    } else {
      searchCommonNoData.setVisibility(View.GONE);
      searchNestedScroll.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void i() {
    cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
      @Override
      public void onEvent(CountItem item) {
        // The RxBus callback only closes this screen when the event's count equals 10009. Any
        // other count is ignored.
        if (10009 == item.getCount()) {
          finish();
        }
      }
    });
  }


  /**
   * Builds a fresh FlowLayout on every call. Each history string becomes one padded, rounded chip
   * that starts a search when tapped.
   */
  public void renderHistory(final ArrayList<String> history) {
    final FlowLayout flowLayout = new FlowLayout(this.a);
    final int hPadding = AppUtils.getDimensionPixelSize2(R.dimen.x30);
    final int vPadding = AppUtils.getDimensionPixelSize2(R.dimen.x12);
    int xPadding = AppUtils.getDimensionPixelSize2(R.dimen.x20);
    flowLayout.setPadding(xPadding, xPadding, xPadding, xPadding);
    flowLayout.setHorizontalSpacing(xPadding);
    flowLayout.setVerticalSpacing(xPadding);

    // A ScrollView may host only one direct child, so the previous layout must be removed before
    // the new one is added.
    searchSlvHistory.removeAllViews();
    searchSlvHistory.addView(flowLayout);
    for (final String index : history) {
      final TextView textView = new TextView(this.a);
      textView.setText(index);
      textView.setTextColor(AppUtils.getColor(R.color.app_text_58_color));
      textView.setBackgroundResource(R.drawable.shape_rec_round_gray_search);
      textView.setGravity(Gravity.CENTER);
      textView.setTextSize(13);
      textView.setPadding(hPadding, vPadding, hPadding, vPadding);
      flowLayout.addView(textView);
      textView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Every chip is re-enabled, then only the tapped one is disabled. Exactly one chip stays
          // marked, and it ignores further taps until another is chosen.
          for (int i = 0; i < flowLayout.getChildCount(); i++) {
            flowLayout.getChildAt(i).setEnabled(true);
          }
          textView.setEnabled(false);
          search(index);
        }
      });
    }
  }

  @Override
  public int a() {
    return R.layout.activity_goods_search;
  }

  @Override
  public boolean e() {
    return true;
  }

  @Override
  protected void onDestroy() {
    // The gson reference on the object returned by d() is cleared before the superclass teardown
    // runs.
    d().gson = null;
    super.onDestroy();
  }

  private void initSearchView() {
    appSearchSv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // History receives the trimmed query, but search receives it untrimmed, so a query with
        // spaces is searched with them.
        d().saveSearchHistory(query.trim());
        search(query);
        // Returning false lets SearchView also perform its default submit handling.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        newText.trim().length();
        return false;
      }
    });
  }

  /**
   * Clearing focus first takes the cursor out of the box. The request always asks for page 1, so
   * each new query starts from the top.
   */
  private void search(String query) {
    appSearchSv.clearFocus();
    this.keyword = query;
    d().searchBooks(a, 1, query);
  }

  private void initArtList() {
    searchXrvArt.a(a);
    if (null == artAdapter) {
      artAdapter = new ArtGoodsListAdapter(a);
      artAdapter.a(new c_2<ArtGoodResultModel.RowsBean, ArtGoodsListAdapter.ViewHolder>() {
        @Override
        public void a(int position, ArtGoodResultModel.RowsBean bean, int type, ArtGoodsListAdapter.ViewHolder data) {
          // Only callbacks with type 2001 open the detail screen. A blank name is passed as an
          // empty string through emptyIfBlank.
          if (2001 == type) {
            ArtGoodDetailActivity.start(a, bean.getId(), AppUtils.emptyIfBlank(bean.getName()));
          }
        }
      });
    }
    searchXrvArt.setAdapter(artAdapter);
    searchXrvArt.b(R.color.app_theme_bg_gray_color,R.dimen.y2);
  }
  private void initBookList() {
    searchXrvBook.a(a);
    if (null == bookAdapter) {
      bookAdapter = new BookShopListAdapter(a);
      bookAdapter.a(new c_2<RecommendModel.RowsBean, BookShopListAdapter.ViewHolder>() {
        @Override
        public void a(int position, RecommendModel.RowsBean bean, int type, BookShopListAdapter.ViewHolder data) {
          if (2001 == type) {
            // Same rule as the art list: type 2001 opens the book detail with the row's id and a
            // blank-safe name.
            BookDetailActivity.start(a, bean.getId(), AppUtils.emptyIfBlank(bean.getName()));
          }

        }
      });
    }
    searchXrvBook.setAdapter(bookAdapter);
    searchXrvBook.b(R.color.app_theme_bg_gray_color,R.dimen.y2);
  }

  public void hideHistory() {
    // Hides both the delete row and the chip area. Nothing is removed, so a later renderHistory
    // call must make them visible again itself.
    searchLlHistoryDelete.setVisibility(View.GONE);
    searchSlvHistory.setVisibility(View.GONE);
  }
}
