/*
 * Shows the comments of one course in pages of 10, with delete and like actions on each row. The
 * course id arrives in the arguments set by newInstance. Without arguments, the list is neither
 * set up nor loaded. Results arrive through showComments and showState, which override
 * CommentListFragment. onShow logs a message and reloads page 1.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.c_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.CourseCommentAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.mvp.presenter.CommentPresenter2;
import com.zalredor.saidthetree.mvp.ui.commonview.CommentListFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

public class CouseCommentFragment extends CommentListFragment {
    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    @Override
    public Object b() {
        return createPresenter();
    }

    public CommentPresenter2 createPresenter() {
        return new CommentPresenter2();
    }

    private CourseCommentAdapter adapter;
    private StateView stateView;
    /**
     * Read from the arguments in a(Bundle) and reused for every later request, including refresh,
     * load-more and onShow.
     */
    private String courseId;

    /**
     * The id is stored under the key "courseId", the same key a(Bundle) reads back.
     */
    public static CouseCommentFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("courseId",courseId);
        CouseCommentFragment fragment = new CouseCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // When arguments exist, the list is set up before the first page is requested, so
        // showComments finds the adapter already built.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
            initRecyclerView();
            l().loadCourseComments(1,10,courseId);
        }
    }

    private void initRecyclerView() {
        xRecyclerContentLayout.getRecyclerView().a(b);
        if (adapter == null) {
            adapter = new CourseCommentAdapter(b);
            adapter.a(new c_2<GoodsCommentListResult.RowsBean, CourseCommentAdapter.ViewHolder>() {
                @Override
                public void a(int position, GoodsCommentListResult.RowsBean data, int viewType, CourseCommentAdapter.ViewHolder holder) {
                    // View type 2002 deletes at once, with no confirmation. View type 2001 likes
                    // only when AppUtils.isIntervalElapsed() returns true and the row's islike is
                    // "0", so an already liked row or a tap inside the interval sends nothing.
                    if (2002 == viewType) {
                        ((CommentPresenter2) l()).deleteComment(b, data.getId());
                    }else if (2001 == viewType){
                        //点赞
                        if (AppUtils.isIntervalElapsed()){
                            if ("0".equals(data.getIslike())){
                                ((CommentPresenter2) l()).likeComment(b, data.getId());
                            }
                        }
                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);

        // Both refresh and load-more skip the request while courseId is empty. The page size is
        // fixed at 10, matching the first load.
        xRecyclerContentLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                if (!StringUtils.isEmpty((CharSequence) courseId)){
                    ((CommentPresenter2) l()).loadCourseComments(1,10,courseId);
                }
            }

            @Override
            public void a(int page) {
                if (!StringUtils.isEmpty((CharSequence) courseId)){
                    ((CommentPresenter2) l()).loadCourseComments(page,10,courseId);
                }
            }
        });
        // Created once, so showState always updates the StateView that is attached to the layout.
        if (stateView == null) {
            stateView = new StateView(b);
        }
        xRecyclerContentLayout.b(stateView);
        xRecyclerContentLayout.a(View.inflate(getContext(), R.layout.view_loading, null));
        xRecyclerContentLayout.getRecyclerView().b(R.color.app_theme_bg_gray_color, R.dimen.y2);
        xRecyclerContentLayout.c();
        xRecyclerContentLayout.getRecyclerView().b();
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);
    }


    @Override
    public void showState(cn.droidlover.xdroidmvp.g.d_2 e) {
        if (e != null) {
            if (e.a() == 3) {
                stateView.setMsg(getResources().getString(R.string.tv_not_data));
                xRecyclerContentLayout.b();
            }
        }
    }

    @Override
    public void showComments(List<GoodsCommentListResult.RowsBean> model, int total, int limit) {
        xRecyclerContentLayout.getRecyclerView().a(total, limit);
        xRecyclerContentLayout.f();
        if (total > 1) {
            adapter.b(model);
        } else {
            adapter.a(model);
        }
    }

    @Override
    public void onShow() {
        cn.droidlover.xdroidmvp.f.b_2.b("课程评论点赞成功！");
        l().loadCourseComments(1,10,courseId);
    }
}
