/*
 * Gives each grid cell left, right and top offsets based on its column and row, so RecyclerView
 * leaves equal gaps while all cells keep the same width.
 */
package com.zalredor.saidthetree.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid with spanCount columns: spacing px between columns and
 * between rows, none at the outer edges.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount < 1 ? 1 : spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (NO_POSITION) gets no offsets.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Every cell gets spacing*(spanCount-1)/spanCount px of side offsets in total, e.g.
        // spacing 30 with 3 columns: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, so each inner gap is 30.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, which gets no top gap.
        outRect.top = position >= spanCount ? spacing : 0;
        outRect.bottom = 0;
    }
}
