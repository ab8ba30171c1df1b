/*
 * Shows a magazine's table of contents, one numbered title per row. A tap on a row is reported
 * through d() with the position, the entry, code 0 and the holder; the call is skipped when d()
 * returns null.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCatalogueResult;

/**
 * 期刊目录的RecyclerView的adapter
 * */

public class MagzineCatalogueAdapter extends cn.droidlover.xdroidmvp.a.a_2<MagzineCatalogueResult.RowsBean,MagzineCatalogueAdapter.ViewHolder> {

    public MagzineCatalogueAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int a() {
        return R.layout.magzine_catalogue_list;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MagzineCatalogueResult.RowsBean catalogue = b.get(position);

        // position+1 is added as numbers before joining the text, so position 2 shows "3.  "
        // followed by the title, not "21.".
        holder.tvCatalogue.setText(position+1+".  "+catalogue.getTitle());
        holder.mCatalogueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(d()!=null){
                    d().a(position,catalogue, 0,holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_catalogue)
        TextView tvCatalogue;
        @BindView(R.id.catalogue_layout)
        RelativeLayout mCatalogueLayout;

        /**
         * Private, but still callable from the adapter's a(View), since a nested class's private
         * members are open to its enclosing class.
         */
        private ViewHolder(View itemView) {
            super(itemView);

            cn.droidlover.xdroidmvp.e.b_2.a(this,itemView);
        }
    }
}
