/*
 * Binds the task screen's background, back icon and task list fields by id and forwards back
 * clicks to onViewClicked. unbind clears them and may be called only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class GameTaskCenterActivity_ViewBinding<T extends GameTaskCenterActivity> implements
        Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public GameTaskCenterActivity_ViewBinding(
            final T target, View source) {
        this.target = target;

        target.ivGameBg = Utils.findRequiredViewAsType(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
        // One lookup feeds both the ivBack field and the listener, and castView checks that the
        // view is an ImageView.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = iv_back;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvGameTask = Utils.findRequiredViewAsType(source,R.id.lv_game_task, "field 'lvGameTask'", RecyclerViewForScrollView.class);
    }

    /**
     * Clears the three fields and the listener. A second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivGameBg = null;
        target.ivBack = null;
        target.lvGameTask = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
