/*
 * Abstract base for comment-list screens that use CommentPresenter2: a subclass must implement
 * showState and showComments, the second receiving rows with their page and pageSize, while onShow
 * and loadData do nothing unless overridden.
 */
package com.zalredor.saidthetree.mvp.ui.commonview;

import cn.droidlover.xdroidmvp.g.d_2;
import cn.droidlover.xdroidmvp.mvp.g;

import com.zalredor.saidthetree.mvp.model.resultmodel.GoodsCommentListResult;
import com.zalredor.saidthetree.mvp.presenter.CommentPresenter2;

import java.util.List;

/**
 * 评论列表fragment
 *
 */

public abstract class CommentListFragment extends g<CommentPresenter2>{
    public abstract void showState(d_2 s);
    public abstract void showComments(List<GoodsCommentListResult.RowsBean> rows, int page, int pageSize);
    public void onShow(){}
    public void loadData(){}


}
