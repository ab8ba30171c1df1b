// Stand-in for XRecyclerView's divider decoration: a line of one colour and thickness after each item,
// below it (horizontal line) or to its right (vertical line); a_2 is its builder.
package cn.droidlover.xrecyclerview.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final boolean vertical;

    public b_2(int color, int size, boolean vertical) {
        paint.setColor(color);
        this.size = size;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (vertical) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    /** Builder: new a_2(context).b(colorRes).c(px).b() gives a horizontal-line decoration. */
    public static class a_2 {
        private final Context context;
        private int color;
        private int size;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 b(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public a_2 c(int px) {
            size = px;
            return this;
        }

        public RecyclerView.ItemDecoration b() {
            return new b_2(color, size, false);
        }
    }
}
