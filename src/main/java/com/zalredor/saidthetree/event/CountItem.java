/*
 * Carries a single int count, exposed only through getCount.
 */
package com.zalredor.saidthetree.event;

public class CountItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    private int count;

    public int getCount() {
        return count;
    }
}
