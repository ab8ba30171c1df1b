package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.view.View;

/**
 * Comments of a book: the rows of CourseCommentAdapter (same GoodsCommentListResult rows, same
 * ViewHolder and like action 2001), without the delete action, which the book comment list does
 * not handle.
 */
public class DetailCommentAdapter extends CourseCommentAdapter {

    public DetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.mTextView.setVisibility(View.GONE);
    }
}
