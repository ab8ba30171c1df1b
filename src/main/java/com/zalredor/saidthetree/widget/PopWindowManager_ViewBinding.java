/*
 * Connects PopWindowManager to its inflated layout: nine fields are looked up by id and cast. The
 * minus, plus and submit views get listeners that forward to onViewClicked. Those three views are
 * also kept here so that unbind can detach their listeners as well as clear every field.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class PopWindowManager_ViewBinding<T extends PopWindowManager> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners; they are set to null after that.
   */
  private View numCutView;

  private View submitView;

  private View numCountView;

  @UiThread
  public PopWindowManager_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.popArtGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_price_tv, "field 'popArtGoodsPriceTv'", TextView.class);
    target.popArtGoodsDescTv = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_desc_tv, "field 'popArtGoodsDescTv'", TextView.class);
    target.popArtGoodsSpecNameTv = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_spec_name_tv, "field 'popArtGoodsSpecNameTv'", TextView.class);
    target.popArtGoodsSpecsSl = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_specs_sl, "field 'popArtGoodsSpecsSl'", ScrollView.class);
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.pop_art_goods_num_cut, "field 'popArtGoodsNumCut' and method 'onViewClicked'");
    // castView then throws if the found view is not an ImageView.
    target.popArtGoodsNumCut = Utils.castView(view, R.id.pop_art_goods_num_cut, "field 'popArtGoodsNumCut'", ImageView.class);
    numCutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so very fast repeated taps on plus or minus can count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.popArtGoodsNum = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_num, "field 'popArtGoodsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pop_art_goods_submit, "field 'popArtGoodsSubmit' and method 'onViewClicked'");
    target.popArtGoodsSubmit = Utils.castView(view, R.id.pop_art_goods_submit, "field 'popArtGoodsSubmit'", TextView.class);
    submitView = view;
    // Submit uses the same wrapper, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_art_goods_num_count, "field 'popArtGoodsNumCount' and method 'onViewClicked'");
    target.popArtGoodsNumCount = Utils.castView(view, R.id.pop_art_goods_num_count, "field 'popArtGoodsNumCount'", ImageView.class);
    numCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Image view for the goods picture, which bindGoods loads.
    target.popArtGoodsPicIv = Utils.findRequiredViewAsType(source, R.id.pop_art_goods_pic_iv, "field 'popArtGoodsPicIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popArtGoodsPriceTv = null;
    target.popArtGoodsDescTv = null;
    target.popArtGoodsSpecNameTv = null;
    target.popArtGoodsSpecsSl = null;
    target.popArtGoodsNumCut = null;
    target.popArtGoodsNum = null;
    target.popArtGoodsSubmit = null;
    target.popArtGoodsNumCount = null;
    target.popArtGoodsPicIv = null;

    // Detaching the listeners stops clicks from reaching the released target; the saved views are
    // set to null afterward.
    numCutView.setOnClickListener(null);
    numCutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    numCountView.setOnClickListener(null);
    numCountView = null;

    this.target = null;
  }
}
