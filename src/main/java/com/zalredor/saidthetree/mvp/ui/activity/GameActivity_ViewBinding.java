/*
 * Connects GameActivity's views to its fields and click handler. The constructor looks up each
 * view by id in the inflated source and stores it on the target. It also routes taps on the back
 * button and the four tiles to onViewClicked. unbind must run once, after which the target's view
 * fields are null and the listeners are gone; a second call throws.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.zalredor.saidthetree.R;

public class GameActivity_ViewBinding<T extends GameActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null is how unbind detects it has already run.
   */
  protected T target;

  private View viewLayClassic;

  private View viewLaySprint;

  private View viewLayRank;

  private View viewLayTaskCenter;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field from the description string.
    target.ivGameBg = Utils.findRequiredViewAsType(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_classic, "field 'layClassic' and method 'onViewClicked'");
    target.layClassic = Utils.castView(view, R.id.layout_classic, "field 'layClassic'", RelativeLayout.class);
    viewLayClassic = view;
    // DebouncingOnClickListener drops taps that follow another too quickly before forwarding, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sprint, "field 'laySprint' and method 'onViewClicked'");
    target.laySprint = Utils.castView(view, R.id.layout_sprint, "field 'laySprint'", RelativeLayout.class);
    viewLaySprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rank, "field 'layRank' and method 'onViewClicked'");
    target.layRank = Utils.castView(view, R.id.layout_rank, "field 'layRank'", RelativeLayout.class);
    viewLayRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task_center, "field 'layTaskCenter' and method 'onViewClicked'");
    target.layTaskCenter = Utils.castView(view, R.id.layout_task_center, "field 'layTaskCenter'", RelativeLayout.class);
    viewLayTaskCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avloading = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'avloading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release the views, and any use of them after this point
    // fails with a NullPointerException.
    target.ivGameBg = null;
    target.ivAvator = null;
    target.tvNickName = null;
    target.layClassic = null;
    target.laySprint = null;
    target.layRank = null;
    target.layTaskCenter = null;
    target.avloading = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous classes.
    viewLayClassic.setOnClickListener(null);
    viewLayClassic = null;
    viewLaySprint.setOnClickListener(null);
    viewLaySprint = null;
    viewLayRank.setOnClickListener(null);
    viewLayRank = null;
    viewLayTaskCenter.setOnClickListener(null);
    viewLayTaskCenter = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
