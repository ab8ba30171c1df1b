// Stand-in for PictureSelector's selection model: the fluent options of a pick. Only the maximum b(int)
// and the already-selected files a(List) are used; the other options (media type, display, crop,
// compress) are accepted and have no effect (the stand-in shows no screen).
// h(requestCode) ends the chain and answers as PictureSelector's comment says.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private int maxCount = 9;
    private final List<String> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel b(int max) {
        maxCount = max;
        return this;
    }

    public PictureSelectionModel a(List<LocalMedia> alreadySelected) {
        selected.clear();
        if (alreadySelected != null) {
            for (LocalMedia m : alreadySelected) {
                selected.add(m.b());
            }
        }
        return this;
    }

    /**
     * Answers at once by calling the activity's onActivityResult before h returns, on the caller's
     * thread; the library instead opens its picker screen and the result arrives later.
     */
    public void h(int requestCode) {
        List<String> picked = PictureSelector.takePicked();
        if (picked == null) {
            PictureSelector.deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        ArrayList<String> paths = new ArrayList<>(selected);
        for (String p : picked) {
            if (paths.size() < maxCount && !paths.contains(p)) {
                paths.add(p);
            }
        }
        Intent data = new Intent().putStringArrayListExtra(PictureSelector.EXTRA_PATHS, paths);
        PictureSelector.deliver(activity, requestCode, Activity.RESULT_OK, data);
    }

    // Options without effect here (media type, spans, formats, crop, compress, preview, camera...).
    public PictureSelectionModel a(int v) { return this; }
    public PictureSelectionModel c(int v) { return this; }
    public PictureSelectionModel d(int v) { return this; }
    public PictureSelectionModel e(int v) { return this; }
    public PictureSelectionModel f(int v) { return this; }
    public PictureSelectionModel g(int v) { return this; }
    public PictureSelectionModel a(int x, int y) { return this; }
    public PictureSelectionModel a(float v) { return this; }
    public PictureSelectionModel a(String v) { return this; }
    public PictureSelectionModel b(String v) { return this; }
    public PictureSelectionModel a(boolean v) { return this; }
    public PictureSelectionModel b(boolean v) { return this; }
    public PictureSelectionModel c(boolean v) { return this; }
    public PictureSelectionModel d(boolean v) { return this; }
    public PictureSelectionModel e(boolean v) { return this; }
    public PictureSelectionModel f(boolean v) { return this; }
    public PictureSelectionModel g(boolean v) { return this; }
    public PictureSelectionModel h(boolean v) { return this; }
    public PictureSelectionModel i(boolean v) { return this; }
    public PictureSelectionModel j(boolean v) { return this; }
    public PictureSelectionModel k(boolean v) { return this; }
    public PictureSelectionModel l(boolean v) { return this; }
    public PictureSelectionModel m(boolean v) { return this; }
    public PictureSelectionModel n(boolean v) { return this; }
    public PictureSelectionModel o(boolean v) { return this; }
    public PictureSelectionModel p(boolean v) { return this; }
    public PictureSelectionModel q(boolean v) { return this; }
}
