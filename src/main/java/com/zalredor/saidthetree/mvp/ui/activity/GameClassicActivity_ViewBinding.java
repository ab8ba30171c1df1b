/*
 * Binds the activity's view fields by id from a source view and routes clicks on the back icon to
 * onViewClicked, and unbind reverses both. Every lookup is required, so a layout missing any id
 * fails in the constructor. The binding keeps the target and the back view until unbind clears
 * them, and a second unbind throws IllegalStateException.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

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
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class GameClassicActivity_ViewBinding<T extends GameClassicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View backClickView;

  @UiThread
  public GameClassicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivGameBg = Utils.findRequiredViewAsType(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
    View view;
    // The back view is looked up once and used both as the ivBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.tvAnswerOkNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_ok_num, "field 'tvAnswerOkNum'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.scrollViewid = Utils.findRequiredViewAsType(source, R.id.scrollviewid, "field 'scrollViewid'", ScrollView.class);
    target.lvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer, "field 'lvAnswer'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameBg = null;
    target.ivBack = null;
    target.ivAvator = null;
    target.tvCurrentScore = null;
    target.tvAnswerOkNum = null;
    target.tvQuestion = null;
    target.scrollViewid = null;
    target.lvAnswer = null;

    // Removing the listener drops its captured reference to the target.
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
