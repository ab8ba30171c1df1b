/*
 * Shows a four-tab message screen whose pages are logistics, comment, interaction and notice
 * fragments, held in a NoScrollViewPager with setNoScroll(true). Setup runs from a(Bundle). First
 * initViewPager fills the pager and links the TabLayout. Then initTabs replaces the tabs with
 * custom views that each have a title and a red dot, installs the selection listener and selects
 * the tab given by the "index" extra. Selecting tab 0, 2 or 3 calls
 * MessageCenterPresenter.clearNotice with type "1", "2" or "3". Each onResume calls loadNotices,
 * and setRedDots and hideRedDot toggle the dots.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.a.b_2;
import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.model.resultmodel.IsNoticeResult;
import com.zalredor.saidthetree.mvp.presenter.MessageCenterPresenter;
import com.zalredor.saidthetree.mvp.ui.fragment.CommentMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.InteractionMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.LogisticsMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.NoticeMessageFragment;
import com.zalredor.saidthetree.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends XActivity {
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;
    @BindView(R.id.order_tab_tl)
    TabLayout orderTabTl;
    @BindView(R.id.order_vp)
    NoScrollViewPager orderVp;
    /**
     * These title and dot views come from each tab's custom layout in initTabs, not from the bound
     * layout. They stay null until initTabs has run, so setRedDots or hideRedDot called earlier
     * would throw NullPointerException.
     */
    private TextView logisticsTitle;
    private TextView commentTitle;
    private TextView interactionTitle;
    private TextView noticeTitle;
    private ImageView logisticsRedDot;
    private ImageView commentRedDot;
    private ImageView interactionRedDot;
    private ImageView noticeRedDot;
    /**
     * Built on the first initViewPager call and reused on later ones.
     */
    private b_2 pagerAdapter;

    /**
     * Order matters: positions 0 to 3 here are the tab positions that onTabSelected switches on
     * and that the "index" extra selects.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * One entry per fragment, handed to the adapter. The visible tab labels are set in initTabs
     * instead.
     */
    String[] titles = new String[]{"", "", "", ""};

    /**
     * Each call builds a new presenter through createPresenter.
     */
    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public int a() {
        return R.layout.activity_message_center;
    }

    /**
     * initViewPager must run before initTabs. setupWithViewPager rebuilds the tabs from the
     * adapter, which would discard the custom tab views if it ran second.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        topTvTitleMiddle.setText("消息中心");
        initViewPager();
        initTabs();
    }

    @Override
    public boolean e() {
        return true;
    }

    private void initViewPager() {
        orderVp.setNoScroll(true);
        // Cleared first so a repeated call does not add a second set of four fragments to the
        // list.
        fragments.clear();
        fragments.add(LogisticsMessageFragment.newInstance());
        fragments.add(CommentMessageFragment.newInstance());
        fragments.add(InteractionMessageFragment.newInstance());
        fragments.add(NoticeMessageFragment.newInstance());

        if (pagerAdapter == null) {
            pagerAdapter = new b_2(
                    getSupportFragmentManager(), fragments, titles);
        }
        orderVp.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page within range of any current page.
        // For example, from page 0 the pages 1, 2 and 3 are all kept, so no fragment is torn down
        // when switching tabs.
        orderVp.setOffscreenPageLimit(3);

        // Besides filling tabs from the adapter, this ties tab selection to the pager's current
        // item and pager changes back to the tabs. removeAllTabs in initTabs removes only the tabs
        // and keeps that link.
        orderTabTl.setupWithViewPager(orderVp);
    }

    private void initTabs() {
        // Drops the tabs built from the adapter so that the four custom ones take positions 0 to
        // 3, in the same order as the fragments.
        orderTabTl.removeAllTabs();
        TabLayout.Tab logisticsTab = orderTabTl.newTab();
        logisticsTab.setCustomView(R.layout.message_notice);
        logisticsTitle = (TextView) logisticsTab.getCustomView().findViewById(R.id.tv_tab_title);
        logisticsRedDot = (ImageView) logisticsTab.getCustomView().findViewById(R.id.iv_tab_notice_red);
        // Only this title starts green because position 0 is the first selection. onTabSelected
        // recolours all four titles on each later change.
        logisticsTitle.setTextColor(getResources().getColor(R.color.app_theme_green_color));
        logisticsTitle.setText("物流");
        orderTabTl.addTab(logisticsTab);
        TabLayout.Tab commentTab = orderTabTl.newTab();
        commentTab.setCustomView(R.layout.message_notice);
        commentTitle = (TextView) commentTab.getCustomView().findViewById(R.id.tv_tab_title);
        commentRedDot = (ImageView) commentTab.getCustomView().findViewById(R.id.iv_tab_notice_red);
        commentTitle.setText("评论");
        orderTabTl.addTab(commentTab);
        TabLayout.Tab interactionTab = orderTabTl.newTab();
        interactionTab.setCustomView(R.layout.message_notice);
        interactionTitle = (TextView) interactionTab.getCustomView().findViewById(R.id.tv_tab_title);
        interactionRedDot = (ImageView) interactionTab.getCustomView().findViewById(R.id.iv_tab_notice_red);
        interactionTitle.setText("互动");
        orderTabTl.addTab(interactionTab);
        TabLayout.Tab noticeTab = orderTabTl.newTab();
        noticeTab.setCustomView(R.layout.message_notice);
        noticeTitle = (TextView) noticeTab.getCustomView().findViewById(R.id.tv_tab_title);
        noticeRedDot = (ImageView) noticeTab.getCustomView().findViewById(R.id.iv_tab_notice_red);
        noticeTitle.setText("通知");
        orderTabTl.addTab(noticeTab);
        orderTabTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection colours the chosen title app_theme_green_color and the other
                // three app_text_28_color. Positions 0, 2 and 3 also clear notices of type "1",
                // "2" and "3". Position 1 clears nothing.
                if (tab.getCustomView() != null) {
                    switch (tab.getPosition()) {
                        case 0:
                            logisticsTitle.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                            commentTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            interactionTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            noticeTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            ((MessageCenterPresenter) d()).clearNotice(a, "1");
                            break;
                        case 1:
                            commentTitle.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                            logisticsTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            interactionTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            noticeTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            break;
                        case 2:
                            interactionTitle.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                            logisticsTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            commentTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            noticeTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            ((MessageCenterPresenter) d()).clearNotice(a, "2");
                            break;
                        case 3:
                            noticeTitle.setTextColor(getResources().getColor(R.color.app_theme_green_color));
                            interactionTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            logisticsTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            commentTitle.setTextColor(getResources().getColor(R.color.app_text_28_color));
                            ((MessageCenterPresenter) d()).clearNotice(a, "3");
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The index extra must be 0 to 3, otherwise getTabAt returns null. With 0, or no extra,
        // tab 0 is already selected, so select() reaches onTabReselected: its notices are
        // cleared here.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 0) {
            ((MessageCenterPresenter) d()).clearNotice(a, "1");
        }
        orderTabTl.getTabAt(index).select();
    }

    @Override
    protected void onResume() {
        ((MessageCenterPresenter) d()).loadNotices(a);
        super.onResume();
    }

    /**
     * Each dot shows when its count is above zero and hides at zero or below. For example,
     * logisticsnum 2 shows the logistics dot and 0 hides it. bean must not be null.
     */
    public void setRedDots(IsNoticeResult.RowsBean bean) {
        if (bean.getLogisticsnum() > 0) {
            logisticsRedDot.setVisibility(View.VISIBLE);
        } else {
            logisticsRedDot.setVisibility(View.GONE);
        }
        if (bean.getInteractnum() > 0) {
            interactionRedDot.setVisibility(View.VISIBLE);
        } else {
            interactionRedDot.setVisibility(View.GONE);
        }
        if (bean.getNoticenum() > 0) {
            noticeRedDot.setVisibility(View.VISIBLE);
        } else {
            noticeRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The type codes are the ones sent with clearNotice: "1" is logistics, "2" interaction and "3"
     * notice. Any other string changes nothing, and null throws NullPointerException from the
     * String switch.
     */
    public void hideRedDot(String type) {
        switch (type) {
            case "1":
                logisticsRedDot.setVisibility(View.GONE);
                break;
            case "2":
                interactionRedDot.setVisibility(View.GONE);
                break;
            case "3":
                noticeRedDot.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    public MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(MessageCenterActivity.class).a();
    }

    /**
     * The view binding calls this on a click of the top-left icon, and it closes this screen.
     */
    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void i() {
        // The callback closes this screen when a CountItem arrives with count 10009 and ignores
        // any other count.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                handleEvent(o);
            }

            public void handleEvent(CountItem countItem) {
                if ((10009) == (countItem.getCount())) {
                    finish();
                }
            }
        });
    }
}
