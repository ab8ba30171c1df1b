/*
 * Shows logistics messages in a paged, pull-to-refresh list. Tapping a row opens its order
 * details, and the delete child asks for confirmation before the presenter deletes the message.
 * a(Bundle) builds the shared confirmation dialog before the list, because the row callback uses
 * it. Each time the fragment becomes visible, page 1 is requested again. The presenter answers
 * through onDataLoaded with rows and through onError with failures, and both update the same
 * XRecyclerContentLayout and StateView.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.LogisticsMessageAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.LogisticsMessageResult;
import com.zalredor.saidthetree.mvp.presenter.LogisticsMessagePresenter;
import com.zalredor.saidthetree.mvp.ui.activity.OrderDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 * 物流消息
 */
public class LogisticsMessageFragment extends g {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    private LogisticsMessageAdapter adapter;
    private StateView stateView;
    /**
     * One dialog is shared by all rows; its confirm listener is replaced on each delete tap.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public Object b() {
        return createPresenter();
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        // Built before initRecyclerView so that the delete branch of the row callback never sees a
        // null dialog.
        confirmDialog = new ConfirmDialog(b, "确认删除？", "");
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        initRecyclerView();
    }

    public LogisticsMessagePresenter createPresenter() {
        return new LogisticsMessagePresenter();
    }

    ///// 公共创建方法 /////
    public static LogisticsMessageFragment newInstance() {
        // The fragment is created with an empty argument bundle; nothing is read from it here.
        Bundle args = new Bundle();
        LogisticsMessageFragment fragment = new LogisticsMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginTop = AppUtils.getDimensionPixelSize2(R.dimen.x20);
        parm.setMargins(0, marginTop, 0, 0);
        layoutAppXRecyclerContent.getRecyclerView().a(b);

        // The adapter and its click handler are created once and kept across view recreation.
        if (adapter == null) {
            adapter = new LogisticsMessageAdapter(b);
            adapter.a(new c_2<LogisticsMessageResult.RowsBean, LogisticsMessageAdapter.ViewHolder>() {
                @Override
                public void a(int position, final LogisticsMessageResult.RowsBean item, int childId, LogisticsMessageAdapter.ViewHolder holder) {
                    if (2001 == childId) {// id 2001，条目点击事件
                        // 打开详情界面
                        OrderDetailActivity.start(b, item.getOrderId());

                    } else if (2002 == childId) {
                        // The listener is replaced on every delete tap, so confirming deletes the
                        // id of the row tapped most recently.
                        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((LogisticsMessagePresenter) l()).deleteMessage(b, item.getId());

                            }
                        });
                        confirmDialog.show();
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);
        // Refresh always loads page 1; load-more passes the requested page number unchanged.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((LogisticsMessagePresenter) l()).loadMessages(1);
            }

            @Override
            public void a(int page) {
                ((LogisticsMessagePresenter) l()).loadMessages(page);
            }

        });

        if (stateView == null) {
            stateView = new StateView(b);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        //设置背景颜色和高度
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent, R.dimen.x20);
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound, so the layout is checked for null; the page-1
        // request is sent either way.
        if (getUserVisibleHint()) {
            //判断是否可见
            //进入界面时，显示加载进度条
            if (layoutAppXRecyclerContent != null) {
                layoutAppXRecyclerContent.c();
            }
            ((LogisticsMessagePresenter) l()).loadMessages(1);

        }
    }

    /**
     * The page counters go to the recycler view first; page 1 is passed to adapter.a and later
     * pages to adapter.b, so currPage 3 of 4 takes the adapter.b branch.
     */
    public void onDataLoaded(List<LogisticsMessageResult.RowsBean> list, int currPage, int totalPage) {
        layoutAppXRecyclerContent.getRecyclerView().a(currPage, totalPage);
        layoutAppXRecyclerContent.f();
        if (currPage > 1) {
            adapter.b(list);
        } else {
            adapter.a(list);
        }

    }

    public void onError(d_2 e) {
        if (e != null) {
            // Error code 3 shows a fixed no-data message, and any other code shows the error's own
            // message; a null error leaves the view unchanged.
            if (e.a() != 3) {
                stateView.setMsg(e.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    @Override
    public int a() {
        // The layout must contain layout_app_x_recycler_content for the binding.
        return R.layout.layout_xrecyclercontent_content;
    }
}
