// Stand-in for the XDroidMvp library: base RecyclerView adapter holding a context, a data list and an
// item callback; subclasses give the layout id, the view holder and the binding.
package cn.droidlover.xdroidmvp.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.droidlover.xrecyclerview.c_2;

public abstract class a_2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context a;
    protected List<T> b = new ArrayList<>();
    private c_2 c;

    public a_2(Context context) {
        this.a = context;
    }

    /** Layout id of one item. */
    public abstract int a();

    /** Holder for an inflated item view. */
    public abstract VH a(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(a(), parent, false);
        return a(view);
    }

    @Override
    public int getItemCount() {
        return b.size();
    }

    /** Replaces the data with a copy of the given list. */
    public void a(List<T> data) {
        if (data != b) {
            b.clear();
            if (data != null) {
                b.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /** Replaces the data with the given items. */
    public void a(T[] data) {
        a(data == null ? null : Arrays.asList(data));
    }

    /** Appends the given rows. */
    public void b(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        b.addAll(data);
        notifyDataSetChanged();
    }

    /** Clears the data. */
    public void b() {
        b.clear();
        notifyDataSetChanged();
    }

    /** Removes the row at position; an out-of-range position is ignored. */
    public void a(int position) {
        if (position < 0 || position >= b.size()) {
            return;
        }
        b.remove(position);
        notifyItemRemoved(position);
    }

    /** Some callers type the callback with a narrower holder than the adapter declares. */
    public void a(c_2<T, ?> callback) {
        this.c = callback;
    }

    public c_2 d() {
        return c;
    }

    public Drawable b(int drawableRes) {
        return ContextCompat.getDrawable(a, drawableRes);
    }
}
