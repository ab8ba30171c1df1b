/*
 * Sends two magazine requests, a check of one magazine and a paged, searchable catalogue, and
 * hands the parsed results to the CheckMagazineActivity this presenter is typed on. Both methods
 * take the same path: show a loading indicator, wrap a submit model in RequestWrapper, serialize
 * it to JSON with Gson, pass it through AppUtils.encryptString, and subscribe to the ApiClient
 * service call. Each subscriber dismisses the indicator on success and on failure. Rows go to the
 * screen only when the status is the string "1".
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.CheckMagzineResultMode;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCatalogueResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.CheckMagzineSubmitMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagzineCatalogueSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.CheckMagazineActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class CheckMagazinePresenter extends cn.droidlover.xdroidmvp.mvp.h<CheckMagazineActivity> {

    /**
     * The magazine id is the only field of the submitted model. The JSON is handed to b_2.b under
     * the tag PCheckMagazine before it is transformed, so the untransformed request text is what
     * reaches that call.
     */
    public void checkMagazine(Activity context,String magazineId) {
        // Shown before the request is built. Both the failure override and handleResult call
        // LoadingUtils.dismiss, so removing either call leaves the indicator on screen for that
        // outcome.
        LoadingUtils.show(context);
        CheckMagzineSubmitMode checkMagzineSubmitMode = new CheckMagzineSubmitMode(magazineId);
        RequestWrapper<CheckMagzineSubmitMode> requestWrapper = new RequestWrapper<>(checkMagzineSubmitMode);
        String json = new Gson().toJson(requestWrapper);
        b_2.b("PCheckMagazine", json);
        // Only the string returned by AppUtils.encryptString is passed to checkMagzine, not the
        // JSON itself.
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().checkMagzine(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<CheckMagzineResultMode>() {
                    // On failure the screen gets no call. Only the indicator is dismissed, and the
                    // message is passed to b_2.b.
                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(CheckMagzineResultMode checkMagzineResultMode) {
                        handleResult(checkMagzineResultMode);
                    }

                    // The constant is compared first, so a null status fails the check instead of
                    // throwing. For any status other than "1", such as "0", the indicator is
                    // dismissed and showMagazine is not called.
                    public void handleResult(CheckMagzineResultMode result){
                        LoadingUtils.dismiss();
                        if("1".equals(result.getStatus())){
                            CheckMagzineResultMode.RowsBean rows = result.getRows();
                            CheckMagazinePresenter.this.b().showMagazine(rows);
                        }
                    }

                });
    }

    /**
     * 获取目录信息
     * @param magazineId 杂志ID
     */
    public void loadCatalogue(Activity context,String magazineId,String pageNo,String keyword,String parentId){
        // pageNo, keyword and parentId travel as strings in MagzineCatalogueSubmit along with the
        // magazine id. The total from the result is passed to showCatalogue together with the
        // rows.
        LoadingUtils.show(context);
        MagzineCatalogueSubmit magzineCatalogueSubmit = new MagzineCatalogueSubmit(magazineId,pageNo,keyword,parentId);
        RequestWrapper<MagzineCatalogueSubmit> requestWrapper = new RequestWrapper<>(magzineCatalogueSubmit);
        String json = new Gson().toJson(requestWrapper);
        String encryptedData = AppUtils.encryptString(json);
        ApiClient.getService().getMagzineCatalogue(encryptedData)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<MagzineCatalogueResult>() {
                    // Unlike checkMagazine, a failed catalogue request still updates the screen
                    // through showEmptyCatalogue, which runs before the indicator is dismissed.
                    @Override
                    protected void a(d_2 ex) {
                        CheckMagazinePresenter.this.b().showEmptyCatalogue();
                        LoadingUtils.dismiss();
                        b_2.b("onFail", ex.getMessage());
                    }

                    @Override
                    public void onNext(MagzineCatalogueResult magzineCatalogueResult) {
                        handleResult(magzineCatalogueResult);
                    }

                    // A status other than "1" dismisses the indicator without calling
                    // showCatalogue or showEmptyCatalogue, so the screen keeps whatever it showed
                    // before.
                    public void handleResult(MagzineCatalogueResult result){
                        LoadingUtils.dismiss();
                        if("1".equals(result.getStatus())){
                            List<MagzineCatalogueResult.RowsBean> rows = result.getRows();
                            CheckMagazinePresenter.this.b().showCatalogue(rows,result.getTotal());
                        }
                    }

                });
    }
}
