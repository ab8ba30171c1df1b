/*
 * Backs the add/edit address screen. resolveRegion reads the static fields level1 to level4 and
 * turns the deepest two filled levels into primaryRegion and secondaryRegion, and saveAddress
 * refuses to send until both are set. saveAddress and loadAddress build their requests the same
 * way: a submit bean with the stored user id and login key is serialized with Gson, passed through
 * AppUtils.encryptString and sent via ApiClient. A status of "1" is the only response treated as
 * success. After a successful save the level fields are cleared and the screen is finished, and
 * loadAddress fills the form with the first returned row.
 */
package com.zalredor.saidthetree.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.bean.BaseResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.AddressListResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddAddressSubmit;
import com.zalredor.saidthetree.mvp.model.submitmodel.AddressSubmit;
import com.zalredor.saidthetree.mvp.ui.activity.AddAddressActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xdroidmvp.f.b_2;
import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.g.h;

import java.util.List;

public class AddAddressPresenter extends cn.droidlover.xdroidmvp.mvp.h<AddAddressActivity> {

    /**
     * These are static, so every instance shares them and they keep their values after the screen
     * closes until clearForm resets them; this class reads only level1 to level4, in
     * resolveRegion.
     */
    public static String level1, level2, level3, level4, level5, level6, level7, level8;
    /**
     * Both start empty, so saveAddress rejects the form with a toast until resolveRegion has
     * filled them.
     */
    public String primaryRegion = "";
    public String secondaryRegion = "";
    /**
     * This class never changes the flag, so a save sends "0" unless a caller sets it first.
     */
    public String isDefault = "0";

    /**
     * 清空联动菜单的选项
     */
    public void clearForm() {
        // Resets every level to an empty string rather than null; it is called after a successful
        // save so that static leftovers don't feed the next resolveRegion.
        level1 = "";
        level2 = "";
        level3 = "";
        level4 = "";
        level5 = "";
        level6 = "";
        level7 = "";
        level8 = "";
    }

    /**
     * 保存收货地址，分添加和编辑情况
     *
     * @param addressId 添加的话是空值，编辑的话是非空值
     */
    public void saveAddress(Activity activity, final String consigneeEt, final String phoneEt, final String townEt, final String addressId) {
        // Only the two resolved regions are checked here; consignee, phone and street text are
        // sent exactly as given.
        if (StringUtils.isEmpty(primaryRegion) || StringUtils.isEmpty(secondaryRegion)) {

            ToastUtils.showShort("请重新选择省市区");
        } else {

            LoadingUtils.show(activity);

            // Adding and editing use the same bean and endpoint and differ only in addressId,
            // which is empty for a new address; the same emptiness test also picks the toast text
            // below.
            AddAddressSubmit.DataBean areaBean = new AddAddressSubmit.DataBean(addressId, consigneeEt, phoneEt, primaryRegion, secondaryRegion, townEt, UserPreferences.getUserId(), isDefault);
            AddAddressSubmit areaMode = new AddAddressSubmit(areaBean, UserPreferences.getLoginPfkey());

            Gson gson = new Gson();
            String jsonString = gson.toJson(areaMode);
            String pfask = AppUtils.encryptString(jsonString);//手动加密

            ApiClient.getService().saveAddress(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<BaseResult>() {

                @Override
                public void onNext(BaseResult result) {
                    LoadingUtils.dismiss();
                    // Any other status only hides the loading dialog: there is no toast, and the
                    // form and screen stay as they are.
                    if ("1".equals(result.getStatus())) {
                        if (StringUtils.isEmpty(addressId)) {
                            //添加
                            ToastUtils.showShort("添加成功");
                        } else {
                            ToastUtils.showShort("修改成功");
                        }

                        // Clear before finishing, because the static level fields would otherwise
                        // survive into the next use of this presenter.
                        clearForm();

                        b().finish();
                    }
                }

                @Override
                protected void a(d_2 error) {
                    // Picks the add or edit failure toast with the same empty-id test as the
                    // success path, then hides the loading dialog and logs the message.
                    if (StringUtils.isEmpty(addressId)) {
                        //添加
                        ToastUtils.showShort("添加失败");
                    } else {
                        ToastUtils.showShort("修改失败");
                    }

                    LoadingUtils.dismiss();
                    b_2.b("PAddAddress_getArea", error.getMessage());
                }
            });
        }
    }


    /**
     * 取最低两级非空地区，分别作为首要部分和次要部分
     */
    public void resolveRegion() {
        // Takes the deepest two filled levels. For example, level1="P", level2="C", level3="D" and
        // level4="" match the second branch and give primary "C" and secondary "D". If level1 or
        // level2 is empty, or level3 is empty while level4 is set, no branch matches and the
        // previous values stay; levels 5 to 8 are never read.
        if (!StringUtils.isEmpty(level1) && !StringUtils.isEmpty(level2) && StringUtils.isEmpty(level3) && StringUtils.isEmpty(level4)) {
            primaryRegion = level1;
            secondaryRegion = level2;
        } else if (!StringUtils.isEmpty(level1) && !StringUtils.isEmpty(level2) && !StringUtils.isEmpty(level3) && StringUtils.isEmpty(level4)) {
            primaryRegion = level2;
            secondaryRegion = level3;
        } else if (!StringUtils.isEmpty(level1) && !StringUtils.isEmpty(level2) && !StringUtils.isEmpty(level3) && !StringUtils.isEmpty(level4)) {
            primaryRegion = level3;
            secondaryRegion = level4;
        }
    }

    /**
     * Loads one saved address for editing. The id goes into the address-list request, only the
     * first returned row reaches showAddress, and a null or empty list leaves the form blank.
     */
    public void loadAddress(Activity activity, String id) {
        LoadingUtils.show(activity);

        AddressSubmit.DataBean areaBean = new AddressSubmit.DataBean(id, UserPreferences.getUserId());
        AddressSubmit areaMode = new AddressSubmit(areaBean, UserPreferences.getLoginPfkey());

        Gson gson = new Gson();
        String jsonString = gson.toJson(areaMode);
        String pfask = AppUtils.encryptString(jsonString);//手动加密

        ApiClient.getService().getAddressList(pfask).compose(h.d()).compose(h.c()).compose(b().l()).subscribe(new a_2<AddressListResult>() {

            @Override
            public void onNext(AddressListResult result) {
                LoadingUtils.dismiss();
                if ("1".equals(result.getStatus())) {
                    //赋值
                    List<DefaultAddressResult.RowsBean> rowsBeen = result.getRows();

                    if (rowsBeen != null && rowsBeen.size() > 0) {

                        b().showAddress(rowsBeen.get(0));
                    }
                }
            }

            @Override
            protected void a(d_2 error) {
                // The loading dialog is dismissed before the fetch-error toast so it cannot stay
                // over the form.
                LoadingUtils.dismiss();
                ToastUtils.showShort("地址信息获取异常");
                b_2.b("PAddressManager_getAddressList", error.getMessage());
            }
        });

    }
}
