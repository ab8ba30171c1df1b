/*
 * Runs the in-app update from offer to install against the test server. A seeded versions row
 * makes MainActivity show an offer dialog. Tapping its update button downloads the file into
 * ApkDownloader's directory. The install intent is sent only after the install-packages permission
 * answer reaches the activity. The shownWith helper finds a showing dialog by its text and is
 * reused by other tests in this package.
 */
package com.zalredor.saidthetree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.utils.ApkDownloader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update: a newer release is offered, downloaded with progress and handed to the installer. */
public class AppUpdateTest extends AppTestCase {

    @Test
    public void newerReleaseIsDownloadedAndInstalled() throws Exception {
        // The dialog must later show this row's content and name joined by a newline, with the
        // name given a leading v, as the assertion on the offer text checks.
        server.store().add("versions", DrawerTest.row("code", "2", "name", "1.1", "content", "朗读更流畅",
                "fileurl", "./files/saidthetree-1.1.apk", "isforce", "0"));
        // Storage access is granted before launch, so the only request the update path is expected
        // to make is the install one, with request code 10010.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = launch(MainActivity.class);
        // The offer appears some time after launch, so the looper is idled until a dialog holding
        // the update button text is showing.
        idleUntil(() -> shownWith("立即更新") != null);
        Dialog offer = shownWith("立即更新");
        assertTrue(texts(offer.getWindow().getDecorView()).contains("朗读更流畅\nv1.1"));
        clickText(offer.getWindow().getDecorView(), "立即更新");

        // Without the unknown-sources grant the install asks for it first.
        idleUntil(() -> shadowOf(main).getLastRequestedPermission().requestCode == 10010);
        File apk = new File(ApkDownloader.getApkDir(), "saidthetree-1.1.apk");
        assertEquals("说给树听 1.1 安装包", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // Empties the started-intent queue, so the intent read after the permission answer is the
        // install one and not something started earlier.
        DrawerTest.lastScreen();
        main.onRequestPermissionsResult(10010, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under the app package's authority, and its path ends in the
        // downloaded file's name.
        assertEquals("com.zalredor.saidthetree", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/saidthetree-1.1.apk"));
    }

    /** The showing dialog with a view of this text, or null. */
    static Dialog shownWith(String text) {
        // isShowing leaves out dialogs that were shown and later dismissed. The first match in the
        // shadow's list order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        // Null lets callers poll for the dialog with idleUntil or assert that it is absent.
        return null;
    }
}
