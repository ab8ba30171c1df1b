package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalredor.saidthetree.R;

/**
 * Emoji panel: one 7 x 4 grid (an EmojiAdapter) per page, 27 emoji and the delete key in the last
 * cell. The emoji are the Unicode "Emoticons" block, U+1F600 to U+1F64F. A tap reports the emoji,
 * or "del" for the delete key, to the OnEmojiSelectedListener.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    /** Cells per page; the last one (index 27, see EmojiAdapter) is the delete key. */
    private static final int PAGE_CELLS = 28;
    private static final int EMOJI_PER_PAGE = PAGE_CELLS - 1;
    private static final int COLUMNS = 7;
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;
    public static final String DELETE = "del";

    private final Context context;
    private final String[][] pages;
    private OnEmojiSelectedListener listener;

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }

    public EmojiPagerAdapter(Context context) {
        this.context = context;
        int count = LAST_EMOJI - FIRST_EMOJI + 1;
        int pageCount = (count + EMOJI_PER_PAGE - 1) / EMOJI_PER_PAGE;
        pages = new String[pageCount][PAGE_CELLS];
        for (int p = 0; p < pageCount; p++) {
            for (int i = 0; i < EMOJI_PER_PAGE; i++) {
                int index = p * EMOJI_PER_PAGE + i;
                // Cells after the last emoji stay empty so the delete key keeps its place.
                pages[p][i] = index < count ? new String(Character.toChars(FIRST_EMOJI + index)) : "";
            }
            pages[p][EMOJI_PER_PAGE] = DELETE;
        }
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Fills indicatorLayout with one dot per page and keeps the dot of the page shown in pager
     * highlighted.
     */
    public void bindPager(ViewPager pager, final LinearLayout indicatorLayout) {
        indicatorLayout.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (8 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < getCount(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, params);
        }
        selectDot(indicatorLayout, pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(indicatorLayout, position);
            }
        });
    }

    private void selectDot(LinearLayout indicatorLayout, int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == selected
                    ? R.drawable.shape_viewpager_selsect_color : R.drawable.shape_viewpager_normal_color);
        }
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        final EmojiAdapter adapter = new EmojiAdapter(context, pages[position]);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String emoji = adapter.getEmoji(position);
                // Padding cells of the last page carry no emoji.
                if (listener != null && emoji.length() > 0) {
                    listener.onEmojiSelected(emoji);
                }
            }
        });
        container.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
