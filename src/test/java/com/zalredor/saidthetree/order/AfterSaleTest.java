/*
 * Covers the after-sale screens of a received order against the orders, goods_comments and
 * aftersales tables. The flows are a review with a picked photo, a return application that starts
 * the case screen, the case screen leading to the parcel form, and the client-side checks of the
 * application and parcel forms. Screens are launched from captured start Intents, and
 * PictureSelector.setPicked feeds the picture picking. Each flow is checked by the item's status
 * in its order and by the rows written to the store.
 */
package com.zalredor.saidthetree.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.AfterSellingActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ApplyAfterSaleActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GoodsCommentActivity;
import com.zalredor.saidthetree.mvp.ui.activity.InputLogisticsOrderActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** After receipt: reviewing an item with a photo, applying for a return, following a case and sending the parcel back. */
public class AfterSaleTest extends OrderCase {

    /**
     * Reads the goods entry at the given index in the stored order's goods array; the flows change
     * its status field.
     */
    private static JsonObject item(String orderId, int index) {
        return row("orders", "orderId", orderId).getAsJsonArray("goods").get(index).getAsJsonObject();
    }

    @Test
    public void reviewWithAPhotoIsStoredAndTheItemCountsAsReviewed() throws Exception {
        signIn("1001");
        GoodsCommentActivity review = launch(GoodsCommentActivity.class, startedBy(a -> GoodsCommentActivity.start(a,
                "b1", "0", "/files/book_weicheng.png", "围城", "58.00", "oi31")));
        ((EditText) review.findViewById(R.id.goods_comment_et_content)).setText("纸张很好");
        // The user lets the app at the photos.
        grantPictures();
        // The photo is queued before the pick tile is tapped, so the picker returns it at once;
        // the grid then grows from one tile to two.
        PictureSelector.setPicked(Collections.singletonList(photo()));
        ((View) views(root(review), R.id.item_choice_iv_pic).get(0).getParent()).performClick();
        idleUntil(() -> views(root(review), R.id.item_choice_iv_pic).size() == 2);
        review.findViewById(R.id.top_tv_right).performClick();
        idleUntil(review::isFinishing);
        List<JsonObject> mine = server.store().where("goods_comments", "userId", "1001");
        assertEquals(1, mine.size());
        assertEquals("b1", mine.get(0).get("goodsId").getAsString());
        assertEquals("纸张很好", mine.get(0).get("content").getAsString());
        assertTrue(mine.get(0).get("imgurl").getAsString().endsWith(".png"));
        // Sending the review sets order item oi31, index 0 of order o3, to status "4".
        assertEquals("4", item("o3", 0).get("status").getAsString());
    }

    @Test
    public void returnApplicationOpensTheCase() throws Exception {
        signIn("1001");
        ApplyAfterSaleActivity apply = launch(ApplyAfterSaleActivity.class, startedBy(a -> ApplyAfterSaleActivity.start(a,
                "o3", "oi31", "58.00", "/files/book_weicheng.png", "围城", "2", "20190520000103")));
        View root = root(apply);
        assertTrue(texts(root).contains("订单编号：20190520000103"));
        // The option picked here is stored as the case's type "0".
        clickText(root, "退货");
        clickText(root, "申请原因");
        View reasons = popup();
        // The reasons load asynchronously into a popup; the first entry's text is kept to compare
        // with the stored reason.
        idleUntil(() -> !named(reasons, R.id.item_tv_string).isEmpty());
        String reason = named(reasons, R.id.item_tv_string).get(0);
        ((View) views(reasons, R.id.item_tv_string).get(0).getParent()).performClick();
        // The form starts at quantity 2, so one tap lowers it to 1, which is the num stored.
        apply.findViewById(R.id.apply_after_sale_iv_goods_num_cut).performClick();
        // A condition that is already true just lets pending work run once before the next step.
        idleUntil(() -> true);
        clickText(root, "提交申请");
        Intent follow = waitStarted();
        assertEquals(AfterSellingActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("oi31", follow.getStringExtra("order_info_id"));
        JsonObject opened = server.store().where("aftersales", "orderInfoId", "oi31").get(0);
        assertEquals("0", opened.get("type").getAsString());
        assertEquals(1, opened.get("num").getAsInt());
        assertEquals(reason, opened.get("reason").getAsString());
        // Applying moves the order item from its reviewed state to status "5".
        assertEquals("5", item("o3", 0).get("status").getAsString());
    }

    @Test
    public void approvedCaseTakesTheReturnParcelNumber() throws Exception {
        signIn("1001");
        // Case as1 for item oi41 of order o4 is already approved in the store, so the screen
        // offers the parcel number entry.
        AfterSellingActivity aCase = launch(AfterSellingActivity.class, startedBy(a -> AfterSellingActivity.start(a, "oi41", "o4")));
        idleUntil(() -> texts(root(aCase)).contains("商家已同意换货申请"));
        assertTrue(texts(root(aCase)).contains("换货申请已提交：商品破损"));
        clickText(root(aCase), "填写物流单号");
        Intent input = waitStarted();
        // The parcel form receives the case's serviceId under the "order_id" extra.
        assertEquals("as1", input.getStringExtra("order_id"));

        InputLogisticsOrderActivity parcel = launch(InputLogisticsOrderActivity.class, input);
        idleUntil(() -> texts(root(parcel)).contains("青瓷小筑"));
        ((EditText) parcel.findViewById(R.id.input_logistics_et_company)).setText("中通快递");
        ((EditText) parcel.findViewById(R.id.input_logistics_et_order_no)).setText("ZT123456");
        parcel.findViewById(R.id.input_logistics_tv_confirm).performClick();
        // Confirming stores the tracking number and moves case as1 to status "4".
        idleUntil(() -> "4".equals(row("aftersales", "serviceId", "as1").get("status").getAsString()));
        assertEquals("ZT123456", row("aftersales", "serviceId", "as1").get("logisticsno").getAsString());
    }

    @Test
    public void afterSaleFormsKeepTheQuantityInBoundsAndRefuseMissingFieldsBeforeSending() throws Exception {
        signIn("1001");
        ApplyAfterSaleActivity apply = launch(ApplyAfterSaleActivity.class, startedBy(a -> ApplyAfterSaleActivity.start(a,
                "o3", "oi31", "58.00", "/files/book_weicheng.png", "围城", "2", "20190520000103")));
        TextView num = apply.findViewById(R.id.apply_after_sale_tv_goods_num);
        // The quantity stays between 1 and the started count of 2. Plus at 2 keeps 2, minus goes
        // to 1, a second minus keeps 1, and plus returns to 2.
        int[] clicks = {R.id.apply_after_sale_iv_goods_num_count, R.id.apply_after_sale_iv_goods_num_cut,
                R.id.apply_after_sale_iv_goods_num_cut, R.id.apply_after_sale_iv_goods_num_count};
        String[] shown = {"2", "1", "1", "2"};
        for (int i = 0; i < clicks.length; i++) {
            apply.findViewById(clicks[i]).performClick();
            idleUntil(() -> true);
            assertEquals("after click " + i, shown[i], num.getText().toString());
        }
        // With no reason picked, the application is refused with a toast and no aftersales row is
        // written.
        clickText(root(apply), "提交申请");
        idleUntil(() -> "请选择申请原因".equals(toast()));
        assertTrue(server.store().where("aftersales", "orderInfoId", "oi31").isEmpty());

        InputLogisticsOrderActivity parcel = launch(InputLogisticsOrderActivity.class,
                startedBy(a -> InputLogisticsOrderActivity.start(a, "as1")));
        EditText company = parcel.findViewById(R.id.input_logistics_et_company);
        // A company name of only spaces is refused like an empty one.
        company.setText("  ");
        ((EditText) parcel.findViewById(R.id.input_logistics_et_order_no)).setText("ZT123456");
        parcel.findViewById(R.id.input_logistics_tv_confirm).performClick();
        idleUntil(() -> "请填写物流/快递公司".equals(toast()));
        company.setText("中通快递");
        ((EditText) parcel.findViewById(R.id.input_logistics_et_order_no)).setText("");
        parcel.findViewById(R.id.input_logistics_tv_confirm).performClick();
        idleUntil(() -> "请填写物流/快递单号".equals(toast()));
        // Neither refused submit moved the case from status "2".
        assertEquals("2", row("aftersales", "serviceId", "as1").get("status").getAsString());
    }
}
