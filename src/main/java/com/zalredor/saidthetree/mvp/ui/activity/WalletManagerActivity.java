/*
 * Wallet manager screen with two tabs, each a fragment in a ViewPager whose swiping is turned off,
 * so pages change only through the TabLayout. Setup builds a pop-up menu for the more icon, whose
 * hooks open help, shell settings or recharge history, and then fills the pager. The titles array
 * and the fragment list are paired by index.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.a.b_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.presenter.WalletManagerPresenter;
import com.zalredor.saidthetree.mvp.ui.fragment.ParentWalletFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.ShellPursesFragment;
import com.zalredor.saidthetree.widget.NoScrollViewPager;
import com.zalredor.saidthetree.widget.WalletPopWindows;

import java.util.ArrayList;
import java.util.List;

public class WalletManagerActivity extends XActivity {

    @BindView(R.id.wallet_manager_tl)
    TabLayout walletManagerTl;
    @BindView(R.id.wallet_manager_vp)
    NoScrollViewPager walletManagerVp;
    @BindView(R.id.wallet_manager_more_iv)
    ImageView walletManagerMoreIv;
    /**
     * Order matters: titles[0] labels fragments.get(0) and titles[1] labels fragments.get(1), in
     * the order initViewPager adds them.
     */
    String[] titles = new String[]{"贝壳钱包", "家长钱包"};
    List<Fragment> fragments = new ArrayList<>();
    private b_2 pagerAdapter;
    private WalletPopWindows popWindows;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {

        initPopWindow();
        initViewPager();

    }


    private void initPopWindow() {
        popWindows = new WalletPopWindows(a);
        // The history action and the option listener are separate hooks on the same pop-up. An
        // option value of true goes to help and false goes to shell settings.
        popWindows.setHistoryAction(() -> RechargeHistoryActivity.start(a));
        popWindows.setOptionListener(new WalletPopWindows.OptionListener() {
            @Override
            public void onOptionSelected(boolean isRefresh) {
                //这里处理选中之后的跳转
                if(isRefresh){
                    HelpListActivity.start(a);
                }else{
                    ShellSettingActivity.start(a);
                }
            }
        });
    }

    public WalletManagerPresenter createPresenter() {
        return new WalletManagerPresenter();
    }

    @Override
    public int a() {
        return R.layout.acticity_wallet_manager;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public static void start(Activity a) {
        a_2.a(a).a(WalletManagerActivity.class).a();
    }

    private void initViewPager() {
        walletManagerVp.setNoScroll(true);
        // The list is cleared before adding, so a repeat call cannot leave four fragments. The
        // adapter is only built while it is still null.
        fragments.clear();
        fragments.add(ShellPursesFragment.newInstance());
        fragments.add(ParentWalletFragment.newInstance());
        if (pagerAdapter == null) {
            pagerAdapter = new b_2(getSupportFragmentManager(), fragments, titles);
        }
        walletManagerVp.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab for each page of the adapter that was just set.
        walletManagerTl.setupWithViewPager(walletManagerVp);
    }

    @OnClick({R.id.wallet_manager_back_iv, R.id.wallet_manager_more_iv,
            R.id.wallet_manager_notice_close_iv})
    public void onViewClicked(View view) {
        // Back finishes the screen, and more shows the pop-up anchored to the more icon.
        switch (view.getId()) {
            case R.id.wallet_manager_back_iv:
                finish();
                break;
            case R.id.wallet_manager_more_iv:
                popWindows.show(walletManagerMoreIv);
                break;
            default:
                break;
        }
    }
}
