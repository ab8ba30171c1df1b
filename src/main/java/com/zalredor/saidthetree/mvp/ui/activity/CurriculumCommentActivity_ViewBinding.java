/*
 * Binds eight views of a CurriculumCommentActivity layout to its fields. Clicks on the right title
 * text and on the left icon both go to onViewClicked(View), which tells them apart by view id.
 * Both clickable views are also kept here so unbind can remove their listeners. unbind clears the
 * fields and the target, and a second call throws IllegalStateException.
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

public class CurriculumCommentActivity_ViewBinding<T extends CurriculumCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as topTvRight, because unbind nulls that field before it removes the
   * listener.
   */
  private View rightView;

  /**
   * The left icon has no field in the activity, so this is the only reference unbind has to it.
   */
  private View backView;

  @UiThread
  public CurriculumCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    // One lookup serves both the field and the click listener, so both point at the same view.
    view = Utils.findRequiredView(source, R.id.top_tv_right, "field 'topTvRight' and method 'onViewClicked'");
    target.topTvRight = Utils.castView(view, R.id.top_tv_right, "field 'topTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's switch on getId choose between publishing
        // and closing.
        target.onViewClicked(p0);
      }
    });
    target.goodsCommentIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_comment_iv_goods_logo, "field 'goodsCommentIvGoodsLogo'", ImageView.class);
    target.goodsCommentTvGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_name, "field 'goodsCommentTvGoodsName'", TextView.class);
    target.goodsCommentTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_goods_price, "field 'goodsCommentTvGoodsPrice'", TextView.class);
    target.goodsCommentEtContent = Utils.findRequiredViewAsType(source, R.id.goods_comment_et_content, "field 'goodsCommentEtContent'", EditText.class);
    target.goodsCommentTvContentNum = Utils.findRequiredViewAsType(source, R.id.goods_comment_tv_content_num, "field 'goodsCommentTvContentNum'", TextView.class);
    target.goodsCommentRecyclePic = Utils.findRequiredViewAsType(source, R.id.goods_comment_recycle_pic, "field 'goodsCommentRecyclePic'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, before it could dereference the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTvTitleMiddle = null;
    target.topTvRight = null;
    target.goodsCommentIvGoodsLogo = null;
    target.goodsCommentTvGoodsName = null;
    target.goodsCommentTvGoodsPrice = null;
    target.goodsCommentEtContent = null;
    target.goodsCommentTvContentNum = null;
    target.goodsCommentRecyclePic = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Nulling the target last is what lets the guard detect a repeated unbind.
    this.target = null;
  }
}
