/*
 * Paged comment list for one book. newInstance stores the book id under book_id in the arguments.
 * g() reads it back and asks CommentPresenter2 for page 1 with 10 comments per page. Refresh and
 * load-more repeat that request only while the id is non-empty. Rows arrive through showComments
 * and an empty result through showState code 3. Tapping an item of view type 2001 sends a user
 * without a user id to LoginActivity, and otherwise calls cancelCommentLike for that comment.
 */
package com.zalredor.saidthetree.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.DetailCommentAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.mvp.presenter.CommentPresenter2;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.commonview.CommentListFragment;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;

import java.util.List;

/**
 *点赞/评论
 */

public class BookDetailCommentFragment extends CommentListFragment {

    @BindView(R.id.layout_app_x_recycler_content)
    XRecyclerContentLayout xRecyclerContentLayout;

    private DetailCommentAdapter adapter;
    private StateView stateView;
    /**
     * Read from the arguments in g(), so it holds no book id before g() has run.
     */
    private String bookId;

    @Override
    public int a() {
        return R.layout.layout_xrecyclercontent_content;
    }

    @Override
    public CommentPresenter2 b() {
        return createPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Only sets up the list; the first load waits for g(), which reads bookId first.
        initRecycler();
    }

    @Override
    protected void g() {
        super.g();
        // Needs arguments built by newInstance, and the key must match the one used there.
        bookId = getArguments().getString("book_id");
        if(!StringUtils.isEmpty(bookId)){
            l().loadGoodsComments(1,10,bookId);
        }
    }

    private void initRecycler(){
        xRecyclerContentLayout.getRecyclerView().a(b);
        // The adapter and its click listener are made once and reused if the view is rebuilt.
        if(adapter == null) {
            adapter = new DetailCommentAdapter(b);
            adapter.a(new c_2<GoodsCommentListResult.RowsBean, DetailCommentAdapter.ViewHolder>() {
                @Override
                public void a(int position, GoodsCommentListResult.RowsBean model, int viewType, DetailCommentAdapter.ViewHolder holder) {
                    super.a(position, model, viewType, holder);
                    if(2001 == viewType){
                        //点赞或者取消点赞,判断是否登录
                        if(StringUtils.isEmpty(UserPreferences.getUserId())){
                            LoginActivity.startActivity(b);
                        }else{
                            l().cancelCommentLike(b,model.getId());
                        }

                    }
                }
            });
        }
        xRecyclerContentLayout.getRecyclerView().setAdapter(adapter);
        xRecyclerContentLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            // Refresh restarts at page 1 and load-more asks for the given page, both with page
            // size 10 as in g().
            @Override
            public void a() {
                if(!StringUtils.isEmpty(bookId)){
                    l().loadGoodsComments(1,10,bookId);
                }

            }

            @Override
            public void a(int page) {
                if(!StringUtils.isEmpty(bookId)){
                    l().loadGoodsComments(page,10,bookId);
                }
            }
        });
        //设置空白状态
        if (stateView == null) {
            stateView = new StateView(b);
        }
        xRecyclerContentLayout.b(stateView);
        xRecyclerContentLayout.a(View.inflate(getContext(), R.layout.view_loading, null));
        xRecyclerContentLayout.getRecyclerView().b(R.color.app_theme_bg_gray_color, R.dimen.y2);
        xRecyclerContentLayout.c();
        RecycleLoadMoreFooter mRecycleFooter = new RecycleLoadMoreFooter(b);
        xRecyclerContentLayout.getRecyclerView().d(mRecycleFooter);
        xRecyclerContentLayout.getRecyclerView().setRefreshEnabled(true);

    }

    public CommentPresenter2 createPresenter() {
        return new CommentPresenter2();
    }

    public static BookDetailCommentFragment newInstance(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("book_id",bookId);
        BookDetailCommentFragment f = new BookDetailCommentFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void loadData(){
        l().loadGoodsComments(1,10,bookId);
    }
    @Override
    public void showState(d_2 s){
        if(s == null) return;
        // Only code 3 is handled, by showing the no-comment text and icon; other codes leave the
        // screen unchanged.
        switch (s.a()){
            case 3:
                stateView.setMsg(AppUtils.getString2(R.string.tv_no_comment));
                stateView.setIcon(R.mipmap.no_comment);
                xRecyclerContentLayout.b();
                break;
        }
    }
    @Override
    public void showComments(List<GoodsCommentListResult.RowsBean> rows, int page, int pageSize){
        xRecyclerContentLayout.getRecyclerView().a(page,pageSize);
        xRecyclerContentLayout.f();

        if(page>1){
            adapter.b(rows);
        }else{
            adapter.a(rows);
        }
    }

}
