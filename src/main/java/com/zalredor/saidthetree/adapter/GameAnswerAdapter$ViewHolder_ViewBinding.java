/*
 * Populates and clears the answer container and answer text fields of a
 * GameAnswerAdapter.ViewHolder from an inflated row. The constructor does both lookups at once,
 * and unbind may run only once.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class GameAnswerAdapter$ViewHolder_ViewBinding<T extends GameAnswerAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GameAnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Throws IllegalStateException naming the field if the id is missing or the view has the
		// wrong type. The holder fields must stay non-private and in this package.
		target.relAnswer = Utils.findRequiredViewAsType(source, R.id.rel_answer, "field 'relAnswer'", RelativeLayout.class);
		target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind fails here because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.relAnswer = null;
		target.tvAnswer = null;

		this.target = null;
	}
}
