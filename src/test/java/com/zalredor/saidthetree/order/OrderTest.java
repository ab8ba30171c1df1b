/*
 * Drives the order list, order detail, pay-style and tracking screens for user 1001 and checks
 * them against the orders in the server's store. Each test opens its screen through the app's own
 * start method, waits for loaded data and clicks by visible text. It then reads status and paytype
 * straight from the store row. The status values seen here are 0 while unpaid, 3 after receipt is
 * confirmed and -1 once cancelled. An Alipay attempt sets paytype to 2 but leaves the order
 * unpaid. One test edits a store row directly, so that the server disagrees with what the screen
 * still shows.
 */
package com.zalredor.saidthetree.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.LogisticsForLookActivity;
import com.zalredor.saidthetree.mvp.ui.activity.OrderDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.OrderListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PayStyleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** My orders: the four tabs, an order's detail, cancel/confirm/delete, paying again, tracking. */
public class OrderTest extends OrderCase {

    /**
     * The list opens on tab 0, which shows every order.
     */
    private static OrderListActivity openOrders() {
        signIn("1001");
        return launch(OrderListActivity.class, startedBy(OrderListActivity::start));
    }

    /** The list page of a tab. */
    private static View tab(OrderListActivity orders, int index) {
        // Assumes the fragment manager lists the pages in tab order.
        List<Fragment> pages = orders.getSupportFragmentManager().getFragments();
        return pages.get(index).getView();
    }

    /** Picks a tab: its page loads its orders. */
    private static void showTab(OrderListActivity orders, int index) throws Exception {
        ((TabLayout) orders.findViewById(R.id.order_tab_tl)).getTabAt(index).select();
        // A page counts as loaded once it shows a status or its empty-list text, so a tab with no
        // orders does not stall the wait.
        idleUntil(() -> !named(tab(orders, index), R.id.order_shop_statue).isEmpty() || texts(tab(orders, index)).contains("暂无订单数据"));
    }

    private static OrderDetailActivity openOrder(String orderId) throws Exception {
        signIn("1001");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, startedBy(a -> OrderDetailActivity.start(a, orderId)));
        // The status text starts empty and is filled once the order has loaded.
        idleUntil(() -> ((TextView) detail.findViewById(R.id.order_detail_tv_statue)).getText().length() > 0);
        return detail;
    }

    private static String status(String orderId) {
        // Throws if the row is gone; where deletion is expected, row is checked for null instead.
        return row("orders", "orderId", orderId).get("status").getAsString();
    }

    @Test
    public void ordersShowOnTheirStatusTabs() throws Exception {
        OrderListActivity orders = openOrders();
        // Tab 0 holds all orders: four rows once loaded.
        idleUntil(() -> named(tab(orders, 0), R.id.order_shop_statue).size() == 4);
        // Tabs 1 to 3 load their orders only when selected.
        for (int i = 1; i < 4; i++) {
            showTab(orders, i);
        }
        // showTab waits for any row only, so the last tab is waited on again for its exact count
        // before comparing.
        idleUntil(() -> named(tab(orders, 3), R.id.order_shop_statue).size() == 1);
        assertEquals(Arrays.asList("青瓷小筑", "树洞书城", "树洞书城", "青瓷小筑"), named(tab(orders, 0), R.id.order_shop_name_tv));
        // Tabs 1 to 3 filter tab 0 by status (unpaid, awaiting receipt, after-sale), with one
        // order each.
        assertEquals(Arrays.asList("待收货", "待付款", "交易完成", "售后中"), named(tab(orders, 0), R.id.order_shop_statue));
        assertEquals(Arrays.asList("待付款"), named(tab(orders, 1), R.id.order_shop_statue));
        assertEquals(Arrays.asList("待收货"), named(tab(orders, 2), R.id.order_shop_statue));
        assertEquals(Arrays.asList("售后中"), named(tab(orders, 3), R.id.order_shop_statue));
        // Amounts are order totals in list order; the third, 88.0, is o3's goods 78 plus freight
        // 10, as its detail shows.
        assertEquals(Arrays.asList("¥ 166.0", "¥ 29.0", "¥ 88.0", "¥ 248.0"), named(tab(orders, 0), R.id.order_shop_money_sum_tv));
    }

    @Test
    public void detailShowsTheOrderAndCopiesItsNumber() throws Exception {
        OrderDetailActivity detail = openOrder("o3");
        List<String> shown = texts(root(detail));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("交易完成", "订单号:  20190520000103", "已签收",
                "收货人：张小树 13800001001", "浙江省杭州市西湖区北山街道北山路12号", "围城", "草房子", "¥78.00", "¥10.00", "¥88.00")));
        // The copy button puts the bare order number on the clipboard, without the label shown
        // before it.
        clickText(root(detail), "复制");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20190520000103", clipboard.getText().toString());
    }

    @Test
    public void cancelConfirmReceiptAndDeleteChangeTheOrders() throws Exception {
        OrderListActivity orders = openOrders();
        showTab(orders, 1);
        // Tab 1 holds only o1, so this cancels o1; the wait needs both status -1 in the store and
        // the page's empty text.
        clickText(tab(orders, 1), "取消订单");
        idleUntil(() -> "-1".equals(status("o1")) && texts(tab(orders, 1)).contains("暂无订单数据"));

        // o2 is awaiting receipt; confirming moves its status to 3.
        OrderDetailActivity shipped = openOrder("o2");
        clickText(root(shipped), "确认收货");
        idleUntil(() -> "3".equals(status("o2")));

        OrderDetailActivity done = openOrder("o3");
        // Deleting a finished order closes the detail screen and removes the store row, so row
        // returns null.
        clickText(root(done), "删除订单");
        idleUntil(done::isFinishing);
        assertNull(row("orders", "orderId", "o3"));
    }

    @Test
    public void payingAnUnpaidOrderWithAlipayFailsToThePayStyleScreenAndStaysUnpaid() throws Exception {
        OrderListActivity orders = openOrders();
        showTab(orders, 1);
        clickText(tab(orders, 1), "继续支付");
        // The Alipay payment from the popup fails here, and the app then opens the pay-style
        // screen for the same order.
        popup().findViewById(R.id.pop_pay_style_ali_pay).performClick();
        Intent retry = waitStarted();
        assertEquals(PayStyleActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("o1", retry.getStringExtra("order_id"));
        assertEquals("支付失败", toast());

        // The captured intent is launched by hand to continue on the retry screen.
        PayStyleActivity payStyle = launch(PayStyleActivity.class, retry);
        // 29.00 is o1's amount, shown once the order has loaded.
        idleUntil(() -> texts(root(payStyle)).contains("¥29.00"));
        assertTrue(texts(root(payStyle)).contains("收件人:  张小树"));
        clickText(root(payStyle), "支付宝支付");
        clickText(root(payStyle), "重新支付");
        // Retrying with Alipay closes the screen, yet o1 stays unpaid (0) with paytype 2.
        idleUntil(payStyle::isFinishing);
        assertEquals("0", status("o1"));
        assertEquals("2", row("orders", "orderId", "o1").get("paytype").getAsString());
    }

    @Test
    public void trackingShowsTheParcelsSteps() throws Exception {
        OrderDetailActivity detail = openOrder("o2");
        // o2 has shipped, so its detail offers tracking, which opens the logistics screen.
        clickText(root(detail), "查看物流");
        Intent track = waitStarted();
        assertEquals(LogisticsForLookActivity.class.getName(), track.getComponent().getClassName());
        LogisticsForLookActivity logistics = launch(LogisticsForLookActivity.class, track);
        idleUntil(() -> texts(root(logistics)).contains("快件已到达【杭州转运中心】"));
        assertTrue(texts(root(logistics)).containsAll(Arrays.asList("顺丰速运  SF1001002", "运输中", "顺丰速运已收取快件")));
    }

    @Test
    public void payingAnOrderNoLongerUnpaidShowsTheServersRefusalAndStartsNoPayment() throws Exception {
        OrderDetailActivity detail = openOrder("o1");
        // Cancelled meanwhile on another device: the screens still offer to pay it.
        row("orders", "orderId", "o1").addProperty("status", "-1");
        // The detail still offers payment from its earlier load; the server refuses, so only a
        // toast appears and no screen starts.
        clickText(root(detail), "继续支付");
        popup().findViewById(R.id.pop_pay_style_ali_pay).performClick();
        idleUntil(() -> "订单无法支付".equals(toast()));
        assertNull(nextStarted());

        // The pay-style screen is opened directly with its start method, not through a failed
        // payment.
        PayStyleActivity payStyle = launch(PayStyleActivity.class, startedBy(a -> PayStyleActivity.start(a, "o1", "1")));
        idleUntil(() -> texts(root(payStyle)).contains("¥29.00"));
        // Clears the earlier refusal toast, so the wait below passes only on a new one from this
        // screen.
        ShadowToast.reset();
        clickText(root(payStyle), "支付宝支付");
        clickText(root(payStyle), "重新支付");
        idleUntil(() -> "订单无法支付".equals(toast()));
        // The refusal keeps the screen open and the order cancelled.
        assertTrue(!payStyle.isFinishing() && nextStarted() == null);
        assertEquals("-1", status("o1"));
    }
}
