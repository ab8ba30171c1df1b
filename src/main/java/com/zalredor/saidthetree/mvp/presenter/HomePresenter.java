/*
 * Loads the home screen's banners, list of stars, picked articles and hot news for HomeFragment.
 * Each loader shows a loading indicator, sends one encrypted Gson request through ApiClient and
 * dismisses the indicator when the reply or the failure arrives, before it checks the status. A
 * status of "1" hands the rows to a matching show method on b(); any other status ends with no
 * view call. Each loader shows and dismisses the indicator on its own, so when several loaders run
 * at once, each reply dismisses it independently of the others.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.BannerResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotArticleResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.HotRecommendResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.UserStarResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.HotRecommendSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UserStarSubmit;
import com.zalredor.saidthetree.mvp.ui.fragment.HomeFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class HomePresenter extends cn.droidlover.xdroidmvp.mvp.h<HomeFragment> {

    //轮播图
    public void loadBanners(FragmentActivity activity){
        // When the reply's status is not "1" the indicator is still dismissed, because
        // handleBannerResult dismisses it before the status check.
        LoadingUtils.show(activity);
        // The wrapper is a raw type built with a null payload. This is the only request here
        // without a submit object, so nothing from the caller goes into it.
        RequestWrapper wrapper = new RequestWrapper(null);
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getBanners(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<BannerResult>() {
                    @Override
                    public void onNext(BannerResult result) {
                        handleBannerResult(result);
                    }

                    public void handleBannerResult(BannerResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            List<BannerResult.RowsBean> rows = result.getRows();
                            HomePresenter.this.b().showBanners(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

    //加载达人列表
    public void loadUserStars(FragmentActivity activity,String pageNumber,String pageSize){
        LoadingUtils.show(activity);
        RequestWrapper<UserStarSubmit> wrapper = new RequestWrapper<>(new UserStarSubmit(pageNumber,pageSize));
        String submitJson = new Gson().toJson(wrapper);
        // The plain JSON goes to b_2.b before encryption under the tag "UserStarSubmit: ".
        b_2.b("UserStarSubmit: ",submitJson,new Object[0]);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getUserStar(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<UserStarResult>() {
                    @Override
                    public void onNext(UserStarResult result) {
                        handleUserStarResult(result);
                    }

                    public void handleUserStarResult(UserStarResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            List<UserStarResult.RowsBean> rows = result.getRows();
                            // Besides the rows, the reply's activityname goes to the view with
                            // them.
                            HomePresenter.this.b().showUserStars(rows,result.getActivityname());
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        // Only the stars list passes the failure to the view, through
                        // showEmptyState. The other three loaders just clear the indicator.
                        HomePresenter.this.b().showEmptyState(error);
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

    //加载精品文摘列表
    public void loadHotArticles(FragmentActivity activity, String itemId, String pageSize, String pageNumber){
        LoadingUtils.show(activity);
        // HotRecommendSubmit takes itemId, pageSize and pageNumber in that order, the reverse of
        // loadUserStars, which takes pageNumber before pageSize. Both values are strings and are
        // passed unchanged.
        RequestWrapper<HotRecommendSubmit> wrapper = new RequestWrapper<>(new HotRecommendSubmit(itemId,pageSize,pageNumber));
        String submitJson = new Gson().toJson(wrapper);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getHotArticles(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<HotArticleResult>() {
                    @Override
                    public void onNext(HotArticleResult result) {
                        handleHotArticleResult(result);
                    }

                    public void handleHotArticleResult(HotArticleResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            List<HotArticleResult.RowsBean> rows = result.getRows();
                            HomePresenter.this.b().showHotArticles(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);
                    }
                });

    }

    //加载热点新闻列表
    public void loadHotRecommends(FragmentActivity activity, String itemId, String pageSize, String pageNumber){
        LoadingUtils.show(activity);
        // This builds the same submit type with the same argument order as loadHotArticles. Only
        // the service call, getHotRecommend, and the view method differ.
        RequestWrapper<HotRecommendSubmit> wrapper = new RequestWrapper<>(new HotRecommendSubmit(itemId,pageSize,pageNumber));
        String submitJson = new Gson().toJson(wrapper);
        b_2.b("HotRecommendSubmit: ", submitJson, new Object[0]);
        String s = AppUtils.encryptString(submitJson);
        ApiClient.getService().getHotRecommend(s)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2<HotRecommendResult>() {
                    @Override
                    public void onNext(HotRecommendResult result) {
                        handleHotRecommendResult(result);
                    }

                    public void handleHotRecommendResult(HotRecommendResult result) {
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())){
                            List<HotRecommendResult.RowsBean> rows = result.getRows();
                            HomePresenter.this.b().showHotRecommend(rows);
                        }
                    }

                    @Override
                    protected void a(d_2 error) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail", error.getMessage(), new Object[0]);

                    }
                });

    }
}
