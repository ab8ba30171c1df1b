// Stand-in for XRecyclerView's item-click callback: an adapter calls a(...) on a click and b(...) on a
// long click; both do nothing unless a caller overrides them.
package cn.droidlover.xrecyclerview;

import android.support.v7.widget.RecyclerView;

public abstract class c_2<T, VH extends RecyclerView.ViewHolder> {

    public void a(int position, T item, int tag, VH holder) {
    }

    public void b(int position, T item, int tag, VH holder) {
    }
}
