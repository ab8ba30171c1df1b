/*
 * Loads and changes the signed-in user's wallet: a paged list of records, the current balance,
 * unbinding an account, and exchanging shells. Each method builds a submit object holding the user
 * id and login key, turns it into JSON with a shared Gson created on first use, encrypts it with
 * AppUtils.encryptString and sends it through ApiClient. A reply status of "1" means success.
 * unbindAccount and exchangeShell both call loadRmbCoin after success, so the balance on screen is
 * fetched again from the server rather than worked out locally.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbCoinResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbListResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ListDataSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.ShellExchangeSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.UnBoundMode;
import com.zalredor.saidthetree.mvp.ui.fragment.ParentWalletFragment;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import java.util.List;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

public class WalletPresenter extends cn.droidlover.xdroidmvp.mvp.h<ParentWalletFragment> {

    private com.google.gson.Gson gson;
    /**
     * Page size of 10, sent with each list request and used to turn the total into a page count.
     */
    private int pageSize=10;

    /**
     * 获取详细记录
     * @param pageNow
     */
    public void loadRmbList(final int pageNow){
        // pageNow and pageSize are sent as strings, with the user id and login key.
        ListDataSubmit listDataSubmit=new ListDataSubmit(new ListDataSubmit.DataBean(pageNow+"",pageSize+"", UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(listDataSubmit));
        ApiClient.getService().getRmbList(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        WalletPresenter.this.b().showError(e);
                        b_2.b("onFail",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        RmbListResult rmbListResult = (RmbListResult) o;
                        if ("1".equals(rmbListResult.getStatus())){
                            // Ceiling division: a total of 11 gives (11+9)/10 = 2 pages, and 10
                            // gives 1.
                            int pageCount=(rmbListResult.getTotal()+pageSize-1)/pageSize;
                            List<RmbListResult.RowsBean> rows=rmbListResult.getRows();
                            // A null or empty rows list never reaches showWalletList, for example
                            // when a page past the end is requested, so the fragment keeps what it
                            // already shows.
                            if (rows!=null && rows.size()>0){
                                WalletPresenter.this.b().showWalletList(rows,pageNow,pageCount);
                            }
                        }
                    }
                });
    }

    /**
     * 获取账户余额
     */
    public void loadRmbCoin(){
        UnBoundMode balanceSubmit=new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId()), UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(balanceSubmit));
        ApiClient.getService().getRmbCoin(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        // On failure null goes to updateBalance, so updateBalance must accept
                        // null. The cast fixes the argument type as RmbCoinResult. A reply whose
                        // status is not "1" calls nothing at all.
                        WalletPresenter.this.b().updateBalance((RmbCoinResult) null);
                        b_2.b("onFail",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        RmbCoinResult coinResult= (RmbCoinResult) o;
                        if ("1".equals(coinResult.getStatus())){
                            WalletPresenter.this.b().updateBalance(coinResult);
                        }
                    }
                });
    }

    public void unbindAccount(final Activity activity, String account){
        LoadingUtils.show(activity);
        // The DataBean takes the user id, a null middle field, and the account to unbind as its
        // third argument.
        UnBoundMode unBoundModle=new UnBoundMode(new UnBoundMode.DataBean(UserPreferences.getUserId(),null,account),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(unBoundModle));
        ApiClient.getService().submitCoinUnbind(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        b_2.b("onFail",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        BaseResult baseResult= (BaseResult) o;
                        if ("1".equals(baseResult.getStatus())){
                            // Success shows a centered custom toast layout and then fetches the
                            // balance again.
                            ToastUtils.showLayout(R.layout.toast_lauout_settting_success, Gravity.CENTER);
                            loadRmbCoin();
                        }

                    }
                });
    }

    /**
     * The dialog and the error TextView belong to the caller. This method only writes errors into
     * errorTv and closes the dialog on success.
     */
    public void exchangeShell(Context context, String shellNum, String unbindZFBNum, final AlertDialog alertDialog, final TextView errorTv){
        LoadingUtils.show(context);
        // shellNum and unbindZFBNum are passed in that order, followed by the user id.
        ShellExchangeSubmit shellExchange=new ShellExchangeSubmit(new ShellExchangeSubmit.DataBean(shellNum,unbindZFBNum
                ,UserPreferences.getUserId()),UserPreferences.getLoginPfkey());
        if (gson==null){
            gson=new Gson();
        }
        String jsonStr=AppUtils.encryptString(gson.toJson(shellExchange));
        ApiClient.getService().submitCoinExchange(jsonStr)
                .compose(h.d())
                .compose(h.c())
                .compose(b().o())
                .subscribe(new a_2() {
                    @Override
                    protected void a(d_2 e) {
                        LoadingUtils.dismiss();
                        // A failure writes its message into errorTv and leaves the dialog open, so
                        // the user can correct the input and try again.
                        errorTv.setText(e.getMessage());
                        b_2.b("onFail",e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        LoadingUtils.dismiss();
                        BaseResult baseResult= (BaseResult) o;
                        if ("1".equals(baseResult.getStatus())){
                            alertDialog.dismiss();
                            ToastUtils.showShort(AppUtils.getString2(R.string.exchange_success));
                            loadRmbCoin();
                        }
                        else {
                            // A status other than "1" also keeps the dialog open and shows the
                            // server's error message in errorTv.
                            errorTv.setText(baseResult.getErrorMsg());
                        }

                    }
                });
    }
}
