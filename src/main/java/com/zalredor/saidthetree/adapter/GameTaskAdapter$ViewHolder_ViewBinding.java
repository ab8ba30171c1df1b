/*
 * Populates the six view fields of a GameTaskAdapter.ViewHolder from an inflated task row and
 * clears them on unbind. The constructor looks up the format text, the coin icon and amount, the
 * claim and go-complete texts, and the already-claimed image. After construction, unbind may be
 * called once.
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

public class GameTaskAdapter$ViewHolder_ViewBinding<T extends GameTaskAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GameTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException, naming the quoted field, if the id is absent
		// or the view is not of the requested class. Because the fields are assigned directly,
		// they must stay non-private and in this package.
		target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
		target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
		target.tvGoComplete = Utils.findRequiredViewAsType(source, R.id.tv_go_complete, "field 'tvGoComplete'", TextView.class);
		target.ivAlreadyGet = Utils.findRequiredViewAsType(source, R.id.iv_already_get, "field 'ivAlreadyGet'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind is rejected here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvFormat = null;
		target.ivMoney = null;
		target.tvMoney = null;
		target.tvGet = null;
		target.tvGoComplete = null;
		target.ivAlreadyGet = null;

		// Nulling target marks this binding as used so that the check above catches a second call.
		this.target = null;
	}
}
