/*
 * Pages through the user's collected goods for CollectionGoodsFragment. loadList builds a
 * ListDataSubmit from the page, the fixed page size, the stored user id and the login key. It
 * serializes the model with a lazily created Gson, transforms it with AppUtils.encryptString and
 * calls getCollectionGoods. Failures go to showError; successful pages that have rows go to
 * showList with a computed page count.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.mvp.model.resultmodel.CollectionGoodsResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionGoodsFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class CollectionGoodsPresenter extends cn.droidlover.xdroidmvp.mvp.h<CollectionGoodsFragment> {
    /**
     * Created on first use and then reused for later pages.
     */
    private Gson gson;
    private int pageSize = 10;
    /**
     * 加载列表信息接口
     */
    public void loadList(final int page){
        // page and pageSize are turned into strings by concatenation, e.g. page 3 becomes "3".
        ListDataSubmit submit = new ListDataSubmit(new ListDataSubmit.DataBean(page+"",pageSize+"", UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if(gson == null){
            gson = new Gson();
        }
        String json = gson.toJson(submit);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getCollectionGoods(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<CollectionGoodsResult>() {
                    @Override
                    protected void a(d_2 ex) {
                        CollectionGoodsPresenter.this.b().showError(ex);
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(CollectionGoodsResult result) {
                        handleResult(result);
                    }

                    // The page count is ceiling division, so a total of 10 gives 1 page and 31
                    // gives 4. A status other than "1", or a null or empty rows list, results in
                    // no call to the fragment.
                    public void handleResult(CollectionGoodsResult result){
                        if("1".equals(result.getStatus())){
                            int total = result.getTotal();
                            int totalPage = (total + pageSize - 1) / pageSize;
                            List<CollectionGoodsResult.RowsBean> rows = result.getRows();
                            if(rows != null && rows.size() > 0){
                                CollectionGoodsPresenter.this.b().showList(rows,page,totalPage);
                            }
                        }
                    }

                });
    }
}
