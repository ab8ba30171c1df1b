/*
 * Lists the current user's locally saved recordings and uploads one recording with its metadata.
 * Loading reads the local database through BaseApplication's DAO session synchronously and needs
 * no network. Uploading sends the file and an encrypted JSON description in a single multipart
 * request. On success it hands the server result, the file path and the list position back through
 * b(), so the caller can match the result to its row.
 */
package com.zalredor.saidthetree.mvp.presenter;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReaduploadSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.LocalProductionFragment;
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.sql.LocalRecordDBDao;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.h;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class LocalProductionPresenter extends h<LocalProductionFragment> {

    /**
     * page and pageSize are numeric strings, and pageSize must parse to a positive integer because
     * it is the divisor below.
     */
    public void loadRecords(String page, String pageSize) {
        // Newest records come first, ordered by descending id and limited to the logged-in user's
        // id.
        List<LocalRecord> objects = BaseApplication.getDaoSession().getLocalRecordDBDao().queryBuilder().orderDesc(LocalRecordDBDao.Properties.id)
                .where(LocalRecordDBDao.Properties.userId.eq(UserPreferences.getUserId())).build().list();
        if (objects == null||objects.size()==0) {
            b().showEmpty();
        } else {
            // Page count is rounded up: 23 records with pageSize "10" gives 23 % 10 = 3, so 23 /
            // 10 + 1 = 3 pages.
            int size=Integer.parseInt(pageSize);
            int total=objects.size();
            if(total%size==0){
                total=total/size;
            }else{
                total=total/size+1;
            }
            // The whole list is passed, not just one page; page and the page count go along for
            // the caller to use.
            b().onRecordsLoaded(objects,Integer.parseInt(page),total);
        }
    }

    /**
     * filePath and postion are final so the callback can return them unchanged and the caller can
     * tell which row was uploaded.
     */
    public void uploadRecord(String pfkey, String title, String poemId, String musicId, String score,final String filePath,final int postion) {
        File file = new File(filePath);
        HashMap<String,File> params = new HashMap<>();
        params.put("file",file);
        // The file becomes a part under the key "file"; the encrypted JSON is added as a further
        // part below, so both travel in the same request.
        List<okhttp3.MultipartBody.Part> parts = ApiClient.toMultipartParts(params);
        ReaduploadSubmit readuploadSubmit = new ReaduploadSubmit(new ReaduploadSubmit.DataBean(title,score,musicId,poemId),
                pfkey);
        Gson gson = new Gson();
        String json = gson.toJson(readuploadSubmit);
        b_2.b("PModifyPsw", json);
        String body = AppUtils.encryptString(json);
        parts = ApiClient.addInputPart(parts, body);
        ApiClient.getService().uploadReadRecord(parts).compose(cn.droidlover.xdroidmvp.g.h.d()).compose(cn.droidlover.xdroidmvp.g.h.c())
                .compose(b().o()).subscribe(new a_2<ReadUploadResult>() {
            @Override
            protected void a(d_2 e) {
                b_2.b("onFail", e.getMessage());
            }

            @Override
            public void onNext(ReadUploadResult baseResult) {
                // Any status other than "1" shows the server's error message as a toast instead.
                if ("1".equals(baseResult.getStatus())) {
                    LocalProductionPresenter.this.b().onUploadSuccess(baseResult,filePath,postion);
                } else {
                    ToastUtils.showShort(baseResult.getErrorMsg());
                }
            }
        });
    }
}
