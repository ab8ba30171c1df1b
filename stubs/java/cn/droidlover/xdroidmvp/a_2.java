// Stand-in for the XDroidMvp library: its static configuration (log switch, default image drawables,
// third-party app ids and keys), set or read by the app.
package cn.droidlover.xdroidmvp;

public class a_2 {
    /** Log switch: f.b_2 logs only while this is true. */
    public static boolean a = true;

    /** Default loading/error drawables for images: h/i plain, j/k round, l/m rounded corners. */
    public static int h;
    public static int i;
    public static int j;
    public static int k;
    public static int l;
    public static int m;

    /** WeChat app id and secret. */
    public static String o = "";
    public static String p = "";
    /** umeng app key, push secret and alias type. */
    public static String q = "";
    public static String r = "";
    public static String s = "";
    /** QQ app id and key. */
    public static String t = "";
    public static String u = "";
}
