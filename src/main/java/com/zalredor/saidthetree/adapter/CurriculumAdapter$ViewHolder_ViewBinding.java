package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class CurriculumAdapter$ViewHolder_ViewBinding<T extends CurriculumAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CurriculumAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemCurriculumTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum_tv_name, "field 'itemCurriculumTvName'", TextView.class);
        target.itemCurriculumTvNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum_tv_num, "field 'itemCurriculumTvNum'", TextView.class);
        target.itemCurriculumRcyTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_curriculum_rcy_time, "field 'itemCurriculumRcyTime'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemCurriculumTvName = null;
        target.itemCurriculumTvNum = null;
        target.itemCurriculumRcyTime = null;

        this.target = null;
    }
}
