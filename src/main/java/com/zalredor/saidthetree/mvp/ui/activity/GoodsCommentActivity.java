/*
 * Lets the user write a comment on an ordered item, with up to three pictures. The item id, order
 * type, order info id and the item's logo, name and price arrive as extras. a(Bundle) shows them,
 * sets the title and a disabled publish button, then wires a text watcher and the picture list.
 * The watcher keeps commentContent current and enables publish only for non-blank text. Pictures
 * come from the picture selector after a permission check, and onActivityResult copies its result
 * into selectedMedia. Publishing checks the ids and the text, URL-encodes the text and sends it to
 * submitComment with selectedMedia and the order info id.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zalredor.saidthetree.mvp.presenter.GoodsCommentPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UrlCoder;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentActivity extends XActivity<GoodsCommentPresenter> {
    @BindView(R.id.goods_comment_iv_goods_logo)
    ImageView goodsCommentIvGoodsLogo;
    @BindView(R.id.goods_comment_tv_goods_name)
    TextView goodsCommentTvGoodsName;
    @BindView(R.id.goods_comment_tv_goods_price)
    TextView goodsCommentTvGoodsPrice;
    @BindView(R.id.goods_comment_et_content)
    EditText goodsCommentEtContent;
    @BindView(R.id.goods_comment_tv_content_num)
    TextView goodsCommentTvContentNum;
    @BindView(R.id.goods_comment_recycle_pic)
    XRecyclerView goodsCommentRecyclePic;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    private String goodsId, orderType, orderInfoId;
    /**
     * Mirrors the edit box on every change; empty until the first edit.
     */
    String commentContent = "";
    /**
     * Storage and camera permissions requested before the picker opens.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA};
    private ChoicePicAdapter picAdapter;
    /**
     * Largest number of pictures asked of the picker; passed to openPicker.
     */
    private int maxPicNum = 3;
    /**
     * One list shared by the picker call, the remove branch, onActivityResult and submission. It
     * is refilled in place and never replaced.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public int a() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public GoodsCommentPresenter b() {
        return createPresenter();
    }


    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("发布评论");
        topTvRight.setText("发布");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
        // Publish stays disabled until the watcher sees non-blank text.
        topTvRight.setEnabled(false);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        orderType = intent.getStringExtra("order_type");
        orderInfoId = intent.getStringExtra("order_info_id");
        String goodLogo = intent.getStringExtra("goods_logo");
        String goodsName = intent.getStringExtra("goods_name");
        String goodsPrice = intent.getStringExtra("goods_price");
        // Only the logo goes through buildTreeTalkUrl. Name and price are shown as passed, the
        // price after a yuan sign, so "9.90" shows as "¥  9.90".
        String imgUrl = StringUtils.buildTreeTalkUrl(goodLogo);

        cn.droidlover.xdroidmvp.d.d_2.a().a(goodsCommentIvGoodsLogo, imgUrl, null);
        goodsCommentTvGoodsName.setText(goodsName);
        goodsCommentTvGoodsPrice.setText("¥  " + goodsPrice);
        initContentWatcher();
        initPicRecycler();
    }

    /**
     * The item listener is attached only when the adapter is first created, so a repeat call does
     * not register it twice. Type 2001 requests the permissions and opens the picker only when the
     * emitted Boolean is true, otherwise it shows a toast. Type 2002 removes the picture at that
     * position from selectedMedia before calling the adapter's a(position) with the same index.
     */
    private void initPicRecycler() {
        goodsCommentRecyclePic.a(a, 3);
        if (picAdapter == null) {
            picAdapter = new ChoicePicAdapter(a);
            picAdapter.a(new c_2<LocalMedia, ChoicePicAdapter.ViewHolder>() {
                @Override
                public void a(int position, LocalMedia localMedia, int viewType, ChoicePicAdapter.ViewHolder viewHolder) {
                    if (2001 == viewType) {
                        //判断权限，调起相册
                        g()
                                .b(permissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            openPicker(maxPicNum);
                                        } else {
                                            ToastUtils.showShort("获取相册权限失败");
                                        }
                                    }
                                });
                    } else if (2002 == viewType) {
                        selectedMedia.remove(position);
                        picAdapter.a(position);
                    }
                }
            });
        }
        goodsCommentRecyclePic.b(R.color.transparent, R.dimen.x16);
        goodsCommentRecyclePic.c(R.color.transparent, R.dimen.x16);
        goodsCommentRecyclePic.setAdapter(picAdapter);
        // The adapter gets selectedMedia, still empty here, after it has been attached.
        picAdapter.a(selectedMedia);
    }

    /**
     * Enabling uses the trimmed text, so "   " keeps publish disabled, while the counter shows the
     * raw length: "hi " gives "3/500".
     */
    private void initContentWatcher() {
        goodsCommentEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                commentContent = s.toString();
                if (!StringUtils.isEmpty(commentContent.trim())) {
                    topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
                    topTvRight.setEnabled(true);
                } else {
                    topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
                    topTvRight.setEnabled(false);
                }
                goodsCommentTvContentNum.setText(commentContent.length() + "/500");
            }
        });
    }

    /**
     * Called with maxPicNum. selectedMedia goes into the chain, and 188 is the request code that
     * onActivityResult checks.
     */
    private void openPicker(int maxNum) {
        PictureSelector.create(a)
                .a(PictureMimeType.b())
                .b(maxNum)
                .a(2)
                .o(true)
                .m(true)
                .a(".png")
                .a(true)
                .a(1, 1)
                .b(true)
                .e(false)
                .f(false)
                .g(false)
                .p(false)
                .a(selectedMedia)
                .l(false)
                .d(true)
                .c(true)
                .q(false)
                .h(188);
    }


    public GoodsCommentPresenter createPresenter() {
        return new GoodsCommentPresenter();
    }

    /**
     * Extras are stored under the same keys a(Bundle) reads; here the class is set before the
     * extras in the chain.
     */
    public static void start(Activity activity, String goods_id, String order_type, String goods_logo, String goods_name, String goods_price, String order_info_id) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(GoodsCommentActivity.class).a("goods_id", goods_id).
                a("order_type", order_type).a("goods_logo", goods_logo).
                a("goods_name", goods_name).a("goods_price", goods_price)
                .a("order_info_id", order_info_id).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                // goodsId and orderType must both be non-empty, otherwise an error toast is shown;
                // orderInfoId is passed on without a check. The text is checked untrimmed here,
                // since the watcher already keeps publish disabled for blank text, and it is
                // URL-encoded before submitComment.
                if (!StringUtils.isEmpty(goodsId) && !StringUtils.isEmpty(orderType)) {
                    if (StringUtils.isEmpty(commentContent)) {
                        ToastUtils.showShort("说点什么吧...");
                    } else {
                        String info = UrlCoder.encode(commentContent);
                        d().submitComment(a, goodsId, orderType, info, selectedMedia,orderInfoId);
                    }
                } else {
                    //异常
                    ToastUtils.showShort("该商品异常,稍后再试");
                }
                break;
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    /**
     * Acts only on RESULT_OK with request code 188. The picker result replaces the whole selection
     * through clear then addAll on the same list, which is then given to the adapter again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                selectedMedia.clear();
                selectedMedia.addAll(localMedia);
                picAdapter.a(selectedMedia);
            }
        }
    }

    /**
     * Closes this screen when a CountItem arrives with count 10009.
     */
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
