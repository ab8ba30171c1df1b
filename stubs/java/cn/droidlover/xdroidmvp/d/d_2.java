// Stand-in for the XDroidMvp library: gives the app-wide image loader.
package cn.droidlover.xdroidmvp.d;

public class d_2 {
    private static e loader;

    public static synchronized e a() {
        if (loader == null) {
            loader = new e();
        }
        return loader;
    }
}
