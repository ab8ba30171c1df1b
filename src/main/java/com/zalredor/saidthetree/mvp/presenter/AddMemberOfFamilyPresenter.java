/*
 * Sends add/edit and delete requests for a family member and reacts to the reply on
 * AddMemberOfFamilyActivity. Each method shows a loading indicator and builds a MemberEditSubmit
 * from its arguments plus the stored user id and login key. It serializes that with Gson, passes
 * the JSON through AppUtils.encryptString and hands the result to the matching ApiClient service
 * call. Both overrides of the anonymous a_2 subscriber dismiss the indicator, and a reply status
 * of "1" toasts a message and finishes the activity.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.MemberEditSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.AddMemberOfFamilyActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

/**
 * @类：   新增成员
 */

public class AddMemberOfFamilyPresenter extends cn.droidlover.xdroidmvp.mvp.h<AddMemberOfFamilyActivity> {

    /**
     * 新增编辑成员
     */
    public void saveMember(final Activity myActivity, final String memeberID, String nickName, String telephone, String userName) {
        // Both subscriber overrides below call LoadingUtils.dismiss, so each reply path that
        // reaches them closes this indicator.
        LoadingUtils.show(myActivity);
        // One DataBean serves both add and edit, and the member id decides which. The constructor
        // order is id, telephone, nickName, userName, then the current user id, which differs from
        // this method's parameter order.
        MemberEditSubmit.DataBean dataBean = new MemberEditSubmit.DataBean(memeberID, telephone, nickName, userName, UserPreferences.getUserId());
        MemberEditSubmit inviteMemberSubmit = new MemberEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String result = gson.toJson(inviteMemberSubmit);
        // The service call receives the string returned by AppUtils.encryptString, not the raw
        // JSON.
        String data = AppUtils.encryptString(result);
        ApiClient.getService()
                .bindMember(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((AddMemberOfFamilyActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        // The reply is cast to BaseResult; a reply of another type would throw
                        // ClassCastException here, before the indicator is dismissed.
                        BaseResult inviteMemberResult = (BaseResult) object;
                        LoadingUtils.dismiss();
                        // Putting the literal first keeps a null status from throwing. Any status
                        // other than "1" leaves the activity open with no message.
                        if ("1".equals(inviteMemberResult.getStatus())) {
                            // memeberID is final so this anonymous class can read it. When it is
                            // empty a new member was added and the toast reads "added
                            // successfully"; otherwise it reads "modified successfully".
                            if (StringUtils.isEmpty(memeberID)) {
                                ToastUtils.showShort("添加成功");
                            } else {
                                ToastUtils.showShort("修改成功");
                            }
                            ((AddMemberOfFamilyActivity) AddMemberOfFamilyPresenter.this.b()).finish();
                        }
                    }

                    // Dismisses the indicator and toasts "add failed" followed by the message of
                    // e, even though this method also serves edits.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("添加失败" + e.getMessage());
                        b_2.b("PAddressManager_getAddressList", e.getMessage(), new Object[0]);
                    }
                });
    }

    /**
     * 删除成员
     */
    public void deleteMember(final Activity myActivity, final String memberId) {
        LoadingUtils.show(myActivity);
        // The two-argument DataBean takes the current user id first and the member id second,
        // unlike the five-argument form in saveMember where the user id comes last.
        MemberEditSubmit.DataBean dataBean = new MemberEditSubmit.DataBean(UserPreferences.getUserId(), memberId);
        MemberEditSubmit inviteMemberSubmit = new MemberEditSubmit(dataBean, UserPreferences.getLoginPfkey());
        Gson gson = new Gson();
        String result = gson.toJson(inviteMemberSubmit);
        String data = AppUtils.encryptString(result);
        ApiClient.getService()
                .deleteMember(data)
                .compose(h.d())
                .compose(h.c())
                .compose(((AddMemberOfFamilyActivity) b()).l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object object) {
                        BaseResult inviteMemberResult = (BaseResult) object;
                        LoadingUtils.dismiss();
                        // As in saveMember, only status "1" toasts "deleted successfully" and
                        // finishes the activity.
                        if ("1".equals(inviteMemberResult.getStatus())) {
                            ToastUtils.showShort("删除成功");
                            ((AddMemberOfFamilyActivity) AddMemberOfFamilyPresenter.this.b()).finish();
                        }
                    }

                    // Dismisses the indicator and toasts "delete failed" with the message of e
                    // appended.
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("删除失败" + e.getMessage());
                        b_2.b("PAddressManager_deleteMember", e.getMessage(), new Object[0]);
                    }
                });
    }
}
