/*
 * Builds RxJava timers that tick on the computation scheduler and deliver values on the Android
 * main thread; negative arguments are clamped to 0.
 */
package com.zalredor.saidthetree.utils;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    //在秒的基础上倒计时
    public static Observable<Long> countdownSeconds(long second) {
        if (second < 0) {
            second = 0;
        }
        final long countTime = second;
        // intervalRange emits 0 up to second-1, one per second starting immediately, then
        // completes: 3 gives 0, 1, 2 at 0 s, 1 s and 2 s, so subscribers work out the remaining
        // time themselves.
        return Observable
                .intervalRange(0L, countTime, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //在毫秒的基础上倒计时
    public static Observable<Long> countdownMillis(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        final long countTime = millis;
        // Here millis is the period, not a total: the stream emits 0, 1, 2 and on every millis
        // milliseconds and never completes.
        return Observable
                .interval(0L, countTime, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    //在毫秒的基础上倒计时
    public static Observable<Long> rangeMillis(long start,long end) {
        if (end < 0) {
            end = 0;
        }
        final long countTime = end;
        // start is the initial delay and end is the period, so (500, 1000) ticks at 500 ms, 1500
        // ms, 2500 ms and on without end.
        return Observable
                .interval(start, countTime, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
