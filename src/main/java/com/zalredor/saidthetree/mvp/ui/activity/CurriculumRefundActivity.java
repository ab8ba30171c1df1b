/*
 * Collects a refund reason and pictures for one course order and submits them through
 * d().submitRefund. A text watcher stores the latest reason text in refundComment and enables the
 * confirm button only when that text is non-blank. Pictures live in selectedPics: the adapter's
 * delete clicks shrink this list and the picture selector's result replaces its contents. The add
 * click requests storage and camera permissions before opening the selector, whose result returns
 * through onActivityResult under request code 188. The order id is read from the launching intent
 * only when confirm is clicked.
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

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.ChoicePicAdapter;
import com.zalredor.saidthetree.mvp.presenter.CurriculumRefundPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程退款
 */

public class CurriculumRefundActivity extends XActivity<CurriculumRefundPresenter> {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.refund_comment_et_content)
    EditText refundCommentEtContent;
    @BindView(R.id.refund_comment_tv_content_num)
    TextView refundCommentTvContentNum;
    @BindView(R.id.refund_comment_recycle_pic)
    XRecyclerView refundCommentRecyclePic;
    @BindView(R.id.refund_comment_tv_confirm)
    TextView refundCommentTvConfirm;
    /**
     * Holds the full text of the reason box, spaces included. It starts as "" rather than null so
     * the length and emptiness checks work before the first edit.
     */
    String refundComment ="";
    /**
     * All three are requested together each time the add-picture cell is clicked; the selector
     * opens only if the result is true.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * The same limit is given to the adapter and to the picture selector.
     */
    private int maxPicCount = 6;
    private ChoicePicAdapter adapter;
    /**
     * One list is shared with the adapter and handed to the selector as the current selection. It
     * is changed in place (cleared, refilled, removed from) rather than reassigned.
     */
    List<LocalMedia> selectedPics = new ArrayList<>();

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_curriculum_refund;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("退款");
        initCommentEditor();
        initPicRecycler();
    }

    /**
     * 初始化图片选择列表
     */
    private void initPicRecycler() {
        refundCommentRecyclePic.a(a, 3);
        // The adapter and its click handler are created only once; later calls reuse them but
        // still re-attach the adapter and push the current list.
        if (adapter == null) {
            adapter = new ChoicePicAdapter(a);
            adapter.setMaxCount(maxPicCount);
            adapter.a(new c_2<LocalMedia, ChoicePicAdapter.ViewHolder>() {
                @Override
                public void a(int position, LocalMedia data, int viewType, ChoicePicAdapter.ViewHolder holder) {
                    // View type 2001 is the add cell and 2002 a picture's delete control, as the
                    // inline comments mark; other types do nothing.
                    if (2001 == viewType) {//点击添加图片事件
                        g()
                                .b(permissions)
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object o) {
                                        // The emitted value is cast to boolean. Passing the full
                                        // maxPicCount rather than the remaining count works
                                        // because the current selection goes to the selector and
                                        // its result replaces the list.
                                        if ((boolean) o) {
                                            openPictureSelector(maxPicCount);
                                        } else {
                                            ToastUtils.showShort("获取相册权限失败");
                                        }
                                    }
                                });

                    } else if (2002 == viewType) {//点击删除图片事件
                        // The shared list is updated first, and then the adapter is told which
                        // position went, so the list and the cells stay in step; position must be
                        // a valid index in selectedPics.
                        selectedPics.remove(position);
                        adapter.a(position);
                    }
                }
            });
        }
        refundCommentRecyclePic.b(R.color.transparent, R.dimen.x16);
        refundCommentRecyclePic.c(R.color.transparent, R.dimen.x16);
        refundCommentRecyclePic.setAdapter(adapter);
        adapter.a(selectedPics);
    }

    /**
     * 调相册
     * @param curMaxCount
     */
    private void openPictureSelector(int curMaxCount) {
        // The result arrives in onActivityResult with request code 188, the value given to the
        // final call here, and selectedPics is passed in as the starting selection.
        PictureSelector.create(a)
                .a(PictureMimeType.b())
                .b(curMaxCount)// 最大图片选择数量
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
                .a(selectedPics)// 传入已选照片
                .l(false)
                .d(true)
                .c(true)
                .q(false)
                .h(188);// 结果回调onActivityResult code
    }


    /**
     * For example, typing "  ab" stores "  ab", enables confirm because the trimmed text is
     * non-empty, and shows "4/500". Changing the text to "   " disables confirm but still counts
     * 3.
     */
    private void initCommentEditor() {
        refundCommentEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refundComment = s.toString();
                if (!StringUtils.isEmpty(refundComment.trim())) {
                    refundCommentTvConfirm.setEnabled(true);
                } else {
                    refundCommentTvConfirm.setEnabled(false);
                }
                refundCommentTvContentNum.setText(refundComment.length() + "/500");
            }
        });
    }

    public CurriculumRefundPresenter createPresenter() {
        return new CurriculumRefundPresenter();
    }

    /**
     * The same "order_id" key is read back when confirm is clicked.
     */
    public static void start(Activity ac, String orderId) {
        a_2.a(ac)
                .a("order_id", orderId)
                .a(CurriculumRefundActivity.class).a();
    }

    @Override
    protected void k() {
        super.k();
        b
                .a(R.id.top_ll_parents)
                .a(true)
                .a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.refund_comment_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            // The id is read from the intent at submit time. An empty id or an empty reason shows
            // a toast and submits nothing; otherwise the id, the raw reason text and the current
            // picture list go to d().submitRefund.
            case R.id.refund_comment_tv_confirm:
                String orderId = AppUtils.emptyIfBlank(getIntent().getStringExtra("order_id"));//当前订单id
                if (StringUtils.isEmpty(orderId)) {
                    ToastUtils.showShort("该课程异常,请联系客服...");
                }else if (StringUtils.isEmpty(refundComment)) {
                    ToastUtils.showShort("请填写退款原因...");
                    break;
                }else{
                    d().submitRefund(a,orderId,refundComment,selectedPics);
                }
                break;
        }
    }

    /**
     * Only a successful result for request 188 is taken, so a cancel keeps the previous selection.
     * The list is cleared and refilled rather than appended to, so pictures already chosen are not
     * duplicated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            selectedPics.clear();
            selectedPics.addAll(localMedias);
            adapter.a(selectedPics);
        }
    }
}
