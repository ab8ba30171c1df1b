/*
 * Base for game and wallet tests, adding main-looper helpers to AppTestCase. later advances
 * virtual time so posted delays run. until wraps idleUntil and adds one frame's worth of time
 * before each check. click runs the work a click posted straight away. wallet reads one user's row
 * from the server's wallets table.
 */
package com.zalredor.saidthetree.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;

import java.time.Duration;

/** Game and wallet screens: clicks by id, posted delays, the user's wallet row. */
public abstract class WalletCase extends AppTestCase {

    /** Runs the main thread's work due in the next millis (posted delays). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** idleUntil, also letting the screen lay out (frames are due a few virtual milliseconds on). */
    protected static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            // 16 virtual milliseconds, about one frame at 60 Hz, pass before every check, so
            // layout due by then has run.
            later(16);
            return condition.call();
        });
    }

    protected static JsonObject wallet(String userId) {
        // Returns the wallets row whose userId matches the given id.
        return server.store().find("wallets", "userId", userId);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view, then lets the click's posted work run (ButterKnife ignores a second click before it). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // idle runs only the tasks due at the current virtual time, not later delays.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
