/*
 * Drives the address management screen: it loads a page of the user's addresses, sets one address
 * as the default, and deletes an address. Each method builds an AddressSubmit from the user id and
 * login key in UserPreferences. It serialises that object with Gson, passes the JSON through
 * AppUtils.encryptString and sends the result through ApiClient's service. Setting a default and
 * deleting both reload page 1 after a status of "1". Any other status is ignored.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import com.google.gson.Gson;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AddressListResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddressSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.AddressManagerActivity;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

public class AddressManagerPresenter extends cn.droidlover.xdroidmvp.mvp.h<AddressManagerActivity> {

    /**
     * Rows requested per page and the divisor for the page count in loadAddressList, so it must
     * stay above zero.
     */
    private int pageSize = 10;

    /**
     * Requests page pageNum. On status "1" it hands the rows, pageNum and a rounded-up page count
     * to showAddressList. No loading indicator is shown here, unlike the other two methods.
     */
    public void loadAddressList(final int pageNum) {

        // Page number and page size are sent to the DataBean as strings.
        AddressSubmit loginSubmit = new AddressSubmit(
                new AddressSubmit.DataBean(pageNum + "", pageSize + "", UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey()
        );

        String                params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().getAddressList(params)
                .compose(h.d())
                .compose(h.c())

             .compose(b().l())

                .subscribe(new a_2<AddressListResult>() {
                    @Override
                    public void onNext(AddressListResult o) {
                        AddressListResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        // In a(), the exception goes to showEmptyState and is then logged under a
                        // fixed tag.
                        AddressManagerPresenter.this.b().showEmptyState(ex);
                        b_2.b("PAddressManager_getAddressList", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(AddressListResult result) {
                        if ("1".equals(result.getStatus())) {
                            // Ceiling division: total 25 with pageSize 10 gives (25 + 9) / 10 = 3
                            // pages, total 10 gives 1, and total 0 gives 0.
                            int size = (result.getTotal() + pageSize - 1) / pageSize;
                            AddressManagerPresenter.this.b().showAddressList(result.getRows(), pageNum, size);
                            return;
                        }
                    }
                });
    }

    /**
     * Shows a loading indicator and sends only the address id and user id. Both handleResult and
     * a() dismiss the indicator, so it is cleared whichever one runs.
     */
    public void setDefaultAddress(Activity mActivity, String addressId, final int position) {
        LoadingUtils.show(mActivity);
        AddressSubmit loginSubmit = new AddressSubmit(
                new AddressSubmit.DataBean(addressId, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey()
        );

        String                params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().submitAddressSetting(params)
                .compose(h.d())
                .compose(h.c())
             .compose(b().l())

                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        BaseResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        // Shows a fixed message that setting the default address failed, then logs
                        // the exception.
                        ToastUtils.showShort("设置默认地址失败");
                        b_2.b("PAddressManager_getAddressList", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(BaseResult result) {
                        // Dismissed before the status check, so the indicator goes away even when
                        // the status is not "1".
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("设置默认地址成功");
                            // Reloads from page 1 rather than the current page, so the list and
                            // its page count are rebuilt from the start after the change.
                            loadAddressList(1);
                            return;
                        }
                    }

                });
    }

    /**
     * Same flow as setDefaultAddress but against deleteAddress. A successful delete also reloads
     * page 1, so rows after the deleted one shift up and the page count is recomputed.
     */
    public void deleteAddress(Activity mActivity, String addressId) {
        LoadingUtils.show(mActivity);
        AddressSubmit loginSubmit = new AddressSubmit(
                new AddressSubmit.DataBean(addressId, UserPreferences.getUserId()),
                UserPreferences.getLoginPfkey()
        );

        String                params = AppUtils.encryptString(new Gson().toJson(loginSubmit));
        ApiClient.getService().deleteAddress(params)
                .compose(h.d())
                .compose(h.c())
             .compose(b().l())

                .subscribe(new a_2<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        BaseResult result = o;
                        handleResult(result);
                    }

                    @Override
                    protected void a(d_2 ex) {
                        LoadingUtils.dismiss();
                        ToastUtils.showShort("删除失败");
                        b_2.b("PAddressManager_getAddressList", ex.getMessage(), new Object[0]);
                    }

                    public void handleResult(BaseResult result) {
                        // Dismissed first, so the indicator is cleared whatever the status turns
                        // out to be.
                        LoadingUtils.dismiss();
                        if ("1".equals(result.getStatus())) {
                            ToastUtils.showShort("删除成功");
                            loadAddressList(1);
                            return;
                        }
                    }

                });
    }
}
