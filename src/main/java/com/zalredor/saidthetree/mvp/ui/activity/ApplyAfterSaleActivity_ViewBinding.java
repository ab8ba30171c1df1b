/*
 * Connects ApplyAfterSaleActivity's annotated fields and click handler to its layout. The
 * constructor looks up fifteen views by id and stores them in the target's fields. It also
 * attaches a debouncing click listener to seven views, and each listener forwards the click to
 * onViewClicked. The clickable views are kept in this object so unbind can detach their listeners.
 * unbind reverses all of this and may run only once; a second call throws because target is
 * already null.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class ApplyAfterSaleActivity_ViewBinding<T extends ApplyAfterSaleActivity> implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null to mark the bindings as already
	 * cleared.
	 */
	protected T target;

	/**
	 * Views that carry a listener, held so unbind can clear them; four of them (back, change,
	 * return, reason) have no matching field in the activity.
	 */
	private View viewConfirm;
	private View viewGoodsNumCut;
	private View viewGoodsNumCount;
	private View viewBack;
	private View viewChange;
	private View viewReturn;
	private View viewReason;

	/**
	 * Every lookup is required: a missing id or a view of another type fails at once, and the
	 * quoted description names the field or method in that failure.
	 */
	@UiThread
	public ApplyAfterSaleActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
		target.applyAfterSaleTvOrderId = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_order_id, "field 'applyAfterSaleTvOrderId'", TextView.class);
		target.applyAfterSaleIvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_iv_goods_logo, "field 'applyAfterSaleIvGoodsLogo'", ImageView.class);
		target.applyAfterSaleTvGoodsName = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_goods_name, "field 'applyAfterSaleTvGoodsName'", TextView.class);
		target.applyAfterSaleTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_goods_price, "field 'applyAfterSaleTvGoodsPrice'", TextView.class);
		// Views that are both a field and a click target are first found untyped and then cast
		// into the field, so a single lookup serves both.
		view = Utils.findRequiredView(source, R.id.apply_after_sale_iv_goods_num_cut, "field 'applyAfterSaleIvGoodsNumCut' and method 'onViewClicked'");
		target.applyAfterSaleIvGoodsNumCut = Utils.castView(view, R.id.apply_after_sale_iv_goods_num_cut, "field 'applyAfterSaleIvGoodsNumCut'", ImageView.class);
		viewGoodsNumCut = view;
		// The debouncing listener drops rapid repeated taps before calling onViewClicked, which
		// branches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.applyAfterSaleTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_goods_num, "field 'applyAfterSaleTvGoodsNum'", TextView.class);
		view = Utils.findRequiredView(source, R.id.apply_after_sale_iv_goods_num_count, "field 'applyAfterSaleIvGoodsNumCount' and method 'onViewClicked'");
		target.applyAfterSaleIvGoodsNumCount = Utils.castView(view, R.id.apply_after_sale_iv_goods_num_count, "field 'applyAfterSaleIvGoodsNumCount'", ImageView.class);
		viewGoodsNumCount = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.applyAfterSaleCbChange = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_cb_change, "field 'applyAfterSaleCbChange'", CheckBox.class);
		target.applyAfterSaleCbReturn = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_cb_return, "field 'applyAfterSaleCbReturn'", CheckBox.class);
		target.applyAfterSaleTvReason = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_reason, "field 'applyAfterSaleTvReason'", TextView.class);
		target.applyAfterSaleEtContent = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_et_content, "field 'applyAfterSaleEtContent'", EditText.class);
		target.applyAfterSaleTvContentNum = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv_content_num, "field 'applyAfterSaleTvContentNum'", TextView.class);
		target.applyAfterSaleRecyclePic = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_recycle_pic, "field 'applyAfterSaleRecyclePic'", XRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.apply_after_sale_tv_confirm, "field 'applyAfterSaleTvConfirm' and method 'onViewClicked'");
		target.applyAfterSaleTvConfirm = Utils.castView(view, R.id.apply_after_sale_tv_confirm, "field 'applyAfterSaleTvConfirm'", TextView.class);
		viewConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The back icon, the two type rows and the reason row get only a listener; the activity
		// keeps no field for them.
		view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.apply_after_sale_ll_change, "method 'onViewClicked'");
		viewChange = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.apply_after_sale_ll_return, "method 'onViewClicked'");
		viewReturn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.apply_after_sale_ll_reason, "method 'onViewClicked'");
		viewReason = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Needs a live binding; the guard throws if unbind is called a second time.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fields stops the activity from holding on to the view tree after unbinding.
		target.topTvTitleMiddle = null;
		target.applyAfterSaleTvOrderId = null;
		target.applyAfterSaleIvGoodsLogo = null;
		target.applyAfterSaleTvGoodsName = null;
		target.applyAfterSaleTvGoodsPrice = null;
		target.applyAfterSaleIvGoodsNumCut = null;
		target.applyAfterSaleTvGoodsNum = null;
		target.applyAfterSaleIvGoodsNumCount = null;
		target.applyAfterSaleCbChange = null;
		target.applyAfterSaleCbReturn = null;
		target.applyAfterSaleTvReason = null;
		target.applyAfterSaleEtContent = null;
		target.applyAfterSaleTvContentNum = null;
		target.applyAfterSaleRecyclePic = null;
		target.applyAfterSaleTvConfirm = null;

		// Removing each listener breaks the link from the view back to this binding and its
		// target, and the saved view is then dropped.
		viewGoodsNumCut.setOnClickListener(null);
		viewGoodsNumCut = null;
		viewGoodsNumCount.setOnClickListener(null);
		viewGoodsNumCount = null;
		viewConfirm.setOnClickListener(null);
		viewConfirm = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewChange.setOnClickListener(null);
		viewChange = null;
		viewReturn.setOnClickListener(null);
		viewReturn = null;
		viewReason.setOnClickListener(null);
		viewReason = null;

		// Setting target to null last makes the guard above throw on any later call.
		this.target = null;
	}
}
