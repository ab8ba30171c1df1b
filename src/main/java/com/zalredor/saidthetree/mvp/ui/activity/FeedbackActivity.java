/*
 * Runs the feedback screen. A text watcher copies every edit into feedbackContent, updates the
 * length counter and enables or disables the confirm button. A picture grid backed by
 * ChoicePicAdapter lets the user add or remove images, up to maxPicCount. Tapping the add cell
 * first requests storage and camera permissions, and only then opens PictureSelector. The picker's
 * result comes back through onActivityResult under request code 188 and replaces the contents of
 * selectedPics, which the adapter callbacks, the picker and the submit call all share. A bus
 * callback registered in i() finishes the screen when a CountItem with count 10009 arrives.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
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
import com.zalredor.saidthetree.mvp.presenter.FeedbackPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends XActivity {

    @BindView(R.id.feedback_et_content)
    EditText feedbackEtContent;
    @BindView(R.id.feedback_tv_content_num)
    TextView feedbackTvContentNum;
    @BindView(R.id.refund_recycle_pic)
    XRecyclerView refundRecyclePic;
    @BindView(R.id.feedback_tv_confirm)
    TextView feedbackTvConfirm;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    /**
     * Holds the latest full text of the content box, kept in sync by the watcher in
     * listenContentChange. It starts empty, so a submit made before anything is typed is caught in
     * onViewClicked.
     */
    String feedbackContent = "";

    /**
     * All three permissions are requested together before the picker opens, and the picker starts
     * only if the combined result is granted.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private ChoicePicAdapter picAdapter;
    /**
     * Cap on pictures, given both to the adapter and to choosePictures as the picker's selection
     * count.
     */
    private int maxPicCount = 3;
    /**
     * Shared selection list: the delete callback, onActivityResult and submit all work on this
     * same instance, so it is mutated in place and never reassigned.
     */
    List<LocalMedia> selectedPics = new ArrayList<>();

    @Override
    public int a() {
        return R.layout.activity_feedback;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // 绑定视图和数据

        topTvTitleMiddle.setText("意见反馈");

        listenContentChange();
        setupPicRecycler();
    }

    private void setupPicRecycler() {
        refundRecyclePic.a(a, 3);
        // The adapter and its click callback are created only once; a repeat call reuses them and
        // just reattaches and refills the grid.
        if (picAdapter == null) {
            picAdapter = new ChoicePicAdapter(a);
            picAdapter.setMaxCount(maxPicCount);
            picAdapter.a(new c_2<LocalMedia, ChoicePicAdapter.ViewHolder>() {
                @Override
                public void a(int position, LocalMedia item, int tag, ChoicePicAdapter.ViewHolder holder) {
                    // Any tag other than 2001 or 2002 is ignored.
                    if (2001 == tag) {
                        // 选择拍照或者相册，进行处理
                        FeedbackActivity.this.g().b(permissions)
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object granted) {
                                        // The subscriber is untyped, so the emitted value is cast
                                        // to Boolean here. A false result only shows a toast and
                                        // leaves the selection untouched.
                                        onPermissionResult((Boolean) granted);
                                    }

                                    public void onPermissionResult(Boolean granted) {
                                        if (granted) {
                                            // Passes the full cap rather than the remaining slots.
                                            // The picker also receives selectedPics, and its
                                            // result replaces the list wholesale.
                                            choosePictures(maxPicCount);
                                        } else {
                                            ToastUtils.showShort("获取相册权限失败");
                                        }
                                    }
                                });
                    } else if (2002 == tag) {
                        // 删除本项，更新data
                        selectedPics.remove(position);
                        // The list entry is removed first and then the adapter is given the same
                        // position, so both stay indexed alike; skipping either step would let
                        // later positions point at the wrong picture.
                        picAdapter.a(position);
                    }
                }
            });
        }
        refundRecyclePic.b(R.color.transparent, R.dimen.x16);
        refundRecyclePic.c(R.color.transparent, R.dimen.x16);
        refundRecyclePic.setAdapter(picAdapter);

        // Hands the shared list to the adapter so the grid shows the current selection, which is
        // empty on first launch.
        picAdapter.a(selectedPics);
    }


    /**
     * 拍照或者相册
     */
    private void choosePictures(int count) {
        // The request code 188 passed at the end of this chain is the one onActivityResult matches
        // to read the picked media.
        PictureSelector.create(a)
                .a(PictureMimeType.b())
                .b(count)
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
                .a(selectedPics)
                .l(false)
                .d(true)
                .c(true)
                .q(false)
                .h(188);
    }

    private void listenContentChange() {
        feedbackEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                feedbackContent = s.toString();
                // The check is on trimmed text, so whitespace-only input keeps the button
                // disabled: "   " disables it while " a " enables it.
                if (!StringUtils.isEmpty(feedbackContent.trim())) {
                    feedbackTvConfirm.setEnabled(true);
                } else {
                    feedbackTvConfirm.setEnabled(false);
                }
                // The counter shows the untrimmed length, so " a " gives "3/500"; nothing here
                // stops typing past 500.
                feedbackTvContentNum.setText(feedbackContent.length() + "/500");
            }
        });
    }

    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public boolean e() {
        return true;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(FeedbackActivity.class).a();
    }

    @Override
    protected void k() {
        super.k();

        b
                .a(R.id.top_ll_parents)
                .a(true)
                .a();
    }

    @OnClick({R.id.feedback_tv_confirm, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_tv_confirm:
                // Tests the untrimmed text, which catches a tap made before anything was typed,
                // while feedbackContent still holds its empty initial value.
                if (StringUtils.isEmpty(feedbackContent)) {
                    ToastUtils.showShort("说点什么吧...");
                } else {
                    ((FeedbackPresenter) d())
                            .submitFeedback(a, feedbackContent, selectedPics);
                }
                break;
            case R.id.top_iv_icon_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves selectedPics and the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // The list is cleared and refilled in place so the adapter and any later
                    // submit keep seeing the same object; the picker result is the whole new
                    // selection, not an addition to it.
                    selectedPics.clear();
                    selectedPics.addAll(localMedias);

                    picAdapter.a(selectedPics);
                    break;
            }
        }
    }

    @Override
    public void i() {
        // The callback is registered against this activity, and any CountItem whose count is not
        // 10009 is ignored.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                onCountEvent(countItem);
            }

            public void onCountEvent(CountItem countItem) {
                // 收到对应事件码时关闭页面
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
