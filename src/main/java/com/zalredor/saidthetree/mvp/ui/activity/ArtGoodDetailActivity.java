/*
 * Shows one art-goods item on a two-page pager, with details on page 0 and reviews on page 1,
 * switched by a title-bar radio group. It also handles the cart, buy, favourite, share and
 * customer-phone actions. The item id comes in as the "book_id" intent extra and is used by both
 * pages, the share link and each request such as loadCartNum, addToCart and collectGoods. Goods
 * data arrives as an RxBus event registered in i(); it sets the favourite icon and gives the goods
 * to the spec popup. Buy and add-to-cart share that one popup, so addToCartMode must be set before
 * it is shown. setCartCount, setCollectState, showCallDialog and onSpecConfirm are public so that
 * results can be applied from outside the activity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.a.b_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.ArtGoodsDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.ArtGoodsDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.presenter.ArtGoodDetailPresenter;
import com.zalredor.saidthetree.mvp.ui.fragment.BookDetailCommentFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.GoodsDetailFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.PopWindowManager;

import java.util.ArrayList;
import java.util.List;

public class ArtGoodDetailActivity extends XActivity<ArtGoodDetailPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.app_title_bar_rb_left)
    RadioButton appTitleBarRbLeft;
    @BindView(R.id.app_title_bar_rb_right)
    RadioButton appTitleBarRbRight;
    @BindView(R.id.app_title_bar_rg)
    RadioGroup appTitleBarRg;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.book_detail_iv_collect)
    ImageView bookDetailIvCollect;
    @BindView(R.id.book_detail_vp)
    ViewPager bookDetailVp;
    @BindView(R.id.book_detail_tv_cart_count)
    TextView bookDetailTvCartCount;
    @BindView(R.id.book_detail_tv_add_cart)
    TextView bookDetailTvAddCart;

    /**
     * Created only on the first initViewPager call and reused after that, so the fragments list it
     * wraps must stay the same list object.
     */
    private b_2 viewPagerAdapter;
    private String bookId;
    private PopWindowManager popWindowManager;
    /**
     * True after the add-to-cart button and false after buy. The popup's confirm listener reads it
     * to decide whether the cart limit applies, and onSpecConfirm reads it to choose between
     * adding to the cart and opening the order screen.
     */
    private boolean addToCartMode;

    /**
     * The index of each page must match the order of the radio buttons in appTitleBarRg, because
     * onPageSelected checks the child at the page's index.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last count passed to setCartCount. It stays 0 until then, so the 50-item limit
     * cannot refuse an add before the first count arrives.
     */
    private int cartCount = 0;
    /**
     * "0" means not collected, which is the value kept in notCollectedState; any other string
     * counts as collected, such as "1" from setCollectState.
     */
    private String collectState = "0";
    private String notCollectedState = "0";
    private int maxCartCount = 50;

    @Override
    public int a() {
        return R.layout.activity_book_detail;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public Object b() {
        return newPresenter();

    }

    @Override
    public void a(Bundle savedInstanceState) {

        topTvTitleMiddle.setVisibility(View.GONE);
        appTitleBarRg.setVisibility(View.VISIBLE);
        appTitleBarRbLeft.setText("详情");
        appTitleBarRbRight.setText("评价");

        topIvIconRight.setImageResource(R.mipmap.h_nav_share);
        initViewPager();
        initPopWindow();
        UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the cart badge is requested again after the user comes back
        // from another screen.
        d().loadCartNum();
    }

    private void initPopWindow() {
        popWindowManager = new PopWindowManager(a);
        // In buy mode the confirm goes through without any count check. In add mode it goes
        // through only while the last known count is below maxCartCount.
        popWindowManager.setListener(new PopWindowManager.SpecSelectListener() {
            @Override
            public void onConfirm(String specInfoId, String number, String goodsId) {
                // Adding to the cart checks only the last reported count, not the requested
                // number. With the limit of 50, a count of 49 passes and 50 is refused. Buying
                // directly never adds to the cart and is not checked.
                if (!addToCartMode || cartCount < maxCartCount) {
                    d().checkStockThenAddToCart(a, specInfoId, number, goodsId);
                } else {
                    ToastUtils.showShort("您的购物车已满,先删除几个吧");
                }
            }
        });


    }

    /**
     * Reads the goods id, builds both pages for it, and links the pager and the radio group both
     * ways. Checking a button moves the pager without animation, and swiping to a page checks the
     * matching button.
     */
    private void initViewPager() {
        bookId = getIntent().getStringExtra("book_id");
        // Clearing first keeps a second call from adding a third and fourth page to the shared
        // list.
        fragments.clear();
        GoodsDetailFragment bookDetailContentFragment = GoodsDetailFragment.newInstance(bookId);
        fragments.add(bookDetailContentFragment);
        fragments.add(BookDetailCommentFragment.newInstance(bookId));
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new b_2(getSupportFragmentManager(), fragments, null);
        }
        bookDetailVp.setAdapter(viewPagerAdapter);
        appTitleBarRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.app_title_bar_rb_left:

                        bookDetailVp.setCurrentItem(0, false);
                        break;
                    case R.id.app_title_bar_rb_right:
                        bookDetailVp.setCurrentItem(1, false);
                        break;
                }
            }
        });

        bookDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 checks the first child and page 1 the second. This fires the
                // checked-change listener above, which sets the same page again.
                appTitleBarRg.check(appTitleBarRg.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void k() {
        super.k();

        b.a(R.id.top_ll_parents).a();
    }


    /**
     * A full-screen popup that shows itself from its constructor, at the bottom of the window that
     * holds parent. Each platform row first checks that the app it needs is installed and shows a
     * toast if not, leaving the popup open. Otherwise it calls shareToPlatform, and the cancel
     * button only closes the popup.
     */
    public class SharePopupWindow extends PopupWindow {

        public SharePopupWindow(Context mContext, View parent) {
            View view = View
                    .inflate(mContext, R.layout.magzine_share_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins)); // 添加动画
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();




            RelativeLayout wx = (RelativeLayout) view
                    .findViewById(R.id.linearLayout01);
            RelativeLayout wx_circle = (RelativeLayout) view
                    .findViewById(R.id.linearLayout02);

            RelativeLayout qzone = (RelativeLayout) view
                    .findViewById(R.id.linearLayout03);
            RelativeLayout qq = (RelativeLayout) view
                    .findViewById(R.id.linearLayout04);


            Button btn_cancel = (Button) view.findViewById(R.id.pop_cancel);


            wx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.WEIXIN, bookId);

                }
            });

            wx_circle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, bookId);

                }
            });

            qzone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.QQ, bookId);

                }
            });
            qq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }

                    shareToPlatform(SHARE_MEDIA.QZONE, bookId);
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharePopupWindow.this.dismiss();
                }
            });

        }


        /**
         * Builds a web link ending with the goods id and titles it with the "book_name" extra; if
         * that extra is missing, the string concatenation gives the title "null". The outcome goes
         * to shareListener. The popup closes as soon as the share starts, not when it ends.
         */
        public void shareToPlatform(SHARE_MEDIA share_media, String bookId) {
            String book_name = getIntent().getStringExtra("book_name");
            UMWeb web = new UMWeb("https://shop.example/TreeTalk/app/service/share_goods/" + bookId);
            UMImage thumb = new UMImage(a, R.drawable.logo);
            web.setTitle(book_name + "");//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription("言树朗读，开启你的朗读之旅");//描述

            new ShareAction(ArtGoodDetailActivity.this).setPlatform(share_media).withMedia(web)
                    .setCallback(shareListener).share();
            dismiss();
        }


    }


    /**
     * Only a reported success calls shareGoods, with the login key, the goods id, the literal "1"
     * and the user id. Error and cancel only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            d().shareGoods(a, UserPreferences.getLoginPfkey(), bookId, "1", UserPreferences.getUserId());
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("取消");
        }
    };


    /**
     * Called by b() to create the presenter for this activity.
     */
    public ArtGoodDetailPresenter newPresenter() {
        return new ArtGoodDetailPresenter();
    }

    /**
     * The extra keys "book_id" and "book_name" are the same ones read by initViewPager and
     * shareToPlatform, so a change to a key must be made in both places.
     */
    public static void start(Activity activity, String bookId, String bookName) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(ArtGoodDetailActivity.class).a("book_id", bookId)
                .a("book_name", bookName).a();


    }


    @OnClick({R.id.top_iv_icon_right, R.id.top_iv_icon_left, R.id.book_detail_iv_collect,
            R.id.book_detail_tv_add_cart, R.id.book_detail_tv_buy, R.id.book_detail_rl_shopping_cart,R.id.iv_customer_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_detail_rl_shopping_cart:

                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                    return;
                }
                ShoppingCartActivity.start(this);
                break;


            case R.id.iv_customer_phone:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(this);
                    return;
                }

                    d().loadCustomerServicePhone(a, "2");
                break;
            case R.id.book_detail_tv_buy:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(this);
                    return;
                }

                addToCartMode = false;

                popWindowManager.show(findViewById(R.id.book_detail_rl_shopping_cart));
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_iv_icon_right:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                    return;
                }
                // The popup shows itself in its constructor, so no reference to it is kept.
                // bookDetailTvAddCart is only the view used to find the window.
                new ArtGoodDetailActivity.SharePopupWindow(a, bookDetailTvAddCart);
                break;
            case R.id.book_detail_iv_collect:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                    return;
                }
                // While collectState is "0" a tap asks to collect; otherwise it asks to cancel.
                // collectState changes only through applyGoodsDetail, setCollectState or a detail
                // event with no goods data.
                if (notCollectedState.equals(collectState)) {
                    d().collectGoods(this, bookId);
                } else {
                    d().cancelCollectGoods(this, bookId);
                }
                break;
            case R.id.book_detail_tv_add_cart:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(this);
                    return;
                }

                addToCartMode = true;
                popWindowManager.show(findViewById(R.id.book_detail_rl_shopping_cart));
                break;
        }
    }


    /**
     * Shows the number in a confirm dialog whose confirm button is labelled with the call text and
     * whose two buttons are green. Only the confirm button passes the number on to
     * DeviceUtils.openPage.
     */
    public void showCallDialog(String courseTele) {
        ConfirmDialog confirmDialog = new ConfirmDialog(a, courseTele, "");
        confirmDialog.setConfirmText("呼叫");
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DeviceUtils.openPage(courseTele);
            }
        });
        confirmDialog.show();
    }

    @SuppressLint("CheckResult")
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<ArtGoodsDetailItem>() {
            @Override
            public void onEvent(ArtGoodsDetailItem o) {
                if (ItemType.GOODS_DETAIL_CONTENT_ITEM_TYPE == o.getPosition()) {


                    ArtGoodsDetailResult.RowsBean rowsBean = o.getRowsBean();
                    if (rowsBean != null) {
                        applyGoodsDetail(rowsBean);

                    } else {
                        // An event with no goods data resets the favourite to not collected and
                        // leaves the spec popup's goods as they were.
                        collectState = "0";
                        bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
                    }
                }
            }
        });
    }

    /**
     * For example, getIscollect() "0" gives the default icon and "1" the selected one. The null
     * check covers an event that arrives before initPopWindow has run.
     */
    private void applyGoodsDetail(ArtGoodsDetailResult.RowsBean rowsBean) {
        collectState = rowsBean.getIscollect();
        if (notCollectedState.equals(collectState)) {
            bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
        } else {
            bookDetailIvCollect.setImageResource(R.mipmap.h_icon_collection_selected);
        }
        if (popWindowManager != null)
            popWindowManager.bindGoods(rowsBean);
    }

    /**
     * In add mode it sends one addToCart with the chosen spec and number. Otherwise it wraps that
     * single spec in one goods entry, inside one shop entry keyed by goodsId. It then adds the
     * user id and login key and opens SubmitOrderActivity, so buying directly skips the cart.
     */
    public void onSpecConfirm(String specInfoId, String number, String goodsId) {
        if (addToCartMode) {
            d().addToCart(a, specInfoId, number, UserPreferences.getUserId());
        } else {
            SubmitOrderModel.DataBean.ShopBean.GoodsBean goodsBean = new SubmitOrderModel.DataBean.ShopBean.GoodsBean(
                  number, "1", specInfoId, "0", "0");
            ArrayList<SubmitOrderModel.DataBean.ShopBean.GoodsBean> listgoodsBean = new ArrayList<>();
            listgoodsBean.add(goodsBean);
            SubmitOrderModel.DataBean.ShopBean shopBean = new SubmitOrderModel.DataBean.ShopBean(
                   goodsId, "1", listgoodsBean
            );
            ArrayList<SubmitOrderModel.DataBean.ShopBean> listshopBean = new ArrayList<>();
            listshopBean.add(shopBean);
            SubmitOrderModel.DataBean dataBean = new SubmitOrderModel.DataBean(UserPreferences.getUserId(), listshopBean);
            SubmitOrderModel submitOrderModel = new SubmitOrderModel(dataBean, UserPreferences.getLoginPfkey());
            SubmitOrderActivity.start(this, submitOrderModel, "0");
        }
    }

    /**
     * The stored value is the one compared with maxCartCount. For example, setCartCount(50) shows
     * "50" and makes the next add-to-cart confirm show the full-cart toast.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
        bookDetailTvCartCount.setText(this.cartCount + "");
    }

    /**
     * Keeps collectState in step with the icon, so the next tap on the favourite icon sends the
     * opposite request.
     */
    public void setCollectState(boolean collected) {
        if (collected) {
            collectState = "1";

            bookDetailIvCollect.setImageResource(R.mipmap.h_icon_collection_selected);

        } else {
            collectState = "0";
            bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
        }
    }


    private class ItemType {

        /**
         * Must equal the position carried by a detail-content ArtGoodsDetailItem for i() to act on
         * it.
         */
        private static final int GOODS_DETAIL_CONTENT_ITEM_TYPE = 10004;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
