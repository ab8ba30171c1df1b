/*
 * Populates the rank, avatar, nickname and coin-count fields of a GameRankAdapter.ViewHolder from
 * an inflated row, and clears them again in unbind. Each constructor lookup requires the id to
 * exist with the stated view type. unbind nulls each of the four fields and may be called once.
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

public class GameRankAdapter$ViewHolder_ViewBinding<T extends GameRankAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GameRankAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a mismatched view type throws IllegalStateException carrying the quoted
		// field name. The assignments need the holder fields to stay non-private and in this
		// package.
		target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
		target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
		target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
		target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after an earlier unbind, so a second call fails.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvRank = null;
		target.ivAvator = null;
		target.tvNickName = null;
		target.tvCoinNum = null;

		this.target = null;
	}
}
