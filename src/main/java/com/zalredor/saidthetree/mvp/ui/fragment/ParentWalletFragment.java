/*
 * Shows the parent wallet: the balance, a low-balance notice, a paged, pull-to-refresh list of
 * records, and dialogs for setting a payment password or exchanging balance for shells. onResume
 * calls loadRmbCoin and loadRmbList(1) each time. Results arrive in updateBalance and
 * showWalletList, and errors in showError. updateBalance stores balance, lowBalance and
 * exchangeLimit. The exchange button reads these to pick the exchange dialog or the set-password
 * dialog and to cap the amount that can be exchanged.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.f;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.WalletRmbListAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbCoinResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.RmbListResult;
import com.zalredor.saidthetree.mvp.presenter.WalletPresenter;
import com.zalredor.saidthetree.mvp.ui.activity.ForgetWalletPasswordActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeCenterActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NumberCalculator;
import com.zalredor.saidthetree.utils.SpanUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.SimpleTextWatcher;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * description: 家长钱包fragment
 */
public class ParentWalletFragment extends f<WalletPresenter> {

    @BindView(R.id.parent_wallet_balance_tv)
    TextView parentWalletBalanceTv;
    @BindView(R.id.wallet_manager_notice_desc_tv)
    TextView walletManagerNoticeDescTv;
    @BindView(R.id.wallet_manager_notice_close_iv)
    ImageView walletManagerNoticeCloseIv;
    @BindView(R.id.wallet_manager_notice_ll)
    LinearLayout walletManagerNoticeLl;
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    private WalletRmbListAdapter walletAdapter;
    /**
     * Taken from getIsmoney() in updateBalance; an empty value or "0" makes the exchange button
     * open the set-password dialog instead of the exchange dialog.
     */
    private  String exchangeLimit = "0";
    /**
     * balance and lowBalance hold the values parsed by the last updateBalance; both stay 0 until a
     * non-empty value arrives, and a null result does not reset them.
     */
    private double balance = 0;
    private double lowBalance = 0;

    private StateView stateView;

    @Override
    public WalletPresenter b() {
        return this.createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a started screen fetches the balance again and
        // restarts the list at page 1.
        d().loadRmbCoin();
        d().loadRmbList(1);
    }

    /**
     * Called with true only when lowBalance exceeds balance; GONE, unlike INVISIBLE, also frees
     * the notice's space.
     */
    public void setNoticeVisible(Boolean visible) {
        if(visible){
            walletManagerNoticeLl.setVisibility(View.VISIBLE);
        }else{
            walletManagerNoticeLl.setVisibility(View.GONE);
        }
    }

    private void initView() {
        //列表
        layoutAppXRecyclerContent.getRecyclerView().a(a);
        // Created once and reused if initView runs again; the StateView is guarded the same way.
        if (walletAdapter == null) {
            walletAdapter = new WalletRmbListAdapter(a);
            walletAdapter.a(new c_2<RmbListResult.RowsBean, WalletRmbListAdapter.ViewHolder>() {
                // Adds nothing beyond super.a.
                @Override
                public void a(int position, RmbListResult.RowsBean data, int childId, WalletRmbListAdapter.ViewHolder holder) {
                    super.a(position, data, childId, holder);

                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(walletAdapter);
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                d().loadRmbList(1);
            }

            @Override
            public void a(int i) {
                d().loadRmbList(i);
            }
        });

        if (stateView == null) {
            stateView = new StateView(a);
        }
        layoutAppXRecyclerContent.b(stateView);

        layoutAppXRecyclerContent.a(View.inflate(a, R.layout.view_loading, null));
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.app_login_line_color,R.dimen.y1);
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b();
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }


    /**
     * current is treated as 1-based: page 1 goes through walletAdapter.a(rows) and any higher page
     * through walletAdapter.b(rows).
     */
    public void showWalletList(List<RmbListResult.RowsBean> rows, int current, int total) {


        layoutAppXRecyclerContent.getRecyclerView().a(current, total);
        layoutAppXRecyclerContent.f();
        if (current > 1) {
            walletAdapter.b(rows);
        } else {
            walletAdapter.a(rows);
        }
    }

    public void updateBalance(RmbCoinResult rmbCoinResult) {
        if (null != rmbCoinResult) {
            // Empty money text skips the parse, so balance keeps its previous value while the
            // label still shows the formatted text.
            String parentBalance = StringUtils.formatMoney(AppUtils.emptyIfBlank(rmbCoinResult.getMoney()));
            if(!StringUtils.isEmpty((CharSequence) parentBalance)){
                balance = Double.parseDouble(parentBalance);
            }
            parentWalletBalanceTv.setText(String.format(AppUtils.getString2(R.string.red_envelop_rmb_unit), parentBalance));
            exchangeLimit = AppUtils.emptyIfBlank(rmbCoinResult.getIsmoney());

            String Banlance =  StringUtils.formatMoney(AppUtils.emptyIfBlank(rmbCoinResult.getLowmoney()));
            if(!StringUtils.isEmpty((CharSequence) Banlance)){
                lowBalance = Double.parseDouble(Banlance);
            }

            // The notice shows only when the minimum exceeds the balance. For example, lowmoney 10
            // with money 5 shows it, while equal values hide it.
            if(lowBalance>balance){
                setNoticeVisible(true);
            }else{
                setNoticeVisible(false);
            }
        } else {
            // With no result only the label and the notice change; balance, lowBalance and
            // exchangeLimit keep their previous values.
            parentWalletBalanceTv.setText("0元");
            setNoticeVisible(false);
        }
    }

    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    public static ParentWalletFragment newInstance() {
        Bundle args = new Bundle();
        ParentWalletFragment fragment = new ParentWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The close icon hides the notice only until updateBalance next decides to show it.
     */
    @OnClick({R.id.parent_wallet_recharge, R.id.parent_wallet_shell_exchange, R.id.wallet_manager_notice_close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parent_wallet_recharge:
                RechargeCenterActivity.start(a);
                break;
            case R.id.parent_wallet_shell_exchange:
                    if(!StringUtils.isEmpty((CharSequence) exchangeLimit) && !"0".equals(exchangeLimit)){
                        // Passes balance and 100.0 to NumberCalculator.multiply and keeps the
                        // intValue as the cap on shells the user may enter.
                        showShellExchangeDialog("" + NumberCalculator.multiply(balance, 100.0).intValue());
                    }else{
                        showSetPasswordDialog();
                    }
                break;
            case R.id.wallet_manager_notice_close_iv:
                walletManagerNoticeLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 弹窗设置支付密码
     */
    private void showSetPasswordDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(a, R.style.dialogStyle).create();
        View view = View.inflate(a, R.layout.dialog_set_password, null);
        dialog.setView(view);
        dialog.show();
        //获取控件
        EditText firstEt = (EditText) view.findViewById(R.id.dialog_set_password_first_et);
        EditText secondEt = (EditText) view.findViewById(R.id.dialog_set_password_second_et);
        TextView confirmTv = (TextView) view.findViewById(R.id.dialog_set_password_confirm);
        TextView errorTv = (TextView) view.findViewById(R.id.dialog_set_password_error_msg_tv);
        //监听输入框
        firstEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                errorTv.setText("");
            }
        });
        secondEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                errorTv.setText("");
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验
                String first = firstEt.getText().toString().trim();
                String second = secondEt.getText().toString().trim();
                // Both entries must be non-empty after trimming, at least six characters long and
                // equal. Errors go to errorTv, and any edit in either field clears them.
                if (StringUtils.isEmpty((CharSequence) first)) {
                    errorTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_first));
                } else if (StringUtils.isEmpty((CharSequence) second)) {
                    errorTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_second));
                } else if (first.length() < 6 || second.length() < 6) {
                    errorTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_length_error));
                } else if (!first.equals(second)) {
                    errorTv.setText(AppUtils.getString2(R.string.dialog_set_password_notice_error));
                } else {
                    dialog.dismiss();
                    // On success the dialog closes before the first entry is passed to
                    // unbindAccount.
                    d().unbindAccount(a,first);
                }
            }
        });

    }

    @Override
    public int a() {
        return R.layout.fragment_parent_wallet;
    }


    /**
     * @param error 错误信息
     */
    public void showError(d_2 error) {
        if (null != error) {
            if (error.a() != 3) {
                // 其他异常
                stateView.setMsg(error.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    /**
     * 兑换贝壳对话框
     */
    private void showShellExchangeDialog(String number) {

        // number is the cap built in onViewClicked from an int, so parseInt does not fail on it.
        final int num = Integer.parseInt(number);
        final AlertDialog dialog = new AlertDialog.Builder(this.a,R.style.wallet_dialog).create();
        View view = View.inflate(this.a, R.layout.pop_shell_exchange, null);
        dialog.setView(view);

        dialog.show();
        TextView mTvMsg = (TextView) view.findViewById(R.id.shell_exchange_tv_msg);
        final EditText mEtNumber = (EditText) view.findViewById(R.id.shell_exchange_et_num);
        final EditText mEtPassword = (EditText) view.findViewById(R.id.shell_exchange_et_password);
        Button mBtConfirm = (Button) view.findViewById(R.id.shell_exchange_bt_confirm);
        Button mBtForget = (Button) view.findViewById(R.id.shell_exchange_bt_forget);
        final TextView errorTv = (TextView) view.findViewById(R.id.dialog_exchange_error_msg_tv);
        setExchangeMessage(mTvMsg, number);
        // Digits only, so parseInt in the confirm handler sees no sign or decimal point; more than
        // ten digits can still exceed int range and make parseInt throw NumberFormatException.
        mEtNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        //监听输入框
        mEtNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                errorTv.setText("");
                //当数字第一位为0时，删除0
                String trim = s.toString();
                if(s.toString().length()>0){
                    if(trim.startsWith("0")){
                        s.replace(0,1,"");
                    }
                }
            }
        });

        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                errorTv.setText("");
            }
        });

        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = mEtNumber.getText().toString().trim();
                String p = mEtPassword.getText().toString().trim();
                if (StringUtils.isEmpty((CharSequence) s)) {
                    errorTv.setText(AppUtils.getString2(R.string.please_input_num));
                } else {
                    int finalNum = Integer.parseInt(s);
                    // Amounts above the cap reuse the please_input_num message. For example, with
                    // a cap of 1234, input 1500 is rejected and 1234 is accepted.
                    if (num < finalNum) {
                        errorTv.setText(AppUtils.getString2(R.string.please_input_num));
                    } else if (StringUtils.isEmpty((CharSequence) p)) {
                        errorTv.setText(AppUtils.getString2(R.string.please_input_password));
                    } else if (StringUtils.isEmpty((CharSequence) UserPreferences.getUserId())) {
                        ToastUtils.showShort(AppUtils.getString2(R.string.no_login_message));
                        dialog.dismiss();
                        LoginActivity.startActivity(a);
                    } else {
                        // The shell count and 100.0 go to NumberCalculator.divide, and its string
                        // form is sent as reward. The dialog and errorTv are handed over too and
                        // are not closed here.
                        String reward = NumberCalculator.divide(Double.parseDouble(s), 100.0).toString();
                        d().exchangeShell(a,reward, p,dialog,errorTv);
                    }
                }
            }
        });

        mBtForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ForgetWalletPasswordActivity.start(a);
            }
        });
    }

    /**
     * 设置兑换文案
     */
    private void setExchangeMessage(TextView tvMsg, String number) {
        String string = AppUtils.getString2(R.string.shell_exchange_msg);
        // The resource text must have at least six characters, or substring throws. Characters 0
        // to 4 and everything from index 6 on are kept, the character at index 5 is left out, and
        // number is placed between the two parts.
        String start = string.substring(0,5);
        String end = string.substring(6);

        if (null == tvMsg) {
            return;
        }
        tvMsg.setText(new SpanUtils()
                .a(start)
                .a(AppUtils.getColor(R.color.app_text_28_color))
              .a(number)
                .a(AppUtils.getColor(R.color.app_theme_green_color))
                .a(end)
                .a(AppUtils.getColor(R.color.app_text_28_color))
                .b());

    }

}
