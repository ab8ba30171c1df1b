// Stand-in for the XDroidMvp library: OkHttp interceptor that sets the User-Agent header.
package cn.droidlover.xdroidmvp.g;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class g implements Interceptor {
    private final String userAgent;

    public g(String userAgent) {
        // Header values must be printable ASCII; other characters become '?'.
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(userAgent).toCharArray()) {
            sb.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        this.userAgent = sb.toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
