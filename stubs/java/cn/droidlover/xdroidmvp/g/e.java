// Stand-in for the XDroidMvp library: the app's network settings, read by g.h when it builds the
// OkHttp client, and its global error handler.
package cn.droidlover.xdroidmvp.g;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface e {
    /** Extra interceptors (may be empty). */
    Interceptor[] a();

    /** Cookie jar, or null for none. */
    CookieJar b();

    /** Request rewriter, or null for none. */
    f c();

    /** Connect timeout in milliseconds; 0 or less keeps OkHttp's default. */
    long d();

    /** Read timeout in milliseconds; 0 or less keeps OkHttp's default. */
    long e();

    /** Whether requests and responses are logged through f.b_2. */
    boolean f();

    /** Whether OkHttp retries a request after a connection failure. */
    boolean g();

    /** Last chance to configure the client builder. */
    void a(OkHttpClient.Builder builder);

    /** Global error handler: true when the error is handled and subscribers should not see it. */
    boolean a(d_2 error);
}
