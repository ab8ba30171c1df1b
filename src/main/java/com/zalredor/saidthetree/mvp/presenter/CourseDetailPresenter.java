/*
 * Loads the detail of one course for CouseDetailFragment. It shows a loading indicator first,
 * sends the encrypted JSON of a CourseDetailSubmit built from itemId and pageType, and hides the
 * indicator on both the success and the failure path.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.CourseDetailResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CourseDetailSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.CouseDetailFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class CourseDetailPresenter extends cn.droidlover.xdroidmvp.mvp.h<CouseDetailFragment> {



    public void loadCourseDetail(Activity activity, String itemId,String pageType){
        // The indicator is shown before the request is built, so every exit path below must call
        // LoadingUtils.dismiss to clear it.
        LoadingUtils.show(activity);
        RequestWrapper<CourseDetailSubmit> wrapper = new RequestWrapper<>(new CourseDetailSubmit(itemId,pageType));
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getCourseDetail(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<CourseDetailResult>() {
                    @Override
                    public void onNext(CourseDetailResult courseDetailResult) {
                        handleCourseDetailResult(courseDetailResult);
                    }

                    public void handleCourseDetailResult(CourseDetailResult result) {
                        // dismiss comes before the status check, so the indicator is cleared even
                        // when the status is not "1" and showDetail is skipped.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            // This reply carries a single RowsBean rather than a list, and it goes
                            // straight to showDetail.
                            CourseDetailResult.RowsBean rows = result.getRows();
                            CourseDetailPresenter.this.b().showDetail(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        // On this path the view gets no call at all. The indicator is cleared, and
                        // only the message goes to b_2.b.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);

                    }
                });

    }
}
