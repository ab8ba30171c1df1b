/*
 * Shows one book's detail and comment pages in a two-tab pager, with a collect toggle, a cart
 * badge, a share sheet, a customer-service call and add-to-cart or direct-buy actions. The book id
 * and name arrive as intent extras written by start. The id feeds both page fragments, the share
 * link and every presenter request. Each account action first checks the stored user id and opens
 * login when it is empty. The public methods setCartCount, setCollected, purchase and
 * showCallDialog let outside code update this screen, while isAddToCart, set just before a stock
 * check, decides what purchase does.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.zalredor.saidthetree.event.BookDetailItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.BookDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.presenter.BookDetailPresenter2;
import com.zalredor.saidthetree.mvp.ui.fragment.BookDetailCommentFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.BookDetailFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情
 */
public class BookDetailActivity extends XActivity {

    @BindView(R.id.app_title_bar_rb_left)
    RadioButton appTitleBarRbLeft;
    @BindView(R.id.app_title_bar_rb_right)
    RadioButton appTitleBarRbRight;
    @BindView(R.id.app_title_bar_rg)
    RadioGroup appTitleBarRg;
    @BindView(R.id.book_detail_iv_collect)
    ImageView bookDetailIvCollect;
    @BindView(R.id.book_detail_vp)
    ViewPager bookDetailVp;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_iv_icon_right)
    ImageView topIvIconRight;
    @BindView(R.id.book_detail_tv_cart_count)
    TextView bookDetailTvCartCount;
    @BindView(R.id.iv_customer_phone)
    ImageView ivCustomerPhone;

    /**
     * Opens this screen with the extras "book_id" and "book_name". initViewPager and share2 read
     * them back under those exact keys, so renaming one side alone leaves the value null.
     */
    public static void start(Activity activity, String bookId, String bookName) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(BookDetailActivity.class)
                .a("book_id", bookId)
                .a("book_name", bookName)
                .a();
    }

    /**
     * Created only when still null, so a repeat run of initViewPager reuses the same adapter.
     */
    private b_2 pagerAdapter;
    /**
     * Index order is the page order: 0 is the detail fragment and 1 the comment fragment, matching
     * the left and right title radio buttons.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set by the add-cart and buy clicks just before checkStock, and read later by purchase to
     * choose between adding to the cart and opening an order directly.
     */
    private boolean isAddToCart;
    private String bookId;

    /**
     * "0" means not collected and anything else means collected. It is compared against
     * notCollectedFlag both when drawing the icon and when choosing between the collect and cancel
     * requests.
     */
    private String collectState = "0";
    private String notCollectedFlag = "0";
    /**
     * Last count passed to setCartCount. Because it starts at 0, the add-cart limit check passes
     * until a count has been set.
     */
    private int cartCount = 0;
    /**
     * Add-to-cart is refused once cartCount reaches this value; 49 items still passes, 50 does
     * not.
     */
    private int maxCartCount = 50;


    @Override
    public int a() {
        return R.layout.activity_book_detail;
    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * Supplies a new BookDetailPresenter2 through createPresenter; the casts of d() further down
     * expect that same type.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle bundle) {
        // Hides the plain title and shows the two-button radio group in its place, labelled detail
        // and comments.
        topTvTitleMiddle.setVisibility(View.GONE);
        appTitleBarRg.setVisibility(View.VISIBLE);
        appTitleBarRbLeft.setText("详情");
        appTitleBarRbRight.setText("评价");
        topIvIconRight.setImageResource(R.mipmap.h_nav_share);
        initViewPager();
        // Obtains the share SDK instance for this activity during setup, before any share can
        // start.
        UMShareAPI.get(this);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a change made on the cart screen shows in the badge once the
        // user comes back.
        super.onResume();
        //刷新购物车数量
        ((BookDetailPresenter2) d()).loadCartNum();
    }

    private void initViewPager() {
        // If the extra is missing, bookId is null, and that null then reaches both fragments and
        // every later request.
        bookId = getIntent().getStringExtra("book_id");
        // Clearing first keeps the list at exactly two pages even if this method runs again.
        fragments.clear();
        fragments.add(BookDetailFragment.newInstance(bookId));
        fragments.add(BookDetailCommentFragment.newInstance(bookId));

        if (pagerAdapter == null) {
            pagerAdapter = new b_2(getSupportFragmentManager(), fragments, null);
        }
        bookDetailVp.setAdapter(pagerAdapter);


        // Tapping a title button jumps the pager without animation: left goes to page 0 and right
        // to page 1.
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title buttons in step with swipes by checking the radio group's child
                // at the same index, so the button order in the layout must match the fragment
                // order.
                appTitleBarRg.check(appTitleBarRg.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public BookDetailPresenter2 createPresenter() {
        return new BookDetailPresenter2();
    }

    @SuppressLint("CheckResult")
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<BookDetailItem>() {
            @Override
            public void onEvent(BookDetailItem event) {
                handleEvent(event);
            }

            // Reacts only to events whose position is 10004 and ignores all others. A null row
            // resets the icon to not collected; otherwise the row's collect flag decides.
            public void handleEvent(BookDetailItem bean) {
                if (10004 == (bean.getPosition())) {
                    BookDetailResult.RowsBean rowsBean = bean.getRowsBean();
                    if (rowsBean != null) {
                        updateCollectState(rowsBean);
                    } else {
                        collectState = "0";
                        bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
                    }
                }
            }
        });
    }


    private void updateCollectState(BookDetailResult.RowsBean rowsBean) {
        // Takes the flag as sent: any value other than "0", null included, shows the selected
        // icon.
        collectState = rowsBean.getIscollect();
        if (notCollectedFlag.equals(collectState)) {
            bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
        } else {
            bookDetailIvCollect.setImageResource(R.mipmap.h_icon_collection_selected);
        }
    }

    /**
     * Sets collectState and the icon together, so the next tap on the collect icon sends the
     * opposite request.
     */
    public void setCollected(boolean isCollected) {
        if (isCollected) {
            collectState = "1";
            bookDetailIvCollect.setImageResource(R.mipmap.h_icon_collection_selected);
        } else {
            collectState = "0";
            bookDetailIvCollect.setImageResource(R.mipmap.m_icon_collection_default);
        }
    }

    //友盟分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // On success, reports the share with the login key, book id, "0" and user id, then
        // confirms with a toast.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ((BookDetailPresenter2) d()).shareGoods(a, UserPreferences.getLoginPfkey(), bookId, "0", UserPreferences.getUserId());
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消");
        }
    };



    /**
     * Full-screen bottom sheet with four share rows and a cancel button. It shows itself from the
     * constructor, so creating an instance is all a caller does.
     */
    public class SharePopup extends PopupWindow {
        public SharePopup(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.magzine_share_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = view.findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));
            // Full width and height plus focus make the popup cover the screen and take input
            // while it is open.
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));
            setContentView(view);
            // The parent view only supplies the window to attach to; bottom gravity places the
            // sheet at the foot of the screen.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            RelativeLayout mRelativeLayout01 = view
                    .findViewById(R.id.linearLayout01);
            RelativeLayout mRelativeLayout02 = view
                    .findViewById(R.id.linearLayout02);
            RelativeLayout mRelativeLayout03 = view
                    .findViewById(R.id.linearLayout03);
            RelativeLayout mRelativeLayout04 = view
                    .findViewById(R.id.linearLayout04);
            Button bt_cancel = view.findViewById(R.id.pop_cancel);

            // The first two rows need the app behind SHARE_MEDIA.WEIXIN. Without it they show a
            // toast and share nothing.
            mRelativeLayout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share2(SHARE_MEDIA.WEIXIN, bookId);
                }
            });
            mRelativeLayout02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share2(SHARE_MEDIA.WEIXIN_CIRCLE, bookId);
                }
            });
            // The last two rows apply the same check for the app behind SHARE_MEDIA.QQ and QZONE.
            mRelativeLayout03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share2(SHARE_MEDIA.QQ, bookId);
                }
            });
            mRelativeLayout04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share2(SHARE_MEDIA.QZONE, bookId);
                }
            });
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        /**
         * Builds a web-link share whose path ends with the book id, titled with the book name from
         * the intent and showing the app logo as thumbnail. Results go to shareListener. The popup
         * closes as soon as the share starts, without waiting for a result.
         */
        public void share2(SHARE_MEDIA shareMedia, String bookId) {
            ///创建图文分享对象
            String bookName = getIntent().getStringExtra("book_name");
            UMWeb web = new UMWeb("https://share.example/TreeTalk/app/service/share_book/" + bookId);
            UMImage image = new UMImage(a, R.drawable.logo);
            web.setTitle(bookName);//标题
            web.setThumb(image);  //缩略图
            web.setDescription("言树朗读，开启你的朗读之旅");//描述

            new ShareAction(BookDetailActivity.this)
                    .setPlatform(shareMedia)
                    .withMedia(web)
                    .setCallback(shareListener).share();
            dismiss();
        }

    }


    /**
     * Handles every tap the view binding forwards. Back only finishes the screen; each of the
     * other six actions first requires a stored user id and opens login when it is empty.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.book_detail_iv_collect, R.id.book_detail_rl_shopping_cart, R.id.book_detail_tv_add_cart,
            R.id.book_detail_tv_buy, R.id.top_iv_icon_right, R.id.iv_customer_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.book_detail_iv_collect:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(BookDetailActivity.this);
                } else {
                    // Chooses the request from the current state: not collected sends
                    // collectGoods, anything else sends cancelCollectGoods. This click does not
                    // change the icon itself; setCollected or an event does that later.
                    if (notCollectedFlag.equals(collectState)) {
                        ((BookDetailPresenter2) d()).collectGoods(this, bookId);
                    } else {
                        ((BookDetailPresenter2) d()).cancelCollectGoods(this, bookId);
                    }
                }
                break;
            case R.id.book_detail_rl_shopping_cart:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(BookDetailActivity.this);
                } else {
                    ShoppingCartActivity.start(BookDetailActivity.this);
                }
                break;
            case R.id.book_detail_tv_add_cart:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(BookDetailActivity.this);
                } else {
                    // Set even when the cart is full, so the flag always reflects the last button
                    // pressed.
                    isAddToCart = true;
                    if (cartCount < maxCartCount) {
                        ((BookDetailPresenter2) d()).checkStock(a, "1", bookId);
                    } else {
                        ToastUtils.showShort("您的购物车已满,先删除几个吧");
                    }
                }
                break;
            case R.id.book_detail_tv_buy:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(BookDetailActivity.this);
                } else {
                    isAddToCart = false;
                    // Buying directly never adds to the cart, so a full cart does not block it.
                    ((BookDetailPresenter2) d()).checkStock(a, "1", bookId);

                }
                break;
            case R.id.top_iv_icon_right:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(BookDetailActivity.this);
                } else {
                    // The constructor shows the popup, so the instance is not kept.
                    new SharePopup(a, bookDetailTvCartCount);
                }
                break;
            case R.id.iv_customer_phone:
                // Unlike the other cases, this one also shows a login toast before opening the
                // login screen.
                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                } else {
                    ((BookDetailPresenter2) d()).requestCustomerServicePhone(a, "1");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Concatenating with "" sends a string to setText, because a bare int would be read as a
     * string resource id. For example, a count of 3 shows "3".
     */
    public void setCartCount(int count) {
        cartCount = count;
        bookDetailTvCartCount.setText("" + cartCount);
    }


    /**
     * When isAddToCart is true, sku and buyNum go to addToCart. Otherwise neither is used, and a
     * one-book order is built from bookId instead.
     */
    public void purchase(String sku, String buyNum) {
        if (isAddToCart) {
            ((BookDetailPresenter2) d()).addToCart(a, sku, buyNum, UserPreferences.getUserId());
        } else {
            //直接下单
            SubmitOrderModel.DataBean.ShopBean.GoodsBean goodsBean = new SubmitOrderModel.DataBean.ShopBean.GoodsBean(bookId, "0", "1", "0", "0");
            // Nests one goods entry inside one shop of type "book", inside one data block carrying
            // the user id. The login key wraps the whole model before SubmitOrderActivity opens
            // with "0".
            ArrayList<SubmitOrderModel.DataBean.ShopBean.GoodsBean> goods = new ArrayList<>();
            goods.add(goodsBean);

            SubmitOrderModel.DataBean.ShopBean shopBean = new SubmitOrderModel.DataBean.ShopBean("book", "0", goods);
            ArrayList<SubmitOrderModel.DataBean.ShopBean> shops = new ArrayList<>();
            shops.add(shopBean);

            SubmitOrderModel.DataBean dataBean = new SubmitOrderModel.DataBean(UserPreferences.getUserId(), shops);
            SubmitOrderModel data = new SubmitOrderModel(dataBean, UserPreferences.getLoginPfkey());
            SubmitOrderActivity.start(BookDetailActivity.this, data, "0");
        }
    }


    /**
     * Shows the number as the dialog text with a call button; confirming passes the same number to
     * DeviceUtils.openPage.
     */
    public void showCallDialog(String phoneNumber) {
        ConfirmDialog callDialog = new ConfirmDialog(a, phoneNumber, "");
        callDialog.setConfirmText("呼叫");
        callDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        callDialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        callDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DeviceUtils.openPage(phoneNumber);
            }
        });
        callDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands each result to the share SDK as well, so shares started from SharePopup can report
        // back through shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
