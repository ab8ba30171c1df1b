// Stand-in for the XDroidMvp library: the part the activity/fragment bases share. Creates the presenter
// on first use and attaches it to its view, ends streams when the owner is destroyed, and keeps the
// owner's permission helper, to which permission results are forwarded.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.support.v4.app.Fragment;

import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

final class Core<P> {
    /** Makes a new presenter (the owner's b()). */
    interface Factory {
        Object create();
    }

    private P presenter;
    private Permissions permissions;
    private final BehaviorProcessor<Boolean> destroyed = BehaviorProcessor.create();

    /** The presenter, created by factory and attached to view on first use. */
    @SuppressWarnings("unchecked")
    P presenter(Object view, Factory factory) {
        if (presenter == null) {
            Object created = factory.create();
            if (created instanceof h) {
                ((h<Object>) created).attachV(view);
            }
            presenter = (P) created;
        }
        return presenter;
    }

    /** Ends the stream when destroyed() is called. */
    <T> FlowableTransformer<T, T> untilDestroyed() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    void destroyed() {
        destroyed.onNext(true);
    }

    /** The permission helper, made on first use for the activity (and fragment, if any). */
    Permissions permissions(Activity activity, Fragment fragment) {
        if (permissions == null) {
            permissions = new Permissions(activity, fragment);
        }
        return permissions;
    }

    /** Forwards a permission result to the helper, if one was made. */
    void permissionResult(int requestCode, int[] grantResults) {
        if (permissions != null) {
            permissions.a(requestCode, grantResults);
        }
    }
}
