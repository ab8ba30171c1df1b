/*
 * Loads a paged list from getPersonRead and deletes single items via deleteRead, for a presenter
 * typed on PublicProductionFragment. loadPersonReads wraps the paging, author, keyword and sort
 * values in a RequestWrapper, serializes them with Gson and runs them through
 * AppUtils.encryptString. On status "1" it works out the page count and hands the result to
 * b().showRows. deleteReadItem sends a ReadDeleteSubmit built from the token, data id and user id
 * it is given, and on success asks b() to remove the row at the given position. Neither method
 * shows a loading indicator, and both add the compose step from b().o().
 */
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

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class PersonReadPresenter2 extends cn.droidlover.xdroidmvp.mvp.h<PublicProductionFragment> {

    public void loadPersonReads(String pageNum, String pageSize, String likeAuthor, String keyWords, String sorts) {
        PersonReadSubmit submit = new PersonReadSubmit(pageNum, pageSize, likeAuthor, keyWords, sorts);
        RequestWrapper<PersonReadSubmit> wrapper = new RequestWrapper<>(submit);
        String requestJson = new Gson().toJson(wrapper);
        String requestBodyParams = AppUtils.encryptString(requestJson);

        ApiClient.getService().getPersonRead(requestBodyParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<PersonReadResult>() {
                    @Override
                    public void onNext(PersonReadResult personReadResult) {
                        if ("1".equals(personReadResult.getStatus())) {
                            // total rows divided by page size, rounded up
                            int pageCount = (personReadResult.getTotal()+Integer.parseInt(pageSize)-1)/ Integer.parseInt(pageSize);
                            // With a total of 23 and pageSize "10" the count is (23+9)/10 = 3, and
                            // a total of 0 gives 0 pages; pageSize must parse as a non-zero
                            // integer, or parseInt or the division throws inside this handler.
                            b().showRows(personReadResult, Integer.parseInt(pageNum), pageCount);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        // The whole error object goes to showErrorState, and its message is also
                        // passed to b_2.b.
                        b().showErrorState(error);
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

    /**
     * Unlike the deletes in CommentPresenter, the token and user id come from the caller and are
     * not read from UserPreferences.
     */
    public void deleteReadItem(final String token, final String dataId, String userId, final int position) {
        ReadDeleteSubmit submit = new ReadDeleteSubmit(new ReadDeleteSubmit.DataBean(dataId, userId), token);
        String json = new Gson().toJson(submit);
        String requestBodyParams = AppUtils.encryptString(json);

        ApiClient.getService().deleteRead(requestBodyParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if ("1".equals(baseResult.getStatus())) {
                            b_2.b("删除数据Id：" + dataId);
                            // position is the index the caller passed, handed back unchanged; a
                            // status other than "1" or an error leaves removeItem uncalled.
                            b().removeItem(position);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        b_2.b("onFail", error.getMessage());
                    }
                });
    }

}
