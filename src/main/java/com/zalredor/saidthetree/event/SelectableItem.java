/*
 * Pairs an index with a selected flag. The constructor takes the flag first and the index second,
 * so new SelectableItem(true, 2) marks index 2 selected.
 */
package com.zalredor.saidthetree.event;

//选中事件，索引为index的条目的选中状态
public class SelectableItem extends cn.droidlover.xdroidmvp.c.b_2.a_2 {

    private int index;
    private boolean selected;

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public SelectableItem(boolean selected, int index) {
        this.index = index;
        this.selected = selected;
    }
}
