/*
 * Lists the user's comment messages as a paged list that can be refreshed. A click either opens
 * the commented item, chosen by its modular string, or asks for confirmation and deletes the
 * comment. Pages are requested from the presenter through loadList and delivered back to showList.
 * Failures go to showError and the StateView. a(Bundle) builds the confirmation dialog and the
 * permission list that the click handler reads later, then sets up the list. Page 1 is reloaded
 * whenever the fragment becomes visible or the list is refreshed.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CommentMessageAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.CommentMessageResult;
import com.zalredor.saidthetree.mvp.presenter.CommentMessagePresenter;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.ConfirmDialog;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CommentMessageFragment extends g {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;

    @Override
    public Object b() {
        return createPresenter();
    }

    public CommentMessagePresenter createPresenter() {
        return new CommentMessagePresenter();
    }

    private CommentMessageAdapter adapter;
    private StateView stateView;

    public static CommentMessageFragment newInstance() {
        Bundle args = new Bundle();
        CommentMessageFragment fragment = new CommentMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Built once and shared by every delete click; only its confirm listener changes from
        // click to click.
        confirmDialog = new ConfirmDialog(b, "确认删除？", "");
        confirmDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        confirmDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        initRecyclerView();

        // Assigned after initRecyclerView, which works because the array is only read when a
        // "words" item is clicked.
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS};
    }

    /**
     * The adapter and StateView are created only on the first call, so a repeat call keeps the
     * existing click listener and StateView.
     */
    private void initRecyclerView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.getDimensionPixelSize2(R.dimen.x20), 0, 0);
        layoutAppXRecyclerContent.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new CommentMessageAdapter(b);
            adapter.a(new c_2<CommentMessageResult.RowsBean, CommentMessageAdapter.ViewHolder>() {
                @SuppressLint("CheckResult")
                @Override
                public void a(int position, CommentMessageResult.RowsBean data, int viewType, CommentMessageAdapter.ViewHolder holder) {
                    // View type 2001 opens the target chosen by modular: "item", "course", "words"
                    // and "goods" each lead somewhere. "book" and unknown values do nothing.
                    if (2001 == viewType) {
                        String modular = data.getModular();
                        String targetId = data.getTargetId();
                        if ("item".equals(modular)) {
                            MagzineDetailsActivity.start(b, targetId);
                        } else if ("course".equals(modular)) {
                            CourseDetailActivity.start(b, targetId);
                        } else if ("words".equals(modular)) {
                            // Network availability is checked here before permissions are
                            // requested, and checked again once the permission result arrives.
                            if (NetworkUtils.isNetworkAvailable(b)) {
                                // The permissions array is requested, and each emitted value is
                                // cast to Boolean and handed to onPermissionResult.
                                m().b(permissions).subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object o) {
                                        onPermissionResult((Boolean) o);
                                    }

                                    public void onPermissionResult(Boolean granted) {
                                        if (granted) {// 权限获取成功
                                            if (NetworkUtils.isNetworkAvailable(b)) {
                                                // An empty stored user id leads to a toast and the
                                                // login screen instead of the reading screen.
                                                if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                                    ToastUtils.showShort(R.string.no_login_message);
                                                    LoginActivity.startActivity(b);
                                                    return;
                                                }
                                                // The arguments are the target id, the stored user
                                                // id, the context and then the fixed string "share",
                                                // in that order.
                                                ReadDetailActivity.start(targetId, UserPreferences.getUserId(), b,"share");
                                            } else {
                                                ToastUtils.showShort("当前没有可用网络！");
                                            }

                                        } else {
                                            ToastUtils.showLong(R.string.permission_massage);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showShort("当前没有可用网络！");
                            }

                        } else if ("book".equals(modular)) {
                            //书籍
                        } else if ("goods".equals(modular)) {
                            // Goods open the art goods detail screen, with a blank target title
                            // turned into an empty string.
                            ArtGoodDetailActivity.start(b, targetId, AppUtils.emptyIfBlank(data.getTargettitle()));
                        }
                    } else if (2002 == viewType) {
                        // The confirm listener is replaced on every 2002 click, so confirming
                        // deletes the row clicked last. The delete request carries that row's id,
                        // type and modular.
                        confirmDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((CommentMessagePresenter) l()).deleteComment(b, data.getId(), data.getType(), data.getModular());
                            }
                        });
                        confirmDialog.show();

                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(adapter);

        // Pull-to-refresh restarts at page 1, while load-more passes on the page number from the
        // recycler view.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((CommentMessagePresenter) l()).loadList(1);
            }

            @Override
            public void a(int page) {
                ((CommentMessagePresenter) l()).loadList(page);
            }
        });
        // Kept across calls so showError always writes into the StateView that is attached to the
        // layout.
        if (stateView == null) {
            stateView = new StateView(b);
        }
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent, R.dimen.x20);
        RecycleLoadMoreFooter mRecycleLoadMoreFooter = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(mRecycleLoadMoreFooter);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before the views are bound. The page 1 request is sent
        // even then.
        if (getUserVisibleHint()) {
            if (layoutAppXRecyclerContent != null) {
                layoutAppXRecyclerContent.c();
            }
            ((CommentMessagePresenter) l()).loadList(1);
        }
    }

    /**
     * Depends on stateView from initRecyclerView. Code 3 shows the fixed "暂无数据" text, and any
     * other code shows the exception message. A null error is ignored.
     */
    public void showError(cn.droidlover.xdroidmvp.g.d_2 e) {
        if (e != null) {
            if (e.a() != 3) {
                stateView.setMsg(e.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }

    /**
     * total and limit go to the recycler view first. Then total 2 or more sends the rows to
     * adapter.b, while 1 or less sends them to adapter.a.
     */
    public void showList(List<CommentMessageResult.RowsBean> model, int total, int limit) {
        layoutAppXRecyclerContent.getRecyclerView().a(total, limit);
        layoutAppXRecyclerContent.f();
        if (total > 1) {
            adapter.b(model);
        } else {
            adapter.a(model);
        }
    }

    /**
     * Set in a(Bundle) and read only by the delete branch of the click handler.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Filled in a(Bundle) and requested when a "words" item is clicked.
     */
    private String[] permissions;
}
