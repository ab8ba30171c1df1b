/*
 * Lists area rows for one choice level and marks which row is selected. The constructor fixes
 * filterType. bindItem reads the element of b at a position, sets its name, and decides its
 * checked flag from the matching static level field of AddAddressPresenter. It then shows the
 * check mark to match and sends row taps to d() with code 2001. Because the flag is written into
 * the row object during binding, the data itself holds the result of the last bind.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.AreaResult;
import com.zalredor.saidthetree.mvp.presenter.AddAddressPresenter;
import com.zalredor.saidthetree.utils.StringUtils;

public class AreaAdapter extends cn.droidlover.xdroidmvp.a.a_2<AreaResult.RowsBean, RecyclerView.ViewHolder> {


    /**
     * Picks which of AddAddressPresenter's level1 to level4 fields the checked state is compared
     * with: 4001 to 4004 in that order. Any other value skips the comparison, so each row keeps
     * the checked flag it already had.
     */
    private int filterType;


    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * filterType is fixed for the adapter's life; nothing shown changes it after construction.
     */
    public AreaAdapter(Context context, int filterType) {
        super(context);
        this.filterType = filterType;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final AreaResult.RowsBean rowsBean = b.get(position);
        holder.itemAreaTvName.setText(rowsBean.getName());


        // Every case follows the same rule. With no saved id for its level, only position 0 is
        // checked. Otherwise a row is checked when its id matches the saved id through
        // StringUtils.contentEquals. For example, with level2 "x" and ids "a" and "x", only the
        // second row is checked, and rows sharing that id would all be checked.
        switch (filterType) {
            case 4001:
                if (StringUtils.isEmpty(AddAddressPresenter.level1)) {
                    if (position == 0) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                } else {
                    if (StringUtils.contentEquals(AddAddressPresenter.level1, rowsBean.getId())) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                }
                break;
            case 4002:
                if (StringUtils.isEmpty(AddAddressPresenter.level2)) {
                    if (position == 0) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                } else {
                    if (StringUtils.contentEquals(AddAddressPresenter.level2, rowsBean.getId())) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                }
                break;
            case 4003:
                if (StringUtils.isEmpty(AddAddressPresenter.level3)) {
                    if (position == 0) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                } else {
                    if (StringUtils.contentEquals(AddAddressPresenter.level3, rowsBean.getId())) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                }
                break;
            case 4004:
                if (StringUtils.isEmpty(AddAddressPresenter.level4)) {
                    if (position == 0) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                } else {
                    if (StringUtils.contentEquals(AddAddressPresenter.level4, rowsBean.getId())) {
                        rowsBean.setChecked(true);
                    } else {
                        rowsBean.setChecked(false);
                    }
                }
                break;
        }

        // Unchecked rows hide the image with GONE. Both branches set it, so a recycled holder
        // shows no old mark.
        if (rowsBean.isChecked()) {
            holder.itemAreaIvChecked.setVisibility(View.VISIBLE);
        } else {
            holder.itemAreaIvChecked.setVisibility(View.GONE);
        }


        // The listener captures this bind's position and row; the call is skipped while d()
        // returns null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, rowsBean, 2001, holder);
                }
            }
        });

    }


    /**
     * Layout whose ids the ViewHolder binds.
     */
    @Override
    public int a() {
        return R.layout.item_area_layout;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_area_tv_name)
        TextView itemAreaTvName;
        @BindView(R.id.item_area_iv_checked)
        ImageView itemAreaIvChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
