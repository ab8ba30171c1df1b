/*
 * Carries a single int index, set once by the constructor and read through getIndex.
 */
package com.zalredor.saidthetree.event;

public class IndexItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    private int index;

    public int getIndex() {
        return index;
    }

    public IndexItem(int index) {
        this.index = index;
    }
}
