/*
 * Loads region lists for an address picker fragment. getAreas fetches the children of a parent id
 * at a given level and gives the rows to setAreas. loadArea fetches using only a bean's id and
 * tells a listener whether that request succeeded. Requests carry no user id or login key, only an
 * AreaSubmit serialised with Gson and encrypted by AppUtils.encryptString.
 */
package com.zalredor.saidthetree.mvp.presenter;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AreaSubmit;
import com.zalredor.saidthetree.mvp.ui.commonview.IAddressCommonFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;

public class AreaPresenter extends cn.droidlover.xdroidmvp.mvp.h<IAddressCommonFragment> {

    /**
     * On status "1" the rows go to setAreas, and in a() the exception goes to showState. Any other
     * status leaves the view untouched.
     */
    public void getAreas(String parentId,String level) {

        AreaSubmit loginSubmit = new AreaSubmit(
                new AreaSubmit.DataBean(parentId,level)
        );

        String                params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().getAreas(params)
                .compose(h.d())
                .compose(h.c())

             .compose(b().o())

                .subscribe(new a_2<AreaResult>() {
                    @Override
                    public void onNext(AreaResult o) {
                        AreaResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        AreaPresenter.this.b().showState(ex);
                        b_2.b("PAddAddress_getArea", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(AreaResult result) {
                        if ("1".equals(result.getStatus())) {
                            AreaPresenter.this.b().setAreas(result.getRows());
                            return;
                        }
                    }
                });
    }

    /**
     * The fetched rows are not passed on. For the same bean and position, the listener gets true
     * when the status is "1" and false from a(). With any other status the listener is not called
     * at all.
     */
    public void loadArea(final IAddressCommonFragment.OnAreaSelectedListener listener, final AreaResult.RowsBean bean, final int postion) {

        AreaSubmit loginSubmit = new AreaSubmit(
                new AreaSubmit.DataBean(bean.getId(),"")
        );

        String                params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().getAreas(params)
                .compose(h.d())
                .compose(h.c())
             .compose(b().o())
                .subscribe(new a_2<AreaResult>() {
                    @Override
                    public void onNext(AreaResult o) {
                        AreaResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // listener may be null, so both paths check it before calling.
                        if(listener!=null){
                            listener.onAreaSelected(bean,postion,false);
                        }
                        b_2.b("PAddAddress_getArea", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(AreaResult result) {
                        if ("1".equals(result.getStatus()) && listener!=null) {
                            listener.onAreaSelected(bean,postion,true);
                        }
                    }
                });
    }

}
