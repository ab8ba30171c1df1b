/*
 * Reads reminder flags and marks reminder types as read for CollectionActivity. unbind sends the
 * stored user id and login key to getIsNotice and passes the returned rows to updateRedDots.
 * clearNotice sends the user id with a notice type to submitMessageRead and then hides the
 * matching red dot. Both share one lazily created Gson and show no loading indicator. On failure
 * they only hand the message to b_2.b, so the screen is left unchanged.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ClearNoticeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.CollectionActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class CollectionPresenter extends cn.droidlover.xdroidmvp.mvp.h<CollectionActivity> {
    /**
     * Shared by both methods and created by whichever one runs first.
     */
    private Gson gson;
    /**
     * 获取提醒状态，刷新红点
     */
    public void unbind(Activity context) {
        UnBoundMode mode = new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(mode);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getIsNotice(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<IsNoticeResult>() {
                    // Failure only passes the message to b_2.b; the red dots keep their current
                    // state.
                    @Override
                    protected void a(d_2 ex) {
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(IsNoticeResult isNoticeResult) {
                        handleResult(isNoticeResult);
                    }

                    // Rows reach updateRedDots only when the status is "1"; no other status
                    // changes the dots.
                    public void handleResult(IsNoticeResult result){
                        if("1".equals(result.getStatus())){
                            CollectionPresenter.this.b().updateRedDots(result.getRows());
                        }
                    }

                });
    }

    /**
     * noticeType is final because the subscriber reads it after the response arrives to decide
     * which dot to hide.
     */
    public void clearNotice(Activity context, final String noticeType) {
        ClearNoticeMode mode = new ClearNoticeMode(new ClearNoticeMode.DataBean(UserPreferences.getUserId(),noticeType), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(mode);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().submitMessageRead(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    protected void a(d_2 ex) {
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    // Only the types "4" and "5" hide a dot, each hiding the dot with the same
                    // key. A successful call for any other type, or a status other than "1",
                    // leaves the dots as they are.
                    public void handleResult(BaseResult result){
                        if("1".equals(result.getStatus())){
                            if("4".equals(noticeType)){
                                CollectionPresenter.this.b().hideRedDot("4");
                            }else if("5".equals(noticeType)){
                                CollectionPresenter.this.b().hideRedDot("5");
                            }
                        }
                    }

                });
    }
}
