/*
 * Drives user 1001's shopping cart screen against the test server's store and checks two things:
 * what the screen shows and the cart rows the server keeps. openCart signs in and waits for all
 * four goods rows. num reads a line's quantity back from the store, so each click can be checked
 * on both sides. The first test covers quantity, select-all totals and deleting. The second checks
 * out while a short item is selected, then checks out again without it.
 */
package com.zalredor.saidthetree.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.ui.activity.ShoppingCartActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;

import org.junit.Test;

import java.util.Arrays;

/** The cart: quantities, selection, deleting, and checking out with the stock check. */
public class CartTest extends OrderCase {

    private static ShoppingCartActivity openCart() throws Exception {
        signIn("1001");
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, startedBy(ShoppingCartActivity::start));
        // The cart loads after launch, so this waits for all four goods names; every later lookup
        // by row index assumes this full list.
        idleUntil(() -> named(root(cart), R.id.item_cart_goods_name_tv).size() == 4);
        return cart;
    }

    /**
     * Scans user 1001's cart rows for the spec id and returns 0 when no row has it, which is how a
     * deleted line is checked.
     */
    private static int num(String specId) {
        for (JsonObject line : rowsOf("cart", "1001")) {
            if (specId.equals(line.get("specId").getAsString())) {
                return line.get("num").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void cartGroupsByShopChangesQuantitySumsTheSelectionAndDeletes() throws Exception {
        ShoppingCartActivity cart = openCart();
        View root = root(cart);
        assertEquals(Arrays.asList("树洞书城", "青瓷小筑"), named(root, R.id.item_cart_shop_name_tv));
        assertEquals(Arrays.asList("围城", "边城", "青瓷茶杯", "青瓷茶壶"), named(root, R.id.item_cart_goods_name_tv));
        // Index 1 is the second goods row, 边城, whose out-of-stock label must be visible.
        assertEquals(View.VISIBLE, views(root, R.id.item_cart_goods_oos_tv).get(1).getVisibility());

        // Row 0's count control is for 围城 (spec b1); the wait is on the server's row first, then
        // the shown number is read.
        views(root, R.id.item_cart_goods_num_count).get(0).performClick();
        idleUntil(() -> num("b1") == 2);
        assertEquals("2", named(root, R.id.item_cart_goods_num).get(0));

        cart.findViewById(R.id.shopping_cart_select_cb).performClick();
        idleUntil(() -> true);
        // 围城 29×2 + 青瓷茶杯 98×2 + 青瓷茶壶 238; the out-of-stock 边城 is not counted.
        assertEquals("¥492.0", ((TextView) cart.findViewById(R.id.shopping_cart_tv_sum_price)).getText().toString());
        // With the goods selected, + recounts the total at once.
        views(root, R.id.item_cart_goods_num_count).get(0).performClick();
        // A third copy of 围城 adds 29 to the earlier total: 492 + 29 = 521.
        idleUntil(() -> num("b1") == 3);
        assertEquals("¥521.0", ((TextView) cart.findViewById(R.id.shopping_cart_tv_sum_price)).getText().toString());

        // After the top-right button the bottom submit button deletes; with row 1 (边城) checked,
        // only spec b2 is expected to leave the cart.
        cart.findViewById(R.id.top_tv_right).performClick();
        idleUntil(() -> true);
        views(root, R.id.item_cart_goods_cb).get(1).performClick();
        cart.findViewById(R.id.shopping_cart_tv_common_submit).performClick();
        idleUntil(() -> named(root, R.id.item_cart_goods_name_tv).size() == 3);
        assertEquals(Arrays.asList("围城", "青瓷茶杯", "青瓷茶壶"), named(root, R.id.item_cart_goods_name_tv));
        assertEquals(0, num("b2"));
    }

    @Test
    public void checkoutStopsAtAShortItemThenOpensTheOrderForTheRest() throws Exception {
        ShoppingCartActivity cart = openCart();
        View root = root(cart);
        cart.findViewById(R.id.shopping_cart_select_cb).performClick();
        idleUntil(() -> true);
        cart.findViewById(R.id.shopping_cart_tv_common_submit).performClick();
        // With every row selected, the check-out is refused with the cup's shortage toast and no
        // screen starts.
        idleUntil(() -> "青瓷茶杯250ml库存不足".equals(toast()));
        assertNull(nextStarted());

        // Row 2 is the cup; clicking its box unchecks it and leaves the other rows selected.
        views(root, R.id.item_cart_goods_cb).get(2).performClick();
        cart.findViewById(R.id.shopping_cart_tv_common_submit).performClick();
        // A one-element array lets the wait condition keep the intent it pulls, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(SubmitOrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("data_from"));
        // The parcelled model is turned into JSON so spec ids can be searched: b1 and sp4 must be
        // ordered, sp2 and b2 must not; the JSON is also the assertion message.
        String order = new Gson().toJson((SubmitOrderModel) next[0].getParcelableExtra("ORDER_SUBMIT_MODEL"));
        assertEquals(order, true, order.contains("\"specId\":\"b1\"") && order.contains("\"specId\":\"sp4\"")
                && !order.contains("sp2") && !order.contains("\"b2\""));
    }
}
