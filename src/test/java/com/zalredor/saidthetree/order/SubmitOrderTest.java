/*
 * Builds a cart order model by hand, then opens the confirm-order screen with it as if from the
 * cart. It checks the address, the amounts, and the orders the server makes for each payment
 * choice. WeChat is refused before any order exists. Alipay creates one unpaid order per shop,
 * removes the ordered lines from the cart and moves on to the order list.
 */
package com.zalredor.saidthetree.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.submitmodel.SubmitOrderModel;
import com.zalredor.saidthetree.mvp.ui.activity.OrderListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SubmitOrderActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Confirming an order from the cart and paying: WeChat is not installed, the Alipay order stays unpaid. */
public class SubmitOrderTest extends OrderCase {

    /**
     * Each array becomes one shop holding one goods line: element 0 is the shop's first argument,
     * element 1 the goods' first, and element 2 the second argument of both; the model is for user
     * 1001.
     */
    static SubmitOrderModel cartOrder(String[]... lines) {
        ArrayList<SubmitOrderModel.DataBean.ShopBean> shops = new ArrayList<>();
        for (String[] line : lines) {
            ArrayList<SubmitOrderModel.DataBean.ShopBean.GoodsBean> goods = new ArrayList<>();
            goods.add(new SubmitOrderModel.DataBean.ShopBean.GoodsBean(line[1], line[2], "1", "0", "0"));
            shops.add(new SubmitOrderModel.DataBean.ShopBean(line[0], line[2], goods));
        }
        return new SubmitOrderModel(new SubmitOrderModel.DataBean("1001", shops), "pf1001");
    }

    @Test
    public void orderShowsAddressAndPricesAndAlipayLeavesItUnpaid() throws Exception {
        signIn("1001");
        SubmitOrderModel model = cartOrder(new String[]{"book", "b1", "0"}, new String[]{"s1", "sp4", "1"});
        SubmitOrderActivity order = launch(SubmitOrderActivity.class, startedBy(a -> SubmitOrderActivity.start(a, model, "1")));
        View root = root(order);
        idleUntil(() -> named(root, R.id.item_submit_tv_goods_name).size() == 2
                && text(root(order), R.id.submit_order_tv_addressee).length() > 0);
        assertEquals(Arrays.asList("围城", "青瓷茶壶"), named(root, R.id.item_submit_tv_goods_name));
        assertEquals("张小树", text(root(order), R.id.submit_order_tv_addressee));
        assertEquals("浙江省杭州市西湖区北山街道北山路12号", text(root(order), R.id.submit_order_tv_address));
        // Goods total: 29 for 围城 plus 238 for 青瓷茶壶 gives 267.
        assertEquals("¥267.0", text(root(order), R.id.submit_order_tv_amount));
        // 树洞书城 under its 99 free-freight line pays 10, the art shop its item's 10.
        assertEquals("¥20.0", text(root(order), R.id.submit_order_tv_freight));
        // 267 for goods plus 20 freight gives 287.
        assertEquals("¥287.0", text(root(order), R.id.submit_order_tv_total_right));

        clickText(root, "微信支付");
        clickText(root, "立即支付");
        // With WeChat missing only a toast appears; the store still holds just the user's four
        // existing orders.
        idleUntil(() -> order.getString(R.string.no_install_wx).equals(toast()));
        assertTrue(rowsOf("orders", "1001").size() == 4);

        clickText(root, "支付宝支付");
        clickText(root, "立即支付");
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(OrderListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("支付失败", toast());
        List<JsonObject> orders = rowsOf("orders", "1001");
        // Two new orders, one per shop, follow the four existing ones at indexes 4 and 5.
        assertEquals(6, orders.size());
        for (JsonObject o : orders.subList(4, 6)) {
            assertEquals("0", o.get("status").getAsString());
            assertEquals("2", o.get("paytype").getAsString());
        }
        // Order 4 is the first line's: 29 for goods plus its 10 freight.
        assertEquals("29.00", orders.get(4).get("pricetotal").getAsString());
        assertEquals("10.00", orders.get(4).get("freight").getAsString());
        // Ordered from the cart: the two lines left it.
        assertEquals(2, rowsOf("cart", "1001").size());
    }
}
