package com.zalredor.saidthetree;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.rxbus.RxBus;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.umeng.socialize.ShareAction;
import com.zalredor.saidthetree.utils.ActivityStackUtils;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.LoadingUtils;
import com.zalredor.saidthetree.utils.UserPreferences;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import standin.StandInServer;

/**
 * Base of the screen tests: one stand-in server for the run (the app is pointed at it through the
 * saidthetree.server property before it first builds its client), its store fresh for each test.
 * A tall screen, so the lists bind all their (few) rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public abstract class AppTestCase {
    protected static StandInServer server;
    /** Errors that no subscriber handled: RxJava hands them to the thread, and on Android the app dies. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void freshServer() throws Exception {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("saidthetree.server", server.url());
        }
        server.reset();
        // ButterKnife drops a second click until the main looper runs; its flag is static, so a test
        // ending right after a click would leave the next test's clicks ignored.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        crashes.clear();
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    /** What the app and the stand-ins keep in static fields outlives the test in the shared sandbox. */
    @After
    public void clearStatics() {
        // The loading dialog is a static field: one left open here could not be closed in the next test.
        LoadingUtils.dismiss();
        // The stand-ins' test hooks (share clients present, picked photos) are static.
        ShareAction.setClientsPresent(false);
        PictureSelector.setPicked(null);
        // Screens are never destroyed here, so their bus callbacks would answer the next test's events.
        new ArrayList<>(ReflectionHelpers.<Map<Object, ?>>getField(RxBus.getDefault(), "subscriptions").keySet()).forEach(RxBus.getDefault()::unregister);
        // The static screen stack would name this test's screens as the next test's top screen.
        ReflectionHelpers.<List<?>>getStaticField(ActivityStackUtils.class, "activityStack").clear();
        // The static double-tap guard's clock would drop the next test's first tap within 1.2 s.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app would have crashed", crashes.get(0));
        }
    }

    /** Signs in as a user of the data file, as a finished log-in leaves it. */
    protected static void signIn(String userId) {
        UserPreferences.setUserId(userId);
        UserPreferences.setLoginPfkey(server.store().find("users", "userId", userId).get("pfkey").getAsString());
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Sends the screen to the background and brings it back, then waits a second for replies. */
    protected static void leaveAndReturn(ActivityController<?> screen) throws Exception {
        screen.pause().stop().restart().start().resume();
        long back = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > back);
    }

    /** Runs the main thread's queued work until the condition holds (replies arrive off the main thread). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The screen the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Intent the caller's start(...) call makes from a plain screen. */
    protected static Intent startedBy(Consumer<Activity> caller) {
        caller.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return nextStarted();
    }

    /** The texts of the TextViews with this id under root, in layout order (visible or not). */
    protected static List<String> named(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(named(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The content of the popup window shown last, or null. */
    protected static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    /** The window of the dialog shown last while it is showing, or null. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main thread until the app asks to start a screen; that screen's Intent. */
    protected static Intent waitStarted() throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The screen's whole window, for the view helpers. */
    protected static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The text of the toast shown last, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the app asked to start last, passing over permission requests, or null. */
    protected static Intent nextScreen() {
        Intent started = nextStarted();
        while (started != null && started.getComponent() == null) {
            started = nextStarted();
        }
        return started;
    }

    /** Grants the permissions the app asks before it opens a reading, as a user would. */
    protected static void grantReadingPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
    }

    /** Grants the permissions the app asks before it picks or takes photos, as a user would. */
    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The bytes of each photo(). */
    protected static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) 0xFF};

    /** A new small .png file on the device, for the picture-picker stand-in to hand back. */
    protected static String photo() throws IOException {
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), PHOTO);
        return file.getPath();
    }

    /** Clicks the (first) visible view under root showing this text (a label's clickable row takes it), then runs the click's posted work. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // ButterKnife ignores a second click until the first one's posted re-enable has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the customer-service dialog showing phone, taps 呼叫 and checks that phone is dialled. */
    protected static void assertCalls(String phone) throws Exception {
        idleUntil(() -> dialog() != null && texts(dialog()).contains(phone));
        clickText(dialog(), "呼叫");
        Intent dial = nextStarted();
        org.junit.Assert.assertEquals(Intent.ACTION_DIAL, dial.getAction());
        org.junit.Assert.assertEquals("tel:" + phone, dial.getDataString());
    }

    /** The text the server answers for this address. */
    protected static String served(String url) throws IOException {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The list's row showing this text, scrolled into view; null when no row shows it. */
    protected static View row(android.support.v7.widget.RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The (first) visible view under root showing exactly this text, or null. */
    protected static View find(View view, String text) {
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

    /** The rows of a table of the stand-in server that belong to the user. */
    protected static List<JsonObject> rowsOf(String table, String userId) {
        return server.store().where(table, "userId", userId);
    }

    /** The texts shown under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
