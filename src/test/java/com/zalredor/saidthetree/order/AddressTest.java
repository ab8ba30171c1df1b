/*
 * Checks the address list and the add/edit form against the test server's addresses table for user
 * 1001, who starts with two addresses, ad1 being the default. Rows are found by view id through
 * named() and views(), and a name's parent is clicked to hit the clickable row. The list test
 * chains default, delete and pick, so each step relies on the order the one before left. The form
 * tests save and then read the stored row back.
 */
package com.zalredor.saidthetree.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.AddAddressActivity;
import com.zalredor.saidthetree.mvp.ui.activity.AddressManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Delivery addresses: the list (default, delete, pick for an order) and the form with the area picker. */
public class AddressTest extends OrderCase {

    @Test
    public void addressListSetsDefaultDeletesAndHandsThePickedAddressBack() throws Exception {
        signIn("1001");
        AddressManagerActivity list = launch(AddressManagerActivity.class, startedBy(a -> AddressManagerActivity.start(a, 4005)));
        View root = root(list);
        // Both seeded rows must be bound before their names can be compared in order.
        idleUntil(() -> named(root, R.id.item_add_tv_name).size() == 2);
        assertEquals(Arrays.asList("张小树", "李青"), named(root, R.id.item_add_tv_name));

        // Index 1 is the second, non-default address. Making it default must move it to the top of
        // the list and clear ad1's flag.
        views(root, R.id.item_add_tv_default).get(1).performClick();
        idleUntil(() -> "1".equals(row("addresses", "id", "ad2").get("isdefault").getAsString())
                && named(root, R.id.item_add_tv_name).get(0).equals("李青"));
        assertEquals("0", row("addresses", "id", "ad1").get("isdefault").getAsString());

        // After that reorder, index 1 holds ad1, so ad1 is the address deleted once the confirm
        // dialog is accepted.
        views(root, R.id.item_add_tv_delete).get(1).performClick();
        clickText(dialog(), "确定");
        idleUntil(() -> named(root, R.id.item_add_tv_name).size() == 1);
        assertNull(row("addresses", "id", "ad1"));

        ((View) views(root, R.id.item_add_tv_name).get(0).getParent()).performClick();
        // Clicking the one remaining row must hand it back as the screen's result, with its id and
        // full address text.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("ad2", shadowOf(list).getResultIntent().getStringExtra("address_id"));
        assertEquals("浙江省宁波市海曙区南门街道解放南路8号", shadowOf(list).getResultIntent().getStringExtra("address_desc"));
    }

    @Test
    public void newAddressTakesTheAreaPickedLevelByLevel() throws Exception {
        signIn("1001");
        AddAddressActivity form = launch(AddAddressActivity.class, startedBy(AddAddressActivity::start));
        ((EditText) form.findViewById(R.id.address_add_et_name)).setText("王小林");
        ((EditText) form.findViewById(R.id.address_add_et_mobile)).setText("13700003003");
        ((EditText) form.findViewById(R.id.address_add_et_address)).setText("天目山路5号");
        form.findViewById(R.id.address_add_tv_area).performClick();
        // Each level's picker dialog is waited for until it lists the wanted name. The row is then
        // taken at that name's index in named(), which walks views in layout order.
        for (String area : new String[]{"浙江省", "杭州市", "西湖区", "西溪街道"}) {
            idleUntil(() -> dialog() != null && named(dialog(), R.id.item_area_tv_name).contains(area));
            View picker = dialog();
            ((View) views(picker, R.id.item_area_tv_name).get(named(picker, R.id.item_area_tv_name).indexOf(area)).getParent()).performClick();
        }
        TextView area = form.findViewById(R.id.address_add_tv_area);
        idleUntil(() -> area.getText().length() > 0);
        // The four picked levels are joined with no separator.
        assertEquals("浙江省杭州市西湖区西溪街道", area.getText().toString());

        form.findViewById(R.id.top_tv_right).performClick();
        // The new address is 1001's third row, after the two seeded ones.
        idleUntil(() -> rowsOf("addresses", "1001").size() == 3);
        JsonObject saved = rowsOf("addresses", "1001").get(2);
        // The entered name is stored in the collect field.
        assertEquals("王小林", saved.get("collect").getAsString());
        assertEquals("330106002", saved.get("streetId").getAsString());
        assertEquals("浙江省杭州市西湖区西溪街道", saved.get("areaname").getAsString());
        idleUntil(form::isFinishing);
    }

    @Test
    public void editFormRefusesEachMissingOrBadFieldBeforeSendingThenSavesTheSameAddress() throws Exception {
        signIn("1001");
        ActivityController<AddAddressActivity> screen = Robolectric.buildActivity(AddAddressActivity.class,
                startedBy(a -> AddAddressActivity.startWithTag(a, "ad1"))).setup();
        AddAddressActivity form = screen.get();
        EditText name = form.findViewById(R.id.address_add_et_name);
        EditText mobile = form.findViewById(R.id.address_add_et_mobile);
        EditText address = form.findViewById(R.id.address_add_et_address);
        idleUntil(() -> address.getText().toString().equals("北山路12号"));
        // Each step breaks one more field, yet the expected toast is always for the field checked
        // first: name, then mobile, then address. For example, step two leaves the address empty
        // but expects the mobile message. Neighbouring toasts always differ, so no wait can pass
        // on the previous step's toast.
        String[][] steps = {{"address", "", "请输入正确地址"}, {"mobile", "1380000100", "请输入正确的手机号"},
                {"mobile", "", "请输入手机号"}, {"mobile", "10800001001", "请输入正确的手机号"}, {"name", "", "请输入姓名"}};
        for (String[] step : steps) {
            ("name".equals(step[0]) ? name : "mobile".equals(step[0]) ? mobile : address).setText(step[1]);
            form.findViewById(R.id.top_tv_right).performClick();
            idleUntil(() -> step[2].equals(toast()));
            // The stored mobile staying unchanged shows that no refused form was sent.
            assertEquals("13800001001", row("addresses", "id", "ad1").get("mobile").getAsString());
        }
        name.setText("张小树");
        mobile.setText("13800002002");
        address.setText("北山路14号");
        // Back from another app, the form keeps the edits.
        leaveAndReturn(screen);
        form.findViewById(R.id.top_tv_right).performClick();
        idleUntil(() -> "修改成功".equals(toast()) && form.isFinishing());
        // Saving an edit must update ad1 in place, not add a row.
        assertEquals(2, rowsOf("addresses", "1001").size());
        JsonObject edited = row("addresses", "id", "ad1");
        assertEquals("13800002002", edited.get("mobile").getAsString());
        assertEquals("北山路14号", edited.get("address").getAsString());
        // The area and the default flag were not touched, so the stored streetId and isdefault
        // must be unchanged.
        assertEquals("330106001", edited.get("streetId").getAsString());
        assertEquals("1", edited.get("isdefault").getAsString());
    }
}
