/*
 * Binds the sprint screen's nine view fields by id: background, back icon, avatar, score and count
 * texts, question, countdown, scroll container and answer list. The back icon is stored as a field
 * and also given a click listener that forwards to onViewClicked. unbind clears the fields and the
 * listener and may run only once.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

public class GameSprintActivity_ViewBinding<T extends GameSprintActivity> implements
        Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public GameSprintActivity_ViewBinding(
            final T target, View source) {
        this.target = target;

        target.ivGameBg = Utils.findRequiredViewAsType(source, R.id.iv_game_bg, "field 'ivGameBg'", ImageView.class);
        // One lookup serves both the ivBack field and the click handler, so its description names
        // both. castView then checks that the view is an ImageView.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = iv_back;
        // Back clicks go through a debouncing listener before reaching target.onViewClicked.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
        target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
        target.tvAnswerOkNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_ok_num, "field 'tvAnswerOkNum'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // The field scrollViewid pairs with the id scrollviewid; the string records the field name
        // for the error message.
        target.scrollViewid = Utils.findRequiredViewAsType(source, R.id.scrollviewid, "field 'scrollViewid'", ScrollView.class);
        target.lvAnswer = Utils.findRequiredViewAsType(source, R.id.lv_answer, "field 'lvAnswer'", RecyclerViewForScrollView.class);
    }

    /**
     * Guarded by target: the first call clears all nine fields, the listener and both references,
     * and a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivGameBg = null;
        target.ivBack = null;
        target.ivAvator = null;
        target.tvCurrentScore = null;
        target.tvAnswerOkNum = null;
        target.tvQuestion = null;
        target.tvCountDown = null;
        target.scrollViewid = null;
        target.lvAnswer = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
