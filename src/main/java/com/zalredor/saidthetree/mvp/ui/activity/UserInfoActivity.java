/*
 * Shows the user's profile and family-member list, and sends edits to other screens. Both are
 * loaded each time the screen resumes. showUserInfo fills the views, keeps the editable values in
 * fields that onViewClicked later passes to the edit screen, and writes identity values into
 * UserPreferences. showMemberList and handleLoadStatus show or hide the member list, and
 * showAvatar shows a local image file. Choosing an avatar goes from onViewClicked through
 * openPictureSelector to onActivityResult, which uploads the first chosen file; request code 188
 * links those two steps.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.MemberOfFamilyAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.UserInfoPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberOfFamilyResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends XActivity {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.user_info_iv_baby_pic)
    ImageView userInfoIvBabyPic;
    @BindView(R.id.user_info_tv_nickname)
    TextView userInfoTvNickname;
    @BindView(R.id.user_info_tv_true_name)
    TextView userInfoTvTrueName;
    @BindView(R.id.user_info_tv_sex)
    TextView userInfoTvSex;
    @BindView(R.id.user_info_tv_data)
    TextView userInfoTvData;
    @BindView(R.id.user_info_tv_school)
    TextView userInfoTvSchool;
    @BindView(R.id.user_info_tv_sign_name)
    TextView userInfoTvSignName;
    @BindView(R.id.user_info_recycle_home)
    XRecyclerView userInfoRecycleHome;
    private MemberOfFamilyAdapter memberAdapter;

    /**
     * Set by showUserInfo and passed to the edit screen so it opens with the current text; each is
     * null until the first showUserInfo call.
     */
    private String nickname;
    private String trueName;
    private String school;
    private String signName;
    /**
     * Passed as one group in the avatar click handler; the picker opens only when the Boolean that
     * comes back is true.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    public Object b() {
        return newPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_user_info;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("个人信息");
        userInfoRecycleHome.setNestedScrollingEnabled(false);
        setupRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so values changed on the edit screens opened from here are loaded
        // again when the user comes back. Without a network neither request is made and only a
        // toast appears.
        if (NetworkUtils.isNetworkAvailable(a)) {
            ((UserInfoPresenter) d()).loadUserInfo(a);
            ((UserInfoPresenter) d()).loadMemberOfFamily();
        } else {
            ToastUtils.showShort("当前没有可用网络！");
        }
    }

    private void setupRecycler() {
        userInfoRecycleHome.a(a);
        // The adapter and its click callback are created only once; later calls reuse the same
        // adapter, so the callback is never registered twice.
        if (memberAdapter == null) {
            memberAdapter = new MemberOfFamilyAdapter(a);
            // The callback acts only when its position argument is 2001, opening the edit screen
            // with the member's id, type, name and phone; any other value does nothing.
            memberAdapter.a(new c_2<MemberOfFamilyResult.RowsBean, MemberOfFamilyAdapter.ViewHolder>() {
                @Override
                public void a(int childPosition, MemberOfFamilyResult.RowsBean rowsBean, int position, MemberOfFamilyAdapter.ViewHolder holder) {
                    // 编辑家庭成员
                    if (2001 == position) {
                        AddMemberOfFamilyActivity.startEdit(UserInfoActivity.this.a, rowsBean.getId(), rowsBean.getType(), rowsBean.getName(), rowsBean.getPhone());
                    }
                }
            });
        }
        userInfoRecycleHome.setAdapter(memberAdapter);
        userInfoRecycleHome.b(R.color.app_theme_bg_gray_color, R.dimen.x20);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(UserInfoActivity.class).a();
    }


    /**
     * Each profile row opens the edit screen with its own code string (6001 to 6004) and the value
     * cached for that field. The avatar row first waits for the Boolean result built from the
     * permissions array.
     */
    @OnClick({R.id.top_iv_icon_left, R.id.user_info_ll_pic,
            R.id.user_info_ll_nickname, R.id.user_info_ll_true_name,
            R.id.user_info_ll_school, R.id.user_info_ll_sign_name, R.id.user_info_ll_add_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.user_info_ll_pic:
                // The consumer runs when the Boolean arrives: true opens the picker and false only
                // shows a toast.
                g().b(permissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            openPictureSelector();
                        } else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });
                break;
            case R.id.user_info_ll_nickname:
                EditUserInfoActivity.start(a, "6001", nickname);
                break;
            case R.id.user_info_ll_true_name:
                EditUserInfoActivity.start(a, "6002", trueName);
                break;
            case R.id.user_info_ll_school:
                EditUserInfoActivity.start(a, "6003", school);
                break;
            case R.id.user_info_ll_sign_name:
                EditUserInfoActivity.start(a, "6004", signName);
                break;
            case R.id.user_info_ll_add_home:
                AddMemberOfFamilyActivity.start(a);
                break;
        }
    }

    private void openPictureSelector() {
        // The 188 passed last must equal the case in onActivityResult, or the chosen picture is
        // never uploaded.
        PictureSelector.create(a)
                .a(PictureMimeType.b())
                .a(1)
                .o(true)
                .m(true)
                .a(".png")// 照片格式
                .a(true)
                .f(false)
                .h(188);// 结果回调onActivityResult code
    }

    public void showUserInfo(UserInfoResult.RowsBean rowsBean) {

        // The stored image path is turned into a full address before loading, but UserPreferences
        // later keeps the unconverted path.
        String imgurl = StringUtils.buildTreeTalkUrl(rowsBean.getImgurl());
        cn.droidlover.xdroidmvp.d.d_2.a().a(userInfoIvBabyPic, imgurl
                , new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a)));
        nickname = AppUtils.emptyIfBlank(rowsBean.getNickname());
        userInfoTvNickname.setText(nickname);
        trueName = AppUtils.emptyIfBlank(rowsBean.getName());
        userInfoTvTrueName.setText(trueName);
        String sex = AppUtils.emptyIfBlank(rowsBean.getSex());
        // Sex arrives as a code: "1" shows 男, "2" shows 女, and anything else, including blank,
        // shows nothing.
        if ("1".equals(sex)) {
            sex = "男";
        } else if ("2".equals(sex)) {
            sex = "女";
        } else {
            sex = "";
        }
        userInfoTvSex.setText(sex);
        String birthday = AppUtils.emptyIfBlank(rowsBean.getBirthday());
        userInfoTvData.setText(birthday);
        school = AppUtils.emptyIfBlank(rowsBean.getSchool());
        userInfoTvSchool.setText(school);
        signName = AppUtils.emptyIfBlank(rowsBean.getSynopsis());
        // When the signature is empty a placeholder is displayed, but the field keeps the empty
        // string, so the edit screen opens blank rather than with the placeholder text.
        if (!StringUtils.isEmpty((CharSequence) signName)) {
            userInfoTvSignName.setText(signName);
        } else {
            userInfoTvSignName.setText("宝贝很懒,什么也没写");
        }
        // Saves identity values from the same response. The mobile number is saved as the user
        // name, and the nickname and avatar are saved as received, not as the cleaned or converted
        // values shown above.
        UserPreferences.setUserId(rowsBean.getUserId());
        UserPreferences.setLoginPfkey(rowsBean.getPfkey());
        UserPreferences.setUserName(rowsBean.getMobile());
        UserPreferences.setNickName(rowsBean.getNickname());
        UserPreferences.setUserAvatar(rowsBean.getImgurl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 is handled; a cancelled pick or any other
        // request code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is uploaded; a null or empty list uploads
                    // nothing.
                    if (selectList != null && selectList.size() > 0) {

                        String path;
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.f()) {
                            path = localMedia.d();
                        } else {
                            path = localMedia.b();
                        }
                        ((UserInfoPresenter) d()).uploadAvatar(a, new File(path));
                    }
                    break;

            }
        }
    }

    public void showMemberList(List<MemberOfFamilyResult.RowsBean> rowsBeans) {
        // Made visible here because handleLoadStatus can hide the list; the adapter receives the
        // whole new list.
        userInfoRecycleHome.setVisibility(View.VISIBLE);
        memberAdapter.a(rowsBeans);
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem item) {
                // Any other count is ignored.
                if (10009 == item.getCount()) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean e() {
        return true;
    }

    public void handleLoadStatus(cn.droidlover.xdroidmvp.g.d_2 loadState) {
        // A null state is ignored; only a state whose a() returns 3 hides the list, which stays
        // hidden until showMemberList runs again.
        if (loadState != null && 3 == loadState.a()) {
            userInfoRecycleHome.setVisibility(View.GONE);
        }
    }

    public void showAvatar(File file) {
        // Uses the same loader and options as showUserInfo, but with a local file instead of a
        // URL.
        cn.droidlover.xdroidmvp.d.d_2.a().a(userInfoIvBabyPic, file
                , new e.a_2(new cn.droidlover.xdroidmvp.d.a_2(a)));
    }
}
