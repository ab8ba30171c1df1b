/*
 * Shows one ordered item taken from the launching Intent and collects an after-sale request for
 * it: exchange or return, a quantity, a reason, free text and up to three photos. start packs the
 * item fields into extras, and a(Bundle) reads them back into the labels and the quantity bounds,
 * then wires the listeners, the reason popup and the photo grid. onViewClicked, the checkbox
 * listeners and the popup callback all write to shared fields (refundType, reason, content,
 * goodsNum, selectedPics), which the confirm button hands to ApplyAfterSalePresenter. selectedPics
 * is one list shared by the photo adapter, the picker result in onActivityResult and the
 * submission.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ChoicePicAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.ApplyAfterSalePresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.AfterSaleReasonPopWindow;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSaleActivity extends XActivity {

	@BindView(R.id.top_tv_title_middle)
	TextView topTvTitleMiddle;
	@BindView(R.id.apply_after_sale_tv_order_id)
	TextView applyAfterSaleTvOrderId;
	@BindView(R.id.apply_after_sale_iv_goods_logo)
	ImageView applyAfterSaleIvGoodsLogo;
	@BindView(R.id.apply_after_sale_tv_goods_name)
	TextView applyAfterSaleTvGoodsName;
	@BindView(R.id.apply_after_sale_tv_goods_price)
	TextView applyAfterSaleTvGoodsPrice;
	@BindView(R.id.apply_after_sale_iv_goods_num_cut)
	ImageView applyAfterSaleIvGoodsNumCut;
	@BindView(R.id.apply_after_sale_tv_goods_num)
	TextView applyAfterSaleTvGoodsNum;
	@BindView(R.id.apply_after_sale_iv_goods_num_count)
	ImageView applyAfterSaleIvGoodsNumCount;
	@BindView(R.id.apply_after_sale_cb_change)
	CheckBox applyAfterSaleCbChange;
	@BindView(R.id.apply_after_sale_cb_return)
	CheckBox applyAfterSaleCbReturn;
	@BindView(R.id.apply_after_sale_tv_reason)
	TextView applyAfterSaleTvReason;
	@BindView(R.id.apply_after_sale_et_content)
	EditText applyAfterSaleEtContent;
	@BindView(R.id.apply_after_sale_tv_content_num)
	TextView applyAfterSaleTvContentNum;
	@BindView(R.id.apply_after_sale_recycle_pic)
	XRecyclerView applyAfterSaleRecyclePic;
	@BindView(R.id.apply_after_sale_tv_confirm)
	TextView applyAfterSaleTvConfirm;


	/**
	 * Both ids come from extras and must be non-empty before the confirm button will submit.
	 */
	private String orderId,orderInfoId;

	/**
	 * goodsNum is the quantity applied for and stays within 1..maxGoodsNum; both are reset from
	 * the goods_num extra during setup.
	 */
	private int maxGoodsNum = 1,goodsNum = 1;

	/**
	 * Only the two checkbox listeners change this, and unchecking a box leaves it at its last
	 * value.
	 */
	private String refundType = "1";//0-退货 1-换货
	/**
	 * Set only by the reason popup; submission is refused while it is empty.
	 */
	private String reason = "";
	/**
	 * Mirrors the description field on every edit, so it is current at submit time.
	 */
	private String content = "";

	private ChoicePicAdapter picAdapter;

	/**
	 * Passed to the picker as its maximum when the add tile is tapped.
	 */
	private int maxPicCount = 3;
	/**
	 * Shared with the adapter and the picker: onActivityResult refills it in place, deletes remove
	 * from it, and confirm submits it as it stands.
	 */
	List<LocalMedia> selectedPics = new ArrayList<>();
	private AfterSaleReasonPopWindow reasonPopWindow;

	/**
	 * Requested together before the picker opens; the picker opens only when the combined result
	 * is true.
	 */
	protected String[] permissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA};

	/**
	 * Reads the extras written by start, so the key strings must match those used there exactly.
	 * The three init calls run last, after the labels and quantity are filled in.
	 */
	@Override
	public void a(Bundle savedInstanceState) {
		topTvTitleMiddle.setText("售后服务");

		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		orderInfoId = intent.getStringExtra("order_info_id");

		String order_no = intent.getStringExtra("order_no");
		applyAfterSaleTvOrderId.setText(String.format(String.format(getResources().getString(R.string.order_no),order_no)));

		String goods_logo = StringUtils.buildTreeTalkUrl(intent.getStringExtra("goods_logo"));
		cn.droidlover.xdroidmvp.d.d_2.a().a(applyAfterSaleIvGoodsLogo,goods_logo,null);

		String goods_name = intent.getStringExtra("goods_name");
		applyAfterSaleTvGoodsName.setText(goods_name);

		String goods_price = intent.getStringExtra("goods_price");
		applyAfterSaleTvGoodsPrice.setText("¥ "+goods_price);

		String goods_num = intent.getStringExtra("goods_num");
		// goods_num must be numeric text; the cast truncates, so "3.0" gives 3 and "2.7" gives 2.
		maxGoodsNum = (int)Double.parseDouble(goods_num);
		// The quantity starts at the full purchased count, and the minus button can lower it to 1.
		goodsNum = maxGoodsNum;

		applyAfterSaleTvGoodsNum.setText(""+goodsNum);

		applyAfterSaleRecyclePic.setNestedScrollingEnabled(false);

		initListeners();
		initReasonPopWindow();
		initPicView();
	}

	/**
	 * The null check means the adapter and its click callback are created only once, while the
	 * grid setup and the hand-off of selectedPics run on every call.
	 */
	private void initPicView() {
		applyAfterSaleRecyclePic.a(a, 3);
		if (picAdapter == null){
			picAdapter = new ChoicePicAdapter(a);
			picAdapter.a(new c_2<LocalMedia,ChoicePicAdapter.ViewHolder>() {
				@Override
				public void a(int position, LocalMedia localMedia, int action, ChoicePicAdapter.ViewHolder holder) {
					// 2001: add a picture, 2002: delete a picture
					if (2001 == action){
						//获取存储权限
						g().b(permissions).subscribe(new Consumer() {
							@Override
							public void accept(Object o) {
								onPermissionResult((boolean)o);
							}

							// Receives the combined permission result; a denial shows a toast and
							// leaves the current selection untouched.
							public void onPermissionResult(boolean granted){
								if (granted){
									//选择图片
									selectPic(maxPicCount);
								}else {
									com.zalredor.saidthetree.utils.ToastUtils.showShort("获取相册权限失败");
								}
							}

						});
					}else if (2002 == action){
						// The list entry is removed first, then the same position is passed to the
						// adapter, so the list and the adapter are addressed by the same index.
						selectedPics.remove(position);
						picAdapter.a(position);
					}
				}
			});
		}
		applyAfterSaleRecyclePic.b(R.color.transparent,R.dimen.x16);
		applyAfterSaleRecyclePic.c(R.color.transparent,R.dimen.x16);
		applyAfterSaleRecyclePic.setAdapter(picAdapter);

		picAdapter.a(selectedPics);
	}

	/**
	 * Opens the picture picker with selectedPics and maxCount; the 188 in the last call is the
	 * request code that onActivityResult checks, so the two values must change together.
	 */
	private void selectPic(int maxCount){
		PictureSelector.create(a)
				.a(PictureMimeType.b())
				.b(maxCount)
				.a(2)
				.o(true)
				.m(true)
				.a(".png")
				.a(true)
				.a(1,1)
				.b(true)
				.e(false)
				.f(false)
				.g(false)
				.p(false)
				.a(selectedPics)
				.l(false)
				.d(true)
				.c(true)
				.q(false)
				.h(188);
	}

	/**
	 * The popup is created once here; its list of reasons is loaded later, for the current refund
	 * type, each time onViewClicked opens it.
	 */
	private void initReasonPopWindow() {
		reasonPopWindow = new AfterSaleReasonPopWindow(a);
		reasonPopWindow.setListener(new AfterSaleReasonPopWindow.ReasonSelectListener() {
			@Override
			public void onReasonSelected(String reason) {
				ApplyAfterSaleActivity.this.reason = reason;
				applyAfterSaleTvReason.setText(ApplyAfterSaleActivity.this.reason);
			}
		});
	}

	/**
	 * Each checkbox listener acts only when its box becomes checked. The row clicks in
	 * onViewClicked check one box and uncheck the other, so refundType ends up set by the box that
	 * was checked.
	 */
	private void initListeners() {
		applyAfterSaleCbChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					refundType = "1";
				}
			}
		});
		applyAfterSaleCbReturn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					refundType = "0";
				}
			}
		});
		applyAfterSaleEtContent.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				content = s.toString();
				// The counter shows the length over 200, but nothing here shortens the text; for
				// example, 45 characters show as 45/200.
				applyAfterSaleTvContentNum.setText(content.length()+"/200");
			}
		});
	}

	public ApplyAfterSalePresenter newPresenter() {
		return new ApplyAfterSalePresenter();
	}

	@Override
	protected void k() {
		super.k();
		b.a(R.id.top_ll_parents)
				.a(true)
				.a();
	}
	/**
	 * Every value travels as a String extra. goodsNum is parsed as a number on arrival, so callers
	 * must pass numeric text.
	 */
	public static void start(Activity activity,String orderId,String orderInfoId,String goodsPrice,String goodsLogo,String goodsName,String goodsNum,String orderNo){
		cn.droidlover.xdroidmvp.h.a_2.a(activity)
				.a(ApplyAfterSaleActivity.class)
				.a("order_id",orderId)
				.a("order_info_id",orderInfoId)
				.a("goods_logo",goodsLogo)
				.a("goods_price",goodsPrice)
				.a("goods_name",goodsName)
				.a("goods_num",goodsNum)
				.a("order_no",orderNo)
				.a();
	}
	/**
	 * All seven ids reach this method through the generated binding.
	 */
	@OnClick({R.id.apply_after_sale_ll_change, R.id.apply_after_sale_ll_return, R.id.apply_after_sale_ll_reason, R.id.apply_after_sale_iv_goods_num_cut, R.id.apply_after_sale_iv_goods_num_count, R.id.apply_after_sale_tv_confirm, R.id.top_iv_icon_left})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.top_iv_icon_left:
				finish();
				break;
			case R.id.apply_after_sale_tv_confirm:
				// The checks run in order, reason first and then both ids; the first failure shows
				// a toast and returns without submitting.
				if (StringUtils.isEmpty(reason)){
					com.zalredor.saidthetree.utils.ToastUtils.showShort("请选择申请原因");
					return;
				}
				// Only when both order ids are present are all collected fields passed to the
				// presenter, with goodsNum turned into text.
				if (StringUtils.isEmpty(orderInfoId) || StringUtils.isEmpty(orderId)){
					com.zalredor.saidthetree.utils.ToastUtils.showShort("订单异常,稍后重试");
					return;
				}
				((ApplyAfterSalePresenter) d()).submitApplyAfterSale(a,orderId,orderInfoId,""+goodsNum,refundType,reason,content,selectedPics);
				break;
			case R.id.apply_after_sale_iv_goods_num_count:
				// Plus stops at maxGoodsNum: with 3 bought, a tap at 3 changes nothing, and after
				// lowering to 1, two taps bring it back to 3.
				if (goodsNum < maxGoodsNum){
					goodsNum += 1;
					applyAfterSaleTvGoodsNum.setText(""+goodsNum);
				}
				break;
			case R.id.apply_after_sale_iv_goods_num_cut:
				// Minus stops at 1, so the quantity can never reach 0.
				if (goodsNum > 1){
					goodsNum -=1;
					applyAfterSaleTvGoodsNum.setText(""+goodsNum);
				}
				break;
			case R.id.apply_after_sale_ll_reason:
				//显示popwindow
				if (reasonPopWindow!=null){
					// Reasons are reloaded for the current refundType on every opening, so
					// switching between exchange and return changes the list offered.
					reasonPopWindow.loadReasons(refundType);
					reasonPopWindow.show(applyAfterSaleTvConfirm);
				}
				break;
			case R.id.apply_after_sale_ll_change:
				// Checking one box and unchecking the other makes the pair behave as a radio
				// group.
				if (!applyAfterSaleCbChange.isChecked()){
					applyAfterSaleCbChange.setChecked(true);
				}
				if (applyAfterSaleCbReturn.isChecked()){
					applyAfterSaleCbReturn.setChecked(false);
				}
				break;
			case R.id.apply_after_sale_ll_return:
				if (!applyAfterSaleCbReturn.isChecked()){
					applyAfterSaleCbReturn.setChecked(true);
				}
				if (applyAfterSaleCbChange.isChecked()){
					applyAfterSaleCbChange.setChecked(false);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves selectedPics unchanged.
		if (resultCode == RESULT_OK){
			if (requestCode == 188){
				// 图片选择结果回调
				List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
				// The picker returns the whole selection, so the same list object is cleared and
				// refilled rather than appended to or replaced.
				selectedPics.clear();
				selectedPics.addAll(result);
				picAdapter.a(selectedPics);
			}
		}
	}

	/**
	 * Subscribes this screen to CountItem events; an event whose count is 10009 closes it.
	 */
	@Override
	public void i() {
		cn.droidlover.xdroidmvp.c.a_2.a().a(ApplyAfterSaleActivity.this, new RxBus.Callback<CountItem>() {
			@Override
			public void onEvent(CountItem countItem) {
				handleEvent(countItem);
			}

			public void handleEvent(CountItem countItem) {
				if (10009 == countItem.getCount()){
					finish();
				}
			}
		});
	}

	/**
	 * Layout resource inflated for this screen.
	 */
	@Override
	public int a() {
		return R.layout.activity_apply_after_sale;
	}

	@Override
	public boolean e() {
		return true;
	}

	@Override
	public Object b() {
		return newPresenter();
	}
}
