/*
 * Loads one page of a person's reading list. The page, page size, author user id, poem id and
 * keyword are wrapped, serialized with Gson, encrypted and sent to getPersonRead. A status "1"
 * reply is shown together with the current page number and a computed page count; other statuses
 * are ignored.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.PersonReadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.PersonReadSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.PersonReadActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

//个人阅读
public class PersonReadPresenter extends cn.droidlover.xdroidmvp.mvp.h<PersonReadActivity> {


    //个人阅读
    public void loadPersonRead(final  String  page,final  String   pageSize,String authorUserId, String poemsId, String keyword) {
        RequestWrapper<PersonReadSubmit> wrapper = new RequestWrapper<PersonReadSubmit>(
                new PersonReadSubmit(page,pageSize,authorUserId,poemsId,keyword));

        Gson gson = new Gson();
        String inParams = gson.toJson(wrapper);
        String encryptParams = AppUtils.encryptString(inParams);


        ApiClient.getService().getPersonRead(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<PersonReadResult>() {
                    @Override
                    public void onNext(PersonReadResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        // No loading dialog is involved here. The exception goes straight to
                        // showError on b() and is also logged.
                        PersonReadPresenter.this.b().showError(e);
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(PersonReadResult  result) {


                        if("1".equals(result.getStatus())){
                            // page and pageSize must be decimal integer strings, with pageSize
                            // above zero, or parseInt or the division throws inside this callback.
                            // totalPage rounds up: a total of 25 with pageSize 10 gives (25+9)/10
                            // = 3, and a total of 0 gives 0.
                            int page_size=Integer.parseInt(pageSize);
                            int totalPage= (result.getTotal()+page_size-1)/page_size;
                            PersonReadPresenter.this.b().showData(result,Integer.parseInt(page),totalPage);
                        }
                    }
                });

    }
}
