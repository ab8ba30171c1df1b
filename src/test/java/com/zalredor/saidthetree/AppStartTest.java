package com.zalredor.saidthetree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.g.g;
import cn.droidlover.xdroidmvp.g.h;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The process starts as the manifest declares it: application set-up, then the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLauncherActivityIsCreated() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertNotNull(BaseApplication.getDaoSession());
        assertTrue(app.getDatabasePath("user.db").exists());

        OkHttpClient client = (OkHttpClient) h.a().a("http://127.0.0.1/", true).callFactory();
        boolean userAgent = false;
        for (Interceptor interceptor : client.interceptors()) {
            userAgent |= interceptor instanceof g;
        }
        assertTrue(userAgent);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
    }
}
