/*
 * Exercises the book shop screens: a section list and a category list, one book's detail with its
 * comments and their likes, adding to the cart and buying now, collecting, sharing, calling
 * service, and the sign-in and stock checks on buying. openBook starts a book through
 * BookDetailActivity.start and waits for its name; bar reaches views in the bottom bar, while row
 * and goodsIds read list rows and cart lines. A book is added to the cart without any spec popup,
 * with its own id as spec id and type 0. The cart's limit of 50 lines stops adding but not buying
 * now.
 */
package com.zalredor.saidthetree.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ClassifyBookListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ShopBookListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;
import com.zalredor.saidthetree.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Book shop: section and category lists, a book's detail and comments, cart, buy now, collect, share, service phone. */
public class BookShopTest extends AppTestCase {

    private static BookDetailActivity openBook(String id, String name) throws Exception {
        // The book's name appearing marks its data loaded.
        BookDetailActivity book = launch(BookDetailActivity.class, startedBy(a -> BookDetailActivity.start(a, id, name)));
        idleUntil(() -> named(book.getWindow().getDecorView(), R.id.book_detail_name).contains(name));
        return book;
    }

    /** The view with this id in the bottom bar (the detail page has its own phone icon). */
    private static View bar(BookDetailActivity book, int id) {
        View pager = book.findViewById(R.id.book_detail_vp);
        // The pager is the anchor: its parent's third child is the bottom bar, so searching there
        // skips the detail page's own phone icon.
        return ((ViewGroup) pager.getParent()).getChildAt(2).findViewById(id);
    }

    @Test
    public void sectionListShowsTheSectionsBooksAndOpensOne() throws Exception {
        ShopBookListActivity list = launch(ShopBookListActivity.class,
                startedBy(a -> ShopBookListActivity.start(a, "热门图书", "ishot")));
        View root = list.getWindow().getDecorView();
        // The section's books load asynchronously; all four must be shown before order is
        // compared.
        idleUntil(() -> named(root, R.id.item_book_name).size() == 4);
        assertEquals(Arrays.asList("边城", "呼兰河传", "万历十五年", "人类简史"), named(root, R.id.item_book_name));
        assertTrue(texts(root).contains("热门图书"));

        ((View) root.findViewById(R.id.item_book_name).getParent()).performClick();
        Intent opened = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Rows open the book whose id rides in book_id; b2 is the first listed.
        assertEquals("b2", opened.getStringExtra("book_id"));
    }

    @Test
    public void categoryListShowsTheCategorysBooks() throws Exception {
        ClassifyBookListActivity list = launch(ClassifyBookListActivity.class,
                startedBy(a -> ClassifyBookListActivity.start(a, "童书", "/files/classify_children_head.png", "c2")));
        View root = list.getWindow().getDecorView();
        idleUntil(() -> named(root, R.id.item_book_name).size() == 2);
        assertEquals(Arrays.asList("小王子", "草房子"), named(root, R.id.item_book_name));
        assertTrue(texts(root).contains("童书"));
    }

    @Test
    public void bookDetailShowsTheBookAndItsCommentsCanBeLikedAndUnliked() throws Exception {
        signIn("1001");
        BookDetailActivity book = openBook("b1", "围城");
        View root = book.getWindow().getDecorView();
        // Author, publisher and ISBN labels are shown as soon as the name is.
        assertTrue(texts(root).containsAll(Arrays.asList("作者: 钱钟书", "出版社：人民文学出版社", "ISBN码：9787020024759")));

        book.findViewById(R.id.app_title_bar_rb_right).performClick();
        // Comments load after switching to them; both must be shown.
        idleUntil(() -> named(root, R.id.item_comment_tv_content).size() == 2);
        assertEquals(Arrays.asList("纸张很好，值得一读", "发货很快"), named(root, R.id.item_comment_tv_content));
        // The first comment already has one like, the second none.
        assertEquals(Arrays.asList("1", "0"), named(root, R.id.item_comment_tv_like_num));

        // Row 1 is the second comment, whose like icon toggles its like.
        row(root, R.id.item_comment_tv_content, 1).findViewById(R.id.item_comment_iv_like_icon).performClick();
        idleUntil(() -> named(root, R.id.item_comment_tv_like_num).equals(Arrays.asList("1", "1")));
        // Liking stores exactly one like row for 1001.
        assertEquals(1, rowsOf("goods_comment_likes", "1001").size());

        row(root, R.id.item_comment_tv_content, 1).findViewById(R.id.item_comment_iv_like_icon).performClick();
        // A second tap unlikes: the count goes back to 0 and the like row is removed.
        idleUntil(() -> named(root, R.id.item_comment_tv_like_num).equals(Arrays.asList("1", "0")));
        assertTrue(rowsOf("goods_comment_likes", "1001").isEmpty());
    }

    @Test
    public void addToCartStoresTheLineAndCountsItAndBuyNowOpensTheOrder() throws Exception {
        signIn("1001");
        int lines = rowsOf("cart", "1001").size();
        BookDetailActivity book = openBook("b4", "小王子");
        TextView count = book.findViewById(R.id.book_detail_tv_cart_count);
        // The count matches the store before adding, so the later rise by one is the add's.
        idleUntil(() -> String.valueOf(lines).equals(count.getText().toString()));

        book.findViewById(R.id.book_detail_tv_add_cart).performClick();
        // Adding a book needs no spec choice; the count rises by one.
        idleUntil(() -> String.valueOf(lines + 1).equals(count.getText().toString()));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        JsonObject line = rowsOf("cart", "1001").get(lines);
        // For a book the spec id is the book id itself, with type 0 and quantity 1.
        assertEquals(Arrays.asList("b4", "b4", "0", "1"), Arrays.asList(line.get("goodsId").getAsString(),
                line.get("specId").getAsString(), line.get("type").getAsString(), line.get("num").getAsString()));

        book.findViewById(R.id.book_detail_tv_buy).performClick();
        idleUntil(() -> shadowOf(book).peekNextStartedActivity() != null);
        Intent order = shadowOf(book).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("0", order.getStringExtra("data_from"));
        JsonObject data = new Gson().toJsonTree(order.getParcelableExtra("ORDER_SUBMIT_MODEL")).getAsJsonObject();
        // The order carries the user's pfkey, pf1001 for user 1001.
        assertEquals("pf1001", data.get("pfkey").getAsString());
        JsonObject shop = data.getAsJsonObject("data").getAsJsonArray("shops").get(0).getAsJsonObject();
        // Books are ordered under the single shop id book.
        assertEquals("book", shop.get("shopId").getAsString());
        assertEquals("{\"specId\":\"b4\",\"type\":\"0\",\"num\":\"1\",\"usecoin\":\"0\",\"usecoinnum\":\"0\"}",
                shop.getAsJsonArray("goods").get(0).toString());
        // Buy now added nothing: the cart still has only the one new line.
        assertEquals(lines + 1, rowsOf("cart", "1001").size());

        // A full cart refuses adding, not buying now, which never adds to it.
        while (rowsOf("cart", "1001").size() < 50) {
            // Copied rows pad the cart up to 50 lines.
            server.store().add("cart", line.deepCopy());
        }
        BookDetailActivity full = openBook("b4", "小王子");
        idleUntil(() -> "50".equals(((TextView) full.findViewById(R.id.book_detail_tv_cart_count)).getText().toString()));
        full.findViewById(R.id.book_detail_tv_buy).performClick();
        idleUntil(() -> shadowOf(full).peekNextStartedActivity() != null);
        // At the limit, buy now still opens the order screen.
        assertEquals(SubmitOrderActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectShareAndCallServiceFromTheBook() throws Exception {
        signIn("1001");
        BookDetailActivity book = openBook("b1", "围城");
        book.findViewById(R.id.book_detail_iv_collect).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // One collect row is stored for 1001.
        assertEquals(1, rowsOf("goods_collects", "1001").size());
        // Opened again, the book shows as collected, so the tap cancels.
        BookDetailActivity again = openBook("b1", "围城");
        again.findViewById(R.id.book_detail_iv_collect).performClick();
        // Cancelling removes the collect row.
        idleUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rowsOf("goods_collects", "1001").isEmpty());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A share client package is installed and clients marked present so the share goes
        // through.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareAction.setClientsPresent(true);
        again.findViewById(R.id.top_iv_icon_right).performClick();
        popup().findViewById(R.id.linearLayout03).performClick();
        idleUntil(() -> rowsOf("goods_shares", "1001").size() == 1);
        // The share row stores the book's id as goodsId.
        assertEquals("b1", rowsOf("goods_shares", "1001").get(0).get("goodsId").getAsString());

        // The bottom bar's phone icon dials the book shop's service number.
        bar(again, R.id.iv_customer_phone).performClick();
        assertCalls("400-800-1001");
    }

    @Test
    public void stockCheckRefusesABookOutOfStockAndSignedOutUsersGoToLogIn() throws Exception {
        // With the user id set to an empty string, tapping buy starts LoginActivity before any
        // stock check.
        UserPreferences.setUserId("");
        BookDetailActivity signedOut = openBook("b2", "边城");
        signedOut.findViewById(R.id.book_detail_tv_buy).performClick();
        assertEquals("com.zalredor.saidthetree.mvp.ui.activity.LoginActivity",
                shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        signIn("1001");
        BookDetailActivity book = openBook("b2", "边城");
        // Signed in, buying b2 is refused by the stock check with a toast and no order screen.
        book.findViewById(R.id.book_detail_tv_buy).performClick();
        idleUntil(() -> "该商品暂时无货".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(book).getNextStartedActivity());
        // The cart keeps its stored lines in order, with nothing added by the refused buy.
        assertEquals(Arrays.asList("b1", "b2", "g1", "g2"), goodsIds(rowsOf("cart", "1001")));
    }

    /**
     * Collects each row's goodsId in row order, so cart contents compare as one list.
     */
    private static List<String> goodsIds(List<JsonObject> rows) {
        List<String> ids = new java.util.ArrayList<>();
        for (JsonObject row : rows) {
            ids.add(row.get("goodsId").getAsString());
        }
        return ids;
    }

    /** The index-th row of the list holding the views with this id. */
    private static View row(View root, int id, int index) {
        // The first view with the id sits in a row whose parent is the list, so that list's
        // index-th child is returned; index 1 is the second row.
        return ((ViewGroup) ((View) root.findViewById(id).getParent()).getParent()).getChildAt(index);
    }
}
