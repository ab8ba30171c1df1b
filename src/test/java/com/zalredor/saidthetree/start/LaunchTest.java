/*
 * Follows a cold start from the launcher intent. On the first run the splash starts the guide
 * screen and finishes itself. The button on the last guide page starts log-in and finishes the
 * guide. A second splash run from the same intent goes straight to the main screen. The two splash
 * runs differ only through state the first pass left behind, so the order of steps matters.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.GuidesActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash waits, the first run shows the four guide pages ending in log-in, later runs go home. */
public class LaunchTest extends AppTestCase {

    @Test
    public void firstRunShowsGuideThenLoginLaterRunsGoHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = launch(SplashActivity.class, launch);
        // waitStarted is used for the splash because it waits before starting its next screen.
        Intent next = waitStarted();
        assertEquals(GuidesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The guide is launched with the intent the splash produced, so it sees the same extras.
        GuidesActivity guides = launch(GuidesActivity.class, next);
        ViewPager pager = guides.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages, where the button leads on to log-in.
        pager.setCurrentItem(3);
        guides.findViewById(R.id.tv_pager_items).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guides.isFinishing());

        // Launched again with the same launcher intent; only the stored state from the first run
        // sends it home.
        launch(SplashActivity.class, launch);
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
    }
}
