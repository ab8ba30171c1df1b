/*
 * Fetches the review for one course and passes it to ViewCourseReviewsActivity. The request pairs
 * the stored user id and the given course id with the login key from UserPreferences. It is
 * serialized with Gson, encrypted and sent to getCurriculumReviews. The loading indicator shown at
 * the start is dismissed on both result and failure.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.CurriculumReviewResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.UserInfoEditSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.ViewCourseReviewsActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

/**
 * 查看课程点评
 */
public class ViewCourseReviewsPresenter extends h<ViewCourseReviewsActivity> {

    /*
     * @Description 查看课程点评
     */
    public void loadCourseReviews(Activity act, String courseId) {
        LoadingUtils.show(act);
        // Reuses UserInfoEditSubmit as the request body: its DataBean holds the user id and course
        // id, and the login key sits beside it. Unlike the other presenters, this request is not
        // wrapped in a RequestWrapper.
        UserInfoEditSubmit checkUpdateSubmit = new UserInfoEditSubmit(new UserInfoEditSubmit.DataBean(UserPreferences.getUserId()
                , courseId), UserPreferences.getLoginPfkey());
        String toJson = new Gson().toJson(checkUpdateSubmit);
        String result = AppUtils.encryptString(toJson);//加密
        ApiClient.getService().getCurriculumReviews(result)
                .compose(cn.droidlover.xdroidmvp.g.h.d())
                .compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().l())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CurriculumReviewResult) o);
                    }

                    public void handleResult(CurriculumReviewResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            CurriculumReviewResult.RowsBean rows = result.getRows();
                            // A "1" status with null rows calls nothing, leaving the activity as
                            // it was.
                            if (rows != null) {
                                ViewCourseReviewsPresenter.this.b().showReview(rows);
                            }
                        }

                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Failures go to showError so the activity can show an error state, and
                        // they are also logged.
                        ViewCourseReviewsPresenter.this.b().showError(e);
                        b_2.b("onFail", e.getMessage(), new Object[0]);
                    }
                });
    }
}
