/*
 * Runs the poem search screen: keyword results and reading-part lists are fetched page by page,
 * and recent keywords are kept as a JSON SearchHistory string in UserPreferences. The two network
 * methods share one path: wrap the paging and filter fields, serialize them, encrypt with
 * AppUtils.encryptString and send; on status "1" the rows go to the screen with the page number
 * and a rounded-up page count. The three history methods each read the stored string and parse it
 * with the gson field. They then show, clear or update the list: saveSearchHistory writes the
 * updated list back, and clearSearchHistory replaces it with an empty string.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.RequestWrapper;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoemKeyWordResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadingPartResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.PoemKeywordSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReadingPartSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.PoemSearchActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.sql.SearchHistory;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

//诗词搜索
public class PoemSearchPresenter extends cn.droidlover.xdroidmvp.mvp.h<PoemSearchActivity> {

    /**
     * The searchType parameters of searchPoem and loadReadingParts shadow this field.
     */
    public  String   searchType="1";
    /**
     * 关键词搜索
     */
    public void searchPoem(final  String  page, final  String  pageSize, String keyword,final  String  searchType) {
        // keyword is the only filter sent. searchType is not part of the request and is only
        // handed to showErrorState below.
        RequestWrapper<PoemKeywordSubmit> wrapper = new RequestWrapper<PoemKeywordSubmit>(
                new PoemKeywordSubmit(page,pageSize,keyword));

        // This local gson shadows the field declared further down, so each call builds its own
        // instance; loadReadingParts does the same.
        Gson gson = new Gson();
        String inParams = gson.toJson(wrapper);
        String encryptParams = AppUtils.encryptString(inParams);


        ApiClient.getService().getPoemKeyWords(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<PoemKeyWordResult>() {
                    @Override
                    public void onNext(PoemKeyWordResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        // The exception and this call's searchType go to showErrorState. This
                        // method showed no loading dialog, so none is dismissed.
                        PoemSearchPresenter.this.b().showErrorState(e,searchType);
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(PoemKeyWordResult  result) {

                        if("1".equals(result.getStatus())){
                            List<PoemKeyWordResult.RowsBean> list=result.getRows();

                            int page_size=Integer.parseInt(pageSize);
                            // Rounds up: a total of 31 with pageSize 10 gives (31+9)/10 = 4.
                            // pageSize must parse to a positive integer, or this callback throws.
                            int totalPage= (result.getTotal()+page_size-1)/page_size;



                            PoemSearchPresenter.this.b().showKeyWordList(list,Integer.parseInt(page),totalPage);
                        }
                    }
                });

    }


    /**
     * 查询作品的内容列表
     */
    public void loadReadingParts(Activity activity, final  String  page,final  String   pageSize,String authorUserId, String poemsId, String keyword, final  String   searchType) {
        LoadingUtils.show(activity);
        RequestWrapper<ReadingPartSubmit> wrapper = new RequestWrapper<ReadingPartSubmit>(
                new ReadingPartSubmit(page,pageSize,authorUserId,poemsId,keyword));


        Gson gson = new Gson();
        String inParams = gson.toJson(wrapper);

        String encryptParams = AppUtils.encryptString(inParams);

        ApiClient.getService().getReadingParts(encryptParams)
                .compose(h.d())
                .compose(h.c())
                .compose(b().l())
                .subscribe(new a_2<ReadingPartResult>() {
                    @Override
                    public void onNext(ReadingPartResult result) {
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 e) {
                        PoemSearchPresenter.this.b().showErrorState(e,searchType);
                        // The dialog opened at the start of loadReadingParts is closed here after
                        // the error state is shown.
                        LoadingUtils.dismiss();
                        b_2.b("onFail", e.getMessage());
                    }

                    public void handleResult(ReadingPartResult  result) {
                        LoadingUtils.dismiss();

                        if("1".equals(result.getStatus())){

                            List<ReadingPartResult.RowsBean> list = result.getRows();

                            int page_size=Integer.parseInt(pageSize);
                            int totalPage= (result.getTotal()+page_size-1)/page_size;

                            PoemSearchPresenter.this.b().showPoemResults(list,Integer.parseInt(page),totalPage);

                        }
                    }
                });

    }


    /**
     * Created on first use by the history methods and reused afterwards.
     */
    public Gson gson;
    //加载历史搜索记录
    public void   loadSearchHistory(){
        String searchJson= UserPreferences.getPoemsSearchData();

        if (gson==null){
            gson=new Gson();
        }
        // An empty stored string hides the results view. Stored JSON that throws while parsing is
        // only printed, and a parsed history with a null keyword list shows nothing; in both cases
        // the view is left as it was.
        if (!StringUtils.isEmpty((CharSequence) searchJson)) {
            try {
                SearchHistory   searchHistory=gson.fromJson(searchJson,SearchHistory.class);
                if (searchHistory!=null){

                    ArrayList<String>  keywords=searchHistory.getKeywords();

                    if (keywords!=null){
                        b().showKeywords(keywords);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            b().hideSearchResults();
        }
    }


    //清除搜索记录
    public void   clearSearchHistory(){
        String searchJson= UserPreferences.getPoemsSearchData();
        if (gson==null){
            gson=new Gson();
        }
        if (!StringUtils.isEmpty((CharSequence) searchJson)) {
            try {
                SearchHistory   searchHistory=gson.fromJson(searchJson,SearchHistory.class);
                if (searchHistory!=null){

                    ArrayList<String>  historyKeyWords=searchHistory.getKeywords();

                    // The stored string is reset to empty, and the view hidden, only when the
                    // parsed history has a keyword list. Clearing the in-memory list has no
                    // lasting effect, because that list is never written back.
                    if (historyKeyWords!=null){
                        historyKeyWords.clear();
                        UserPreferences.setPoemsSearchData("");
                        b().hideSearchResults();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            b().hideSearchResults();
        }
    }

    //保存搜索记录
    public  void   saveSearchHistory(String   searchKey ){
        String searchJson= UserPreferences.getPoemsSearchData();
        SearchHistory   searchHistory = null;

        if (gson==null){
            gson=new Gson();
        }

        // A fresh one-entry history is built in three cases: nothing is stored, the stored JSON
        // throws while parsing, or the parsed history has a null keyword list.
        if (!StringUtils.isEmpty((CharSequence) searchJson)) {
            try {
                searchHistory=gson.fromJson(searchJson,SearchHistory.class);

                if (searchHistory!=null){

                    ArrayList<String>  historyKeyWords=searchHistory.getKeywords();

                    if (historyKeyWords!=null){
                        // Keeps the newest keyword first and at most 10 entries. With 4 stored, a
                        // new key goes in at index 0, giving 5. With 10 stored, the last entry is
                        // removed before the insert, so the count stays at 10. A key that is
                        // already present stays where it is and is not moved to the front.
                        int  size=historyKeyWords.size();
                        if (size>=1){
                            if(size<10){

                                if (!containsHistory(historyKeyWords,searchKey)){
                                    historyKeyWords.add(0,searchKey);
                                }

                            }else{
                                if (!containsHistory(historyKeyWords,searchKey)){
                                    historyKeyWords.remove(size-1);
                                    historyKeyWords.add(0,searchKey);
                                }

                            }
                        }else{
                            // An empty list simply receives the key; with one entry its position
                            // does not matter.
                            historyKeyWords.add(searchKey);
                        }
                    }else{
                        historyKeyWords=new ArrayList<String>(10);
                        historyKeyWords.add(searchKey);

                        searchHistory=new SearchHistory();
                        searchHistory.setKeywords(historyKeyWords);
                    }

                }
            } catch (Exception e) {
                ArrayList<String>  historyKeyWords=new ArrayList<String>(10);
                historyKeyWords.add(searchKey);

                searchHistory=new SearchHistory();
                searchHistory.setKeywords(historyKeyWords);

            }
        }else{
            ArrayList<String>   historyKeyWords=new ArrayList<String>(10);
            historyKeyWords.add(searchKey);

            searchHistory=new SearchHistory();
            searchHistory.setKeywords(historyKeyWords);
        }

        // searchHistory is null only when the stored JSON parsed to null, and in that case nothing
        // is written back.
        if (searchHistory!=null){
            if (gson==null){
                gson=new Gson();
            }

            try {
                searchJson=gson.toJson(searchHistory);
                UserPreferences.setPoemsSearchData(searchJson);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A linear scan with String.equals, so the match is exact and case-sensitive. key must be
     * non-null, because equals is called on it.
     */
    private boolean  containsHistory( ArrayList<String>  list ,String  key){

        for (String  tempKey:list) {
            if(key.equals(tempKey)){
                return   true;
            }
        }
        return  false;
    }
}
