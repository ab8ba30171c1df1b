package com.zalredor.saidthetree.utils;

import android.content.Intent;

/**
 * Intents that open other apps.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * The launch intent of the installed package. When the package has none (not installed), the
     * returned intent names the package's launcher entry, which no activity answers, so starting
     * it fails as for any absent app.
     */
    public static Intent getPackageIntent(String packageName, boolean isNewTask) {
        Intent intent = null;
        if (packageName != null) {
            intent = ActivityStackUtils.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
        }
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
