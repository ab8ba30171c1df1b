/*
 * Walks through MainActivity's shell. Tab buttons switch the visible fragment and the title, the
 * top-left icon opens the drawer, and the search and shortcut buttons start other screens. It also
 * covers the first-run permission request, which can lead to the notification settings. topTask
 * fakes the running-task list through ActivityManager's shadow, so the shortcut code sees a chosen
 * activity on top. DrawerTest.lastScreen reads the started intents and empties the queue between
 * steps.
 */
package com.zalredor.saidthetree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.GameActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GoodsSearchActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadingAloudActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.ArtShoppingFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.HomeFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.TreeHoleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The main shell: tabs, drawer, search and shortcuts, and the first-run prompts. */
public class MainShellTest extends AppTestCase {

    @Test
    public void tabsDrawerSearchAndShortcuts() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Switching tabs keeps every fragment attached and only hides the others, so the checks
        // use isHidden.
        main.findViewById(R.id.tree_hole).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("树洞杂志", ((TextView) main.findViewById(R.id.top_tv_title_middle)).getText().toString());
        assertFalse(fragment(main, TreeHoleFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
        // The shop tab has its own two-way switch, and art_rb_right selects the
        // ArtShoppingFragment side.
        main.findViewById(R.id.shopping).performClick();
        main.findViewById(R.id.art_rb_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment(main, ArtShoppingFragment.class).isHidden());

        main.findViewById(R.id.top_iv_icon_left).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Waits at most 50 rounds of 20 ms, one simulated second, and stops early once the drawer
        // reports open.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll(); // the slide advances as the drawer is drawn
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // Drains what launch started, so the next lastScreen sees only the search tap.
        DrawerTest.lastScreen();
        main.findViewById(R.id.top_iv_icon_right).performClick();
        assertEquals(GoodsSearchActivity.class.getName(), DrawerTest.lastScreen());
        shadowOf(Looper.getMainLooper()).idle(); // clicks are taken again after a frame
        // With MainActivity reported on top, the reading shortcut must start ReadingAloudActivity.
        topTask(main, MainActivity.class);
        main.findViewById(R.id.to_read).performClick();
        assertEquals(ReadingAloudActivity.class.getName(), DrawerTest.lastScreen());
        // A shortcut whose screen is already on top starts no second copy.
        shadowOf(Looper.getMainLooper()).idle();
        // topTask replaces the whole faked task list, so from here GameActivity alone is reported
        // as the top activity.
        topTask(main, GameActivity.class);
        main.findViewById(R.id.games).performClick();
        assertNull(DrawerTest.lastScreen());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
    }

    /** Answering the first-run permission request offers the notification settings when they are off. */
    @Test
    public void permissionAnswerLeadsToNotificationSettings() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // 123 is the request code MainActivity uses for its first-run permission request.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        // The prompt depends on notifications being off. Even a denied answer still brings it up.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        main.onRequestPermissionsResult(123, new String[]{"android.permission.CALL_PHONE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Empties the started-intent queue, so the settings intent is the first one left after the
        // tap.
        while (nextStarted() != null) {
        }
        // bt_cancle is the control that both opens the settings and dismisses the prompt, as the
        // checks after it show.
        prompt.findViewById(R.id.bt_cancle).performClick();
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        // The package travels under the platform's app-package extra, which picks the app whose
        // notification settings open.
        assertEquals(main.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(prompt.isShowing());
    }

    /**
     * Returns the first attached fragment of the type. Throwing keeps a missing fragment from
     * slipping through as null.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not attached");
    }

    private static void topTask(MainActivity main, Class<?> top) {
        // Builds a single task whose only set field is topActivity, pointing at the given class in
        // this package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, top);
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
