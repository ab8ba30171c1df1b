/*
 * Reports the fixed item type 10001 from getItemType and holds no state of its own.
 */
package com.zalredor.saidthetree.event;

public class ViewTypeItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {
    public int getItemType(){
        return 10001;
    }
}
