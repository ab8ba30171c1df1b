/*
 * Fills the four text view fields of a LogisticsDescAdapter.ViewHolder from a row view and sets
 * them back to null in unbind. The constructor must run first, and unbind may be called only once,
 * since it throws once target is null.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class LogisticsDescAdapter$ViewHolder_ViewBinding<T extends LogisticsDescAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsDescAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // absent from source or the view is not a TextView.
        target.itemLogisticsTvStepCommon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_step_common, "field 'itemLogisticsTvStepCommon'", TextView.class);
        target.itemLogisticsTvStepNow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_step_now, "field 'itemLogisticsTvStepNow'", TextView.class);
        target.itemLogisticsTvMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_message, "field 'itemLogisticsTvMessage'", TextView.class);
        target.itemLogisticsTvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_tv_date, "field 'itemLogisticsTvDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemLogisticsTvStepCommon = null;
        target.itemLogisticsTvStepNow = null;
        target.itemLogisticsTvMessage = null;
        target.itemLogisticsTvDate = null;

        this.target = null;
    }
}
