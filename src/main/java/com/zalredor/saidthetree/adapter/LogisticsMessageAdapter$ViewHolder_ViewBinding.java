/*
 * Fills the six view fields of a LogisticsMessageAdapter.ViewHolder, five texts and the goods
 * image, from a row view, and clears them again. The constructor keeps target so that unbind can
 * set each field and the stored reference to null. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalredor.saidthetree.R;

public class LogisticsMessageAdapter$ViewHolder_ViewBinding<T extends LogisticsMessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws an
        // IllegalStateException that names the quoted field, so the row layout must provide all
        // six.
        target.itemLogisticsMessageTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_tv_content, "field 'itemLogisticsMessageTvContent'", TextView.class);
        target.itemLogisticsMessageTvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_tv_date, "field 'itemLogisticsMessageTvDate'", TextView.class);
        target.itemLogisticsMessageTvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_tv_name, "field 'itemLogisticsMessageTvName'", TextView.class);
        target.itemLogisticsMessageTvSpace = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_tv_space, "field 'itemLogisticsMessageTvSpace'", TextView.class);
        target.itemLogisticsMessageIvGoodsImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_iv_goods_img, "field 'itemLogisticsMessageIvGoodsImg'", ImageView.class);
        // The delete text is bound like the others; its click handling is attached by the adapter
        // on each bind.
        target.itemLogisticsMessageTvDelete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_logistics_message_tv_delete, "field 'itemLogisticsMessageTvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemLogisticsMessageTvContent = null;
        target.itemLogisticsMessageTvDate = null;
        target.itemLogisticsMessageTvName = null;
        target.itemLogisticsMessageTvSpace = null;
        target.itemLogisticsMessageIvGoodsImg = null;
        target.itemLogisticsMessageTvDelete = null;

        this.target = null;
    }
}
