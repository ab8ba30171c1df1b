/*
 * Holds an activity that shows nothing itself: it only opens the system permission request for the
 * names passed in its intent, then closes.
 */
package com.zalredor.saidthetree.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Runtime permission requests.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Invisible helper screen that asks for the permissions in its "permissions" extra and closes
     * when the answer arrives. ActivityStackUtils leaves it out of the activity stack.
     */
    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            // Before API 23, permissions are granted at install time, so there is nothing to ask
            // and the activity closes at once.
            if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < 23) {
                finish();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Closes on any answer; the grant results are not passed on from here.
            finish();
        }
    }
}
