/*
 * Shows each BuyDescResult.RowsBean entry as one line of text, a title followed by its content,
 * built with SpanUtils. The title and the content are each paired with a color from
 * AppUtils.getColor. ViewHolder binds its view through ButterKnife.bind, which looks up and
 * constructs the matching _ViewBinding class.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.BuyDescResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.SpanUtils;

public class BuyDescAdapter extends cn.droidlover.xdroidmvp.a.a_2<BuyDescResult.RowsBean, BuyDescAdapter.ViewHolder> {

    public BuyDescAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BuyDescResult.RowsBean bean = b.get(position);
        String title = bean.getTitle();
        String content = bean.getContent();
        // The chain pairs "title: " with app_text_28_color and content with app_text_58_color, and
        // b() yields the text that is set. For example, title "X" and content "Y" read "X: Y". A
        // null title becomes "null: " through string concatenation.
        holder.itemBugDescTv.setText(new SpanUtils()
                .a(title + ": ").a(AppUtils.getColor(R.color.app_text_28_color)).a()
                .a(content).a(AppUtils.getColor(R.color.app_text_58_color))
                .b());

    }

    @Override
    public int a() {
        return R.layout.item_bug_desc;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bug_desc_tv)
        TextView itemBugDescTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
