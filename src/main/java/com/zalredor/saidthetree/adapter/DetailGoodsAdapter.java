/*
 * Renders each goods line of an order detail into a row and routes the row's two buttons back
 * through d(). onBindViewHolder reads the item at the position from b and fills in the logo, name,
 * spec text, price, deductible and quantity. When an order type is set, it hands the goods status
 * and that order type to ViewHolder.updateButtons. That method picks the button labels and status
 * text, and setButtonState applies them to the views. The label then chosen for the left button
 * decides which code its click sends, so setOrderType must be called before binding for the
 * buttons to appear.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.OrderDetailResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

public class DetailGoodsAdapter extends cn.droidlover.xdroidmvp.a.a_2<OrderDetailResult.RowsBean.GoodsBean,
		DetailGoodsAdapter.ViewHolder> {

	/**
	 * Set through setOrderType; while it is empty, both buttons stay hidden and updateButtons is
	 * skipped.
	 */
	private String orderType;

	/**
	 * A goodstype equal to this value shows only the spec name, without the spec label.
	 */
	private String plainGoodsType = "0";


	public DetailGoodsAdapter(Context context) {
		super(context);
	}

	@Override
	public int a() {
		// The row layout whose ids are looked up by the ViewHolder binding.
		return R.layout.item_detail_shop_goods;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	@Override
	public ViewHolder a(View view) {
		return new ViewHolder(view);
	}


	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		final OrderDetailResult.RowsBean.GoodsBean goods = b.get(position);

		String buildTreeTalkUrl = StringUtils.buildTreeTalkUrl(goods.getGoodslogo());
		d_2.a().a(holder.itemOrderGoodsLogoIv, buildTreeTalkUrl, null);
		holder.itemOrderGoodsNameTv.setText(goods.getGoodsname());

		String goodstype = goods.getGoodstype();

		if (plainGoodsType.equals(goodstype)) {
			holder.itemOrderGoodsDescTv.setText(goods.getSpecname());
		} else {
			// Non-plain goods, including a null goodstype because equals is called on the
			// constant, show label and name joined, for example "Color : Red".
			holder.itemOrderGoodsDescTv.setText(goods.getSpeclabel() + " : " + goods.getSpecname());
		}

		holder.itemOrderGoodsPriceTv.setText("¥ " + goods.getPricevip());

		String deductible = goods.getDeductible();
		// An empty deductible, or one that parses to zero or less, hides the discount line. For
		// example "0.00" hides it, while "5.5" shows "-¥ 5.5". A value that is not numeric makes
		// Double.parseDouble throw NumberFormatException during binding.
		if (StringUtils.isEmpty(deductible) || Double.parseDouble(deductible) <= 0.0) {
			holder.itemOrderGoodsDiscountPriceTv.setVisibility(View.GONE);
			// The text is reset even while hidden so that a recycled row does not keep an earlier
			// amount.
			holder.itemOrderGoodsDiscountPriceTv.setText("-¥ 0");
		} else {
			holder.itemOrderGoodsDiscountPriceTv.setVisibility(View.VISIBLE);
			holder.itemOrderGoodsDiscountPriceTv.setText("-¥ " + goods.getDeductible());
		}

		// Quantity is prefixed with an asterisk, so 2 shows as "*2".
		holder.itemOrderGoodsNumTv.setText("*" + goods.getNum());

		String statusX = goods.getStatusX();
		// 设置订单详情界面中的 商品按钮状态
		if (!StringUtils.isEmpty(orderType)) {
			// Only this branch can change the status text view; the else branch leaves it as the
			// recycled row last had it.
			holder.updateButtons(statusX, orderType);
		} else {
			holder.orderShopButtonLeftTv.setVisibility(View.GONE);
			holder.orderShopButtonRightTv.setVisibility(View.GONE);
		}


		// Listeners are replaced on every bind and capture this bind's position, goods and holder.
		holder.orderShopButtonLeftTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (d() != null) {
					String buttonText = holder.orderShopButtonLeftTv.getText().toString();
					// The code depends on the label currently shown. If it matches the
					// after_sale_service string resource, 2011 is sent; any other label sends
					// 2013.
					if (AppUtils.getString2(R.string.after_sale_service).equals(buttonText)) {
						d().a(position, goods, 2011, holder);
					} else {
						d().a(position, goods, 2013, holder);
					}

				}
				d();
			}
		});

		holder.orderShopButtonRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (d() != null) {
					// The right button always sends code 2012.
					d().a(position, goods, 2012, holder);
				}
			}
		});
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_order_goods_logo_iv)
		ImageView itemOrderGoodsLogoIv;
		@BindView(R.id.item_order_goods_name_tv)
		TextView itemOrderGoodsNameTv;
		@BindView(R.id.item_order_goods_desc_tv)
		TextView itemOrderGoodsDescTv;
		@BindView(R.id.item_order_goods_price_tv)
		TextView itemOrderGoodsPriceTv;
		@BindView(R.id.item_order_goods_discount_price_tv)
		TextView itemOrderGoodsDiscountPriceTv;
		@BindView(R.id.item_order_goods_num_tv)
		TextView itemOrderGoodsNumTv;
		@BindView(R.id.item_goods_ll)
		LinearLayout itemGoodsLl;
		@BindView(R.id.order_shop_button_left_tv)
		TextView orderShopButtonLeftTv;
		@BindView(R.id.order_shop_button_right_tv)
		TextView orderShopButtonRightTv;
		@BindView(R.id.item_order_goods_statue_tv)
		TextView itemOrderGoodsStatueTv;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the @BindView fields through the generated
			// DetailGoodsAdapter$ViewHolder_ViewBinding.
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Order type is checked first: "-1", "0", "1" and "2" each hide both buttons and the
		 * status text and then return without reading status. For any other order type, status
		 * picks the labels, for example "5" shows the left label "售后中" plus a status line. A
		 * status outside the listed values touches no view, so the row keeps what its previous
		 * bind set.
		 */
		public void updateButtons(String status, String orderType) {

			if ("-1".equals(orderType)) {
				setButtonState("", "", "");
				return;
			} else if ("0".equals(orderType)) {
				setButtonState("", "", "");
				return;
			} else if ("1".equals(orderType)) {
				setButtonState("", "", "");
				return;
			} else if ("2".equals(orderType)) {
				setButtonState("", "", "");
				return;
			}

			if ("-4".equals(status)) {
				setButtonState("", "", "平台退款完成");

			} else if ("-3".equals(status)) {
				setButtonState("售后完成", "", "");

			} else if ("-2".equals(status)) {
				setButtonState("", "", "库存不足,已自动退款");

			} else if ("0".equals(status)) {
				setButtonState("售后服务", "评价", "");

			} else if ("3".equals(status)) {
				setButtonState("售后服务", "评价", "");

			} else if ("4".equals(status)) {
				setButtonState("售后服务", "", "");

			} else if ("5".equals(status)) {
				setButtonState("售后中", "", "退货售后中");

			} else if ("6".equals(status)) {
				setButtonState("售后中", "", "换货售后中");

			} else if ("7".equals(status)) {
				setButtonState("售后完成", "", "换货售后完成");

			} else if ("8".equals(status)) {
				setButtonState("售后服务", "", "售后已撤销");
			}

		}

		/**
		 * Empty left and right texts hide both buttons. A left text alone shows only the left
		 * button. Every other combination shows both buttons, including an empty left text with a
		 * right text. For example ("售后服务", "评价", "") shows both buttons and hides the status line.
		 */
		private void setButtonState(String leftText, String rightText, String statueText) {

			if (StringUtils.isEmpty(leftText) && StringUtils.isEmpty(rightText)) {
				orderShopButtonLeftTv.setVisibility(View.GONE);
				orderShopButtonRightTv.setVisibility(View.GONE);
			} else if (!StringUtils.isEmpty(leftText) && StringUtils.isEmpty(rightText)) {
				orderShopButtonLeftTv.setVisibility(View.VISIBLE);
				orderShopButtonRightTv.setVisibility(View.GONE);
				orderShopButtonLeftTv.setText(leftText);
			} else {
				orderShopButtonLeftTv.setVisibility(View.VISIBLE);
				orderShopButtonRightTv.setVisibility(View.VISIBLE);
				orderShopButtonLeftTv.setText(leftText);
				orderShopButtonRightTv.setText(rightText);
			}

			if (!StringUtils.isEmpty(statueText)) {
				itemOrderGoodsStatueTv.setVisibility(View.VISIBLE);
				itemOrderGoodsStatueTv.setText(statueText);
			} else {
				// INVISIBLE rather than GONE keeps the status line's space in the row layout.
				itemOrderGoodsStatueTv.setVisibility(View.INVISIBLE);
			}
		}
	}
}
