package com.zalredor.saidthetree.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.utils.LoadingUtils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** Game and wallet screens: the Intent a caller builds, clicks by text, dialogs, the user's wallet row. */
@Config(qualifiers = "h2000dp")
public abstract class WalletCase extends AppTestCase {

    @After
    public void closeLoading() {
        // The loading dialog is kept in a static field; one left from this test can't close in the next.
        LoadingUtils.dismiss();
    }

    /** The Intent the caller's start(...) call makes from a plain screen. */
    protected static Intent startedBy(Consumer<Activity> caller) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(from);
        return nextStarted();
    }

    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main thread's work due in the next millis (posted delays). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** idleUntil, also letting the screen lay out (frames are due a few virtual milliseconds on). */
    protected static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            later(16);
            return condition.call();
        });
    }

    protected static JsonObject wallet(String userId) {
        return server.store().find("wallets", "userId", userId);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks the view, then lets the click's posted work run (ButterKnife ignores a second click before it). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the (first) visible view under root showing this text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        // A label inside a clickable row: the row takes the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
