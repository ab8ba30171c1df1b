// Stand-in for the XDroidMvp library: a request failure with a type code.
package cn.droidlover.xdroidmvp.g;

public class d_2 extends Exception {
    /** Type codes: a reply that could not be parsed, no connection, login (auth) error, no data,
     *  business error, anything else. The app adds its own codes above these (e.g. 6). */
    public static final int PARSE_ERROR = 0;
    public static final int NO_CONNECT = 1;
    public static final int AUTH_ERROR = 2;
    public static final int NO_DATA = 3;
    public static final int BUSINESS_ERROR = 4;
    public static final int OTHER = 5;

    private final int type;

    public d_2(String message, int type) {
        super(message);
        this.type = type;
    }

    d_2(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
    }

    /** The type code. */
    public int a() {
        return type;
    }
}
