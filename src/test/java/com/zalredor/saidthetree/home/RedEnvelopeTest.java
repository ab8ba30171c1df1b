/*
 * Covers the red envelope dialog that MainActivity offers a signed-in user. It checks the amount
 * shown, the claim tap that changes the button and stores a claim row on the server, and that the
 * offer is held back per user once a claim exists. The dialog is found by its claim button text
 * through AppUpdateTest.shownWith.
 */
package com.zalredor.saidthetree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The red envelope: offered to a signed-in user, claimed once. */
public class RedEnvelopeTest extends AppTestCase {

    @Test
    public void envelopeIsOfferedAndClaimed() throws Exception {
        signIn("1001");
        launch(MainActivity.class);
        // The offer comes after launch, so the test polls until the dialog is showing.
        idleUntil(() -> envelope() != null);
        Dialog dialog = envelope();
        assertEquals("5元", ((TextView) dialog.findViewById(R.id.red_envelop_num)).getText().toString());
        TextView receive = dialog.findViewById(R.id.red_envelop_receive);
        receive.performClick();
        // After a successful claim, the button text changes and the button is disabled, so a
        // second tap cannot claim again.
        idleUntil(() -> "已领取".equals(receive.getText().toString()));
        assertFalse(receive.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The stored claim names the envelope, rb1, and the user, 1001.
        assertEquals("rb1", server.store().where("red_envelope_claims", "userId", "1001").get(0).get("redbagInfoId").getAsString());
    }

    /** A claimed envelope is not offered again; another user still gets it. */
    @Test
    public void claimedEnvelopeIsNotOfferedAgain() throws Exception {
        // A claim seeded for 1001 before launch must keep the dialog away for that user alone.
        server.store().add("red_envelope_claims", DrawerTest.row("userId", "1001", "redbagInfoId", "rb1"));
        signIn("1001");
        MainActivity main = launch(MainActivity.class);
        // Waiting for the nickname shows that the signed-in data has loaded, so the envelope's
        // absence is not just a slow load.
        idleUntil(() -> "小树".equals(((TextView) main.findViewById(R.id.mine_tv_nickname)).getText().toString()));
        assertTrue(envelope() == null);
        // User 1002 has no claim row, so a fresh launch must offer the envelope again.
        signIn("1002");
        launch(MainActivity.class);
        idleUntil(() -> envelope() != null);
    }

    private static Dialog envelope() {
        return AppUpdateTest.shownWith("领取");
    }
}
