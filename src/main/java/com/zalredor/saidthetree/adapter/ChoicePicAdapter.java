/*
 * Shows the picked LocalMedia images plus one extra slot until maxCount items are picked.
 * getItemCount adds that slot. onBindViewHolder draws the extra slot with the s_opinion_add image
 * and no delete icon, and draws every other slot as a picked file with its delete icon. Row taps
 * call d().a with 2001 and delete-icon taps with 2002; the item passed is null for the extra slot.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.d.d_2;

import com.luck.picture.lib.entity.LocalMedia;
import com.zalredor.saidthetree.R;

import java.io.File;

public class ChoicePicAdapter extends cn.droidlover.xdroidmvp.a.a_2<LocalMedia, ChoicePicAdapter.ViewHolder> {
    private int maxCount = 3;


    public ChoicePicAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public ViewHolder a(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With maxCount 3: 2 picked items give 3 rows, the last being the extra slot. 3 picked
        // items give exactly 3 rows. A null b gives 0 rows.
        if (b != null) {
            if (b.size() == maxCount) {
                return b.size();
            }
            return b.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LocalMedia selected = null;
        // An empty b still has one row from getItemCount, and it is drawn as the extra slot.
        // Otherwise, a position equal to b.size() is the extra slot unless b already holds
        // maxCount items.
        if (b.isEmpty()) {
            holder.itemChoiceIvDelete.setVisibility(View.GONE);
            d_2.a().a(holder.itemChoiceIvPic, R.mipmap.s_opinion_add, null);
        } else if (position == b.size() && position != maxCount) {
            //最后一项且不等于最大值
            holder.itemChoiceIvDelete.setVisibility(View.GONE);
            d_2.a().a(holder.itemChoiceIvPic, R.mipmap.s_opinion_add, null);
        } else {
            selected = b.get(position);
            holder.itemChoiceIvDelete.setVisibility(View.VISIBLE);

            String picPath;
            // d() supplies the path when f() is true, and b() otherwise. A null path would make
            // new File throw NullPointerException.
            if (selected.f()) {
                picPath = selected.d();
            } else {
                picPath = selected.b();
            }

            d_2.a().a(holder.itemChoiceIvPic, new File(picPath), null);
        }

        // A final copy is needed because selected is reassigned above, and anonymous classes can
        // capture only effectively final locals.
        final LocalMedia finalSelected = selected;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, finalSelected, 2001, holder);
                }
            }
        });

        holder.itemChoiceIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d() != null) {
                    d().a(position, finalSelected, 2002, holder);
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.item_choice_pic;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_choice_iv_pic)
        ImageView itemChoiceIvPic;

        @BindView(R.id.item_choice_iv_delete)
        ImageView itemChoiceIvDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
