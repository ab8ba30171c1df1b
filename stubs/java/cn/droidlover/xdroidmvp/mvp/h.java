// Stand-in for the XDroidMvp library: presenter base holding its view (an activity or fragment).
package cn.droidlover.xdroidmvp.mvp;

public class h<V> {
    private V v;

    /** Attaches the view; done by the activity/fragment bases when they create the presenter. */
    public void attachV(V view) {
        this.v = view;
    }

    /** The attached view. */
    public V b() {
        return v;
    }
}
