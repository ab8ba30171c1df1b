package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.PersonReadSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadDeleteSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.PublicProductionFragment;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

/**
 * Presenter for PublicProductionFragment. It shows no loading indicator, and every request is
 * bound to the fragment's lifecycle.
 */
public class PersonReadPresenter2 extends XPresent<PublicProductionFragment> {

    /**
     * pageNum and pageSize must parse as integers, and pageSize must be non-zero. Both are parsed
     * only in onNext, once the response has arrived.
     */
    public void loadPersonReads(String pageNum, String pageSize, String likeAuthor, String keyWords, String sorts) {
        PersonReadSubmit submit = new PersonReadSubmit(pageNum, pageSize, likeAuthor, keyWords, sorts);
        RequestWrapper<PersonReadSubmit> wrapper = new RequestWrapper<>(submit);
        String requestJson = new Gson().toJson(wrapper);
        String requestBodyParams = AppUtils.encryptString(requestJson);

        ApiClient.getService().getPersonReads(requestBodyParams)
                .compose(XApi.d())
                .compose(XApi.c())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PersonReadResult>() {
                    @Override
                    public void onNext(PersonReadResult personReadResult) {
                        // For example, a total of 21 with pageSize 10 gives (21 + 9) / 10 = 3
                        // pages, and a total of 0 gives 0 pages.
                        if ("1".equals(personReadResult.getStatus())) {
                            // total rows divided by page size, rounded up
                            int pageCount = (personReadResult.getTotal()+Integer.parseInt(pageSize)-1)/ Integer.parseInt(pageSize);
                            getV().showRows(personReadResult, Integer.parseInt(pageNum), pageCount);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Any network failure switches the fragment to its error state.
                        getV().showErrorState(error);
                        XLog.b("onFail", error.getMessage());
                    }
                });
    }

    /**
     * position is the list index as it was when the call was made. That item is removed only after
     * the server answers with status "1". dataId and position are final so the callback can
     * capture them.
     */
    public void deleteReadItem(final String token, final String dataId, String userId, final int position) {
        ReadDeleteSubmit submit = new ReadDeleteSubmit(new ReadDeleteSubmit.DataBean(dataId, userId), token);
        String json = new Gson().toJson(submit);
        String requestBodyParams = AppUtils.encryptString(json);

        ApiClient.getService().deleteRead(requestBodyParams)
                .compose(XApi.d())
                .compose(XApi.c())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if ("1".equals(baseResult.getStatus())) {
                            XLog.b("删除数据Id：" + dataId);
                            getV().removeItem(position);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        XLog.b("onFail", error.getMessage());
                    }
                });
    }

}
