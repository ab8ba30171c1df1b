/*
 * Shows help questions, one TextView per row, and passes row taps on. onBindViewHolder takes the
 * RowsBean for the bound position from b, writes its question text through AppUtils.emptyIfBlank,
 * and puts a click listener on the whole item view that calls d().a with the position, item, code
 * 2001 and holder.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.HelpListResult;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 说明:帮助列表
 */

public class HelpListAdapter extends cn.droidlover.xdroidmvp.a.a_2<HelpListResult.RowsBean, HelpListAdapter.ViewHolder> {
    public HelpListAdapter(Context context) {
        super(context);
    }

    @Override
    public int a() {
        // Every row inflates this layout, so it must contain the string_context view that the
        // binding class requires.
        return R.layout.item_string_layout_whith_rec_bg;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HelpListResult.RowsBean item = this.b.get(position);
        final int pos = position ;
        holder.stringContext.setText(AppUtils.emptyIfBlank(item.getQuestion()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while d() returns null; the position and item are the ones
                // captured at bind time.
                if (d() != null)
                    d().a(pos, item, 2001, holder);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.string_context)
        TextView stringContext;


        public ViewHolder(View convertView) {
            super(convertView);
            // ButterKnife.bind looks up HelpListAdapter$ViewHolder_ViewBinding by the holder's
            // class name and fills the @BindView field; the Unbinder it returns is not kept.
            ButterKnife.bind(this, convertView);
        }
    }
}
