// Stand-in for the XDroidMvp library: hook that may rewrite each request before it is sent.
package cn.droidlover.xdroidmvp.g;

import okhttp3.Request;

public interface f {
    Request a(Request request);
}
