/*
 * Drives the collection screen against the test server's store. Rows are seeded into the goods and
 * magazine collection tables, and the screen is launched the way its start helper fires it.
 * Assertions then read both the rendered tab lists and the store. Tab badges, opening a row and
 * uncollecting all go through the shared helpers of MessageCase and its base. Each step waits with
 * idleUntil because list loads and badge changes arrive asynchronously.
 */
package com.zalredor.saidthetree.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CollectionActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionArticleFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.CollectionGoodsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My collection: what the shop and magazine screens collected, its badges, opening and uncollecting. */
public class CollectionTest extends MessageCase {

    /** A collection row as the shop (0435) or magazine (0315) screens store it. */
    private static void collected(String table, String... pairs) {
        // The varargs are read as key/value pairs, so their count must be even; an odd count
        // throws at the last key. For example, ("userId","1001","goodsId","b1") gives a row with
        // two string properties.
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        server.store().add(table, row);
    }

    private static CollectionActivity fromDrawer() {
        // A throwaway set-up Activity calls the start helper so that nextStarted can capture the
        // fired Intent and launch the real collection screen from it.
        CollectionActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return launch(CollectionActivity.class, nextStarted());
    }

    private static TabLayout tabs(CollectionActivity screen) {
        return screen.findViewById(R.id.order_tab_tl);
    }

    /**
     * Reads the visibility of one badge view inside the custom view of the given tab; in these
     * tests tab 0 holds the goods list and tab 1 the articles.
     */
    private static int dot(CollectionActivity screen, int tab, int id) {
        return tabs(screen).getTabAt(tab).getCustomView().findViewById(id).getVisibility();
    }

    @Test
    public void collectedGoodsAndArticlesOpenAndAnArticleIsUncollected() throws Exception {
        signIn("1001");
        collected("goods_collects", "userId", "1001", "goodsId", "b1", "type", "0");
        collected("goods_collects", "userId", "1001", "goodsId", "g1", "type", "1");
        // This row belongs to user 1002, so it is not counted for 1001. After 1001's only row is
        // uncollected, the list shows its empty state even though this row remains.
        collected("magazine_collects", "id", "x1", "itemId", "a2", "userId", "1002", "createdate", "2019-03-09 08:00");
        collected("magazine_collects", "id", "x2", "itemId", "a2", "userId", "1001", "createdate", "2019-03-09 10:00");
        CollectionActivity screen = fromDrawer();
        RecyclerView goods = list(screen, CollectionGoodsFragment.class);
        // Opening the goods tab clears its badge; the article badge stays until that tab is opened.
        idleUntil(() -> row(goods, "青瓷茶杯") != null && dot(screen, 1, R.id.iv_tab_article_red) == View.VISIBLE
                && dot(screen, 0, R.id.iv_tab_goods_red) == View.GONE);
        assertEquals("[围城, ¥ 39.00]", texts(row(goods, "围城")).toString());
        assertTrue(texts(row(goods, "青瓷茶杯")).contains("¥ 88.00"));
        // Goods rows are routed by their type field: type 0 opens the book detail screen and type
        // 1 the art good detail screen. Both pass the goodsId under the same "book_id" extra.
        Intent book = open(row(goods, "围城"));
        assertEquals(BookDetailActivity.class.getName(), screen(book));
        assertEquals("b1", book.getStringExtra("book_id"));
        Intent art = open(row(goods, "青瓷茶杯"));
        assertEquals(ArtGoodDetailActivity.class.getName(), screen(art));
        assertEquals("g1", art.getStringExtra("book_id"));

        tabs(screen).getTabAt(1).select();
        RecyclerView articles = list(screen, CollectionArticleFragment.class);
        idleUntil(() -> row(articles, "雨夜读诗") != null && dot(screen, 1, R.id.iv_tab_article_red) == View.GONE);
        // Opening the articles tab marks the user's own collection row x2 as seen on the server,
        // which is what clears the article badge.
        assertEquals("1", server.store().find("magazine_collects", "id", "x2").get("seen").getAsString());
        assertEquals("[雨夜读诗, 窗外下着小雨，读一首诗给自己听。, 0, 2]", texts(row(articles, "雨夜读诗")).toString());
        Intent article = open(row(articles, "雨夜读诗"));
        assertEquals(MagzineDetailsActivity.class.getName(), screen(article));
        assertEquals("a2", article.getStringExtra("itemId"));

        // Uncollecting goes through the confirm dialog. Once 1001's only row is gone, the fragment
        // shows its empty-state text and the store holds no rows for that user.
        delete(row(articles, "雨夜读诗"), R.id.item_collect_iv_article_collect);
        idleUntil(() -> texts(list(screen, CollectionArticleFragment.class).getRootView()).contains("暂无数据"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("magazine_collects", "userId", "1001").isEmpty());
    }

    /** An article uncollected on its own screen meanwhile can't be uncollected again from the list. */
    @Test
    public void uncollectingWhatIsNoLongerCollectedFails() throws Exception {
        signIn("1001");
        collected("magazine_collects", "id", "x2", "itemId", "a2", "userId", "1001", "createdate", "2019-03-09 10:00");
        CollectionActivity screen = fromDrawer();
        tabs(screen).getTabAt(1).select();
        RecyclerView articles = list(screen, CollectionArticleFragment.class);
        idleUntil(() -> row(articles, "雨夜读诗") != null);
        // The row is removed from the store behind the screen's back, so the server refuses the
        // uncollect and the list shows the failure toast instead of the success one.
        server.store().remove("magazine_collects", server.store().find("magazine_collects", "id", "x2"));
        delete(row(articles, "雨夜读诗"), R.id.item_collect_iv_article_collect);
        idleUntil(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
