/*
 * Connects a SubmitOrderAdapter.ViewHolder to its row. The constructor looks up each id in the
 * source view and writes that view into the matching holder field, and unbind() reverses this
 * exactly once.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

/**
 * Binds and releases the six views of a submit-order row. The holder's view fields are null before
 * the constructor runs and after unbind() clears them.
 */
public class SubmitOrderAdapter$ViewHolder_ViewBinding<T extends SubmitOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are written. unbind() sets it to null, and that is how a second call is
   * detected.
   */
  protected T target;

  @UiThread
  public SubmitOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted field text names the field in that error.
    target.itemSubmitIvShopIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_iv_shop_icon, "field 'itemSubmitIvShopIcon'", ImageView.class);
    target.itemSubmitTvShopName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_shop_name, "field 'itemSubmitTvShopName'", TextView.class);
    target.itemSubmitOrderGoods = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_order_goods, "field 'itemSubmitOrderGoods'", RecyclerViewForScrollView.class);
    target.itemSubmitEtLeaveMsg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_et_leave_msg, "field 'itemSubmitEtLeaveMsg'", EditText.class);
    target.itemSubmitTvGoodsNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_num, "field 'itemSubmitTvGoodsNum'", TextView.class);
    target.itemSubmitTvGoodsSumPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_submit_tv_goods_sum_price, "field 'itemSubmitTvGoodsSumPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on any unbind() after the first, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSubmitIvShopIcon = null;
    target.itemSubmitTvShopName = null;
    target.itemSubmitOrderGoods = null;
    target.itemSubmitEtLeaveMsg = null;
    target.itemSubmitTvGoodsNum = null;
    target.itemSubmitTvGoodsSumPrice = null;

    // This also drops this binding's reference to the holder.
    this.target = null;
  }
}
