/*
 * RecyclerView that measures itself to the full height of its content and can attach a colored,
 * sized divider in one chained call.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewForScrollView extends RecyclerView {
    public RecyclerViewForScrollView(Context context) {
        super(context);
    }

    public RecyclerViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The height spec is replaced by AT_MOST with a huge size, so the list lays out every row
     * instead of limiting itself to the parent's height. Only the width spec passes through
     * unchanged. The size is shifted right by 2 because MeasureSpec keeps the mode in the top two
     * bits, and a full Integer.MAX_VALUE would overflow into them.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 设置全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }


    /**
     * The size argument is a dimension resource, turned into pixels with getDimensionPixelSize
     * before it is handed to the decoration builder. Each call adds one more decoration, so
     * calling this twice stacks two dividers. It returns this for chaining.
     */
    public RecyclerViewForScrollView applyDivider(@ColorRes int color, @DimenRes int size) {
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);

        final RecyclerView.ItemDecoration itemDecoration = new cn.droidlover.xrecyclerview.a.b_2.a_2(getContext())
                .b(color)
                .c(getContext().getResources().getDimensionPixelSize(size))
                .b();

        addItemDecoration(itemDecoration);

        return this;
    }
}
