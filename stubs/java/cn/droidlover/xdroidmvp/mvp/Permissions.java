// Stand-in for the XDroidMvp library: runtime-permission helper of the activity/fragment bases.
// b(...) answers true at once when every permission is granted, otherwise asks the system and
// answers from the permission result that the owning activity/fragment forwards to a(...).
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class Permissions {
    private static final int FIRST_CODE = 0x4d00;

    private final Activity activity;
    private final Fragment fragment;
    private final Map<Integer, AsyncSubject<Boolean>> pending = new HashMap<>();
    private int nextCode = FIRST_CODE;

    Permissions(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Emits true once when all permissions are granted, false otherwise. */
    public Observable<Boolean> b(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            return Observable.just(true);
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        int code = nextCode;
        nextCode = nextCode >= FIRST_CODE + 0xff ? FIRST_CODE : nextCode + 1;
        pending.put(code, result);
        if (fragment != null) {
            fragment.requestPermissions(permissions, code);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, code);
        }
        return result;
    }

    /** Delivers a permission result; codes this helper did not ask for are ignored. */
    void a(int requestCode, int[] grantResults) {
        AsyncSubject<Boolean> result = pending.remove(requestCode);
        if (result == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        result.onNext(granted);
        result.onComplete();
    }
}
