/*
 * Checks MainActivity's navigation drawer against rows seeded into the test server. A signed-in
 * user with a cart row and an unread message gets badges, a signed-out user gets the log-in
 * prompt, and a key the server refuses clears the user. It also holds helpers that the other home
 * tests share. row builds Gson objects for seeding, and lastScreen drains the started-intent queue
 * and reports the last screen.
 */
package com.zalredor.saidthetree.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.utils.UserPreferences;

import org.junit.Test;

/** The drawer: the signed-in user with badges, or the log-in prompt. */
public class DrawerTest extends AppTestCase {

    @Test
    public void showsUserAndBadges() throws Exception {
        signIn("1001");
        // One cart row and one unread message (isread "0") for user 1001 should each light their
        // badge. Nothing is seeded for collections, so that badge stays gone.
        server.store().add("cart", row("userId", "1001", "specId", "b1", "type", "0", "num", "1"));
        server.store().add("messages", row("userId", "1001", "type", "2", "isread", "0"));
        MainActivity main = launch(MainActivity.class);
        // The nickname and both badges fill in after launch, so all three are awaited before the
        // remaining views are checked.
        idleUntil(() -> "小树".equals(text(root(main), R.id.mine_tv_nickname))
                && visible(main, R.id.iv_cart_notice) && visible(main, R.id.iv_message_notice));
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_iv_notice_left).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_collection_notice).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_no_login).getVisibility());
    }

    @Test
    public void loggedOutShowsPromptAndEntriesAskForLogIn() throws Exception {
        MainActivity main = launch(MainActivity.class);
        assertEquals("登录/注册", text(root(main), R.id.tv_no_login));
        // While signed out, the cart entry starts LoginActivity rather than the cart.
        main.findViewById(R.id.rel_mine_shopping_cart).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        assertEquals(LoginActivity.class.getName(), lastScreen());
    }

    /** A log-in key the server no longer knows signs the user out. */
    @Test
    public void refusedKeySignsOut() throws Exception {
        signIn("1001");
        // The stored key is replaced with one the server doesn't hold. The wait ends only when the
        // app has emptied the stored user id.
        UserPreferences.setLoginPfkey("stale");
        MainActivity main = launch(MainActivity.class);
        idleUntil(() -> UserPreferences.getUserId().isEmpty());
        assertEquals("登录/注册", text(root(main), R.id.tv_no_login));
        assertEquals("", text(root(main), R.id.mine_tv_nickname));
    }

    /** The screen the app started last (permission requests skipped), clearing the queue. */
    static String lastScreen() {
        // Intents without a component leave last unchanged. The loop runs until nextStarted
        // returns null, so the queue is always empty afterwards. Null is returned when nothing
        // with a component was started.
        String last = null;
        for (android.content.Intent started = nextStarted(); started != null; started = nextStarted()) {
            last = started.getComponent() == null ? last : started.getComponent().getClassName();
        }
        return last;
    }

    /**
     * Takes alternating keys and values. For example, row("userId", "1001", "type", "2") gives
     * {"userId":"1001","type":"2"}. Every value is stored as a JSON string, and an odd count
     * throws ArrayIndexOutOfBoundsException when the last key is read.
     */
    static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /**
     * Checks only VISIBLE, so INVISIBLE and GONE both count as not shown.
     */
    private static boolean visible(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
