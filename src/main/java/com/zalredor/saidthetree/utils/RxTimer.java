package com.zalredor.saidthetree.utils;

import a.a.j_2;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    //在秒的基础上倒计时
    public static j_2<Long> countdownSeconds(long second) {
        if (second < 0) {
            second = 0;
        }
        final long countTime = second;
        return j_2
                .a(0L, countTime, 0L, 1L, TimeUnit.SECONDS)
                .b(a.a.j.a_2.a())
                .a(a.a.a.b.a_2.a());
    }

    //在毫秒的基础上倒计时
    public static j_2<Long> countdownMillis(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        final long countTime = millis;
        return j_2
                .a(0L, countTime, TimeUnit.MILLISECONDS)
                .b(a.a.j.a_2.a())
                .a(a.a.a.b.a_2.a());
    }

    //在毫秒的基础上倒计时
    public static j_2<Long> rangeMillis(long start,long end) {
        if (end < 0) {
            end = 0;
        }
        final long countTime = end;
        return j_2
                .a(start, countTime, TimeUnit.MILLISECONDS)
                .b(a.a.j.a_2.a())
                .a(a.a.a.b.a_2.a());
    }
}
