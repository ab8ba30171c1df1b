/*
 * Serves the message-center screen. loadNotices fetches the notice state and passes it to
 * setRedDots, and clearNotice sends one message type to submitMessageRead and then hides the
 * matching red dot. Both serialize a submit bean carrying the stored user id and login key with
 * the lazily created shared gson field, pass the JSON through AppUtils.encryptString and send it
 * through ApiClient. Only a status of "1" changes the screen; failures are logged and leave the
 * dots as they were.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ClearNoticeMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.activity.MessageCenterActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class MessageCenterPresenter extends cn.droidlover.xdroidmvp.mvp.h<MessageCenterActivity> {

    private Gson gson;

    /**
     * 加载各个消息通知
     */
    public void loadNotices(Activity activity) {
        // Uses the same getIsNotice request as MainPresenter.checkNotice but shows no loading
        // dialog, and the rows go unchanged to setRedDots.
        String userId = UserPreferences.getUserId();
        UnBoundMode unBoundMode = new UnBoundMode(new UnBoundMode.DataBean(userId), UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(unBoundMode);

        pfask = AppUtils.encryptString(pfask);//手动加密

        //消息列表通知
        ApiClient.getService().getIsNotice(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<IsNoticeResult>() {

            @Override
            public void onNext(IsNoticeResult result) {
                if ("1".equals(result.getStatus())) {
                    b().setRedDots(result.getRows());
                }
            }

            @Override
            protected void a(d_2 error) {
                b_2.b("onFail", error.getMessage());
            }
        });
    }

    /**
     * 清除消息
     *
     * @param activity 上下文
     * @param type     要清除的消息类别，以区别刷新不同页面
     */
    public void clearNotice(Activity activity, String type) {

        // type is sent with the user id and also reused in the response handler to pick which red
        // dot to hide, so it must be one of the keys handled by the switch below.
        ClearNoticeMode.DataBean dataBean = new ClearNoticeMode.DataBean(UserPreferences.getUserId(), type);
        ClearNoticeMode clearNoticeMode = new ClearNoticeMode(dataBean, UserPreferences.getLoginPfkey());
        if (gson == null) {
            gson = new Gson();
        }
        String pfask = gson.toJson(clearNoticeMode);

        pfask = AppUtils.encryptString(pfask);//手动加密

        //清空消息通知
        ApiClient.getService().submitMessageRead(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {

            @Override
            public void onNext(BaseResult result) {
                // A non-"1" status, like the failure branch, leaves the red dot visible, so the
                // category still looks unread.
                if ("1".equals(result.getStatus())) {

                    // Any type but "1", "2" and "3" gets no callback, even on success.
                    switch (type) {
                        case "1":
                            b().hideRedDot("1");
                            break;
                        case "2":
                            b().hideRedDot("2");
                            break;
                        case "3":
                            b().hideRedDot("3");
                            break;
                    }
                }
            }

            @Override
            protected void a(d_2 error) {
                b_2.b("onFail", error.getMessage());
            }
        });
    }
}
