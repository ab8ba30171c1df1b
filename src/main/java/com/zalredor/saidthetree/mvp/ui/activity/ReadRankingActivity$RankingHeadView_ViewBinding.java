/*
 * Fills the four header-row fields of a RankingHeadView from the given root view and clears them
 * on unbind. Unbind may run only once, because it nulls target last and rejects a null target.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class ReadRankingActivity$RankingHeadView_ViewBinding<T extends ReadRankingActivity.RankingHeadView> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRankingActivity$RankingHeadView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header layout or has a different view type,
    // naming the field in the message.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mIvRankingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_ranking_photo, "field 'mIvRankingPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNum = null;
    target.mTvScore = null;
    target.mIvRankingPhoto = null;
    target.mTvName = null;

    this.target = null;
  }
}
