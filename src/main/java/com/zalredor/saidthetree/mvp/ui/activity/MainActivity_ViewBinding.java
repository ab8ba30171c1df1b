/*
 * Connects MainActivity's layout to its fields and click handlers. The constructor finds each view
 * by id in the given root and assigns the typed ones to the activity's fields. It also attaches
 * debounced click listeners. The top icons, to_read and games forward to onViewClicked. The
 * user-info, order, wallet, curriculum, works, cart, collection, message and setting views forward
 * to onMineViewClicked. Views that only carry a listener are kept in this object's own fields,
 * because the activity has none for them. unbind nulls every activity field set here, detaches
 * each listener and drops the target.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

/**
 * The type parameter lets a binding for a MainActivity subclass reach the same fields. The target
 * is held until unbind clears it, and a null target marks a binding that is already unbound.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each View field holds a view that got a click listener, so unbind can reach it again to remove
   * that listener. Only the two top icons are also stored in target fields.
   */
  private View viewTopIvIconLeft;

  private View viewTopIvIconRight;

  private View viewToRead;

  private View viewMineRlUserInfo;

  private View viewGames;

  private View viewMineTvOrder;

  private View viewMineTvWallet;

  private View viewMineTvCurriculum;

  private View viewMineTvWorks;

  private View viewRelMineShoppingCart;

  private View viewRelMineCollection;

  private View viewRelMineMessageCenter;

  private View viewRelMineSetting;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id throws IllegalStateException
   * naming the field or method from the description string, and a view of the wrong class fails at
   * the cast. Lookups run in order, so a failure leaves the earlier fields already assigned.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.shoppingRgCenter = Utils.findRequiredViewAsType(source, R.id.shopping_rg_center, "field 'shoppingRgCenter'", RadioGroup.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // This view serves both a field and a click method, so it is found once untyped and cast
    // separately, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "field 'topIvIconLeft' and method 'onViewClicked'");
    target.topIvIconLeft = Utils.castView(view, R.id.top_iv_icon_left, "field 'topIvIconLeft'", ImageView.class);
    viewTopIvIconLeft = view;
    // DebouncingOnClickListener drops a click that arrives while a click from any debounced view
    // is still pending its re-enable on the main thread. doClick passes the clicked view on,
    // because one handler serves several views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topIvNoticeLeft = Utils.findRequiredViewAsType(source, R.id.top_iv_notice_left, "field 'topIvNoticeLeft'", ImageView.class);
    target.topLLParents = Utils.findRequiredViewAsType(source, R.id.top_ll_parents, "field 'topLLParents'", LinearLayout.class);
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.bookRbLeft = Utils.findRequiredViewAsType(source, R.id.book_rb_left, "field 'bookRbLeft'", RadioButton.class);
    target.artRbRight = Utils.findRequiredViewAsType(source, R.id.art_rb_right, "field 'artRbRight'", RadioButton.class);
    target.mineIvHead = Utils.findRequiredViewAsType(source, R.id.mine_iv_head, "field 'mineIvHead'", ImageView.class);
    target.mineTvRemark = Utils.findRequiredViewAsType(source, R.id.mine_tv_remark, "field 'mineTvRemark'", TextView.class);
    target.mineRvNickname = Utils.findRequiredViewAsType(source, R.id.mine_tv_nickname, "field 'mineRvNickname'", TextView.class);
    target.tvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_right, "field 'topIvIconRight' and method 'onViewClicked'");
    target.topIvIconRight = Utils.castView(view, R.id.top_iv_icon_right, "field 'topIvIconRight'", ImageView.class);
    viewTopIvIconRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCartNotice = Utils.findRequiredViewAsType(source, R.id.iv_cart_notice, "field 'ivCartNotice'", ImageView.class);
    target.ivCollectionNotice = Utils.findRequiredViewAsType(source, R.id.iv_collection_notice, "field 'ivCollectionNotice'", ImageView.class);
    target.ivMessageMotice = Utils.findRequiredViewAsType(source, R.id.iv_message_notice, "field 'ivMessageMotice'", ImageView.class);
    // to_read and games have no activity field. Only the listener is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.to_read, "method 'onViewClicked'");
    viewToRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.games, "method 'onViewClicked'");
    viewGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on every listener routes to onMineViewClicked instead of onViewClicked, still
    // passing the clicked view.
    view = Utils.findRequiredView(source, R.id.mine_rl_user_info, "method 'onMineViewClicked'");
    viewMineRlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_order, "method 'onMineViewClicked'");
    viewMineTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_wallet, "method 'onMineViewClicked'");
    viewMineTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_curriculum, "method 'onMineViewClicked'");
    viewMineTvCurriculum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_works, "method 'onMineViewClicked'");
    viewMineTvWorks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine_shopping_cart, "method 'onMineViewClicked'");
    viewRelMineShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine_collection, "method 'onMineViewClicked'");
    viewRelMineCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine_message_center, "method 'onMineViewClicked'");
    viewRelMineMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_mine_setting, "method 'onMineViewClicked'");
    viewRelMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMineViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. An override must
   * call this version. Afterwards the activity fields set above are null, so activity code that
   * touches them must not run after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.shoppingRgCenter = null;
    target.drawerLayout = null;
    target.topIvIconLeft = null;
    target.topIvNoticeLeft = null;
    target.topLLParents = null;
    target.topTvTitleMiddle = null;
    target.bookRbLeft = null;
    target.artRbRight = null;
    target.mineIvHead = null;
    target.mineTvRemark = null;
    target.mineRvNickname = null;
    target.tvNoLogin = null;
    target.topIvIconRight = null;
    target.ivCartNotice = null;
    target.ivCollectionNotice = null;
    target.ivMessageMotice = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target. One left on a view would keep the activity reachable through that view.
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;
    viewTopIvIconRight.setOnClickListener(null);
    viewTopIvIconRight = null;
    viewToRead.setOnClickListener(null);
    viewToRead = null;
    viewGames.setOnClickListener(null);
    viewGames = null;
    viewMineRlUserInfo.setOnClickListener(null);
    viewMineRlUserInfo = null;
    viewMineTvOrder.setOnClickListener(null);
    viewMineTvOrder = null;
    viewMineTvWallet.setOnClickListener(null);
    viewMineTvWallet = null;
    viewMineTvCurriculum.setOnClickListener(null);
    viewMineTvCurriculum = null;
    viewMineTvWorks.setOnClickListener(null);
    viewMineTvWorks = null;
    viewRelMineShoppingCart.setOnClickListener(null);
    viewRelMineShoppingCart = null;
    viewRelMineCollection.setOnClickListener(null);
    viewRelMineCollection = null;
    viewRelMineMessageCenter.setOnClickListener(null);
    viewRelMineMessageCenter = null;
    viewRelMineSetting.setOnClickListener(null);
    viewRelMineSetting = null;

    // Clearing target last is what makes a repeated unbind stop at the null check instead of
    // acting twice.
    this.target = null;
  }
}
