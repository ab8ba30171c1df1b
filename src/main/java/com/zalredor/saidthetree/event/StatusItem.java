/*
 * Carries a single int status, exposed only through getStatus.
 */
package com.zalredor.saidthetree.event;

public class StatusItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    private int status;

    public int getStatus() {
        return status;
    }
}
