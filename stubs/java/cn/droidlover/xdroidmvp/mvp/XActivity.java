// Stand-in for the XDroidMvp library: activity base. onCreate sets the layout a(), binds ButterKnife,
// runs the bar hook k(), creates the presenter b(), calls a(Bundle) and, when e() is true, binds bus
// events through i(); l() ends a stream when the activity is destroyed; g() asks for permissions.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import io.reactivex.FlowableTransformer;

public abstract class XActivity<P> extends AppCompatActivity {
    protected Activity a;
    protected Bar b;

    private final Core<P> core = new Core<>();

    /** Layout id. */
    public abstract int a();

    /** Initialises the screen after the views are bound. */
    public abstract void a(Bundle savedInstanceState);

    /** A new presenter (an h), or null for none. */
    public abstract Object b();

    /** Whether this screen binds bus events in i(). */
    public boolean e() {
        return false;
    }

    /** Binds bus events; called from onCreate when e() is true. */
    public void i() {
    }

    /** Status-bar setup through b; called from onCreate after the layout is set. */
    protected void k() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        b = new Bar(this);
        if (a() > 0) {
            setContentView(a());
            ButterKnife.bind(this);
        }
        k();
        d();
        a(savedInstanceState);
        if (e()) {
            i();
        }
    }

    /** The presenter, created and attached on first use. */
    public P d() {
        return core.presenter(this, this::b);
    }

    /** Ends the stream when this activity is destroyed. */
    public <T> FlowableTransformer<T, T> l() {
        return core.untilDestroyed();
    }

    public Permissions g() {
        return core.permissions(this, null);
    }

    /** Drops this activity's bus callbacks. */
    public void f() {
        cn.droidlover.xdroidmvp.c.a_2.a().b(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        core.permissionResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        core.destroyed();
        f();
        super.onDestroy();
    }

    /** Status-bar helper: a(viewId) names a top view padded by the status-bar height, a(true) asks for
     *  dark status-bar icons, a() applies a transparent status bar with those settings. */
    public static class Bar {
        private final Activity activity;
        private int topViewId;
        private boolean darkIcons;

        Bar(Activity activity) {
            this.activity = activity;
        }

        public Bar a(int viewId) {
            this.topViewId = viewId;
            return this;
        }

        public Bar a(boolean dark) {
            this.darkIcons = dark;
            return this;
        }

        public void a() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            View top = topViewId != 0 ? activity.findViewById(topViewId) : null;
            if (top != null) {
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                top.setPadding(top.getPaddingLeft(), top.getPaddingTop() + height,
                        top.getPaddingRight(), top.getPaddingBottom());
            }
        }
    }
}
