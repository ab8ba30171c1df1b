/*
 * Binds GameRankActivity's six view fields by id and routes clicks on the iv_back view to
 * onViewClicked. unbind reverses both and may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zalredor.saidthetree.R;

public class GameRankActivity_ViewBinding<T extends GameRankActivity> implements
        Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * Each lookup uses a required-view helper whose description string goes into the error raised
     * when the id is missing or of the wrong type. iv_back is looked up only for its listener,
     * because the activity has no field for it.
     */
    @UiThread
    public GameRankActivity_ViewBinding(
            final T target, View source) {
        this.target = target;

        target.ivGameBg = Utils.findRequiredViewAsType(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
        target.recyclerGameRank = Utils.findRequiredViewAsType(source, R.id.recycler_game_rank, "field 'recyclerGameRank'", XRecyclerContentLayout.class);
        target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
        target.ivMyAvator = Utils.findRequiredViewAsType(source, R.id.iv_my_avator, "field 'ivMyAvator'", ImageView.class);
        target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_my_nick_name, "field 'tvMyNickName'", TextView.class);
        target.tvMyCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_my_coin_num, "field 'tvMyCoinNum'", TextView.class);
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Clicks pass through ButterKnife's debouncing listener, which drops a click arriving
        // while an earlier one is still pending, before reaching onViewClicked.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every bound field and removes the back listener. Because target is cleared last, a
     * second call finds it null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivGameBg = null;
        target.recyclerGameRank = null;
        target.tvMyRank = null;
        target.ivMyAvator = null;
        target.tvMyNickName = null;
        target.tvMyCoinNum = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
