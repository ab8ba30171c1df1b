/*
 * Runs the recharge center as user 1001. Picking a package or typing an amount starts the
 * pay-style screen with an order id or a price. The server's recharge_orders table then shows what
 * was stored. Paying by Alipay stores an order with status "0", and a failure toast follows.
 * Confirming without choosing Alipay tries WeChat and stops before any order is stored.
 */
package com.zalredor.saidthetree.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeCenterActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RechargePayStyleActivity;

import org.junit.Test;

import java.util.List;

/** Recharge: a package or an amount, customer service, paying; orders stay unpaid with the stand-ins. */
public class RechargeTest extends WalletCase {

    /**
     * Signs in before launch, because the center and its orders are tied to user 1001.
     */
    private static View openRecharge() throws Exception {
        signIn("1001");
        RechargeCenterActivity center = launch(RechargeCenterActivity.class, startedBy(RechargeCenterActivity::start));
        View screen = root(center);
        // The 50-yuan package appearing shows the package list has loaded, so later clicks find
        // their targets.
        until(() -> texts(screen).contains("50元"));
        return screen;
    }

    /**
     * All of this user's orders in stored order; the last one is the newest.
     */
    private static List<JsonObject> orders() {
        return server.store().where("recharge_orders", "userId", "1001");
    }

    @Test
    public void packagePaidWithAlipayIsOrderedAndStaysUnpaid() throws Exception {
        View screen = openRecharge();
        clickText(screen, "30元");
        click(screen, R.id.recharge_confirm);
        Intent pay = nextStarted();
        // The 30-yuan package leads to order m2 in the server's seed data.
        assertEquals("m2", pay.getStringExtra("order_id"));
        RechargePayStyleActivity style = launch(RechargePayStyleActivity.class, pay);
        click(root(style), R.id.submit_order_ll_alipay);
        click(root(style), R.id.tv_confirm);
        // The pay-style screen finishes once the Alipay attempt returns.
        until(style::isFinishing);
        assertEquals("支付失败", toast());
        // The newest order is the one just made by confirming the package.
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("30", order.get("money").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void typedAmountNeedsWeChatAndServiceCanBeCalled() throws Exception {
        View screen = openRecharge();
        click(screen, R.id.top_tv_right);
        // The top-right button places a call to the customer-service number shown.
        assertCalls("400-800-1000");
        // A typed amount of 25 becomes the goods_price extra, with no order id checked.
        type(screen, R.id.recharge_et_money, "25");
        click(screen, R.id.recharge_confirm);
        Intent pay = nextStarted();
        assertEquals("25", pay.getStringExtra("goods_price"));
        RechargePayStyleActivity style = launch(RechargePayStyleActivity.class, pay);
        // The count is read before confirming, so an equal count afterwards shows no order was
        // stored.
        int before = orders().size();
        click(root(style), R.id.tv_confirm);
        assertTrue(toast().startsWith("您未安装微信"));
        assertEquals(before, orders().size());
    }
}
