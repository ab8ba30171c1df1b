/*
 * Binds the header views of the reading-detail comment list to the fields of a RandDetailHeadView
 * and sends clicks on the pause icon to its onPause method. unbind undoes both. The constructor
 * runs once per target. unbind can run only once, because a second call finds target null and
 * throws.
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

import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;

public class ReadDetailActivity$RandDetailHeadView_ViewBinding<T extends ReadDetailActivity.RandDetailHeadView>
        implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the click listener again. The pause icon is the only view
     * that gets a listener here.
     */
    private View clickedView;

    @UiThread
    public ReadDetailActivity$RandDetailHeadView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing from source or
        // the view has the wrong type, so the header layout must contain all ten views.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvListener = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'mTvListener'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'mTvCommentAll'", TextView.class);
        target.mPoemLyricsView = Utils.findRequiredViewAsType(source, R.id.poemLyricsView, "field 'mPoemLyricsView'", ManyLyricsView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onPause'");
        target.mIvPause = Utils.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
        clickedView = view;
        // The debouncing listener filters repeated clicks before they reach onPause.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPause();
            }
        });
        target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'mMusicSeekBar'", MusicSeekBar.class);
        target.mTvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mTvProgressTime'", TextView.class);
        target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes sure the bindings are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvListener = null;
        target.mTvScore = null;
        target.mTvCommentAll = null;
        target.mPoemLyricsView = null;
        target.mIvPause = null;
        target.mMusicSeekBar = null;
        target.mTvProgressTime = null;
        target.mTvTotalTime = null;

        // Removing the listener drops the reference that the anonymous listener holds to target.
        clickedView.setOnClickListener(null);
        clickedView = null;

        this.target = null;
    }
}
