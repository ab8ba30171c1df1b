package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.DebouncingClickListener;
import butterknife.a.b_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

/**
 * Binds the activity's views by id and sends back-icon clicks to onViewClicked.
 */
public class GameClassicActivity_ViewBinding<T extends GameClassicActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  @UiThread
  public GameClassicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivGameBg = b_2.a(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
    View view;
    // The back view is kept so its listener can be detached on unbind.
    view = b_2.a(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = b_2.b(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // A debounced listener drops rapid repeat clicks on the back icon.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvator = b_2.a(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvCurrentScore = b_2.a(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.tvAnswerOkNum = b_2.a(source, R.id.tv_answer_ok_num, "field 'tvAnswerOkNum'", TextView.class);
    target.tvQuestion = b_2.a(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.scrollViewid = b_2.a(source, R.id.scrollviewid, "field 'scrollViewid'", ScrollView.class);
    target.lvAnswer = b_2.a(source, R.id.lv_answer, "field 'lvAnswer'", RecyclerViewForScrollView.class);
  }

  /**
   * Clears all bound fields and the click listener. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  @CallSuper
  public void a() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGameBg = null;
    target.ivBack = null;
    target.ivAvator = null;
    target.tvCurrentScore = null;
    target.tvAnswerOkNum = null;
    target.tvQuestion = null;
    target.scrollViewid = null;
    target.lvAnswer = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
