/*
 * Walks the app from its launcher screen to MainActivity the way a first-time user would, printing
 * each screen's visible texts. Each turn of the loop waits for the next started Intent and builds
 * the activity it names. Two screens need input: on the guide the test pages to the last page and
 * taps its button, and on the log-in screen it taps back.
 */
package com.zalredor.saidthetree;

import android.app.Activity;
import android.content.Intent;

import com.zalredor.saidthetree.mvp.ui.activity.GuidesActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (README): the application and its launcher screen under Robolectric, with the
 * stand-in server; prints each screen it reaches, from the splash through the first-run guide and
 * the log-in screen (left with its back button) to the home tab filled from the server.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(launch(SplashActivity.class, launch));
        while (!(screen instanceof MainActivity)) {
            final Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = nextStarted()) != null);
            // The class named by the Intent's component is loaded by name and built with that same
            // Intent, so any extras the previous screen put on it reach the new screen.
            screen = show(Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get());
            if (screen instanceof GuidesActivity) {
                android.support.v4.view.ViewPager pager = screen.findViewById(R.id.viewpager);
                // setCurrentItem jumps to the last page, and idleUntil then waits for
                // tv_pager_items to exist under the pager before it is clicked.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idleUntil(() -> pager.findViewById(R.id.tv_pager_items) != null);
                show(screen).findViewById(R.id.tv_pager_items).performClick();
            } else if (screen instanceof LoginActivity) {
                screen.findViewById(R.id.iv_back).performClick();
            }
        }
        final Activity main = screen;
        // The home tab is filled when its star, reading and article lists hold the server's rows.
        idleUntil(() -> filled(main, R.id.home_star_recycler) && filled(main, R.id.home_hot_recycler)
                && filled(main, R.id.home_article_recycler));
        show(main);
    }

    private static boolean filled(Activity screen, int list) {
        android.view.ViewGroup view = screen.findViewById(list);
        // A list counts as filled once it has at least one child view attached, not once every row
        // is there.
        return view != null && view.getChildCount() > 0;
    }

    private static Activity show(Activity screen) {
        List<String> shown = texts(screen.getWindow().getDecorView());
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", shown));
        return screen;
    }
}
