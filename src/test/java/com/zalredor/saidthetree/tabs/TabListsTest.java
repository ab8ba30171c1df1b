/*
 * Opens the main screen against the test server's seed data and checks the first lists of the
 * tree-hole, book shop and art shop tabs. The checks cover the rows shown, banner page counts,
 * what a row click starts, and paging at the art list's end. tab clicks a tab button, then looks
 * up the fragment of the given type among the support fragment manager's fragments. scrollToEnd
 * moves that fragment's recycler view to its last row so a load-more can fire. TabListRulesTest
 * shares both helpers.
 */
package com.zalredor.saidthetree.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CheckMagazineActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.ArtShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.BookShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.TreeHoleFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The first list of the tree-hole and shopping tabs, reached from the main screen's tabs. */
public class TabListsTest extends AppTestCase {

    /** Switches to a tab as the user would and gives the view of its fragment. */
    static View tab(MainActivity main, int tabId, Class<? extends Fragment> fragment) {
        // The click comes first so the main screen adds or shows the fragment before the lookup.
        main.findViewById(tabId).performClick();
        // Returns the view of the first fragment of the given type; that view is null if the
        // fragment has not created one yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of that type is attached after the click.
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    /** The pager of the banner fragment with this id (the banner copies its first and last page). */
    private static ViewPager banner(MainActivity main, int id) {
        // Relies on the banner fragment's root being a ViewGroup whose first child is the pager.
        return (ViewPager) ((ViewGroup) main.getSupportFragmentManager().findFragmentById(id).getView()).getChildAt(0);
    }

    /** Scrolls the tab's list to its last row, as a user's swipe would. */
    static View scrollToEnd(View tab) throws Exception {
        RecyclerView list = ((XRecyclerContentLayout) tab.findViewById(R.id.layout_app_x_recycler_content)).getRecyclerView();
        // For an empty adapter this asks for position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        return tab;
    }

    @Test
    public void treeHoleTabListsMagazinesAndOpensOne() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View tab = tab(main, R.id.tree_hole, TreeHoleFragment.class);
        // Waits until all four seeded issues are listed before checking their order.
        idleUntil(() -> named(tab, R.id.tv_magazine_title).size() == 4);
        assertEquals(Arrays.asList("树洞·春之卷", "树洞·夏之卷", "树洞·秋之卷", "树洞·冬之卷"), named(tab, R.id.tv_magazine_title));
        assertTrue(texts(tab).contains("蝉鸣、雨声与深夜的朗读"));

        ((View) tab.findViewById(R.id.tv_magazine_title).getParent()).performClick();
        Intent opened = nextStarted();
        assertEquals(CheckMagazineActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", opened.getStringExtra("magazineId"));
        assertEquals("树洞·春之卷", opened.getStringExtra("name"));
    }

    @Test
    public void bookShopShowsCategoriesAndItsThreeLists() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View tab = tab(main, R.id.shopping, BookShoppingFragment.class);
        // The header view may still be null before it inflates, so it is checked before its hot
        // books are counted.
        idleUntil(() -> tab.findViewById(R.id.shop_head_hot_best_selling) != null
                && named(tab.findViewById(R.id.shop_head_hot_best_selling), R.id.item_book_name).size() == 4);
        View hot = tab.findViewById(R.id.shop_head_hot_best_selling);
        idleUntil(() -> banner(main, R.id.shop_head_banner).getAdapter() != null);
        // Written as 2 + 2: two banner pictures plus the copied first and last pages.
        assertEquals(2 + 2, banner(main, R.id.shop_head_banner).getAdapter().getCount());
        assertEquals(Arrays.asList("文学", "童书", "历史", "艺术"), named(tab.findViewById(R.id.shop_head_classify), R.id.name));
        assertEquals(Arrays.asList("边城", "呼兰河传", "万历十五年", "人类简史"), named(hot, R.id.item_book_name));
        assertEquals(Arrays.asList("围城", "呼兰河传", "草房子"),
                named(tab.findViewById(R.id.shop_head_app_recommend), R.id.item_book_name).subList(0, 3));

        // The guess-you-like list sits at the bottom, so the tab is scrolled to its end before its
        // last four books are read.
        scrollToEnd(tab);
        List<String> liked = named(tab, R.id.item_book_name);
        assertEquals(Arrays.asList("围城", "边城", "小王子", "人类简史"), liked.subList(liked.size() - 4, liked.size()));
    }

    @Test
    public void artShopTabListsShopsAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Nine extra shops make the list run onto a second page; only x8 and x9 fall on page 2.
        for (int i = 1; i <= 9; i++) {
            JsonObject shop = new JsonObject();
            shop.addProperty("id", "x" + i);
            shop.addProperty("name", "小店" + i);
            shop.addProperty("goodsimg", "/files/x" + i + ".png");
            server.store().add("art_shops", shop);
        }
        MainActivity main = launch(MainActivity.class);
        // The art button lives inside the shopping tab, so that tab must be shown first.
        main.findViewById(R.id.shopping).performClick();
        View tab = tab(main, R.id.art_rb_right, ArtShoppingFragment.class);
        idleUntil(() -> named(tab, R.id.item_art_shop_name).contains("青瓷小筑"));
        assertEquals(Arrays.asList("青瓷小筑", "墨香书画院"), named(tab, R.id.item_art_shop_name).subList(0, 2));
        idleUntil(() -> banner(main, R.id.shop_art_head_banner).getAdapter() != null);
        // Three banner pictures plus the two copied pages give 5.
        assertEquals(3 + 2, banner(main, R.id.shop_art_head_banner).getAdapter().getCount());
        // The first enter button belongs to shop s1, whose id is passed as shop_id.
        tab.findViewById(R.id.item_art_shop_come_in).performClick();
        Intent opened = nextStarted();
        assertEquals(ArtShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s1", opened.getStringExtra("shop_id"));

        // The end of page 1 asks for page 2 (x8, x9), which is appended below.
        scrollToEnd(tab);
        // scrollToEnd runs inside the condition so that each check scrolls to the latest end as
        // page 2's rows arrive.
        idleUntil(() -> named(scrollToEnd(tab), R.id.item_art_shop_name).contains("小店9"));
        // Scrolled again: page 2 may have arrived after the last scroll measured the list's end.
        List<String> shown = named(scrollToEnd(tab), R.id.item_art_shop_name);
        assertEquals(Arrays.asList("小店8", "小店9"), shown.subList(shown.size() - 2, shown.size()));
        // Once the last page is in, the list footer shows its end-of-data text.
        assertTrue(texts(tab).contains("没有更多数据"));
    }
}
