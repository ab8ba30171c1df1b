/*
 * Pages through comment messages and deletes a comment for CommentMessageFragment. Both requests
 * carry the stored user id and login key, share one lazily created Gson, are transformed with
 * AppUtils.encryptString and go to the ApiClient service. A successful delete calls loadList(1),
 * so the list restarts from the first page after each removal. Only deleteComment shows a loading
 * indicator and toasts; list loading reports failure through showError.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CommentMessageResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.DeleteCommentSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.CommentMessageFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class CommentMessagePresenter extends cn.droidlover.xdroidmvp.mvp.h<CommentMessageFragment> {
    /**
     * Created by whichever of loadList or deleteComment runs first, and reused by both.
     */
    private Gson gson;
    /**
     * Used for the size field of each list request and as the divisor of the page count.
     */
    private int pageSize = 10;
    /**
     * 加载列表信息接口
     */
    public void loadList(final int page){
        // The page number and size go out as strings, e.g. page 1 as "1" with size "10".
        ListDataSubmit submit = new ListDataSubmit(new ListDataSubmit.DataBean(page+"",pageSize+"", UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(submit);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getCommentMessages(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<CommentMessageResult>() {
                    @Override
                    protected void a(d_2 ex) {
                        CommentMessagePresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(CommentMessageResult result) {
                        handleResult(result);
                    }

                    // Status "1" with a total of 15 gives (15 + 9) / 10 = 2 pages. Rows reach
                    // showList only when the list is non-null and non-empty; in every other case
                    // the fragment gets no call.
                    public void handleResult(CommentMessageResult result){
                        if("1".equals(result.getStatus())){
                            int total = result.getTotal();
                            int totalPage = (total + pageSize - 1) / pageSize;
                            List<CommentMessageResult.RowsBean> rows = result.getRows();
                            if(rows != null && rows.size() > 0){
                                CommentMessagePresenter.this.b().showList(rows,page,totalPage);
                            }
                        }
                    }

                });
    }

    /**
     * commentId, commentBelongId and type are sent with the user id in DeleteCommentSubmit to
     * submitMessageAction. The indicator shown here is dismissed in both outcomes.
     */
    public void deleteComment(Activity context,String commentId, String commentBelongId, String type) {
        LoadingUtils.show(context);
        DeleteCommentSubmit deleteCommentSubmit = new DeleteCommentSubmit(new DeleteCommentSubmit.DataBean(commentId, UserPreferences.getUserId(), commentBelongId, type), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(deleteCommentSubmit);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().submitMessageAction(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BaseResult>() {
                    // Failure dismisses the indicator and toasts the exception's own message
                    // instead of a fixed text; the list is not reloaded.
                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort(ex.getMessage());
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    // Status "1" shows a fixed success toast and reloads page 1. Any other status
                    // only dismisses the indicator.
                    public void handleResult(BaseResult result){
                        LoadingUtils.dismiss();
                        if("1".equals(result.getStatus())){
                            ToastUtils.showShort("删除成功");
                            loadList(1);
                        }
                    }

                });
    }
}
