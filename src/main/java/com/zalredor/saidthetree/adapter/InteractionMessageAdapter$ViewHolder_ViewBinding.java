/*
 * Binds the eight views of one interaction-message row to the fields of an
 * InteractionMessageAdapter.ViewHolder. The constructor looks up each
 * R.id.item_interaction_message_* view in source and casts it. If a view is missing or has a
 * different type, it throws IllegalStateException naming the field. unbind nulls all eight fields
 * and then the stored holder, and the null check at its start makes a repeated unbind throw.
 */
package com.zalredor.saidthetree.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;

public class InteractionMessageAdapter$ViewHolder_ViewBinding<T extends InteractionMessageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionMessageAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.itemInteractionMessageTvContent = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_content, "field 'itemInteractionMessageTvContent'", TextView.class);
        target.itemInteractionMessageTvPassiveContent = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_passive_content, "field 'itemInteractionMessageTvPassiveContent'", TextView.class);
        target.itemInteractionMessageTvLine = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_line, "field 'itemInteractionMessageTvLine'", TextView.class);
        // The module image is the only ImageView; the content, passive content, line, title,
        // subtitle, date and delete views are all TextViews.
        target.itemInteractionMessageIvModularImg = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_iv_modular_img, "field 'itemInteractionMessageIvModularImg'", ImageView.class);
        target.itemInteractionMessageTvModularTitle = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_modular_title, "field 'itemInteractionMessageTvModularTitle'", TextView.class);
        target.itemInteractionMessageTvModularSubtitle = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_modular_subtitle, "field 'itemInteractionMessageTvModularSubtitle'", TextView.class);
        target.itemInteractionMessageTvDate = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_date, "field 'itemInteractionMessageTvDate'", TextView.class);
        // The delete view is bound like any other TextView; InteractionMessageAdapter gives it its
        // own click listener.
        target.itemInteractionMessageTvDelete = Utils.findRequiredViewAsType(source, R.id.item_interaction_message_tv_delete, "field 'itemInteractionMessageTvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemInteractionMessageTvContent = null;
        target.itemInteractionMessageTvPassiveContent = null;
        target.itemInteractionMessageTvLine = null;
        target.itemInteractionMessageIvModularImg = null;
        target.itemInteractionMessageTvModularTitle = null;
        target.itemInteractionMessageTvModularSubtitle = null;
        target.itemInteractionMessageTvDate = null;
        target.itemInteractionMessageTvDelete = null;

        // Dropping target is what triggers the check above on a later call.
        this.target = null;
    }
}
