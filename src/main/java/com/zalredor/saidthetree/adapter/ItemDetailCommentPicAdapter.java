/*
 * Shows a list of image URLs, one image per row in item_pic_layout. Each entry of b goes straight
 * to the d_2 loader, without going through StringUtils.buildTreeTalkUrl as the goods adapters do.
 * Rows have no click handling.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;

import com.zalredor.saidthetree.R;

class ItemDetailCommentPicAdapter extends cn.droidlover.xdroidmvp.a.a_2<String,
        ItemDetailCommentPicAdapter.ViewHolder> {

    public ItemDetailCommentPicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String url = b.get(position);

        // A new e.a_2 wrapping a new c_2 is created on every bind and passed along with the view
        // and the URL.
        d_2.a().a(holder.itemPicIv, url,
                new e.a_2(new cn.droidlover.xdroidmvp.d.c_2()));
    }

    @Override
    public int a() {
        return R.layout.item_pic_layout;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pic_iv)
        ImageView itemPicIv;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds ItemDetailCommentPicAdapter$ViewHolder_ViewBinding from this
            // class's binary name, so renaming either class breaks the binding.
            ButterKnife.bind(this, view);
        }
    }
}
