/*
 * Shows the score for a finished reading recording and lets the user play it back, upload it, save
 * it locally, re-record it or leave. The intent extras written by start are read in a(Bundle),
 * which runs startScoring to fill the digit views, build the MediaPlayer and prepare the seek bar,
 * and then submits the score through the presenter. MediaPlayer callbacks and button handlers post
 * messages to PlayHandler, which updates the seek bar and time labels, while progressRunnable
 * polls the play position once a second during playback. After an upload, showResult deletes the
 * local draft and opens a share popup, and every share outcome except success inside shareListener
 * ends in ReadDetailActivity.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;
import com.zalredor.saidthetree.event.StatusItem;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.presenter.ReadScorePresenter;
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.sql.LocalRecordDBDao;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.TextImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 朗读评分界面
 */
public class ReadScoreActivity extends XActivity {
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.music_seek_bar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.tv_dtotal_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_dprogress_time)
    TextView mTvProgressTime;
    @BindView(R.id.tv_people_num)
    TextView mPeopleNum;
    /**
     * Copied from the intent extras in a(Bundle) and passed on unchanged to the saved LocalRecord,
     * the re-record screen and the upload call.
     */
    private String title, sort, imgUrl, content, openBg, krcPath, poemsId;
    /**
     * Holds the four digit views in the order tv_one to tv_four, so startScoring writes score
     * digit i into view i.
     */
    private List<TextView> scoreViews;
    /**
     * Starts true because the player is prepared but not started; the play button flips it and
     * MSG_RESET sets it back to true after playback completes.
     */
    private boolean isPaused = true;
    private float score;
    /**
     * Stays null when mp3Path is empty or preparing fails, and is nulled again by
     * releaseResources, so every use checks it first.
     */
    private MediaPlayer mediaPlayer;
    private String mp3Path;
    private PlayHandler playHandler;
    private DialogHelper exitDialog, restartDialog;
    private ReadUploadResult readResult;
    /**
     * Set only at the end of startScoring; upload, re-record, save and play all show a waiting
     * toast until it is true.
     */
    private boolean scoreReady = false;
    /**
     * Subscription to the countdown that shows random digits; it is disposed when the real score
     * is written and again in releaseResources.
     */
    private io.reactivex.disposables.Disposable timerDisposable;

    @Override
    public int a() {
        // Returns the layout resource id used for this screen.
        return R.layout.activity_read_score;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public Object b() {
        return newPresenter();
    }

    public ReadScorePresenter newPresenter() {
        return new ReadScorePresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        poemsId = getIntent().getStringExtra("poemsId");
        mp3Path = getIntent().getStringExtra("mp3Path");
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        imgUrl = getIntent().getStringExtra("imgUrl");
        content = getIntent().getStringExtra("content");
        openBg = getIntent().getStringExtra("openBg");
        krcPath = getIntent().getStringExtra("krcPath");
        score = getIntent().getFloatExtra("score", 0);
        // The handler and the digit view list must exist before startScoring runs, because it
        // writes into scoreViews and only switches to the real score when playHandler is non-null.
        playHandler = new PlayHandler(this);
        scoreViews = new ArrayList<>();
        scoreViews.add(mTvOne);
        scoreViews.add(mTvTwo);
        scoreViews.add(mTvThree);
        scoreViews.add(mTvFour);
        // The score is sent through StringUtils.formatTwoDecimals together with poemsId, the login
        // key and the user id.
        startScoring();
        ((ReadScorePresenter) d()).submitScore(this,UserPreferences.getLoginPfkey(),UserPreferences.getUserId(), StringUtils.formatTwoDecimals(score),poemsId);
        // Obtains the share API for this activity before any share is started, so onActivityResult
        // can forward results to it.
        UMShareAPI.get(this);
    }

    /**
     * Creates and prepares the player only once; an empty path returns early and leaves
     * mediaPlayer null.
     */
    private void initPlayer() {
        try {
            if (TextUtils.isEmpty(mp3Path)) return;
            Uri.parse(mp3Path);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mp3Path);
                // prepare() is synchronous, so getDuration() is valid as soon as this returns,
                // which initSeekBar relies on.
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion, MSG_COMPLETE clears and disables the bar; the MSG_RESET
                        // posted 100 ms later restores the full duration, re-enables the bar and
                        // shows the play icon. The delay makes the reset run after the clear.
                        playHandler.sendEmptyMessage(PlayHandler.MSG_COMPLETE);
                        playHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playHandler.sendEmptyMessage(PlayHandler.MSG_RESET);
                            }
                        }, 100);
                    }
                });
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        playHandler.sendEmptyMessage(PlayHandler.MSG_SEEKCOMPLETE);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed setDataSource or prepare releases the half-built player and nulls it, so
            // initSeekBar and the handlers treat the recording as unplayable.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initSeekBar() {
        // The bar's maximum and the progress from getCurrentPosition are both in milliseconds; for
        // a 65000 ms recording the max is 65000 and progress runs from 0 to 65000.
        if (mediaPlayer != null) {
            mMusicSeekBar.setEnabled(true);
            mMusicSeekBar.setMax(mediaPlayer.getDuration());
            mTvProgressTime.setText(TimeFormatter.formatTime(0));
            mTvTotalTime.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
        }
    }

    public void setPeopleNum(String userBeatenPercent) {
        // Inserts the given percentage into the message, where %% yields a literal percent sign,
        // so an input of 85 is shown followed by "%".
        mPeopleNum.setText(String.format("\u606d\u559c\u5c0f\u670b\u53cb\u6253\u8d25\u5168\u56fd%s%%\u7684\u4eba", userBeatenPercent));
    }

    public void showResult(ReadUploadResult popularCount) {
        // Deletes the recorded mp3 and the temp wav, then removes the LocalRecord row whose
        // filePath equals mp3Path, so no saved draft points at the deleted file.
        cn.droidlover.xdroidmvp.f.b_2.b("\u5956\u52b1\u7684\u91d1\u5b50\u662f\uff1a " + popularCount.getCoin());
        cleanTempFiles(1);
        LocalRecord unique = (LocalRecord) BaseApplication.getInstance().getLocalRecordDao().queryBuilder().where(LocalRecordDBDao.Properties.filePath.eq(mp3Path)).build().unique();
        if (unique != null)
            BaseApplication.getInstance().getLocalRecordDao().deleteByKey(unique.getId());
        // readResult must be stored before the popup is built, because its constructor reads the
        // coin count and the share handlers read the words id.
        readResult = popularCount;
        new SharePopupWindow(a, mBtnLeft);
    }

    public void goToDetail() {
        // Depends on readResult having been set by showResult; it opens the detail page with the
        // "share" source and closes this screen.
        ReadDetailActivity.start(readResult.getWordsId(), UserPreferences.getUserId(),ReadScoreActivity.this,"share");
        finish();
    }

    /**
     * The constructor both builds and shows the popup, so constructing an instance is all the
     * caller needs to do.
     */
    public class SharePopupWindow extends PopupWindow {
        public SharePopupWindow(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_read_share_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));

            TextView tv_icon = (TextView) view.findViewById(R.id.tv_icon);
            // An empty coin string counts as 0 and hides the label; "3" parses to 3 and shows the
            // label with that number.
            int coin = 0;
            if(!TextUtils.isEmpty(readResult.getCoin())){
                coin  = Integer.parseInt(readResult.getCoin());
            }
            if(coin <=0){
                tv_icon.setVisibility(View.GONE);
            }else{
                tv_icon.setVisibility(View.VISIBLE);
                tv_icon.setText(String.format("\u83b7\u5f97%s\u4e2a\u6811\u53f6",readResult.getCoin()));
            }

            // Fills the screen, takes focus and ignores outside touches, so the popup can only be
            // closed by sharing or by the cancel button.
            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            RelativeLayout wxLayout = (RelativeLayout) view.findViewById(R.id.linearLayout01);
            RelativeLayout wxCircleLayout = (RelativeLayout) view.findViewById(R.id.linearLayout02);
            RelativeLayout qqLayout = (RelativeLayout) view.findViewById(R.id.linearLayout03);
            RelativeLayout qzoneLayout = (RelativeLayout) view.findViewById(R.id.linearLayout04);
            Button cancel = (Button) view.findViewById(R.id.pop_cancel);
            wxLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both WeChat targets check that WeChat is installed before sharing; otherwise
                    // a toast is shown and nothing is shared.
                    if(!AppUtils.isWxInstalled()){
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.WEIXIN, readResult.getWordsId());
                }
            });
            wxCircleLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(!AppUtils.isWxInstalled()){
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, readResult.getWordsId());
                }
            });
            qqLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both QQ targets check that QQ is installed first, in the same way as the
                    // WeChat targets.
                    if(!AppUtils.isQqInstalled(a)){
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.QQ, readResult.getWordsId());
                }
            });
            qzoneLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(!AppUtils.isQqInstalled(a)){
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    shareToPlatform(SHARE_MEDIA.QZONE, readResult.getWordsId());
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancelling skips sharing: it closes the popup, opens the detail page and
                    // finishes this activity.
                    dismiss();
                    ReadDetailActivity.start(readResult.getWordsId(), UserPreferences.getUserId(),ReadScoreActivity.this,"share");
                    finish();
                }
            });
        }

        public void shareToPlatform(SHARE_MEDIA share_media, String wordsId) {
            // The shared web link ends with the uploaded words id, so each share points to this
            // recording's page.
            UMWeb web = new UMWeb("https://share.example/TreeTalk/app/service/share_words/" + wordsId);
            UMImage image = new UMImage(a, R.drawable.logo);
            web.setTitle(getString(R.string.share_title));//标题
            web.setThumb(image);  //缩略图
            web.setDescription(getString(R.string.share_reading_content));//描述

            // Results arrive in shareListener; the popup is dismissed right away, while the
            // activity stays open until a callback moves on.
            new ShareAction(ReadScoreActivity.this)
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(shareListener).share();
            dismiss();
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    public static void start(Activity a, String poemsId, String content, float score, String mp3Path, String title, String sort, String imgUrl, String openBg, String krcPath,String lyricsType) {
        // Puts each argument into an intent extra under the keys that a(Bundle) reads; score goes
        // in as a float, so getFloatExtra can read it back.
        cn.droidlover.xdroidmvp.h.a_2.a(a)
                .a(ReadScoreActivity.class)
                .a("poemsId", poemsId)
                .a("mp3Path", mp3Path)
                .a("content", content)
                .a("title", title)
                .a("sort", sort)
                .a("imgUrl", imgUrl)
                .a("openBg", openBg)
                .a("krcPath", krcPath)
                .a("lrcType", lyricsType)
                .a("score", score)
                .a();
    }

    @OnClick({R.id.btnLeft, R.id.ll_issue, R.id.tv_restart, R.id.tv_save, R.id.iv_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showExitDialog();
                break;
            case R.id.ll_issue:
                // Uploading needs both a network connection and a ready score; each missing
                // condition shows its own toast.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (scoreReady) {
                        uploadRecording();
                    } else {
                        ToastUtils.showShort(R.string.read_score_waiting);
                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }

                break;
            case R.id.tv_restart:
                if (scoreReady) {
                    if (restartDialog == null)
                        initRestartDialog();
                    restartDialog.show();//弹出重录的确认框
                } else {
                    ToastUtils.showShort(R.string.read_score_waiting);
                }
                break;
            case R.id.tv_save:
                if (scoreReady) {
                    saveRecording();
                } else {
                    ToastUtils.showShort(R.string.read_score_waiting);
                }

                break;
            case R.id.iv_pause:
                if (scoreReady) {
                    // Toggles between pause and play; resuming posts progressRunnable with no
                    // delay so the bar updates immediately and then once a second.
                    isPaused = !isPaused;
                    if (mediaPlayer == null) {
                        return;
                    }
                    if (isPaused) {
                        mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                        mediaPlayer.pause();
                        // MSG_PAUSE calls pause again only if the player is still playing, so the
                        // second call has no effect after the direct pause.
                        playHandler.sendEmptyMessage(PlayHandler.MSG_PAUSE);
                    } else {
                        mIvPause.setImageResource(R.mipmap.r_btn_suspend_yellow);
                        mediaPlayer.start();
                        playHandler.postDelayed(progressRunnable, 0);
                    }
                } else {
                    ToastUtils.showShort(R.string.read_score_waiting);
                }

                break;
            default:
                break;
        }
    }

    /**
     * setCancelable(false) means only the two buttons close this dialog.
     */
    private void initRestartDialog() {
        restartDialog = DialogHelper.create(this);
        restartDialog
                .setTitle(getString(R.string.read_restart_new))
                .setMessage(getString(R.string.dialog_reconding_content))
                .setNegativeText(getString(R.string.dialog_cancle))
                .setPositiveText(getString(R.string.dialog_re_recording))
                .setHorizontalLineStyle(R.style.h_line)
                .setVerticalLineStyle(R.style.v_line)
                .setCancelable(false)
                .setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartDialog.dismiss();
                    }
                })
                .setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a user id the user is sent to login and stays on this screen;
                        // with one, a new recording starts for the same poem and this draft's
                        // files are deleted.
                        if (TextUtils.isEmpty(UserPreferences.getUserId())) {
                            ToastUtils.showShort(R.string.no_login_message);
                            LoginActivity.startActivity(a);
                        } else {
                            ReadyReadActivity.start(ReadScoreActivity.this, poemsId, content, title, sort, imgUrl);
                            cleanTempFiles(1);//点击重新录音删除草稿
                            finish();
                        }
                        // Runs on both branches, so the dialog closes whether or not the user was
                        // logged in.
                        restartDialog.dismiss();
                    }
                });
    }

    private void uploadRecording() {
        // Uploads the mp3 together with the poem id, background flag and formatted score.
        File file = new File(mp3Path);
        ((ReadScorePresenter) d()).uploadReadFile(this, UserPreferences.getLoginPfkey(), UserPreferences.getUserId(), poemsId, openBg, StringUtils.formatTwoDecimals(score), file);
    }

    /**
     * A value of 1 deletes both the mp3 and the temp wav; any other value deletes only the wav.
     * For example, saveRecording passes 2 so the saved mp3 survives, while upload, re-record and
     * exit pass 1.
     */
    private void cleanTempFiles(int oneOrTwo) {
        String wavPath = ReadingActivity.externalFilesPath + "/temp_record.wav";
        if (1 == oneOrTwo) {
            if (FileUtils.exists(mp3Path)) {
                FileUtils.deleteFile(mp3Path);
            }
        }
        if (FileUtils.exists(wavPath))
            FileUtils.deleteFile(wavPath);
    }

    private void saveRecording() {
        // Stores the recording's metadata and mp3 path as a local draft for the current user.
        LocalRecord localRecord = new LocalRecord();
        localRecord.setTitle(title);
        localRecord.setScore(score);
        localRecord.setSort(sort);
        localRecord.setFilePath(mp3Path);
        localRecord.setImgUrl(imgUrl);
        localRecord.setPoemId(poemsId);
        localRecord.setHasBg(openBg);
        localRecord.setKrcPath(krcPath);
        localRecord.setUserId(UserPreferences.getUserId());
        BaseApplication.getInstance().getLocalRecordDao().insert(localRecord);
        // Passes 2 so only the temp wav is removed and the mp3 referenced by the new record stays
        // on disk.
        cleanTempFiles(2);
        ToastUtils.showLong(R.string.save_success);
        ProductionActivity.start(this,UserPreferences.getUserId(),2);
        finish();
    }

    /**
     * Holds the activity weakly, so a message still queued after the activity is gone does not
     * keep it in memory; handleMessage then does nothing.
     */
    private static class PlayHandler extends Handler {
        private final WeakReference<ReadScoreActivity> activityWeakRef;
        public final static int MSG_PROGRESS_STATE = 0;
        public final static int MSG_PAUSE = 3;
        public final static int MSG_SEEKCOMPLETE = 5;
        public final static int MSG_COMPLETE = 6;
        public final static int MSG_RESUME = 7;
        public final static int MSG_RESET = 8;

        private PlayHandler(ReadScoreActivity activity) {
            activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadScoreActivity activity = activityWeakRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case PlayHandler.MSG_PROGRESS_STATE:
                    // The position is read in milliseconds, on the same scale as the bar maximum
                    // set from getDuration.
                    activity.mMusicSeekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                    activity.mTvProgressTime.setText(TimeFormatter.formatTime(activity.mediaPlayer.getCurrentPosition()));
                    break;
                case PlayHandler.MSG_PAUSE:
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.mediaPlayer.pause();
                    }
                    break;
                case PlayHandler.MSG_SEEKCOMPLETE:
                    break;
                case PlayHandler.MSG_COMPLETE:
                    // Clears the bar to 0 and disables it; MSG_RESET, posted 100 ms later by the
                    // completion listener, restores it.
                    activity.mMusicSeekBar.setProgress(0);
                    activity.mMusicSeekBar.setMax(0);
                    activity.mMusicSeekBar.setEnabled(false);
                    activity.mTvTotalTime.setText(TimeFormatter.formatTime(0));
                    activity.mTvProgressTime.setText(TimeFormatter.formatTime(0));
                    break;
                case PlayHandler.MSG_RESUME:
                    if (activity.mediaPlayer != null) {
                        activity.onResume();
                    }
                    break;
                case MSG_RESET:
                    // Restores the play state after completion: paused flag, play icon, full
                    // duration as bar maximum, and one progress poll.
                    if (activity.mediaPlayer != null) {
                        activity.isPaused = true;
                        activity.mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                        activity.mMusicSeekBar.setMax(activity.mediaPlayer.getDuration());
                        activity.mMusicSeekBar.setEnabled(true);
                        activity.mTvTotalTime.setText(TimeFormatter.formatTime(activity.mediaPlayer.getDuration()));
                        activity.playHandler.postDelayed(activity.progressRunnable, 0);
                    }
                    break;
            }
        }

    }

    private void startScoring() {
        // While the countdown runs, each emission shows four random digits as a rolling effect,
        // until the real score replaces them below.
        timerDisposable = RxTimer.countdownMillis(70L).doOnNext(new Consumer() {
            @Override
            public void accept(Object o) {
                updateScoreViews((Long) o);

            }

            public void updateScoreViews(Long aLong) {
                int num1, num2, num3, num4;
                // nextInt(10) gives values 0 to 9, one per digit view.
                num1 = new Random().nextInt(10);
                num2 = new Random().nextInt(10);
                num3 = new Random().nextInt(10);
                num4 = new Random().nextInt(10);
                mTvOne.setText(String.valueOf(num1));
                mTvTwo.setText(String.valueOf(num2));
                mTvThree.setText(String.valueOf(num3));
                mTvFour.setText(String.valueOf(num4));
            }
        }).subscribe();
        mMusicSeekBar.setThumbColor(getResources().getColor(R.color.app_theme_yellow_color));
        mMusicSeekBar.setProgressColor(getResources().getColor(R.color.app_theme_yellow_color));
        mMusicSeekBar.setOnMusicListener(new MusicSeekBar.a_2() {
            @Override
            public void a(MusicSeekBar musicSeekBar) {

            }

            @Override
            public void b(MusicSeekBar musicSeekBar) {

            }

            // Seeks the player to the bar's current progress, in milliseconds, when a player
            // exists.
            @Override
            public void c(MusicSeekBar musicSeekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(mMusicSeekBar.getProgress());
                }
            }

            @Override
            public String a() {
                // Formats the bar's current progress as a time string.
                return TimeFormatter.formatTime(mMusicSeekBar.getProgress());
            }

            @Override
            public String b() {
                return null;
            }
        });
        // initPlayer must run before initSeekBar, because the bar reads the prepared player's
        // duration.
        initPlayer();
        initSeekBar();

        // Disposes the countdown, marks the score ready and writes the first four characters from
        // StringUtils.toDigitChars(score) into the digit views, so that array must hold at least
        // four characters.
        if (playHandler != null && timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
            scoreReady = true;
            char[] digitChars = StringUtils.toDigitChars(score);
            for (int i = 0; i < 4; i++) {
                scoreViews.get(i).setText(String.format("%s", digitChars[i]));
            }
        }
    }

    @Override
    public void i() {
        // Registers a StatusItem callback for this activity; only a status equal to 10009 finishes
        // it.
        cn.droidlover.xdroidmvp.c.a_2.a().a(ReadScoreActivity.this, new RxBus.Callback<StatusItem>() {
            @Override
            public void onEvent(StatusItem o) {
                onStatusEvent(o);
            }

            public void onStatusEvent(StatusItem statusItem) {
                if (10005 != statusItem.getStatus() && 10009 == statusItem.getStatus()) {
                    ReadScoreActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, the timer and the dialogs when the activity is destroyed.
        releaseResources();
    }

    /**
     * Each resource is nulled after release, so a second call, for example from the exit dialog
     * followed by onDestroy, does nothing.
     */
    private void releaseResources() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (restartDialog != null) {
            restartDialog.dismiss();
            restartDialog = null;
        }
        if (mediaPlayer != null) {
            // Stops playback before releasing the player, then drops the reference so the
            // handlers' null checks see it as gone.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event shows the exit dialog and consumes it; repeated events from a
        // held key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // Built once on first use; later calls only show it again.
        if (null == exitDialog) {
            View view = LayoutInflater.from(this).inflate(R.layout.reading_delete_local, null);
            exitDialog = DialogHelper.create(this);
            exitDialog.setView(view, this).setCancelable(false);
            TextView message = (TextView) view.findViewById(R.id.message);
            Button bt_sure = (Button) view.findViewById(R.id.bt_sure);
            Button bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
            bt_cancle.setText(R.string.logiin_out);
            bt_sure.setText(R.string.tv_cancel);
            message.setText(R.string.reading_go_out);
            // The bt_sure button carries the cancel label and only closes the dialog.
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            // The bt_cancle button discards the recording: it deletes the mp3 and wav, releases
            // the player and dialogs, and finishes without saving.
            bt_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    cleanTempFiles(1);
                    releaseResources();
                    ReadScoreActivity.this.finish();
                }
            });
        }
        exitDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so it can report share outcomes to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A successful share is reported through the presenter with the words id; the activity
        // stays open here.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ((ReadScorePresenter) d()).sharePoem(a,UserPreferences.getLoginPfkey(),readResult.getWordsId());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // On a failed share the user still reaches the detail page and this screen closes,
            // with a failure toast.
            ReadDetailActivity.start(readResult.getWordsId(), UserPreferences.getUserId(),ReadScoreActivity.this,"share");
            finish();
            ToastUtils.showShort(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // On a cancelled share the user also moves to the detail page and this screen closes.
            ReadDetailActivity.start(readResult.getWordsId(), UserPreferences.getUserId(),ReadScoreActivity.this,"share");
            finish();
            ToastUtils.showShort(R.string.tv_cancel);
        }
    };
    /**
     * Reposts itself every 1000 ms while the player is playing; once playback pauses or ends, it
     * stops rescheduling until something posts it again.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playHandler.sendEmptyMessage(PlayHandler.MSG_PROGRESS_STATE);
                playHandler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    /**
     * Shows the success toast, opens the detail page with the "share" source and closes this
     * screen; readResult must already be set.
     */
    public void onShareSuccess() {
        ToastUtils.showShort(R.string.share_success);
        ReadDetailActivity.start(readResult.getWordsId(), UserPreferences.getUserId(),ReadScoreActivity.this,"share");
        finish();
    }
}
