/*
 * Connects UserInfoActivity's view fields and click handler to the views of an inflated layout,
 * and later undoes that. The constructor finds each view by id and writes nine view fields on the
 * target. For seven clickable ids it stores the view and attaches a listener that forwards to
 * onViewClicked. The stored views are kept only so unbind can detach the listeners. unbind must
 * run after the constructor, and only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses a null value to detect a second
   * call.
   */
  protected T target;

  private View viewTopIvIconLeft;

  private View viewUserInfoLlPic;

  private View viewUserInfoLlNickname;

  private View viewUserInfoLlTrueName;

  private View viewUserInfoLlSchool;

  private View viewUserInfoLlSignName;

  private View viewUserInfoLlAddHome;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or the view has another
    // type, so the layout must contain all nine ids.
    target.topTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.top_tv_title_middle, "field 'topTvTitleMiddle'", TextView.class);
    target.userInfoIvBabyPic = Utils.findRequiredViewAsType(source, R.id.user_info_iv_baby_pic, "field 'userInfoIvBabyPic'", ImageView.class);
    target.userInfoTvNickname = Utils.findRequiredViewAsType(source, R.id.user_info_tv_nickname, "field 'userInfoTvNickname'", TextView.class);
    target.userInfoTvTrueName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_true_name, "field 'userInfoTvTrueName'", TextView.class);
    target.userInfoTvSex = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sex, "field 'userInfoTvSex'", TextView.class);
    target.userInfoTvData = Utils.findRequiredViewAsType(source, R.id.user_info_tv_data, "field 'userInfoTvData'", TextView.class);
    target.userInfoTvSchool = Utils.findRequiredViewAsType(source, R.id.user_info_tv_school, "field 'userInfoTvSchool'", TextView.class);
    target.userInfoTvSignName = Utils.findRequiredViewAsType(source, R.id.user_info_tv_sign_name, "field 'userInfoTvSignName'", TextView.class);
    target.userInfoRecycleHome = Utils.findRequiredViewAsType(source, R.id.user_info_recycle_home, "field 'userInfoRecycleHome'", XRecyclerView.class);
    // These seven views get no field on the target, only a listener; each view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.top_iv_icon_left, "method 'onViewClicked'");
    viewTopIvIconLeft = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice, for example opening the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_pic, "method 'onViewClicked'");
    viewUserInfoLlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_nickname, "method 'onViewClicked'");
    viewUserInfoLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_true_name, "method 'onViewClicked'");
    viewUserInfoLlTrueName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_school, "method 'onViewClicked'");
    viewUserInfoLlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_sign_name, "method 'onViewClicked'");
    viewUserInfoLlSignName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ll_add_home, "method 'onViewClicked'");
    viewUserInfoLlAddHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references; any later use of these fields
    // fails.
    target.topTvTitleMiddle = null;
    target.userInfoIvBabyPic = null;
    target.userInfoTvNickname = null;
    target.userInfoTvTrueName = null;
    target.userInfoTvSex = null;
    target.userInfoTvData = null;
    target.userInfoTvSchool = null;
    target.userInfoTvSignName = null;
    target.userInfoRecycleHome = null;

    // Listeners are removed before the references are dropped; otherwise the views would still
    // call onViewClicked on the released target.
    viewTopIvIconLeft.setOnClickListener(null);
    viewTopIvIconLeft = null;
    viewUserInfoLlPic.setOnClickListener(null);
    viewUserInfoLlPic = null;
    viewUserInfoLlNickname.setOnClickListener(null);
    viewUserInfoLlNickname = null;
    viewUserInfoLlTrueName.setOnClickListener(null);
    viewUserInfoLlTrueName = null;
    viewUserInfoLlSchool.setOnClickListener(null);
    viewUserInfoLlSchool = null;
    viewUserInfoLlSignName.setOnClickListener(null);
    viewUserInfoLlSignName = null;
    viewUserInfoLlAddHome.setOnClickListener(null);
    viewUserInfoLlAddHome = null;

    // Cleared last, so the null check above only trips after a complete unbind.
    this.target = null;
  }
}
