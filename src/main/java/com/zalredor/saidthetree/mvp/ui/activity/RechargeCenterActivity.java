/*
 * Runs a recharge screen where the user either types a whole-number amount or picks a meal from a
 * list, then continues to RechargePayStyleActivity with exactly one of the two. The text watcher,
 * the list's item callback and the confirm handler share two strings, rechargeMoney and
 * selectedMealId. A typed amount takes priority over a picked meal. The meal list is requested in
 * every onResume and shown through showMealList, and a CountItem event with count 10009 closes the
 * screen.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.RechargeMealAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.RechargeCenterPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.RechargeRmbMealListResult;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.DeviceUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;
import com.zalredor.saidthetree.widget.ConfirmDialog;

import java.util.Collections;
import java.util.List;

public class RechargeCenterActivity extends XActivity<RechargeCenterPresenter> {

    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.recharge_et_money)
    EditText rechargeEtMoney;
    @BindView(R.id.recharge_recycle_set_meal)
    XRecyclerView rechargeRecycleSetMeal;
    @BindView(R.id.recharge_confirm)
    TextView rechargeConfirm;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;

    private RechargeMealAdapter mealAdapter;
    /**
     * Both start empty, and empty means nothing has been chosen. onViewClicked tests them with
     * StringUtils.isEmpty.
     */
    private String selectedMealId = "";
    private String rechargeMoney = "";



    public static void start(Activity activity) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(RechargeCenterActivity.class)
                .a();
    }

    @Override
    public int a() {
        return R.layout.activity_recharge_center;
    }

    @Override
    public void a(Bundle savedInstanceState) {

        topTvTitleMiddle.setText("充值中心");
        topTvRight.setText("客服");

        initMealList();

        // Only digits can be typed, so the amount has no sign or decimal point.
        rechargeEtMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rechargeEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // drop a leading zero
                String digit = editable.toString();
                // Editing the Editable inside afterTextChanged calls the watcher again, so leading
                // zeros are stripped one per pass. If the text becomes 007, it turns into 07 and
                // then 7, and a lone 0 becomes empty, so zero cannot stand as an amount.
                if (editable.toString().length() > 0 && digit.startsWith("0")) {
                    editable.replace(0, 1, "");
                }

                // This runs after the zero stripping, so the stored amount does not start with 0.
                // Clearing the field, including from the meal callback, resets it to empty.
                rechargeMoney = editable.toString().trim();
            }
        });
    }

    private void initMealList() {
        rechargeRecycleSetMeal.setNestedScrollingEnabled(false);
        rechargeRecycleSetMeal.a(a,3);
        // The adapter and its item callback are created once and reused if initMealList runs
        // again.
        if(mealAdapter == null){
            mealAdapter = new RechargeMealAdapter(a);
            mealAdapter.a(new c_2<RechargeRmbMealListResult.RowsBean, RechargeMealAdapter.ViewHolder>() {
                @Override
                public void a(int position, RechargeRmbMealListResult.RowsBean model, int viewType, RechargeMealAdapter.ViewHolder holder) {

                    // Only an item reported with viewType 2001 counts as a meal choice. Clearing
                    // the amount field fires the watcher, which empties rechargeMoney, so the
                    // picked meal becomes the one sent on confirm. Typing an amount later does not
                    // clear selectedMealId; the amount simply outranks it.
                    if(2001==viewType){
                        rechargeEtMoney.setText("");
                        selectedMealId=model.getId();
                    }
                }
            });
        }
        rechargeRecycleSetMeal.setAdapter(mealAdapter);
        rechargeRecycleSetMeal.c(R.color.transparent,R.dimen.x17);
    }

    @Override
    public RechargeCenterPresenter b() {
        return new RechargeCenterPresenter();
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a(true).a();
    }

    @Override
    public boolean e() {
        return true;
    }

    @OnClick({R.id.recharge_confirm, R.id.top_iv_icon_left, R.id.top_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_iv_icon_left:
                finish();
                break;

            case R.id.top_tv_right:

                // Customer service needs a logged-in user. With no stored user id, the screen
                // shows a toast and opens login instead.
                if(TextUtils.isEmpty(UserPreferences.getUserId())){
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                }else {

                    d().loadCustomerService(a,"0");
                }

                break;

            case R.id.recharge_confirm:


                // The order of checks matters: with nothing chosen a toast is shown, a typed
                // amount wins next, and only then is the meal id used. For example, if meal 12 is
                // picked and then 50 is typed, RechargePayStyleActivity starts with 50 and an
                // empty meal id.
                if (StringUtils.isEmpty(rechargeMoney) && StringUtils.isEmpty(selectedMealId)) {
                    ToastUtils.showShort(AppUtils.getString2(R.string.recharge_center_inpunt_non));
                    return;
                }

                if (!StringUtils.isEmpty(rechargeMoney)) {
                    RechargePayStyleActivity.start(a, rechargeMoney, "");
                    return;
                }

                if (StringUtils.isEmpty(rechargeMoney) && !StringUtils.isEmpty(selectedMealId)) {
                    RechargePayStyleActivity.start(a, "", selectedMealId);
                    return;
                }

                break;
        }
    }

    public void showCallDialog(String call) {
        ConfirmDialog dialog = new ConfirmDialog(a,call,"");
        dialog.setConfirmText("呼叫");
        dialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setCancelTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DeviceUtils.openPage(call);
            }
        });
        dialog.show();
    }

    /**
     * Sorts the given list in place by RowsBean's natural order before handing it to the adapter,
     * so the caller's list is reordered. mealAdapter must already have been set up by
     * initMealList.
     */
    public void showMealList(List<RechargeRmbMealListResult.RowsBean> rows) {

        Collections.sort(rows);

        mealAdapter.a(rows);
    }

    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {

                if (10009==countItem.getCount()){
                    finish();
                }
            }
        });
    }

    /**
     * The meals are reloaded each time this screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        d().loadMealList(a);
    }
}
