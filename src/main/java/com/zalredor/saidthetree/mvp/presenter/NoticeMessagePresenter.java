/*
 * Loads the current user's notice messages one page at a time and deletes single notices. Results
 * are reported through onDataLoaded and onError on b(). Both requests are built from the stored
 * user id and login key, serialized with one shared Gson that is created lazily, passed through
 * AppUtils.encryptString and sent through ApiClient. A successful delete calls
 * loadNoticeMessages(1), so the list is fetched again from its first page rather than changed in
 * place.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.NoticeMessageResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteInteractionSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.NoticeMessageFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class NoticeMessagePresenter extends cn.droidlover.xdroidmvp.mvp.h<NoticeMessageFragment> {

    /**
     * Number of rows asked for per page, and also the divisor for the page count, so changing it
     * changes both the request and the computed pageCount.
     */
    private int pageSize=10;
    private Gson gson;

    /**
     *从服务器获取通知消息列表
     * @param pageIndex 当前请求的页码
     */
    public void loadNoticeMessages(final int pageIndex) {
        // pageIndex and pageSize are sent as strings. No loading dialog is used here, so the
        // reload that runs after a successful delete also runs without one.
        ListDataSubmit listDataSubmit;
        listDataSubmit = new ListDataSubmit(new ListDataSubmit.DataBean(
                pageIndex+"", pageSize+"",UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(listDataSubmit);
        String uploadData = AppUtils.encryptString(submitJson);

        ApiClient.getService().getNoticeMessages(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {

                    @Override
                    public void onNext(Object o) {
                        handleNoticeList((NoticeMessageResult) o);
                    }

                    public void handleNoticeList(NoticeMessageResult noticeMessageResult){
                        String status = noticeMessageResult.getStatus();
                        // pageCount is total divided by pageSize, rounded up: a total of 25 gives
                        // (25+9)/10 = 3, and a total of 20 gives 29/10 = 2.
                        if ("1".equals(status)) {
                            //成功获取，根据总个数计算总页数
                            int pageCount=(noticeMessageResult.getTotal()+pageSize-1)/pageSize;
                            List<NoticeMessageResult.RowsBean> datas = noticeMessageResult.getRows();
                            // onDataLoaded is called only when the rows are non-null and
                            // non-empty, so an empty page or a status other than "1" makes no
                            // callback. pageIndex is final so this inner class can read it.
                            if(datas!=null&&datas.size()>0){
                                NoticeMessagePresenter.this.b().onDataLoaded(datas,pageIndex,pageCount);
                            }
                        }
                    }

                    @Override
                    protected void a(d_2 e) {
                        // A failed list request passes the d_2 itself to onError on b() before
                        // handing its message to b_2.b.
                        NoticeMessagePresenter.this.b().onError(e);
                        b_2.b("onFail", e.getMessage());
                    }
                });

    }

    /**
     * Shows the loading dialog on activity, then sends the user id and noticeId through
     * submitMessageAction.
     */
    public void deleteNotice(final Activity activity, String noticeId){
        LoadingUtils.show(activity);

        DeleteInteractionSubmit submitMode=new DeleteInteractionSubmit(new DeleteInteractionSubmit.DataBean(UserPreferences.getUserId(), noticeId),UserPreferences.getLoginPfkey());
        if(gson==null)
            gson = new Gson();
        String submitJson = gson.toJson(submitMode);
        String uploadData = AppUtils.encryptString(submitJson);

        ApiClient.getService().submitMessageAction(uploadData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    public void onNext(Object o) {
                        handleDeleteResult((BaseResult) o);
                    }

                    public void handleDeleteResult(BaseResult baseResult){
                        LoadingUtils.dismiss();
                        String status = baseResult.getStatus();
                        // On status "1", page 1 is loaded again, so onDataLoaded later arrives
                        // with pageIndex 1. Other statuses only dismiss the dialog.
                        if ("1".equals(status)) {
                            ToastUtils.showShort("删除成功");
                            //重新加载第一页
                            loadNoticeMessages(1);
                        }

                    }

                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // Unlike the list request, a failed delete shows the exception message to
                        // the user as a toast.
                        ToastUtils.showShort(e.getMessage());
                        b_2.b("onFail", e.getMessage());
                    }
                });

    }

}
