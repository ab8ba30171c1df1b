/*
 * Shows search keyword rows: each row's text is the bean's params value, and a tap passes
 * position, bean and code 2001 to d().a. Holders are created through a(View) and newViewHolder and
 * get their text view from PoemKeySearchAdapter$ViewHolder_ViewBinding.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.PoemKeyWordResult;

public class PoemKeySearchAdapter extends cn.droidlover.xdroidmvp.a.a_2<PoemKeyWordResult.RowsBean, RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((PoemKeySearchAdapter.ViewHolder)viewHolder, position);
    }
    @Override
    public RecyclerView.ViewHolder a(View view) {
        return newViewHolder(view);
    }

    public PoemKeySearchAdapter(Context context) {
        super(context);
    }

    public PoemKeySearchAdapter.ViewHolder newViewHolder(View view){
        return new PoemKeySearchAdapter.ViewHolder(view);
    }

    /**
     * The position and bean are captured at bind time, so a tap reports the row as it was when
     * last bound.
     */
    public void bindItemView(final PoemKeySearchAdapter.ViewHolder holder, final int position){

        final PoemKeyWordResult.RowsBean rowsEntity = b.get(position);

        holder.mTvKeyword.setText(rowsEntity.getParams());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d().a(position, rowsEntity, 2001, holder);
            }
        });


    }

    @Override
    public int a() {
        return R.layout.item_poem_key;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_keyword)
        TextView mTvKeyword;

        public ViewHolder(View itemView) {
            super(itemView);

            cn.droidlover.xdroidmvp.e.b_2.a(this, itemView);
        }
    }
}
