/*
 * Builds an Intent for another app from a package name, falling back to a dial intent when the
 * text looks like a phone number and to a package-bound launcher intent otherwise.
 */
package com.zalredor.saidthetree.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open other apps.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * The launch intent of the installed package. The callers' customer-service dialogs pass a
     * phone number instead: that gives the dialer's intent for the number (ACTION_DIAL, the user
     * still places the call). When a package has no launch intent (not installed), the returned
     * intent names the package's launcher entry, which no activity answers, so starting it fails
     * as for any absent app.
     */
    public static Intent getPackageIntent(String packageName, boolean isNewTask) {
        Intent intent = null;
        // The installed-app lookup comes first; the number test runs only when it gives no intent.
        if (packageName != null) {
            intent = ActivityStackUtils.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        }
        // The pattern takes an optional '+', then a digit, then digits, spaces or hyphens; spaces
        // are removed and hyphens kept, so "12 34-5" becomes tel:1234-5.
        if (intent == null && packageName != null && packageName.matches("\\+?[0-9][0-9 -]*")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + packageName.replace(" ", "")));
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
        }
        // NEW_TASK is required when the intent is started from a non-activity context such as the
        // application.
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
