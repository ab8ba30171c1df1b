/*
 * Shows address rows in a list and sends the user's taps to two kinds of callback. a(View) wraps a
 * new item view in a ViewHolder, whose constructor binds its views. onBindViewHolder hands each
 * position to bindItem, which fills the texts and the default checkbox from the element of b at
 * that position. Taps on the row, edit and delete go to d() with codes 2001, 2004 and 2002.
 * Changes of the default checkbox go to the OnDefaultChangeListener given to setListener, and each
 * callback is skipped while it is null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.DefaultAddressResult;

public class AddressListAdapter extends cn.droidlover.xdroidmvp.a.a_2<DefaultAddressResult.RowsBean, RecyclerView.ViewHolder> {

    /**
     * Receives changes of the default checkbox; until setListener is called it is null and those
     * changes reach no one.
     */
    OnDefaultChangeListener listener;

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public AddressListAdapter(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setListener(OnDefaultChangeListener listener) {
        this.listener = listener;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final DefaultAddressResult.RowsBean rowsBean = b.get(position);
        holder.itemAddTvName.setText(rowsBean.getCollect());
        holder.itemAddTvMobile.setText(rowsBean.getMobile());
        // The area name and the address are joined with no separator, so "A" and "B" show as "AB".
        holder.itemAddTvAddress.setText(rowsBean.getAreaname() + rowsBean.getAddress());
        // Removing the old listener first stops setChecked below from reporting the restored state
        // through a listener that a recycled holder kept from its previous row.
        holder.itemAddCbDefault.setOnCheckedChangeListener(null);
        // Only the exact string "1" checks the box; null or any other value leaves it unchecked.
        if ("1".equals(rowsBean.getIsdefault())) {
            holder.itemAddCbDefault.setChecked(true);
        } else {
            holder.itemAddCbDefault.setChecked(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 2001, holder);
                }
            }
        });

        holder.itemAddTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 2004, holder);
                }
            }
        });

        holder.itemAddTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 2002, holder);
                }
            }
        });

        // Tapping the label can only turn the default on. toggle runs only while the box is
        // unchecked, and through the listener below it reports isChecked as true. An already
        // checked box is left as it is.
        holder.itemAddTvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.itemAddCbDefault.isChecked()) {
                    holder.itemAddCbDefault.toggle();
                }
            }
        });


        // This is installed after setChecked, so binding a row never notifies by itself; the
        // listener captures this bind's position and row.
        holder.itemAddCbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onDefaultChanged(position, rowsBean, holder, isChecked);
                }
            }
        });
    }

    /**
     * Layout whose ids the ViewHolder binds.
     */
    @Override
    public int a() {
        return R.layout.item_address_mannager;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_add_tv_name)
        TextView itemAddTvName;
        @BindView(R.id.item_add_tv_mobile)
        TextView itemAddTvMobile;
        @BindView(R.id.item_add_tv_address)
        TextView itemAddTvAddress;
        @BindView(R.id.item_add_cb_default)
        CheckBox itemAddCbDefault;
        @BindView(R.id.item_add_tv_default)
        TextView itemAddTvDefault;
        @BindView(R.id.item_add_tv_edit)
        TextView itemAddTvEdit;
        @BindView(R.id.item_add_tv_delete)
        TextView itemAddTvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDefaultChangeListener {
        void onDefaultChanged(int position, DefaultAddressResult.RowsBean rowsBean, ViewHolder holder, boolean isChecked);
    }
}
