// Stand-in for the XDroidMvp library: lazy fragment base. onCreateView inflates a(), binds ButterKnife,
// creates the presenter b() and calls a(Bundle); the hook g() runs each time the fragment becomes
// visible with its view in place; n()/j() bind bus events; o() ends a stream when the fragment is
// destroyed; m() asks for permissions.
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

public abstract class g<P> extends Fragment {
    protected Activity b;

    private final Core<P> core = new Core<>();
    private boolean viewReady;
    private boolean shown;
    private boolean busBound;

    /** Layout id. */
    public abstract int a();

    /** Initialises the fragment after its views are bound. */
    public abstract void a(Bundle savedInstanceState);

    /** A new presenter (an h), or null for none. */
    public abstract Object b();

    /** Runs each time the fragment becomes visible while its view exists. */
    protected void g() {
    }

    /** Whether this fragment binds bus events in j(). */
    public boolean n() {
        return false;
    }

    /** Binds bus events; called once when n() is true. */
    public void j() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            b = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(a(), container, false);
        ButterKnife.bind(this, view);
        l();
        a(savedInstanceState);
        if (n() && !busBound) {
            busBound = true;
            j();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        shown = false;
        showIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            shown = false;
        }
        showIfVisible();
    }

    private void showIfVisible() {
        if (viewReady && getUserVisibleHint() && !shown) {
            shown = true;
            g();
        }
    }

    /** The presenter, created and attached on first use. */
    public P l() {
        return core.presenter(this, this::b);
    }

    /** Ends the stream when this fragment is destroyed. */
    public <T> FlowableTransformer<T, T> o() {
        return core.untilDestroyed();
    }

    public Permissions m() {
        return core.permissions(getActivity(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        core.permissionResult(requestCode, grantResults);
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        core.destroyed();
        if (busBound) {
            cn.droidlover.xdroidmvp.c.a_2.a().b(this);
        }
        super.onDestroy();
    }
}
