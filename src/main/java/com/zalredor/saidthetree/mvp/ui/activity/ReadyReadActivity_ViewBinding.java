/*
 * Connects the views of a ReadyReadActivity layout to the activity's fields and sends clicks on
 * twelve views to its single onViewClicked(View) method. The constructor looks up each id under
 * the given source view and casts it into a target field. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener. unbind reverses this: it nulls
 * every target field, detaches each stored listener and forgets the target, after which the
 * instance cannot be used again.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.widget.TextImageView;

public class ReadyReadActivity_ViewBinding<T extends ReadyReadActivity> implements Unbinder {
    /**
     * This is the activity being bound. The constructor sets it and unbind sets it back to null,
     * and that null is what makes a second unbind throw.
     */
    protected T target;
    /**
     * Each of these private fields holds one clickable view so unbind can remove its listener.
     * Three of them (tv_more, tv_read_standard, tv_read_start) have no matching activity field, so
     * these fields are the only references the binding keeps to those views.
     */
    private View viewBtnLeft;
    private View viewMusicContral;
    private View viewRankingOne;
    private View viewRankingTwo;
    private View viewRankingThree;
    private View viewRankingFour;
    private View viewRankingFive;
    private View viewTvHide;
    private View viewIvPause;
    private View viewTvMore;
    private View viewTvReadStandard;
    private View viewTvReadStart;

    /**
     * Binding happens at once and must run on the UI thread, because it reads views and sets
     * listeners. Every lookup is required: if an id is absent under source, or the view is not of
     * the stated class, the lookup throws. The quoted description (for example field 'mBtnLeft'
     * and method 'onViewClicked') then names what failed, so a layout lacking any one of these ids
     * cannot be bound.
     */
    @UiThread
    public ReadyReadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target follows one four-step pattern: find the
        // view, cast it into the field, keep it in the private field, then attach the listener.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btnLeft, "field 'mBtnLeft'", TextImageView.class);
        viewBtnLeft = view;
        // Every listener in this constructor forwards to the same target.onViewClicked, so the
        // activity must tell the views apart by the clicked view, for instance by its id. The
        // debouncing base class suppresses rapid repeat clicks, and the listener captures target,
        // which is why unbind removes it later.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views get a field but no listener, so they need no private field and unbind only
        // nulls them. Field names and ids do not always line up, for example tv_ranking_one_three
        // fills mTvRankingOneThree, so keep the pairs exactly as written when changing the layout.
        target.mIvRankingOne = Utils.findRequiredViewAsType(source, R.id.iv_ranking_one, "field 'mIvRankingOne'", ImageView.class);
        target.mTvRankingOne = Utils.findRequiredViewAsType(source, R.id.tv_ranking_one, "field 'mTvRankingOne'", TextView.class);
        target.mIvRankingTwo = Utils.findRequiredViewAsType(source, R.id.iv_ranking_two, "field 'mIvRankingTwo'", ImageView.class);
        target.mTvRankingTwo = Utils.findRequiredViewAsType(source, R.id.tv_ranking_two, "field 'mTvRankingTwo'", TextView.class);
        target.mIvRankingThree = Utils.findRequiredViewAsType(source, R.id.iv_ranking_three, "field 'mIvRankingThree'", ImageView.class);
        target.mTvRankingOneThree = Utils.findRequiredViewAsType(source, R.id.tv_ranking_one_three, "field 'mTvRankingOneThree'", TextView.class);
        target.mIvRankingThreeFour = Utils.findRequiredViewAsType(source, R.id.iv_ranking_three_four, "field 'mIvRankingThreeFour'", ImageView.class);
        target.mTvRankingOneThreeFour = Utils.findRequiredViewAsType(source, R.id.tv_ranking_one_three_four, "field 'mTvRankingOneThreeFour'", TextView.class);
        target.mIvRankingFive = Utils.findRequiredViewAsType(source, R.id.iv_ranking_five, "field 'mIvRankingFive'", ImageView.class);
        target.mTvRankingOneThreeFive = Utils.findRequiredViewAsType(source, R.id.tv_ranking_one_three_five, "field 'mTvRankingOneThreeFive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_music_contral, "field 'mMusicContral' and method 'onViewClicked'");
        target.mMusicContral = Utils.castView(view, R.id.tv_music_contral, "field 'mMusicContral'", TextView.class);
        viewMusicContral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ranking_one, "field 'mRankingOne' and method 'onViewClicked'");
        target.mRankingOne = Utils.castView(view, R.id.rl_ranking_one, "field 'mRankingOne'", RelativeLayout.class);
        viewRankingOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ranking_two, "field 'mRankingTwo' and method 'onViewClicked'");
        target.mRankingTwo = Utils.castView(view, R.id.rl_ranking_two, "field 'mRankingTwo'", RelativeLayout.class);
        viewRankingTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ranking_three, "field 'mRankingThree' and method 'onViewClicked'");
        target.mRankingThree = Utils.castView(view, R.id.rl_ranking_three, "field 'mRankingThree'", RelativeLayout.class);
        viewRankingThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ranking_four, "field 'mRankingFour' and method 'onViewClicked'");
        target.mRankingFour = Utils.castView(view, R.id.rl_ranking_four, "field 'mRankingFour'", RelativeLayout.class);
        viewRankingFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The id rl_ranking_three_five is what fills mRankingFive and viewRankingFive. A layout
        // change must keep this id, or the binding throws here.
        view = Utils.findRequiredView(source, R.id.rl_ranking_three_five, "field 'mRankingFive' and method 'onViewClicked'");
        target.mRankingFive = Utils.castView(view, R.id.rl_ranking_three_five, "field 'mRankingFive'", RelativeLayout.class);
        viewRankingFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hide, "field 'mTvHide' and method 'onViewClicked'");
        target.mTvHide = Utils.castView(view, R.id.tv_hide, "field 'mTvHide'", TextView.class);
        viewTvHide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These are plain lookups again. mLlStandard is cast to FrameLayout, so the layout must
        // declare ll_standard on a FrameLayout or a subclass of it.
        target.mTvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
        target.mHideLayout = Utils.findRequiredViewAsType(source, R.id.hide_layout, "field 'mHideLayout'", RelativeLayout.class);
        target.mLlStandard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'mLlStandard'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onViewClicked'");
        target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
        viewIvPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLLRanking = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLLRanking'", LinearLayout.class);
        target.mllPoem = Utils.findRequiredViewAsType(source, R.id.ll_poem, "field 'mllPoem'", LinearLayout.class);
        target.mLyricsView = Utils.findRequiredViewAsType(source, R.id.poemLyricsView, "field 'mLyricsView'", ManyLyricsView.class);
        target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'mMusicSeekBar'", MusicSeekBar.class);
        // tv_more, tv_read_standard and tv_read_start are bound for clicks only. The activity has
        // no field for them, and their description strings name only the method.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_standard, "method 'onViewClicked'");
        viewTvReadStandard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_start, "method 'onViewClicked'");
        viewTvReadStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are nulled, any activity code that reads these fields after unbind sees null.
        target.mBtnLeft = null;
        target.mIvRankingOne = null;
        target.mTvRankingOne = null;
        target.mIvRankingTwo = null;
        target.mTvRankingTwo = null;
        target.mIvRankingThree = null;
        target.mTvRankingOneThree = null;
        target.mIvRankingThreeFour = null;
        target.mTvRankingOneThreeFour = null;
        target.mIvRankingFive = null;
        target.mTvRankingOneThreeFive = null;
        target.mMusicContral = null;
        target.mRankingOne = null;
        target.mRankingTwo = null;
        target.mRankingThree = null;
        target.mRankingFour = null;
        target.mRankingFive = null;
        target.mTvHide = null;
        target.mTvProgressTime = null;
        target.mTvTotalTime = null;
        target.mHideLayout = null;
        target.mLlStandard = null;
        target.mIvPause = null;
        target.mLLRanking = null;
        target.mllPoem = null;
        target.mLyricsView = null;
        target.mMusicSeekBar = null;

        // Each listener captured the target, so removing it stops the views from keeping the
        // activity reachable. The private view fields are cleared right after.
        viewBtnLeft.setOnClickListener(null);
        viewBtnLeft = null;
        viewMusicContral.setOnClickListener(null);
        viewMusicContral = null;
        viewRankingOne.setOnClickListener(null);
        viewRankingOne = null;
        viewRankingTwo.setOnClickListener(null);
        viewRankingTwo = null;
        viewRankingThree.setOnClickListener(null);
        viewRankingThree = null;
        viewRankingFour.setOnClickListener(null);
        viewRankingFour = null;
        viewRankingFive.setOnClickListener(null);
        viewRankingFive = null;
        viewTvHide.setOnClickListener(null);
        viewTvHide = null;
        viewIvPause.setOnClickListener(null);
        viewIvPause = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewTvReadStandard.setOnClickListener(null);
        viewTvReadStandard = null;
        viewTvReadStart.setOnClickListener(null);
        viewTvReadStart = null;

        // This is cleared last, so the guard at the top of unbind finds the cleared state on any
        // further call.
        this.target = null;
    }
}
