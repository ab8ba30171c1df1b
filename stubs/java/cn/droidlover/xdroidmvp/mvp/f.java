// Stand-in for the XDroidMvp library: plain fragment base. onCreateView inflates a(), binds ButterKnife,
// creates the presenter b() and calls a(Bundle); o() ends a stream when the fragment is destroyed.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

public abstract class f<P> extends Fragment {
    protected Activity a;

    private P presenter;
    private final BehaviorProcessor<Boolean> destroyed = BehaviorProcessor.create();

    /** Layout id. */
    public abstract int a();

    /** Initialises the fragment after its views are bound. */
    public abstract void a(Bundle savedInstanceState);

    /** A new presenter (an h), or null for none. */
    public abstract Object b();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            a = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(a(), container, false);
        ButterKnife.bind(this, view);
        d();
        a(savedInstanceState);
        return view;
    }

    /** The presenter, created and attached on first use. */
    @SuppressWarnings("unchecked")
    public P d() {
        if (presenter == null) {
            Object created = b();
            if (created instanceof h) {
                ((h<Object>) created).attachV(this);
            }
            presenter = (P) created;
        }
        return presenter;
    }

    /** Ends the stream when this fragment is destroyed. */
    public <T> FlowableTransformer<T, T> o() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    public void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
