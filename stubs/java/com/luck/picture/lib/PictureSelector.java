// Stand-in for PictureSelector (com.luck.picture.lib): the machine has no gallery or camera, so the
// picker answers with files a test (or the start command) handed it beforehand.
// Test hook: PictureSelector.setPicked(paths) sets the files the user "ticks" at the next pick (used
// once). The chain's h(requestCode) then calls the activity's onActivityResult(requestCode, RESULT_OK,
// data) right away (no screen is shown), where data holds the already-selected files passed to
// a(List<LocalMedia>) followed by the handed files, at most the b(int) maximum. With nothing handed it
// answers RESULT_CANCELED with no data, as when the user backs out. obtainMultipleResult(data) reads
// the files back as LocalMedia (not compressed, not cropped).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_PATHS = "com.luck.picture.lib.paths";

    private static List<String> picked;

    public static PictureSelectionModel create(Activity activity) {
        return new PictureSelectionModel(activity);
    }

    /** Test hook: the files picked at the next h(requestCode); null for none (cancelled). */
    public static synchronized void setPicked(List<String> paths) {
        picked = paths == null ? null : new ArrayList<>(paths);
    }

    static synchronized List<String> takePicked() {
        List<String> p = picked;
        picked = null;
        return p;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_PATHS);
        if (paths != null) {
            for (String p : paths) {
                result.add(new LocalMedia(p));
            }
        }
        return result;
    }

    /**
     * Invokes the activity's onActivityResult itself through reflection, because no picker
     * activity is started that Android could answer for; exceptions thrown there reach the caller
     * of h.
     */
    static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
