/*
 * Binds GoodsCommentActivity's view fields to the views of an inflated layout and sends clicks on
 * two of those views to the activity's onViewClicked. The constructor looks up each view by id
 * under source, casts it to the field's type and stores it on target. For the two clickable views
 * it also keeps its own reference so the listener can be detached later. unbind reverses all of
 * this and may run only once, because it nulls target at the end and rejects a second call.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class GoodsCommentActivity_ViewBinding<T extends GoodsCommentActivity> implements Unbinder {
  protected T target;

  private View topTvRightView;

  private View topIvIconLeftView;

  @UiThread
  public GoodsCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // The right title view is both a field and a click source, so it is fetched untyped first,
    // then cast, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    topTvRightView = view;
    // The debouncing listener drops rapid repeat clicks. Both click sources share one handler,
    // which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodsCommentIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_comment_iv_goods_logo, "field 'goodsCommentIvGoodsLogo'", ImageView.class);
    target.goodsCommentTvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_name, "field 'goodsCommentTvGoodsName'", TextView.class);
    target.goodsCommentTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_price, "field 'goodsCommentTvGoodsPrice'", TextView.class);
    target.goodsCommentEtContent = Utils.findRequiredViewAsType(source, R.id.goods_comment_et_content, "field 'goodsCommentEtContent'", EditText.class);
    target.goodsCommentTvContentNum = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_content_num, "field 'goodsCommentTvContentNum'", TextView.class);
    target.goodsCommentRecyclePic = Utils.findRequiredViewAsType(source, R.id.goods_comment_recycle_pic, "field 'goodsCommentRecyclePic'", XRecyclerView.class);
    // The left icon has no field on the activity: it is bound only for its click, and this binding
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    topIvIconLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.goodsCommentIvGoodsLogo = null;
    target.goodsCommentTvGoodsName = null;
    target.goodsCommentTvGoodsPrice = null;
    target.goodsCommentEtContent = null;
    target.goodsCommentTvContentNum = null;
    target.goodsCommentRecyclePic = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer refer back to the activity.
    topTvRightView.setOnClickListener(null);
    topTvRightView = null;

    topIvIconLeftView.setOnClickListener(null);
    topIvIconLeftView = null;

    this.target = null;
  }
}
