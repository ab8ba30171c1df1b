/*
 * Shows a paged list of interaction messages inside an XRecyclerContentLayout, together with a
 * StateView for messages and a loading view. Loads go to l().loadMessages: page 1 when the
 * fragment becomes visible to the user or the list listener's no-argument callback fires, and the
 * given page from its paged callback. showMessages passes the page data on to the recycler and
 * adapter, and showError writes a message into the StateView. Tapping an item of view type 2001
 * opens a screen chosen by the message's modular string. View type 2002 opens a shared confirm
 * dialog whose confirm button calls l().deleteMessage with the message id.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.g;
import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.InteractionMessageAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.InteractionMessageResult;
import com.zalredor.saidthetree.mvp.presenter.InteractionMessagePresenter;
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

import java.util.List;

public class InteractionMessageFragment extends g<InteractionMessagePresenter> {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout layoutAppXRecyclerContent;
    /**
     * Built once in initRecycler, with its click listener attached at that point.
     */
    private InteractionMessageAdapter messageAdapter;
    /**
     * One dialog serves all delete requests; its confirm listener is replaced on each 2002 tap, so
     * confirming deletes the message that was tapped last.
     */
    private ConfirmDialog deleteDialog;
    /**
     * Created only if still null, handed to layoutAppXRecyclerContent.b during setup, and given
     * its text in showError.
     */
    private StateView stateView;
    private String[] permissions;

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        deleteDialog = new ConfirmDialog(b, "确认删除？", "");
        deleteDialog.setCancelTextColor(AppUtils.getColor(R.color.app_text_28_color));
        deleteDialog.setConfirmTextColor(AppUtils.getColor(R.color.app_theme_green_color));
        initRecycler();
        permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.READ_CONTACTS"};
    }

    private void initRecycler() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, AppUtils.getDimensionPixelSize2(R.dimen.x20), 0, 0);
        layoutAppXRecyclerContent.getRecyclerView().a(b);
        if (null == messageAdapter) {
            messageAdapter = new InteractionMessageAdapter(b);
            messageAdapter.a(new c_2<InteractionMessageResult.RowsBean, InteractionMessageAdapter.ViewHolder>() {
                @SuppressLint("CheckResult")
                @Override
                public void a(int index, final InteractionMessageResult.RowsBean message, int viewType, InteractionMessageAdapter.ViewHolder viewHolder) {
                    // Only view types 2001 and 2002 are handled; any other type does nothing.
                    if (2001 == viewType) {
                        String modular = message.getModular();
                        String targetId = message.getTargetId();

                        // modular values that match none of these strings fall through and open
                        // nothing.
                        if ("item".equals(modular)) {/*期刊*/
                            MagzineDetailsActivity.start(b, targetId);
                        } else if ("course".equals(modular)) {/*课程*/
                            CourseDetailActivity.start(b, targetId);
                        } else if ("words".equals(modular)) {/*一句话*/
                            // A "words" message does not open directly; it goes through shareWords
                            // and its checks.
                            shareWords(targetId);
                        } else if ("book".equals(modular)) {/*原创电子书*/
                        } else if ("goods".equals(modular)) {/*原创作品*/
                            ArtGoodDetailActivity.start(b, targetId, AppUtils.emptyIfBlank(message.getTargettitle()));
                        }
                    } else if (2002 == viewType) {
                        // The listener closes over this message, so it must be set again before
                        // every show().
                        deleteDialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                l()
                                        .deleteMessage(b, message.getId());
                            }
                        });
                        deleteDialog.show();
                    }
                }
            });
        }
        layoutAppXRecyclerContent.getRecyclerView().setAdapter(messageAdapter);
        // The no-argument callback always asks for page 1, while the int callback passes its page
        // number through unchanged.
        layoutAppXRecyclerContent.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                l()
                        .loadMessages(1);
            }

            @Override
            public void a(int page) {
                l()
                        .loadMessages(page);
            }
        });
        // The null check keeps one StateView across repeated setup calls.
        if (null == stateView) stateView = new StateView(b);
        layoutAppXRecyclerContent.b(stateView);
        layoutAppXRecyclerContent.a(View.inflate(b, R.layout.view_loading, null));
        layoutAppXRecyclerContent.c();
        layoutAppXRecyclerContent.getRecyclerView().b(R.color.transparent, R.dimen.x20);
        RecycleLoadMoreFooter footer = new RecycleLoadMoreFooter(b);
        layoutAppXRecyclerContent.getRecyclerView().d(footer);
        layoutAppXRecyclerContent.getRecyclerView().setRefreshEnabled(true);
    }

    @SuppressLint("CheckResult")
    private void shareWords(final String wordsId) {
        // The network is checked once before m().b is called and again in its callback, since the
        // Boolean result arrives later.
        if (NetworkUtils.isNetworkAvailable(b)) {
            m().b(permissions)
                    .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) {
                            if (value) {
                                if (NetworkUtils.isNetworkAvailable(b)) {
                                    // With no stored user id a toast is shown and LoginActivity
                                    // opens; otherwise ReadDetailActivity opens with the words id,
                                    // the user id and "share".
                                    if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                                        ToastUtils.showShort(R.string.no_login_message);
                                        LoginActivity.startActivity(b);
                                    } else {
                                        ReadDetailActivity.start(wordsId, UserPreferences.getUserId(), b, "share");
                                    }
                                } else {
                                    ToastUtils.showShort("当前没有可用网络！");
                                }
                            } else {
                                // A false value shows the long permission message and opens
                                // nothing.
                                ToastUtils.showLong(R.string.permission_massage);
                            }
                        }
                    });
        } else {
            ToastUtils.showShort("当前没有可用网络！");
        }
    }

    @Override
    public InteractionMessagePresenter b() {
        return new InteractionMessagePresenter();
    }

    public static InteractionMessageFragment newInstance() {
        // The arguments Bundle is empty; the fragment reads nothing from it in this class.
        Bundle args = new Bundle();
        InteractionMessageFragment fragment = new InteractionMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is bound, which is why the layout is null-checked;
        // the page-1 request is made whether or not the layout exists.
        if (getUserVisibleHint()) {
            if (layoutAppXRecyclerContent != null) layoutAppXRecyclerContent.c();
            l()
                    .loadMessages(1);
        }
    }

    public void showMessages(List<InteractionMessageResult.RowsBean> data, int pageNo, int totalPageCount) {
        // The page number and total page count go to the recycler first; then page 1 or lower goes
        // to messageAdapter.a, and any higher page to messageAdapter.b.
        layoutAppXRecyclerContent.getRecyclerView().a(pageNo, totalPageCount);
        layoutAppXRecyclerContent.f();
        if (pageNo > 1) {
            messageAdapter.b(data);
        } else {
            messageAdapter.a(data);
        }
    }

    public void showError(cn.droidlover.xdroidmvp.g.d_2 error) {
        // A null error does nothing; both branches call layoutAppXRecyclerContent.b(), and only
        // the text differs: code 3 shows the fixed no-data text, and any other code shows the
        // error's own message.
        if (error != null) {
            if (error.a() != 3) {
                stateView.setMsg(error.getMessage());
                layoutAppXRecyclerContent.b();
            } else {
                stateView.setMsg("暂无数据");
                layoutAppXRecyclerContent.b();
            }
        }
    }
}
