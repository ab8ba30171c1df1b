/*
 * Collects a carrier name and tracking number for the order given in the "order_id" extra. Setup
 * passes that id to loadAfterSellingAddress, and the result arrives in showAddress, which fills
 * the name, mobile and address views. The confirm button checks both inputs and then passes them,
 * together with orderId, to submitLogisticsOrder. start is the way in that puts orderId into the
 * extra.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.AfterSellingAddressResult;
import com.zalredor.saidthetree.mvp.presenter.InputLogisticsOrderPresenter;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;

/**
 * 填写物流订单
 */
public class InputLogisticsOrderActivity extends XActivity<InputLogisticsOrderPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.input_logistics_tv_name)
    TextView inputLogisticsTvName;
    @BindView(R.id.input_logistics_tv_mobile)
    TextView inputLogisticsTvMobile;
    @BindView(R.id.input_logistics_tv_address)
    TextView inputLogisticsTvAddress;
    @BindView(R.id.input_logistics_et_company)
    EditText inputLogisticsEtCompany;
    @BindView(R.id.input_logistics_et_order_no)
    EditText inputLogisticsEtOrderNo;
    @BindView(R.id.input_logistics_tv_confirm)
    TextView inputLogisticsTvConfirm;
    /**
     * Read once from the intent during setup. It may be null when the extra is absent, and it is
     * still passed to submitLogisticsOrder in that case.
     */
    private String orderId;

    @Override
    public int a() {
        return R.layout.activity_input_logistics_order;
    }

    @Override
    public InputLogisticsOrderPresenter b() {
        return new InputLogisticsOrderPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order_id");
        // The address request is skipped when the id is missing or empty.
        if (!StringUtils.isEmpty((CharSequence) orderId)) {
            d().loadAfterSellingAddress(a, orderId);
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a(true).a();
    }

    public static void start(Activity from, String orderId) {
        // The "order_id" key must match the key read in a(Bundle).
        a_2.a(from).a(InputLogisticsOrderActivity.class).a("order_id", orderId).a();
    }

    /**
     * addressBean is used without a null check, so callers must pass a real object.
     */
    public void showAddress(AfterSellingAddressResult.AddressBean addressBean) {
        inputLogisticsTvName.setText(addressBean.getCollect());
        inputLogisticsTvMobile.setText(addressBean.getMobile());
        inputLogisticsTvAddress.setText(addressBean.getAddress());
    }

    @OnClick({R.id.input_logistics_tv_confirm, R.id.top_iv_icon_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;
            case R.id.input_logistics_tv_confirm:
                // Input is trimmed, so an entry such as "   " becomes "" and is rejected as empty.
                String company = inputLogisticsEtCompany.getText().toString().trim();
                String logisticsOrderNo = inputLogisticsEtOrderNo.getText().toString().trim();
                // The company is checked first, so only one toast appears even when both fields
                // are blank.
                if (StringUtils.isEmpty((CharSequence) company)) {
                    ToastUtils.showShort("请填写物流/快递公司");
                    return;
                }
                if (StringUtils.isEmpty((CharSequence) logisticsOrderNo)) {
                    ToastUtils.showShort("请填写物流/快递单号");
                    return;
                }
                d().submitLogisticsOrder(a, company, logisticsOrderNo, orderId);
                break;
        }
    }
}
