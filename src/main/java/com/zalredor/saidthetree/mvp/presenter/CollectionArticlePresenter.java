/*
 * Pages through the user's collected articles and cancels a collection, reporting results to
 * CollectionArticleFragment. Both requests build a submit model holding the stored user id and
 * login key, serialize it to JSON, pass it through AppUtils.encryptString and subscribe to the
 * ApiClient call. A successful cancel calls loadList(1), so the list is fetched again from the
 * first page after each removal. Only cancelCollect shows a loading indicator and toasts; list
 * loading reports failure through showError.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionArticleResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CancelMagzineCollectSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionArticleFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class CollectionArticlePresenter extends cn.droidlover.xdroidmvp.mvp.h<CollectionArticleFragment> {
    /**
     * Created lazily on the first loadList call and reused after that. cancelCollect builds its
     * own Gson instead of using this field.
     */
    private Gson gson;
    /**
     * Sent as the page size and also used to compute the page count, so changing it changes both.
     */
    private int pageSize = 10;
    /**
     * 加载列表信息接口
     */
    public void loadList(final int page){
        // Page number and page size are sent as strings, so page 2 goes out as "2" with a size of
        // "10".
        ListDataSubmit submit = new ListDataSubmit(new ListDataSubmit.DataBean(page+"",pageSize+"", UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(submit);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getCollectionArticles(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<CollectionArticleResult>() {
                    @Override
                    protected void a(d_2 ex) {
                        CollectionArticlePresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(CollectionArticleResult result) {
                        handleResult(result);
                    }

                    // With status "1", the page count is the ceiling of total over pageSize, e.g.
                    // total 11 gives (11 + 9) / 10 = 2. A null or empty rows list is not passed to
                    // showArticles, so the fragment gets no call for an empty page. Any other
                    // status is dropped the same way.
                    public void handleResult(CollectionArticleResult result){
                        if("1".equals(result.getStatus())){
                            int total = result.getTotal();
                            int totalPage = (total + pageSize - 1) / pageSize;
                            List<CollectionArticleResult.RowsBean> rows = result.getRows();
                            if(rows != null && rows.size() > 0){
                                CollectionArticlePresenter.this.b().showArticles(rows,page,totalPage);
                            }
                        }
                    }

                });
    }

    /**
     * collectId picks the collection entry to remove. The serialized request is handed to b_2.b
     * under the tag PCancelCollect before it is transformed and sent to cancelMagzineFavorite.
     */
    public void cancelCollect(Activity context,String collectId) {
        LoadingUtils.show(context);
        CancelMagzineCollectSubmit cancelMagzineCollectSubmit = new CancelMagzineCollectSubmit(new CancelMagzineCollectSubmit.DataBean(collectId, UserPreferences.getUserId()), UserPreferences.getLoginPfkey());

        String json = new Gson().toJson(cancelMagzineCollectSubmit);
        b_2.b("PCancelCollect", json);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().cancelMagzineFavorite(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BaseResult>() {
                    // Failure dismisses the indicator and shows a fixed toast; the list is not
                    // reloaded.
                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("取消收藏失败");
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        handleResult(baseResult);
                    }

                    // On status "1" the list is reloaded from page 1, whichever page was showing.
                    // For any other status only the indicator is dismissed, with no toast.
                    public void handleResult(BaseResult result){
                        LoadingUtils.dismiss();
                        if("1".equals(result.getStatus())){
                            ToastUtils.showShort("取消收藏成功");
                            loadList(1);
                        }
                    }

                });
    }
}
