// Stand-in for the XDroidMvp library: base class of bus events, carrying an int code and type.
package cn.droidlover.xdroidmvp.c.b_2;

public class a_2 {
    protected int code;
    protected int type;

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
