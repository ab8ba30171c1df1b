/*
 * Collects a text comment and images chosen in a picker for an order, then submits them through
 * CurriculumCommentPresenter. The order id, goods id and display data arrive as intent extras that
 * start writes under matching keys. A text watcher keeps content in step with the input and
 * enables the publish text only when the text is not blank. selectedMedia is shared by the adapter
 * callback, the picker and onActivityResult. The picker receives it as the current selection, and
 * a result for request code 188 replaces its contents. i() finishes the screen on one event-bus
 * value.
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

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.c.a_2;
import cn.droidlover.xdroidmvp.d.d_2;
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
import com.zalredor.saidthetree.mvp.presenter.CurriculumCommentPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UrlCoder;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class CurriculumCommentActivity extends XActivity {

  @BindView(R.id.top_tv_title_middle)
  TextView topTvTitleMiddle;
  @BindView(R.id.top_tv_right)
  TextView topTvRight;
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

  private ChoicePicAdapter picAdapter;

  /**
   * Starts empty and is overwritten on every text change, so it always matches the input field
   * rather than only the last typed character.
   */
  String content = "";
  private String orderId;
  private String goodsId;

  @Override
  public int a() {
    return R.layout.activity_goods_comment;
  }

  @Override
  public Object b() {
    return newPresenter();
  }

  @Override
  public void a(Bundle bundle) {
    topTvTitleMiddle.setText("发布评论");
    topTvRight.setText("发布");
    topTvRight.setVisibility(View.VISIBLE);
    topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
    // Publish starts disabled with the same colour the watcher uses for blank text; only the
    // watcher enables it.
    topTvRight.setEnabled(false);

    Intent intent = getIntent();
    // These extra keys must match the ones written by start, or the values arrive as null.
    orderId = intent.getStringExtra("order_id");
    goodsId = intent.getStringExtra("goods_id");
    String goodsLogo = intent.getStringExtra("goods_logo");
    String goodsName = intent.getStringExtra("goods_name");
    String goodsPrice = intent.getStringExtra("goods_price");
    d_2.a().a(goodsCommentIvGoodsLogo, goodsLogo, null);
    goodsCommentTvGoodsName.setText(goodsName);
    goodsCommentTvGoodsPrice.setText(goodsPrice);

    initContentWatcher();
    initPicRecycler();
  }

  /**
   * 初始化 图片选择
   */
  private void initPicRecycler() {
    goodsCommentRecyclePic.a(a, 3);
    if (picAdapter == null) {
      picAdapter = new ChoicePicAdapter(a);
      picAdapter.a(new c_2<LocalMedia, ChoicePicAdapter.ViewHolder>() {
        @Override
        public void a(int position, LocalMedia bean, int resId, ChoicePicAdapter.ViewHolder holder) {
          if (2001 == resId) {
            // Asks for the storage and camera permissions in permissions. When granted, the picker
            // opens with maxPicCount (3); when refused, only a toast is shown.
            CurriculumCommentActivity.this.g().b(permissions).subscribe(new Consumer<Boolean>() {

              @Override
              public void accept(Boolean granted) {
                if (granted) {
                  openPicker(maxPicCount);
                } else {
                  ToastUtils.showShort("获取相册权限失败");
                }
              }
            });
          } else if (2002 == resId) {
            // The entry is removed from selectedMedia before the adapter is told, keeping the list
            // and the adapter at the same positions.
            selectedMedia.remove(position);
            picAdapter.a(position);
          }
        }
      });
    }
    goodsCommentRecyclePic.b(R.color.transparent, R.dimen.x16);
    goodsCommentRecyclePic.c(R.color.transparent, R.dimen.x16);
    goodsCommentRecyclePic.setAdapter(picAdapter);
    // On first run this passes the empty selection.
    picAdapter.a(selectedMedia);
  }

  /**
   * 初始化 content 监听
   */
  private void initContentWatcher() {
    goodsCommentEtContent.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        content = editable.toString();
        // The trimmed check keeps publish disabled for whitespace-only input, but the counter uses
        // the untrimmed length. For example, two spaces followed by "hi" shows 4/500 while publish
        // is enabled.
        if (!StringUtils.isEmpty((CharSequence) content.trim())) {
          topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_28_color));
          topTvRight.setEnabled(true);
        } else {
          topTvRight.setTextColor(AppUtils.getColor(R.color.app_text_96_color));
          topTvRight.setEnabled(false);
        }
        goodsCommentTvContentNum.setText(content.length() + "/500");
      }
    });
  }

  @Override
  public boolean e() {
    return true;
  }

  /**
   * 打开相册选择器
   */
  private void openPicker(int maxSize) {
    // selectedMedia is passed as the picker's current selection, and the request code 188 at the
    // end is the one onActivityResult matches.
    PictureSelector.create(a)
        .a(PictureMimeType.b())
        .b(maxSize)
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

  public CurriculumCommentPresenter newPresenter() {
    return new CurriculumCommentPresenter();
  }

  public static void start(Activity activity, String orderId, String courseId, String logo, String title, String prices) {
    cn.droidlover.xdroidmvp.h.a_2.a(activity)
        .a("order_id", orderId)
        .a("goods_id", courseId)
        .a("goods_logo", logo)
        .a("goods_name", title)
        .a("goods_price", prices)
        .a(CurriculumCommentActivity.class)
        .a();
  }

  @Override
  protected void k() {
    super.k();
    b.a(R.id.top_ll_parents).a(true).a();
  }

  /**
   * Field initialisers run during construction, so this array, maxPicCount and selectedMedia all
   * exist before a(Bundle) or any click uses them.
   */
  protected String[] permissions = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA
  };

  private int maxPicCount = 3;

  List<LocalMedia> selectedMedia = new ArrayList<>();

  @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.top_iv_icon_left:
        finish();
        break;
      case R.id.top_tv_right:
        // The order id is checked before the text, so a missing id is reported even when a comment
        // has been typed.
        if (StringUtils.isEmpty((CharSequence) orderId)) {
          ToastUtils.showShort("该课程异常,稍后再试");
        } else if (StringUtils.isEmpty((CharSequence) content)) {
          ToastUtils.showShort("说点什么吧...");
        } else {
          // The raw comment text is URL-encoded here; the images and goods id are passed to the
          // presenter as they are.
          String encode = UrlCoder.encode(content);
          ((CurriculumCommentPresenter) d()).submitComment(a, orderId, encode, selectedMedia, goodsId);
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK with request code 188 changes anything; a cancelled picker leaves the current
    // selection untouched.
    switch (resultCode) {
      case Activity.RESULT_OK:
        switch (requestCode) {
          case 188:
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            // Clearing before addAll replaces the selection wholesale, so images deselected in the
            // picker are dropped as well.
            selectedMedia.clear();
            selectedMedia.addAll(medias);
            picAdapter.a(selectedMedia);
            break;
        }
        break;
    }
  }

  @Override
  public void i() {
    // As in the course list screen, this screen closes only when an event's count equals 10009.
    a_2.a().a(this, new RxBus.Callback<CountItem>() {
      @Override
      public void onEvent(CountItem countItem) {
        if (10009 == countItem.getCount()) {
          finish();
        }
      }
    });
  }
}
