/*
 * Sends share records for a course and a customer-service phone lookup. Each method shows a
 * loading indicator, serialises a submit object with Gson, passes it through
 * AppUtils.encryptString and sends it to one ApiClient endpoint. The subscriber dismisses the
 * indicator in both callbacks. On status "1" it calls onShareSuccess or showCallDialog on b(); the
 * phone lookup also shows a toast when no number comes back.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CustomerServicePhoneResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CourseShareSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.GoodsShareSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 * 描述：课程详情页的Presenter
 */

public class CourseSharePresenter extends h<CourseDetailActivity> {

    /**
     * The DataBean carries channel and user id, and courseId sits outside it. No login key is
     * sent.
     */
    public void shareCourse(Activity activity, String courseId, String channel) {
        LoadingUtils.show(activity);
        CourseShareSubmit shareSubmit = new CourseShareSubmit(new CourseShareSubmit.DataBean(channel, UserPreferences.getUserId()), courseId);
        String tempOrderNo = new Gson().toJson(shareSubmit);
        b_2.b("PCollect", tempOrderNo);
        String sn = AppUtils.encryptString(tempOrderNo);
        ApiClient.getService().submitCourseShare(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                handleBaseResult((BaseResult) o);
            }

            public void handleBaseResult(BaseResult result) {
                // Dismiss runs before the status check, so the indicator closes even when the
                // status is not "1".
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    // Only status "1" reaches onShareSuccess; other statuses end silently.
                    CourseSharePresenter.this.b().onShareSuccess();
                }
            }

            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                b_2.b("onFail", e.getMessage());
            }
        });
    }

    /**
     * Only the id goes into DataBean and the second field is null. The reply is read as a
     * CustomerServicePhoneResult from getCustomerServicePhone.
     */
    public void shareGoods(Activity activity, String courseId) {
        LoadingUtils.show(activity);
        GoodsShareSubmit submit = new GoodsShareSubmit(new GoodsShareSubmit.DataBean(courseId), null);
        String tempOrderNo = new Gson().toJson(submit);
        b_2.b("PGoodsShare", tempOrderNo);
        String sn = AppUtils.encryptString(tempOrderNo);
        ApiClient.getService().getCustomerServicePhone(sn).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l()).subscribe(new a_2() {
            @Override
            public void onNext(Object o) {
                handleServicePhoneResult((CustomerServicePhoneResult) o);
            }

            public void handleServicePhoneResult(CustomerServicePhoneResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    String phone = result.getPhone();
                    // Null or empty phone values give a toast instead of a dialog. A status other
                    // than "1" gives neither.
                    if (!StringUtils.isEmpty(phone)) {
                        CourseSharePresenter.this.b().showCallDialog(phone);
                    } else {
                        ToastUtils.showShort("暂无客服电话");
                    }
                }
            }

            @Override
            protected void a(d_2 e) {
                LoadingUtils.dismiss();
                // Failure shows the same toast as an empty phone, so the user cannot tell the two
                // cases apart.
                ToastUtils.showShort("暂无客服电话");
                b_2.b("onFail", e.getMessage());
            }
        });
    }
}
