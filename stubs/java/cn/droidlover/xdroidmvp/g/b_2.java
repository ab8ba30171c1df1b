// Stand-in for the XDroidMvp library: what a server result tells the net layer (no data, login
// error, business error, and the error text).
package cn.droidlover.xdroidmvp.g;

public interface b_2 {
    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
