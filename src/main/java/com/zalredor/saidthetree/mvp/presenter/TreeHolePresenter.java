/*
 * Loads one page of the magazine list for TreeHoleFragment. It sends the encrypted JSON of a
 * MagazineSubmitMode and works out the page count from the reply's total. The rows, the requested
 * page and that count go to showList, while a failure goes to showErrorState.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzaineResultMode;
import com.zalredor.saidthetree.mvp.model.submitmodel.MagazineSubmitMode;
import com.zalredor.saidthetree.mvp.ui.fragment.TreeHoleFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class TreeHolePresenter extends cn.droidlover.xdroidmvp.mvp.h<TreeHoleFragment> {

    //加载杂志列表
    public void loadTreeHole(FragmentActivity activity,final int pageNumber, final int pageSize){
        LoadingUtils.show(activity);
        RequestWrapper<MagazineSubmitMode> wrapper = new RequestWrapper<>(new MagazineSubmitMode(pageNumber, pageSize));
        String submitJson = new Gson().toJson(wrapper);
        // The plain JSON is passed to b_2.b under the tag PFragmentTreeHole before it is
        // encrypted.
        b_2.b("PFragmentTreeHole", submitJson, new Object[0]);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getMagzineList(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<MagzaineResultMode>() {
                    @Override
                    public void onNext(MagzaineResultMode result) {
                        handleTreeHoleResult(result);
                    }

                    public void handleTreeHoleResult(MagzaineResultMode result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            List<MagzaineResultMode.RowsBean> rows = result.getRows();
                            // Ceiling division gives the page count. For example, total 45 with
                            // pageSize 20 gives (45 + 19) / 20 = 3, and total 40 gives 59 / 20 =
                            // 2. A pageSize of 0 throws ArithmeticException here, because the
                            // divisor is int 0.
                            int totalPages = (result.getTotal() + pageSize - 1) / pageSize;
                            TreeHolePresenter.this.b().showList(rows,pageNumber,totalPages);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        // The indicator is cleared first. Then showErrorState receives the
                        // failure, so the fragment can show its error view instead of a stale
                        // list.
                        TreeHolePresenter.this.b().showErrorState(error);
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }
}
