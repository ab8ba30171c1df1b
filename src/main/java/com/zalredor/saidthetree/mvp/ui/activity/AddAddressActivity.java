/*
 * Form for a delivery address that adds a new one, or loads and edits an existing one when started
 * with an address tag. onResume reads the tag and asks the presenter to load that address, which
 * arrives through showAddress. showAddress fills the fields and copies the region ids and default
 * flag into the presenter. Save checks name, mobile, area and detail address in that order and
 * stops at the first failure with a toast; otherwise it calls saveAddress with the tag. Picking an
 * area builds the area label from the presenter's static level5 to level8 fields and then calls
 * resolveRegion.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.utils.PhoneUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.AreaDialogFragment;

/**
 * 添加(修改)地址
 */
public class AddAddressActivity extends XActivity {

    /**
     * Required mobile length; save rejects any other length before the phone pattern check.
     */
    private int phoneLength = 11;
    /**
     * Stays null while the intent has no tag, so in add mode saveAddress receives null.
     */
    private String addressTag;

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.address_add_et_name)
    EditText addressAddEtName;
    @BindView(R.id.address_add_et_mobile)
    EditText addressAddEtMobile;
    @BindView(R.id.address_add_tv_area)
    TextView addressAddTvArea;
    @BindView(R.id.address_add_et_address)
    EditText addressAddEtAddress;


    @Override
    public Object b() {
        return newPresenter();
    }

    public AddAddressPresenter newPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_add_address;
    }

    @Override
    public boolean e() {
        return true;
    }

    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(AddAddressActivity.class).a();
    }

    /**
     * The tag travels as the address_tag extra that onResume reads.
     */
    public static void startWithTag(Activity activity, String addressTag) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                   .a("address_tag", addressTag)
                   .a(AddAddressActivity.class)
                   .a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("添加收货地址");
        topTvRight.setVisibility(View.VISIBLE);
        topTvRight.setText("保存");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tag is read until it is found. When it is present, the saved address is loaded into
        // the form once, so the screen edits that address and a later resume keeps the edits.
        if (addressTag != null) return;
        addressTag = getIntent().getStringExtra("address_tag");
        if (!StringUtils.isEmpty(addressTag))
            ((AddAddressPresenter) d()).loadAddress(a, addressTag);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @OnClick({R.id.top_iv_icon_left, R.id.top_tv_right, R.id.address_add_tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.top_tv_right:
                String name = addressAddEtName.getText().toString().trim();
                String mobile = addressAddEtMobile.getText().toString().trim();
                String area = addressAddTvArea.getText().toString().trim();
                String address = addressAddEtAddress.getText().toString().trim();
                // Only the first failing check is shown. For example, an empty name together with
                // a bad mobile reports only the name.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                } else if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号");
                } else if (mobile.length() != phoneLength || !PhoneUtils.isValidPhone(mobile)) {
                    ToastUtils.showShort("请输入正确的手机号");
                } else if (StringUtils.isEmpty(area)) {
                    ToastUtils.showShort("请选择省市区");
                } else if (StringUtils.isEmpty(address)) {
                    ToastUtils.showShort("请输入正确地址");
                } else {
                    ((AddAddressPresenter) d()).saveAddress(this, name, mobile, address, addressTag);
                }
                break;
            case R.id.address_add_tv_area:
                // Blocks a second tap from opening another picker until a selection makes the
                // label clickable again.
                addressAddTvArea.setClickable(false);
                AreaDialogFragment dialogFragment = AreaDialogFragment.newInstance();
                dialogFragment.setListener(new AreaDialogFragment.SelectionCallback() {
                    @Override
                    public void onAreaSelected() {
                        addressAddTvArea.setClickable(true);
                        // The four level names are joined with no separator between them.
                        String areaChoose = AddAddressPresenter.level5 + AddAddressPresenter.level6 + AddAddressPresenter.level7 + AddAddressPresenter.level8;
                        addressAddTvArea.setText(areaChoose);
                        ((AddAddressPresenter) d()).resolveRegion();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "areaDialogFragment");
                break;
        }
    }

    /*显示地址信息*/
    public void showAddress(DefaultAddressResult.RowsBean address) {
        addressAddEtName.setText(address.getCollect());
        addressAddEtMobile.setText(address.getMobile());
        addressAddTvArea.setText(address.getAreaname());
        // The area and street ids go to the presenter, because the area label holds only the name
        // text.
        addressAddEtAddress.setText(address.getAddress());

        ((AddAddressPresenter) d()).primaryRegion = address.getAreaId();
        ((AddAddressPresenter) d()).secondaryRegion = address.getStreetId();
        // Any value other than empty or "0" is stored as "1", so the presenter's flag is always
        // either "0" or "1".
        String isDefault = address.getIsdefault();
        if (StringUtils.isEmpty(isDefault) || "0".equals(isDefault)) {
            ((AddAddressPresenter) d()).isDefault = "0";
        } else {
            ((AddAddressPresenter) d()).isDefault = "1";
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AddAddressPresenter) d()).clearForm();
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleCount(o);
            }

            private void handleCount(CountItem countItem) {
                // Only CountItems are delivered. Only a count of 10009 closes the screen.
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }
}
