// Stand-in for the XDroidMvp library: the app-wide event bus, a thin front over com.blankj.rxbus.RxBus.
package cn.droidlover.xdroidmvp.c;

import com.blankj.rxbus.RxBus;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Posts an event to every matching callback. */
    public void a(Object event) {
        RxBus.getDefault().post(event);
    }

    /** Subscribes a callback on behalf of subscriber (an activity or fragment). */
    public <T> void a(Object subscriber, RxBus.Callback<T> callback) {
        RxBus.getDefault().subscribe(subscriber, callback);
    }

    /** Drops every callback subscribed for subscriber. */
    public void b(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }
}
