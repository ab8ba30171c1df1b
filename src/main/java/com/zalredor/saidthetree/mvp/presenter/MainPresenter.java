/*
 * Drives the main screen's background requests: user info, the version check, unclaimed red
 * envelopes, the notice badge, the cart count and claiming a red envelope. Most requests are built
 * the same way: a submit bean with the stored user id and login key is serialized with Gson,
 * passed through AppUtils.encryptString and sent via ApiClient; the version check instead sends a
 * wrapper with a null payload. Results are used only when the status is "1", and are then handed
 * to methods such as showUserInfo or updateCartBadge. The version check compares the server's code
 * with the installed versionCode using getAppVersionCode and isVersionNewer.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.CartNumResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RedEnvelopesResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserInfoResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.VersionResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddCartSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class MainPresenter extends cn.droidlover.xdroidmvp.mvp.h<MainActivity> {

    /**
     * Created lazily and then reused by loadUserInfo, loadRedEnvelopes, checkNotice and
     * receiveRedEnvelope; checkVersion and addToCart each build their own local Gson.
     */
    private Gson gson;

    /**
     * Runs without a loading dialog. A status other than "1" is ignored, while the a callback
     * passes its error to showLoggedOut.
     */
    public void loadUserInfo() {
        UnBoundMode.DataBean dataBean = new UnBoundMode.DataBean(UserPreferences.getUserId());
        UnBoundMode goodsBean = new UnBoundMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(goodsBean);
        pfask = AppUtils.encryptString(pfask);//手动加密

        //请求信息查询用户信息
        ApiClient.getService().getUserInfo(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<UserInfoResult>() {

            @Override
            public void onNext(UserInfoResult result) {

                if ("1".equals(result.getStatus())) {
                    b().showUserInfo(result.getRows());
                }
            }

            @Override
            protected void a(d_2 error) {
                b().showLoggedOut(error);
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * 检查版本是否有更新
     */
    public void checkVersion(Activity activity) {

        LoadingUtils.show(activity);

        // The version request carries no user id or login key, because the wrapper's payload is
        // null.
        RequestWrapper wrapper = new RequestWrapper<>(null);
        Gson gson = new Gson();
        String jsonString = gson.toJson(wrapper);
        String pfask = AppUtils.encryptString(jsonString);//手动加密

        ApiClient.getService().getVersion(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<VersionResult>() {

            @Override
            public void onNext(VersionResult result) {

                LoadingUtils.dismiss();

                if ("1".equals(result.getStatus())) {
                    VersionResult.RowsBean rowsBean = result.getRows();

                    int oldCode = getAppVersionCode(activity);
                    // The server code is parsed as a decimal int. For example, server "12" against
                    // installed 11 makes isVersionNewer true and downloadUpdate receives the row,
                    // while "11" against 11 does nothing.
                    int newCode = Integer.valueOf(rowsBean.getCode());

                    if (isVersionNewer(newCode, oldCode)) {
                        b().downloadUpdate(rowsBean);
                    }
                }

            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * Runs without a loading dialog. Only a status "1" with a non-empty list opens
     * showRedEnvelopeDialog, and failures are only logged.
     */
    public void loadRedEnvelopes() {
        String userId = UserPreferences.getUserId();
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(userId), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(unBoundMode);

        pfask = AppUtils.encryptString(pfask);//手动加密

        //查询首页未领取红包
        ApiClient.getService().getRedEnvelopes(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<RedEnvelopesResult>() {

            @Override
            public void onNext(RedEnvelopesResult result) {
                b_2.b("0640", result.toString());
                if ("1".equals(result.getStatus())) {

                    List<RedEnvelopesResult.RowsBean> list = result.getRows();

                    if (list != null && list.size() > 0) {
                        b().showRedEnvelopeDialog(list);
                    }
                }
            }

            @Override
            protected void a(d_2 error) {
                b_2.b("onFail0640", error.getMessage());
            }
        });
    }

    /**
     * Returns the installed versionCode, or 0 when the code is non-positive or the package lookup
     * throws. Because isVersionNewer returns false for 0, an unreadable local version never
     * triggers an update.
     */
    private int getAppVersionCode(Context context) {
        int versionCode = 0;
        String pkgName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
            if (versionCode <= 0) {
                return 0;
            }
        } catch (Exception e) {
            b_2.b("VersionCode", e.toString());
        }
        b_2.b("getAppVersionCode: " + versionCode);
        return versionCode;
    }

    /**
     * 检查参数上的值是否大于本地安装的值
     */
    private boolean isVersionNewer(int newVersionCode, int oldVersionCode) {
        boolean isNewer = false;
        // A non-positive code on either side means one version is unknown, so no update is
        // offered. Otherwise only a strictly greater server code counts: 7 over 6 is newer, 6 over
        // 6 is not.
        if (newVersionCode <= 0 || oldVersionCode <= 0) {
            return false;
        }

        if (newVersionCode > oldVersionCode) {
            isNewer = true;
        } else {
            isNewer = false;
        }
        return isNewer;
    }

    /**
     * 查询是否有新消息通知
     */
    public void checkNotice(Activity activity) {
        // Unlike the other background requests, this one shows a loading dialog, and both outcomes
        // dismiss it.
        LoadingUtils.show(activity);
        String userId = UserPreferences.getUserId();
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(userId), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(unBoundMode);

        pfask = AppUtils.encryptString(pfask);//手动加密

        //查询首页右上角小红点判断
        ApiClient.getService().getIsNotice(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<IsNoticeResult>() {

            @Override
            public void onNext(IsNoticeResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {

                    // The rows are passed unchanged; any status other than "1" leaves the badges
                    // as they were.
                    b().updateNoticeBadges(result.getRows());
                }
            }

            @Override
            protected void a(d_2 error) {
                LoadingUtils.dismiss();
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * 查询购物车数量并更新角标
     */
    public void addToCart() {
        // Only the user id is sent, with no goods details. The returned cart count drives
        // updateCartBadge, no loading dialog is shown, and failures are only logged.
        AddCartSubmit.GoodsBean goodsBean = new AddCartSubmit.GoodsBean(
                UserPreferences.getUserId());

        AddCartSubmit mode = new AddCartSubmit(goodsBean,
                UserPreferences.getLoginPfkey());

        Gson gson = new Gson();
        String jsonString = gson.toJson(mode);
        String pfask = AppUtils.encryptString(jsonString);//手动加密

        ApiClient.getService().getCartNum(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<CartNumResult>() {

            @Override
            public void onNext(CartNumResult result) {

                if ("1".equals(result.getStatus())) {
                    b().updateCartBadge(result.getCartnum());
                }
            }

            @Override
            protected void a(d_2 error) {
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * 点击领取按钮后调用领取接口
     *
     * @param bouId    要领取的红包
     * @param textView 领取按钮
     */
    public void receiveRedEnvelope(String bouId, TextView textView) {

        String userId = UserPreferences.getUserId();
        // The two-argument DataBean carries both the user id and the envelope id bouId.
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(userId, bouId), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(unBoundMode);

        pfask = AppUtils.encryptString(pfask);//手动加密

        ApiClient.getService().submitRedEnvelopeOpen(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {

            @Override
            public void onNext(BaseResult result) {

                // On status "1" the button is disabled and restyled as received, so it can't be
                // tapped again. Any other status leaves the button unchanged and shows no toast.
                if ("1".equals(result.getStatus())) {
                    textView.setEnabled(false);
                    textView.setText(AppUtils.getString2(R.string.has_received));
                    textView.setBackgroundResource(R.drawable.shape_corner_bg_yellow2);
                    //弹吐司
                    ToastUtils.showShort(AppUtils.getString2(R.string.receive_success));
                }
            }

            @Override
            protected void a(d_2 error) {
                // Re-enabling the button lets the user retry the claim after a failure.
                textView.setEnabled(true);
                //弹吐司
                ToastUtils.showShort(AppUtils.getString2(R.string.receive_error));
                b_2.b("onFail", error.getMessage());
            }
        });
    }

}
