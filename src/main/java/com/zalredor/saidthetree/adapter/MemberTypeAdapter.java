/*
 * Shows MemberBean entries as single-choice checkboxes, one row per entry, using layout
 * item_member_type. Each bind copies the member text and check state onto the holder's CheckBox. A
 * tap on the row clears every entry's check flag, marks the tapped entry, redraws the whole list
 * and then reports the tap through d() with code 2001.
 */
package com.zalredor.saidthetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.model.resultmodel.MemberBean;

public class MemberTypeAdapter extends cn.droidlover.xdroidmvp.a.a_2<MemberBean, RecyclerView.ViewHolder>{
    public MemberTypeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder a(View view) {
        return createHolder(view);
    }

    @Override
    public int a() {
        return R.layout.item_member_type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_member_cb_type)
        public CheckBox itemMemberCbType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ViewHolder createHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        final MemberBean item = b.get(position);
        holder.itemMemberCbType.setText(item.getMembers());
        holder.itemMemberCbType.setChecked(item.isCheck());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When d() returns null, a tap changes nothing, so the selection only moves while
                // d() is set.
                if (d() != null) {
                    clearSelection();
                    item.setCheck(true);
                    // The full refresh is needed because the row that was checked before may be
                    // anywhere in the list and must redraw unchecked, not just this row.
                    notifyDataSetChanged();
                    d().a(position, item, 2001,holder);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    private void clearSelection(){
        for (int i=0;i<b.size();i++){
            b.get(i).setCheck(false);
        }
    }
}
