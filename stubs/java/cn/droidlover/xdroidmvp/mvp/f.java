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

public abstract class f<P> extends Fragment {
    protected Activity a;

    private final Core<P> core = new Core<>();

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
    public P d() {
        return core.presenter(this, this::b);
    }

    /** Ends the stream when this fragment is destroyed. */
    public <T> FlowableTransformer<T, T> o() {
        return core.untilDestroyed();
    }

    @Override
    public void onDestroy() {
        core.destroyed();
        super.onDestroy();
    }
}
