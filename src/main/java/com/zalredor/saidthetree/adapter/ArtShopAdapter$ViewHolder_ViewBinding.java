/*
 * Fills the six view fields of an ArtShopAdapter.ViewHolder from an item view and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by name and runs its
 * constructor. unbind is the only way back, and after it the instance holds no target.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ArtShopAdapter$ViewHolder_ViewBinding<T extends ArtShopAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. It is null once unbind has run, and the double-unbind check
   * reads that.
   */
  protected T target;

  @UiThread
  public ArtShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing from source or
    // the view has another type. A layout change therefore shows up here rather than as a later
    // NullPointerException.
    target.itemArtShopIcon = Utils.findRequiredViewAsType(source, R.id.item_art_shop_icon, "field 'itemArtShopIcon'", ImageView.class);
    target.itemArtShopName = Utils.findRequiredViewAsType(source, R.id.item_art_shop_name, "field 'itemArtShopName'", TextView.class);
    target.itemArtShopComeIn = Utils.findRequiredViewAsType(source, R.id.item_art_shop_come_in, "field 'itemArtShopComeIn'", TextView.class);
    target.itemArtShopGoodPicFirst = Utils.findRequiredViewAsType(source, R.id.item_art_shop_good_pic_first, "field 'itemArtShopGoodPicFirst'", ImageView.class);
    target.itemArtShopGoodPicSecond = Utils.findRequiredViewAsType(source, R.id.item_art_shop_good_pic_second, "field 'itemArtShopGoodPicSecond'", ImageView.class);
    target.itemArtShopGoodPicThird = Utils.findRequiredViewAsType(source, R.id.item_art_shop_good_pic_third, "field 'itemArtShopGoodPicThird'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemArtShopIcon = null;
    target.itemArtShopName = null;
    target.itemArtShopComeIn = null;
    target.itemArtShopGoodPicFirst = null;
    target.itemArtShopGoodPicSecond = null;
    target.itemArtShopGoodPicThird = null;

    this.target = null;
  }
}
