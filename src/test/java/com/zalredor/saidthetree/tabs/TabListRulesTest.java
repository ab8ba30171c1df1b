/*
 * Edits the test server's tables to check two rules of the tab lists. The book shop reacts
 * differently to each flagged list being empty. A tree-hole refresh reloads page 1 and replaces
 * the old rows. The tab and scrollToEnd helpers come from TabListsTest.
 */
package com.zalredor.saidthetree.tabs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.BookShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.TreeHoleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** How the tab lists treat a list the server has no rows for, and a refresh. */
public class TabListRulesTest extends AppTestCase {

    /** Only an empty 猜你喜欢 (iselite) list empties the grid; the other two lists just say so. */
    @Test
    public void bookShopWithoutFlaggedBooksTellsWhichListIsEmpty() throws Exception {
        // Clearing all three flags on every book leaves each flagged list without rows; this
        // happens before launch because the tab loads when it is first shown.
        for (JsonObject book : server.store().table("books")) {
            book.addProperty("iselite", "0");
            book.addProperty("ishot", "0");
            book.addProperty("ishttj", "0");
        }
        MainActivity main = launch(MainActivity.class);
        View tab = TabListsTest.tab(main, R.id.shopping, BookShoppingFragment.class);
        // The hot and recommend lists report being empty only through these two toasts, not in the
        // grid.
        idleUntil(() -> ShadowToast.showedToast("暂无热门畅销数据") && ShadowToast.showedToast("暂无言树推荐数据"));
        // The empty-grid text sits at the list's end, so the list is scrolled there before it is
        // searched.
        idleUntil(() -> texts(TabListsTest.scrollToEnd(tab)).contains("暂无数据"));
        // The last three texts of the tab are the list's header, its "more" link and the no-data
        // line.
        assertEquals(Arrays.asList("猜你喜欢", "更多", "暂无数据"), texts(tab).subList(texts(tab).size() - 3, texts(tab).size()));
    }

    /** A pull to refresh asks for page 1 again, and page 1 replaces the issues shown. */
    @Test
    public void treeHoleRefreshReplacesTheIssues() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View tab = TabListsTest.tab(main, R.id.tree_hole, TreeHoleFragment.class);
        idleUntil(() -> texts(tab).contains("树洞·冬之卷"));

        // Removing m4 and adding m5 before the refresh means that appended rows would keep the old
        // issue while replaced rows would not.
        server.store().remove("magazines", server.store().find("magazines", "id", "m4"));
        JsonObject special = new JsonObject();
        special.addProperty("id", "m5");
        special.addProperty("name", "树洞·特刊");
        server.store().add("magazines", special);
        ((XRecyclerContentLayout) tab.findViewById(R.id.layout_app_x_recycler_content)).getRecyclerView().a();
        // Waits for the new issue, which appears only once page 1 has been fetched again.
        idleUntil(() -> texts(tab).contains("树洞·特刊"));
        // m4 is gone and m5 is last, so the refresh replaced the rows instead of adding to them.
        assertEquals(Arrays.asList("树洞·春之卷", "树洞·夏之卷", "树洞·秋之卷", "树洞·特刊"), TabListsTest.named(tab, R.id.tv_magazine_title));
    }
}
