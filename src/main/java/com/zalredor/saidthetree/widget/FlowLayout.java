/*
 * Places children left to right in rows and starts a new row when the next child would overflow
 * the width. onMeasure builds the row list from each child's natural size and derives the height
 * from it. onLayout reuses that list and widens the children in each row except the last, so those
 * rows fill the width. onLayout therefore depends on onMeasure having run for the current
 * children.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FlowLayout extends ViewGroup {
    /**
     * Pixel gaps between children in a row and between rows; setters take effect on the next
     * measure pass.
     */
    private int horizontalSpacing = 13;
    private int verticalSpacing = 13;

    private ArrayList<Line> lines = new ArrayList<>();

    public FlowLayout(Context context) {
        super( context );
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        lines.clear();
        // The spec size is used whatever the mode, so the width from the parent decides where rows
        // wrap.
        int selfWidth = MeasureSpec.getSize( widthMeasureSpec );
        int usedWidth = selfWidth - getPaddingLeft() - getPaddingRight();

        Line line = new Line();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt( i );

            // A 0,0 spec is UNSPECIFIED on both axes, so each child reports its own preferred
            // size.
            child.measure( 0, 0 );

            // An empty row always accepts the child, so a child wider than the row still gets a
            // row to itself.
            if (line.getViews().size() == 0) {
                line.addView( child );
            } else {
                // With usedWidth 300, a row width of 200, spacing 13 and a 100-pixel child, 313 >
                // 300, so the row is closed and the child starts a new one.
                if (line.getWidth() + horizontalSpacing + child.getMeasuredWidth() > usedWidth) {
                    lines.add( line );
                    line = new Line();
                    line.addView( child );
                } else {
                    line.addView( child );

                }
            }

            // The last row is never closed by overflow, so it is added after the final child. With
            // no children no row exists and the height is just the padding.
            if (i == getChildCount() - 1) {
                lines.add( line );
            }

        }
        int height = 0;
        height += getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            height += lines.get( i ).getHeight();
        }

        // Gaps go only between rows: three rows add two gaps.
        height += Math.max( 0, lines.size() - 1 ) * verticalSpacing;
        setMeasuredDimension( selfWidth, height );
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        int left = 0;
        top += getPaddingTop();
        left += getPaddingLeft();

        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get( i );
            if (i > 0) {
                top += (lines.get( i - 1 ).getHeight() + verticalSpacing);
            }
            ArrayList<View> views = line.getViews();
            // Spare width is split evenly. In a 300-pixel row whose 3 children total 255 pixels,
            // each child gets 15 more, and integer division drops any remainder.
            int dx = (int) ((getRemainingWidth( line )) / views.size());

            for (int j = 0; j < views.size(); j++) {
                View v = views.get( j );
                // The last row, or a lone row, keeps natural widths and is not stretched to the
                // edge.
                if (lines.size() <= 1 || i >= lines.size() - 1) {
                    v.measure( 0, 0 );
                } else {
                    int measuredWidth = (int) (v.getMeasuredWidth() + dx);
                    // The height spec 0 is UNSPECIFIED, so only the width is forced.
                    v.measure( MeasureSpec.makeMeasureSpec( measuredWidth, MeasureSpec.EXACTLY ), 0 );
                }
                if (j == 0) {
                    v.layout( left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight() );
                } else {
                    View preView = views.get( j - 1 );
                    int childLeft = preView.getRight() + horizontalSpacing;
                    // Each later child starts at the previous child's right edge plus the spacing
                    // and copies its top and bottom. As a result the whole row takes the first
                    // child's vertical bounds.
                    v.layout( childLeft, preView.getTop(), childLeft + v.getMeasuredWidth(), preView.getBottom() );
                }
            }
        }

    }

    private int getRemainingWidth(Line line) {
        int remainingWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - line.getWidth();
        return remainingWidth;
    }

    class Line {
        private ArrayList<View> views = new ArrayList<>();
        private int width;
        private int height;

        public void addView(View view) {
            // A view already in the row is skipped, so its width is not counted twice.
            if (views.contains( view )) return;
            views.add( view );
            if (views.size() == 1) {
                // The first view sets the width with no leading gap; each later one adds the
                // spacing before its own width.
                width = view.getMeasuredWidth();

            } else {
                width += horizontalSpacing + view.getMeasuredWidth();
            }
            height = Math.max( height, view.getMeasuredHeight() );

        }

        public ArrayList<View> getViews() {
            return views;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
