/*
 * Checks, in one pass, what the application object sets up before any screen runs. That covers the
 * singleton instance, the DAO session with its user.db file, a replaced default typeface and the
 * push agent. It also covers the activity stack that tracks the top screen and an HTTP client that
 * sends a device User-Agent. Finally it checks the default uncaught-exception handler, which
 * writes reports under the crash folder in files.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Build;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.ui.activity.GuidesActivity;
import com.zalredor.saidthetree.utils.ActivityStackUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.droidlover.xdroidmvp.g.h;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The application's onCreate sets up the stack, crash hook, database, fonts, http client and push. */
public class ProcessStartTest extends AppTestCase {

    @Test
    public void applicationSetsUpEverythingTheScreensUse() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertNotNull(BaseApplication.getDaoSession().getLocalRecordDBDao());
        assertTrue(app.getDatabasePath("user.db").exists());
        // The NORMAL default no longer being Typeface.DEFAULT shows that a font was swapped in at
        // start.
        assertNotSame(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT);
        assertNotNull(app.pushAgent);

        GuidesActivity top = launch(GuidesActivity.class);
        assertSame(top, ActivityStackUtils.getTopActivity());

        // A one-element array lets the interceptor lambda hand back the header it saw.
        final String[] ua = new String[1];
        // The client comes from the library's factory for the test server's base url. A network
        // interceptor added with newBuilder runs after the client's existing interceptors, so it
        // reads the header actually sent.
        OkHttpClient client = ((OkHttpClient) h.a().a(server.url() + "/", true).callFactory()).newBuilder()
                .addNetworkInterceptor(chain -> {
                    ua[0] = chain.request().header("User-Agent");
                    return chain.proceed(chain.request());
                }).build();
        client.newCall(new Request.Builder().url(server.url() + "/files/a.png").build()).execute().close();
        // The expected value joins manufacturer, model, release and SDK level with slashes.
        assertEquals(Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT, ua[0]);

        // The exception is handed straight to the installed handler; reports[0] then requires the
        // crash folder to hold at least one file naming the exception type and message.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] reports = new File(app.getFilesDir(), "crash").listFiles();
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
    }
}
