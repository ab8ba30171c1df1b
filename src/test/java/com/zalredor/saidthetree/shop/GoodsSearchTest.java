/*
 * Drives the goods search screen against the test server. A submitted keyword fills the book and
 * art lists. The art "more" row and a book row each start their screen, carrying the keyword or
 * the book id as extras. Reopening the screen shows the saved keywords until the delete dialog
 * clears them. The history is kept in UserPreferences, so the first test blanks it before opening
 * the screen. The second test checks only the no-result layout.
 */
package com.zalredor.saidthetree.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodsListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GoodsSearchActivity;
import com.zalredor.saidthetree.utils.UserPreferences;

import org.junit.Test;

import java.util.Arrays;

/** Goods search: books and art goods for a keyword, the kept history, a hit and the "more" list. */
public class GoodsSearchTest extends AppTestCase {

    /**
     * Starts the screen through its own static start helper, so the intent holds whatever extras
     * that helper adds, and returns the launched activity.
     */
    private static GoodsSearchActivity openSearch() {
        return launch(GoodsSearchActivity.class, startedBy(GoodsSearchActivity::start));
    }

    @Test
    public void searchShowsBothListsKeepsHistoryAndOpensHitsAndMore() throws Exception {
        // The history is blanked first so that the delete row starts hidden and the later history
        // check sees only this test's two keywords.
        UserPreferences.setBookSearchData("");
        GoodsSearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        assertEquals(View.GONE, search.findViewById(R.id.search_ll_history_delete).getVisibility());

        ((SearchView) search.findViewById(R.id.app_search_sv)).setQuery("青瓷", true);
        // With submit set to true, setQuery runs the search; the wait ends once five book rows are
        // laid out.
        idleUntil(() -> named(root, R.id.item_book_name).size() == 5);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_book_tv_no_data).getVisibility());
        search.findViewById(R.id.search_ll_art_more).performClick();
        Intent more = nextStarted();
        assertEquals(ArtGoodsListActivity.class.getName(), more.getComponent().getClassName());
        // The keyword travels twice, as both the title and the params extra of the art list
        // screen.
        assertEquals(Arrays.asList("青瓷", "青瓷"), Arrays.asList(more.getStringExtra("title"), more.getStringExtra("params")));

        ((SearchView) search.findViewById(R.id.app_search_sv)).setQuery("城", true);
        idleUntil(() -> named(root, R.id.item_book_name).equals(Arrays.asList("围城", "边城")));
        // For this keyword only two books match, and the goods "more" row stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_ll_goods_more).getVisibility());
        ((View) search.findViewById(R.id.item_book_name).getParent()).performClick();
        Intent hit = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), hit.getComponent().getClassName());
        assertEquals("b1", hit.getStringExtra("book_id"));

        // A second instance reads the history back from preferences, so both earlier keywords are
        // listed.
        GoodsSearchActivity again = openSearch();
        assertTrue(texts(again.findViewById(R.id.search_slv_history)).containsAll(Arrays.asList("城", "青瓷")));
        again.findViewById(R.id.search_iv_history_delete).performClick();
        // Nothing is deleted until the dialog is confirmed; after that, preferences hold an empty
        // string and the history list is hidden.
        clickText(dialog(), "确定");
        assertEquals("", UserPreferences.getBookSearchData());
        assertEquals(View.GONE, again.findViewById(R.id.search_slv_history).getVisibility());
    }

    @Test
    public void aKeywordWithNoHitsShowsTheNoResultView() throws Exception {
        GoodsSearchActivity search = openSearch();
        ((SearchView) search.findViewById(R.id.app_search_sv)).setQuery("火星", true);
        // Waits for the no-data view rather than a row count, since this keyword returns no rows
        // at all.
        idleUntil(() -> search.findViewById(R.id.search_common_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.search_nested_scroll).getVisibility());
    }
}
