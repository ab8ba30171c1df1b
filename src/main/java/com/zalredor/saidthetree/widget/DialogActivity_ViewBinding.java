/*
 * Finds the message text and both buttons in a DialogActivity's layout and stores the text view in
 * the activity. Clicks on either button go to onViewClicked with the clicked view, which tells
 * them apart by id. unbind clears the field and both listeners, and throws if called a second
 * time.
 */
package com.zalredor.saidthetree.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class DialogActivity_ViewBinding<T extends DialogActivity> implements Unbinder {
  protected T target;

  /**
   * The buttons are kept here because the activity has no fields for them and unbind needs them to
   * remove the listeners.
   */
  private View viewButton1;

  private View viewButton2;

  @UiThread
  public DialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    viewButton1 = view;
    // Debounced, so taps that arrive before the debounce resets are dropped and the
    // clear-and-navigate action does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise act on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMessage = null;

    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;

    this.target = null;
  }
}
