// Stand-in for the XDroidMvp library: base Subscriber for API calls; requests everything, turns a
// failure into a d_2 (NetError) and hands it to a(d_2) unless the registered provider handles it.
package cn.droidlover.xdroidmvp.g;

import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

public abstract class a_2<T> implements Subscriber<T> {

    /** Called on failure. */
    protected abstract void a(d_2 error);

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        d_2 error;
        if (t instanceof d_2) {
            error = (d_2) t;
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            error = new d_2(t, d_2.PARSE_ERROR);
        } else if (t instanceof UnknownHostException || t instanceof ConnectException
                || t instanceof SocketTimeoutException) {
            error = new d_2(t, d_2.NO_CONNECT);
        } else {
            error = new d_2(t, d_2.OTHER);
        }
        e provider = h.b();
        if (provider != null && provider.a(error)) {
            return;
        }
        a(error);
    }

    @Override
    public void onComplete() {
    }
}
