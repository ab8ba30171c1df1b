/*
 * Exercises the art shop screens with goods from the store: a shop's page and its goods, a keyword
 * list, and one item's detail with pictures, price range, HTML description and comments. It also
 * covers the spec popup feeding the cart or a buy-now order, a stock refusal, and collect, share
 * and service call. openItem launches an item through its static start and waits for its name, and
 * pickSpec drives the popup that both cart and buy now open. Cart tests count the user's rows
 * before acting and compare against that count, since the store may already hold lines for 1001.
 */
package com.zalredor.saidthetree.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BookDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodsListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Art shop: a shop and its goods, goods for a keyword, an item's detail, spec and cart, buy now, collect, share, service phone. */
public class ArtShopTest extends AppTestCase {

    /**
     * Launched through the activity's own start method so the intent carries the extras it builds;
     * the item's name appearing marks its data loaded.
     */
    private static ArtGoodDetailActivity openItem(String id, String name) throws Exception {
        ArtGoodDetailActivity item = launch(ArtGoodDetailActivity.class, startedBy(a -> ArtGoodDetailActivity.start(a, id, name)));
        idleUntil(() -> named(item.getWindow().getDecorView(), R.id.art_goods_name_tv).contains(name));
        return item;
    }

    /** Picks a spec in the spec popup, presses plus (times) and confirms (the popup's clicks are
     *  debounced until the main looper runs, as between a user's taps). */
    private static void pickSpec(String spec, int plus) throws Exception {
        // The popup and the wanted spec's label must both exist; the spec is picked by clicking
        // the label's parent view.
        idleUntil(() -> popup() != null && find(popup(), spec) != null);
        ((View) find(popup(), spec).getParent()).performClick();
        for (int i = 0; i < plus; i++) {
            // Each press of the count view raises the quantity by one.
            popup().findViewById(R.id.pop_art_goods_num_count).performClick();
            // A condition true at once, here only to run queued main-looper work between presses.
            idleUntil(() -> true);
        }
        // Confirming sends the choice to whichever action opened the popup, cart or buy now.
        popup().findViewById(R.id.pop_art_goods_submit).performClick();
    }

    @Test
    public void shopShowsItsInfoAndGoodsAndOpensOne() throws Exception {
        ArtShopDetailActivity shop = launch(ArtShopDetailActivity.class, startedBy(a -> ArtShopDetailActivity.start(a, "s1")));
        View root = shop.getWindow().getDecorView();
        // Five goods names and the shop's description together mark the page fully loaded.
        idleUntil(() -> named(root, R.id.item_book_name).size() == 5 && texts(root).contains("龙泉青瓷，手作茶器"));
        assertEquals("青瓷小筑", ((TextView) shop.findViewById(R.id.art_shop_name_tv)).getText().toString());
        assertEquals(Arrays.asList("青瓷茶杯", "青瓷茶壶", "青瓷花瓶", "青瓷香炉", "青瓷笔洗"), named(root, R.id.item_book_name));

        ((View) root.findViewById(R.id.item_book_name).getParent()).performClick();
        Intent opened = nextStarted();
        assertEquals(ArtGoodDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The art item's id travels under the book_id extra; g1 is the first good listed.
        assertEquals("g1", opened.getStringExtra("book_id"));
    }

    @Test
    public void keywordListShowsTheMatchingGoods() throws Exception {
        // The keyword goes in as both arguments; only the two goods whose names contain it are
        // listed.
        ArtGoodsListActivity list = launch(ArtGoodsListActivity.class, startedBy(a -> ArtGoodsListActivity.start(a, "茶", "茶")));
        View root = list.getWindow().getDecorView();
        idleUntil(() -> named(root, R.id.item_book_name).size() == 2);
        assertEquals(Arrays.asList("青瓷茶杯", "青瓷茶壶"), named(root, R.id.item_book_name));
        assertTrue(texts(root).contains("¥78"));
    }

    @Test
    public void itemShowsPicturesPricesDescriptionNotesAndComments() throws Exception {
        // A book's page left open below takes no art item's event.
        launch(BookDetailActivity.class, startedBy(a -> BookDetailActivity.start(a, "b1", "围城")));
        ArtGoodDetailActivity item = openItem("g1", "青瓷茶杯");
        View root = item.getWindow().getDecorView();
        // Texts are joined so the substring check spans every text view at once.
        idleUntil(() -> String.join("|", texts(root)).contains("下单后三个工作日内发货"));
        assertEquals("¥78-158", ((TextView) item.findViewById(R.id.art_goods_price_tv)).getText().toString());
        // The description is loaded as a static HTML page named after the goods id.
        assertTrue(shadowOf((WebView) item.findViewById(R.id.art_goods_desc_wb)).getLastLoadedUrl()
                .endsWith("/TreeTalk/userfiles/static-html/mallgoods/g1.html"));
        // The banner's first child is the ViewPager, and it must hold four pages.
        assertEquals(4, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) item.findViewById(R.id.shop_art_head_banner))
                .getChildAt(0)).getAdapter().getCount());

        // The title bar's right button switches to comments, which load after the tap.
        item.findViewById(R.id.app_title_bar_rb_right).performClick();
        idleUntil(() -> named(root, R.id.item_comment_tv_content).contains("釉色温润，手感很好"));
    }

    @Test
    public void specAndQuantityGoToTheCartOrToBuyNow() throws Exception {
        signIn("1001");
        // Rows are counted first so the new line is found at index lines.
        int lines = rowsOf("cart", "1001").size();
        ArtGoodDetailActivity item = openItem("g1", "青瓷茶杯");
        TextView count = item.findViewById(R.id.book_detail_tv_cart_count);
        item.findViewById(R.id.book_detail_tv_add_cart).performClick();
        idleUntil(() -> popup() != null);
        assertTrue(texts(popup()).containsAll(Arrays.asList("容量", "150ml", "250ml")));
        // Quantity starts at 1 and one plus press makes 2, as num shows below.
        pickSpec("150ml", 1);
        idleUntil(() -> String.valueOf(lines + 1).equals(count.getText().toString()));
        JsonObject line = rowsOf("cart", "1001").get(lines);
        // Goods id, spec id, type 1, quantity 2 and shop s1 are all stored on the cart line.
        assertEquals(Arrays.asList("g1", "sp1", "1", "2", "s1"), Arrays.asList(line.get("goodsId").getAsString(),
                line.get("specId").getAsString(), line.get("type").getAsString(), line.get("num").getAsString(),
                line.get("shopId").getAsString()));

        item.findViewById(R.id.book_detail_tv_buy).performClick();
        // No plus press here, yet the order below has num 2: the popup keeps the quantity set for
        // the cart.
        pickSpec("150ml", 0);
        idleUntil(() -> shadowOf(item).peekNextStartedActivity() != null);
        Intent order = shadowOf(item).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("0", order.getStringExtra("data_from"));
        // The parcelable order model is turned into JSON with Gson to read its nested shops list.
        JsonObject shop = new Gson().toJsonTree(order.getParcelableExtra("ORDER_SUBMIT_MODEL")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals("s1", shop.get("shopId").getAsString());
        // Every field goes in as a string, with no coins used.
        assertEquals("{\"specId\":\"sp1\",\"type\":\"1\",\"num\":\"2\",\"usecoin\":\"0\",\"usecoinnum\":\"0\"}",
                shop.getAsJsonArray("goods").get(0).toString());

        // A full cart refuses adding, not buying now, which never adds to it.
        while (rowsOf("cart", "1001").size() < 50) {
            // Copies keep each stored row a separate object while the cart is padded to 50 lines.
            server.store().add("cart", line.deepCopy());
        }
        ArtGoodDetailActivity full = openItem("g1", "青瓷茶杯");
        // A fresh screen reads the count of 50 from the store.
        idleUntil(() -> "50".equals(((TextView) full.findViewById(R.id.book_detail_tv_cart_count)).getText().toString()));
        full.findViewById(R.id.book_detail_tv_buy).performClick();
        pickSpec("150ml", 0);
        idleUntil(() -> shadowOf(full).peekNextStartedActivity() != null);
        // At the cart's limit, buy now still opens the order screen.
        assertEquals(SubmitOrderActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuantityAboveTheSpecsStockIsRefused() throws Exception {
        signIn("1001");
        int lines = rowsOf("cart", "1001").size();
        ArtGoodDetailActivity item = openItem("g1", "青瓷茶杯");
        item.findViewById(R.id.book_detail_tv_buy).performClick();
        // Quantity 2 of 250ml exceeds that spec's stock in the store, so the stock toast shows.
        pickSpec("250ml", 1);
        idleUntil(() -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // Refused: no order screen starts and no cart line is added.
        assertNull(shadowOf(item).getNextStartedActivity());
        assertEquals(lines, rowsOf("cart", "1001").size());
    }

    @Test
    public void collectShareAndCallServiceFromTheItem() throws Exception {
        signIn("1001");
        ArtGoodDetailActivity item = openItem("g1", "青瓷茶杯");
        item.findViewById(R.id.book_detail_iv_collect).performClick();
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject collect = rowsOf("goods_collects", "1001").get(0);
        // Collecting stores the goods id together with type 1.
        assertEquals("g1/1", collect.get("goodsId").getAsString() + "/" + collect.get("type").getAsString());

        // A share client package is installed and clients are marked present so the share popup
        // can proceed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareAction.setClientsPresent(true);
        item.findViewById(R.id.top_iv_icon_right).performClick();
        popup().findViewById(R.id.linearLayout04).performClick();
        // The share is stored for 1001 once it completes, with the same goods id and type as the
        // collect.
        idleUntil(() -> rowsOf("goods_shares", "1001").size() == 1);
        JsonObject share = rowsOf("goods_shares", "1001").get(0);
        assertEquals("g1/1", share.get("goodsId").getAsString() + "/" + share.get("type").getAsString());

        item.findViewById(R.id.iv_customer_phone).performClick();
        // The item's phone icon dials the shop's service number.
        assertCalls("400-800-1002");
    }
}
