/*
 * Popup for choosing a product specification and quantity. bindGoods fills in the image, the label
 * and a FlowLayout with one tag per visible spec. Tapping a tag unchecks the others and records
 * that spec's id, price and description. The minus and plus buttons keep count between 0 and 99.
 * Submit reports the shown quantity, the chosen spec id and the shop id to the listener only when
 * all are known, then closes. show dims the activity window to half opacity, and the dismiss
 * listener restores it.
 */
package com.zalredor.saidthetree.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;

import java.util.List;

/**
 * 商品规格
 */

public class PopWindowManager {

    private PopWindow popupWindow;
    private Activity activity;
    private Context context;
    private SpecSelectListener listener;

    public PopWindowManager(Activity activity) {
        this.activity = activity;
        initView(activity);
    }

    public void setListener(SpecSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择的规格id
     */
    private String selectedSpecId = null;
    private String shopId = null;//商家id
    /**
     * Starts at 1 and is kept within 0 to 99 by onViewClicked.
     */
    private int count = 1;//规格数量

    @BindView(R.id.pop_art_goods_price_tv)
    TextView popArtGoodsPriceTv;
    @BindView(R.id.pop_art_goods_desc_tv)
    TextView popArtGoodsDescTv;
    @BindView(R.id.pop_art_goods_spec_name_tv)
    TextView popArtGoodsSpecNameTv;
    @BindView(R.id.pop_art_goods_specs_sl)
    ScrollView popArtGoodsSpecsSl;
    @BindView(R.id.pop_art_goods_num_cut)
    ImageView popArtGoodsNumCut;
    @BindView(R.id.pop_art_goods_num)
    TextView popArtGoodsNum;
    @BindView(R.id.pop_art_goods_submit)
    TextView popArtGoodsSubmit;
    @BindView(R.id.pop_art_goods_num_count)
    ImageView popArtGoodsNumCount;
    @BindView(R.id.pop_art_goods_pic_iv)
    ImageView popArtGoodsPicIv;

    /**
     * context is the activity passed in; bindGoods uses it to create the tag views and their
     * container.
     */
    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_art_goods_specs, null);
        // Binds the annotated fields and the onViewClicked handler, so it must run before any use
        // of those views.
        ButterKnife.bind(PopWindowManager.this, contentView);
        popupWindow = new PopWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popuAnimation);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.f);
            }
        });
    }

    /**
     * 绑定数据
     */
    public void bindGoods(ArtGoodsDetailResult.RowsBean goods) {
        String url = StringUtils.buildTreeTalkUrl(goods.getLogourl());
        ImageView imageView = popArtGoodsPicIv;
        cn.droidlover.xdroidmvp.d.d_2.a().a(imageView
                , url, new cn.droidlover.xdroidmvp.d.e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));

        String specLabel = goods.getSpeclabel();//规格
        // An empty label hides its row and clears its text, so a label from an earlier goods item
        // does not linger.
        if (!StringUtils.isEmpty(specLabel)) {
            popArtGoodsSpecNameTv.setVisibility(View.VISIBLE);
            popArtGoodsSpecNameTv.setText(specLabel);
        } else {
            popArtGoodsSpecNameTv.setVisibility(View.GONE);
            popArtGoodsSpecNameTv.setText("");
        }

        final FlowLayout flowLayout = new FlowLayout(context);
        int itemMarginPadding = AppUtils.getDimensionPixelSize2(R.dimen.x20);
        flowLayout.setPadding(itemMarginPadding, itemMarginPadding, itemMarginPadding, itemMarginPadding);
        flowLayout.setHorizontalSpacing(itemMarginPadding);
        flowLayout.setVerticalSpacing(itemMarginPadding);
        // ScrollView allows only one direct child, so the old tag container is removed before the
        // new one is added. Each call rebuilds the tags from scratch.
        popArtGoodsSpecsSl.removeAllViews();
        popArtGoodsSpecsSl.addView(flowLayout);

        List<ArtGoodsDetailResult.RowsBean.SpecsBean> specs = goods.getSpecs();
        // shopId is replaced on every call, even when the goods has no specs.
        shopId = goods.getShopId();
        if (specs != null && specs.size() > 0) {
            for (final ArtGoodsDetailResult.RowsBean.SpecsBean specsBean : specs) {
                String spec = specsBean.getSpec();
                String showhide = specsBean.getShowhide();
                // Only specs whose showhide is exactly "1" get a tag; the others are skipped and
                // cannot be chosen.
                if (!StringUtils.isEmpty(showhide) && "1".equals(showhide)) {
                    final GoodsTagView tagView = new GoodsTagView(context);
                    tagView.setText(spec);
                    flowLayout.addView(tagView);
                    tagView.setOnGoodTagViewOnClickListener(new GoodsTagView.GoodsTagClickListener() {
                        @Override
                        public void onGoodsTagClick() {
                            // The cast holds because this container only ever receives
                            // GoodsTagView children. The selection fields below are written on
                            // each pass, always with this tag's values, so they are set even when
                            // this is the only tag.
                            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                if (tagView != flowLayout.getChildAt(i)) {
                                    GoodsTagView childAt = ((GoodsTagView) flowLayout.getChildAt(i));
                                    if (childAt != null) {
                                        childAt.setChecked(false);
                                    }
                                }
                                selectedSpecId = specsBean.getId();
                                // The shown price comes from the spec's pricevip value.
                                popArtGoodsPriceTv.setText(StringUtils.formatYuanPrice(specsBean.getPricevip()));
                                popArtGoodsDescTv.setText("已选：" + specsBean.getSpec());
                            }
                        }
                    });
                }


            }
        }
    }


    public void show(View v) {
        // Applies the dimming that the dismiss listener undoes. v must be attached so that its
        // window token is available.
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }


    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @OnClick({R.id.pop_art_goods_num_cut
            , R.id.pop_art_goods_submit, R.id.pop_art_goods_num_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_art_goods_num_cut:
                // Minus stops at 0 and plus stops at 99: from 1, minus gives 0, and a further
                // minus does nothing.
                if (count > 0) {
                    --count;
                    popArtGoodsNum.setText("" + count);
                }
                break;
            case R.id.pop_art_goods_num_count:
                if (count < 99) {
                    ++count;
                    popArtGoodsNum.setText("" + count);
                }
                break;
            case R.id.pop_art_goods_submit:
                // Nothing is reported until a tag has set selectedSpecId and bindGoods has set
                // shopId. The quantity sent is the text of popArtGoodsNum, which matches count
                // after any minus or plus tap.
                if (listener != null && selectedSpecId != null && shopId != null) {
                    listener.onConfirm(popArtGoodsNum.getText().toString(), selectedSpecId, shopId);
                }
                // Closes even when nothing was reported, so submitting without a chosen spec just
                // dismisses the popup.
                popupWindow.dismiss();
                break;
        }
    }

    public interface SpecSelectListener {
        void onConfirm(String num, String treeSpecId, String shopId);
    }
}
