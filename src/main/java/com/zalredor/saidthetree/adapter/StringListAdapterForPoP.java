/*
 * Lists strings in rows of item_string_layout_for_pop. Tapping a row hands its position, string
 * and holder to d() with flag 2001, but only when d() is non-null. onBindViewHolder casts to the
 * ButterKnife-bound ViewHolder, and bindItem sets the text and the click handler.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;

/**
 * 自定义文本列表适配器
 */

public class StringListAdapterForPoP extends cn.droidlover.xdroidmvp.a.a_2<String, RecyclerView.ViewHolder> {

    public StringListAdapterForPoP(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int a() {
        return R.layout.item_string_layout_for_pop;
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final String item = b.get(position);
        holder.itemTvString.setText(item);
        // A fresh handler is set on each bind, so the position and string it captures belong to
        // the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (d()!= null) {
                    d().a(position, item, 2001, holder);
                }
            }
        });
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to the adapter that created
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_string)
        TextView itemTvString;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
