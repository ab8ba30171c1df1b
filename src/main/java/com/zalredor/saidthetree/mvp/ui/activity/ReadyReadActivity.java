/*
 * Prepares a poem for reading aloud. It asks d() to load the poem and its ranking. Then it
 * downloads or reuses a background track, a model recording and a lyric file, and once all three
 * are marked ready it dismisses the loading dialog and starts a SoundPlayer session. Public
 * callbacks such as downloadResources, onDownloadFinished and showRanking feed results in and
 * update shared fields: the readiness flags, file paths, mediaPlayer and sessionId. A slide-up
 * panel plays the model recording with a synced lyrics view and seek bar, driven by numbered
 * ReadyHandler messages and a once-a-second progressRunnable. The panel's lyrics view must be
 * created by setupLyricsView(2) before prepareMediaPlayer or any handler message that touches it.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.utils.ColorParser;
import com.zalredor.saidthetree.audio.utils.LrcParser;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;
import com.zalredor.saidthetree.audio.view.AbstractLrcView;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.presenter.ReadyReadPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadRankingResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadyReadResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.SoundPlayer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.TextImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReadyReadActivity extends XActivity<ReadyReadPresenter> {
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.lyricsView)
    ManyLyricsView mLyricsView;
    @BindView(R.id.musicSeekBar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.tv_music_contral)
    TextView mMusicContral;
    @BindView(R.id.tv_hide)
    TextView mTvHide;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.tv_progress_time)
    TextView mTvProgressTime;
    /**
     * Container that receives readLyricsView, the panel's lyrics view created in
     * setupLyricsView(2).
     */
    @BindView(R.id.ll_standard)
    FrameLayout mLlStandard;
    /**
     * Slide-up panel; its visibility decides whether back and btnLeft close the panel or leave the
     * screen.
     */
    @BindView(R.id.rl_hide_layout)
    RelativeLayout mHideLayout;
    @BindView(R.id.iv_ranking_one)
    ImageView mIvRankingOne;
    @BindView(R.id.iv_ranking_two)
    ImageView mIvRankingTwo;
    @BindView(R.id.iv_ranking_three)
    ImageView mIvRankingThree;
    @BindView(R.id.iv_ranking_three_four)
    ImageView mIvRankingThreeFour;
    @BindView(R.id.iv_ranking_five)
    ImageView mIvRankingFive;
    @BindView(R.id.rl_ranking_one)
    RelativeLayout mRankingOne;
    @BindView(R.id.rl_ranking_two)
    RelativeLayout mRankingTwo;
    @BindView(R.id.rl_ranking_three)
    RelativeLayout mRankingThree;
    @BindView(R.id.rl_ranking_four)
    RelativeLayout mRankingFour;
    @BindView(R.id.rl_ranking_three_five)
    RelativeLayout mRankingFive;
    @BindView(R.id.tv_ranking_one)
    TextView mTvRankingOne;
    @BindView(R.id.tv_ranking_two)
    TextView mTvRankingTwo;
    @BindView(R.id.tv_ranking_one_three)
    TextView mTvRankingOneThree;
    @BindView(R.id.tv_ranking_one_three_four)
    TextView mTvRankingOneThreeFour;
    @BindView(R.id.tv_ranking_one_three_five)
    TextView mTvRankingOneThreeFive;
    @BindView(R.id.ll_ranking)
    LinearLayout mLLRanking;
    @BindView(R.id.ll_poem)
    LinearLayout mllPoem;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    /**
     * Handles the numbered messages described on ReadyHandler and runs progressRunnable; it
     * reaches the activity only through a WeakReference.
     */
    private ReadyHandler handler;
    private MediaPlayer mediaPlayer;
    /**
     * When true, startReading passes an empty background-track path to ReadingActivity; toggled by
     * tv_music_contral.
     */
    private boolean musicOff = false;//音效关闭
    private String bgmFilePath;//背景音乐
    private String modelFilePath;//示范朗读
    private String lyricFilePath;//歌词地址
    private String lyricFormat; //歌词格式
    /**
     * The three readiness flags start false and are only ever set to true; tryStartReading needs
     * all three.
     */
    private boolean modelReady = false;
    private boolean bgmReady = false;
    private boolean lyricsReady = false;//歌词
    /**
     * Mirrors the pause button: flipped by iv_pause before togglePlayPause reads it, and forced
     * true by onPause and by message 8 after playback completes.
     */
    private boolean paused = false;
    private String poemId;
    private ArrayList<String> loadingDots;
    /**
     * Index into loadingDots for the next tick; it cycles 1, 2, 3 and wraps back to 1 when it
     * reaches 4.
     */
    private int loadingDotIndex = 1;
    private DialogHelper loadingDialog;
    private ObjectAnimator loadingAnimator;
    private TextView loadingText;
    private Disposable loadingTimer;
    /**
     * Stays 0 until tryStartReading stores the id returned by SoundPlayer.play; several click
     * paths skip SoundPlayer.stop while it is still 0.
     */
    private int sessionId = 0;
    /**
     * Set by showRanking and indexed by onRankingClicked with row positions 0 to 4.
     */
    private List<ReadRankingResult.RowsBean.UsersBean> rankingUsers;
    private List<ImageView> rankingImageViews;
    private List<TextView> rankingTextViews;
    /**
     * Created lazily by setupLyricsView(2); every handler message except 0, and loadLyrics with
     * type 2, dereference it, so it must exist before prepareMediaPlayer runs.
     */
    private ManyLyricsView readLyricsView;
    /**
     * These four intent extras are forwarded unchanged to ReadingActivity by startReading.
     */
    private String title;
    private String content;
    private String sort;
    private String imgUrl;

    @Override
    public ReadyReadPresenter b() {
        return newPresenter();
    }

    public ReadyReadPresenter newPresenter() {
        return new ReadyReadPresenter();
    }

    /**
     * Reads the extras written by start() and builds the ranking view lists. It shows the loading
     * dialog and, only for a non-empty poem id, starts the loading animation and requests the poem
     * data and its ranking with arguments "1" and "5" plus the user id.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        poemId = getIntent().getStringExtra("poemsId");
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        imgUrl = getIntent().getStringExtra("imgUrl");
        Log.i("ReadyReadActivity", "initData: " + poemId);
        rankingImageViews = new ArrayList<>();
        rankingTextViews = new ArrayList<>();

        // Both lists use the same row order, so loadRankingAvatars can pair index i of each with
        // ranking user i.
        rankingImageViews.add(mIvRankingOne);
        rankingImageViews.add(mIvRankingTwo);
        rankingImageViews.add(mIvRankingThree);
        rankingImageViews.add(mIvRankingThreeFour);
        rankingImageViews.add(mIvRankingFive);

        rankingTextViews.add(mTvRankingOne);
        rankingTextViews.add(mTvRankingTwo);
        rankingTextViews.add(mTvRankingOneThree);
        rankingTextViews.add(mTvRankingOneThreeFour);
        rankingTextViews.add(mTvRankingOneThreeFive);

        // Type 1 only configures mLyricsView and the seek bar and never posts to handler, so it
        // can run before handler is created below.
        setupLyricsView(1);
        initLoadingView();
        handler = new ReadyReadActivity.ReadyHandler(this);
        // With no poem id the data requests are skipped and the loading animation never starts.
        if (TextUtils.isEmpty(poemId))
            return;
        startLoadingAnimation();
        d().loadReadyRead(this, poemId);
        d().loadRanking(this, "1", "5", poemId, UserPreferences.getUserId());
    }

    /**
     * The alpha pulse runs only while initLoadingView's dialog and animator still exist. The dot
     * text is driven separately by a timer whose subscription is kept in loadingTimer, so
     * stopLoadingAnimation can dispose it.
     */
    private void startLoadingAnimation() {
        if (loadingDialog != null && loadingAnimator != null)
            loadingAnimator.start();
        if (loadingText != null) {
            loadingTimer = RxTimer.countdownMillis(450L).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long time) throws Exception {
                    // Wraps before reading, so of the four loadingDots entries only indices 1 to 3
                    // are shown: the text cycles through two, three and four dots.
                    if (loadingDotIndex == 4) {
                        loadingDotIndex = 1;
                    }
                    loadingText.setText(String.format("加载中 %s", loadingDots.get(loadingDotIndex)));
                    loadingDotIndex++;
                }
            }).subscribe();
        }
    }

    /**
     * Nulls the dialog and animator after dismissing, so the repeated calls from tryStartReading
     * and releasePlayer dismiss only once; the timer is likewise disposed once and cleared.
     */
    private void stopLoadingAnimation() {
        if (loadingDialog != null && loadingAnimator != null) {
            loadingAnimator.end();
            loadingDialog.dismiss();
            loadingDialog = null;
            loadingAnimator = null;
        }

        if (loadingTimer != null && !loadingTimer.isDisposed()) {
            loadingTimer.dispose();
            loadingTimer = null;
        }
    }

    /**
     * Builds and immediately shows a non-cancelable dialog from poem_loading_view; the pulsing
     * animator is prepared here but only started by startLoadingAnimation.
     */
    private void initLoadingView() {
        View loadingView = LayoutInflater.from(this).inflate(R.layout.poem_loading_view, null);
        LinearLayout llChange = (LinearLayout) loadingView.findViewById(R.id.ll_change);
        loadingText = (TextView) loadingView.findViewById(R.id.tv_loading);
        loadingDialog = DialogHelper.create(this);
        loadingDialog.setView(loadingView, this).setCancelable(false);
        loadingDialog.show();
        // Alpha keyframes rise from 0.3 to 1.0 and fall back to 0.3, so each 4000 ms cycle ends
        // where it began. Repeat mode 1 is ValueAnimator.RESTART and count -1 is INFINITE, so the
        // pulse loops until stopLoadingAnimation ends it.
        loadingAnimator = ObjectAnimator.ofFloat(llChange, "alpha", new float[]{0.3F, 0.4F, 0.5F, 0.6F, 0.8F, 1.0F, 0.8F, 0.6F, 0.5F, 0.4F, 0.3F});
        loadingAnimator.setDuration(4000L);
        loadingAnimator.setRepeatMode(1);
        loadingAnimator.setRepeatCount(-1);
        loadingDots = new ArrayList<>();
        loadingDots.add(".");
        loadingDots.add("..");
        loadingDots.add("...");
        loadingDots.add("....");
    }

    /**
     * Type 2 creates the panel's lyrics view with a green highlight and click-to-seek. Any other
     * type restyles mLyricsView with the same color for normal and highlighted text and no
     * indicator, so it shows no progress highlight. Both types reattach the seek bar listener.
     */
    private void setupLyricsView(int type) {
        int[] normalColor = new int[]{ColorParser.parseColor("#282828"), ColorParser.parseColor("#282828")};
        int[] lrcPlayerForeColor = new int[]{ColorParser.parseColor("#7daf34"), ColorParser.parseColor("#7daf34")};//绿线的颜色
        if (type == 2) {
            readLyricsView = new ManyLyricsView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            readLyricsView.setLayoutParams(params);
            // Added to mLlStandard each time this branch runs; callers guard with readLyricsView
            // == null, so only one view is added.
            mLlStandard.addView(readLyricsView);
            readLyricsView.setPaintColor(normalColor, false);
            readLyricsView.setSize(AppUtils.getDimensionPixelSize2(R.dimen.x28), AppUtils.getDimensionPixelSize2(R.dimen.x28));
            readLyricsView.setPaintHLColor(lrcPlayerForeColor, false);
            readLyricsView.setExtraLyricsListener(new AbstractLrcView.ExtraLyricsListener() {
                @Override
                public void onExtraLyrics() {
                    handler.sendEmptyMessage(1);
                }
            });
            readLyricsView.setSearchLyricsListener(new AbstractLrcView.SearchLyricsListener() {
            });
            readLyricsView.setOnLrcClickListener(new ManyLyricsView.OnLrcClickListener() {
                @Override
                public void onLrcClick(int info) {
                    // Clicking a lyric line seeks the player to the returned position; the click
                    // is ignored past the duration or while no player exists.
                    if (mediaPlayer != null && info <= mediaPlayer.getDuration()) {
                        mediaPlayer.seekTo(info);
                    }
                }
            });
        } else {
            mLyricsView.setPaintColor(normalColor, false);
            mLyricsView.setPaintHLColor(normalColor, false);
            mLyricsView.setSize(AppUtils.getDimensionPixelSize2(R.dimen.x28), AppUtils.getDimensionPixelSize2(R.dimen.x28));
            mLyricsView.setSameToRedio(false);
            mLyricsView.setShowIndicator(false);
            mLyricsView.setOnLrcClickListener(null);
        }
        mMusicSeekBar.setThumbColor(getResources().getColor(R.color.app_theme_green_color));
        mMusicSeekBar.setProgressColor(getResources().getColor(R.color.app_theme_green_color));
        // a() supplies the seek bar with a formatted time of its current progress. c() seeks the
        // player to the bar's progress, and the resulting seek-complete callback posts message 5
        // to move the lyrics.
        mMusicSeekBar.setOnMusicListener(new MusicSeekBar.a_2() {
            public String a() {
                return TimeFormatter.formatTime(mMusicSeekBar.getProgress());
            }

            public String b() {
                return null;
            }

            public void a(MusicSeekBar seekBar) {
            }

            public void b(MusicSeekBar seekBar) {
            }

            public void c(MusicSeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(mMusicSeekBar.getProgress());
                }
            }
        });
    }

    /**
     * Builds the model-recording player once; a call while mediaPlayer already exists does
     * nothing. An empty modelFilePath, or a path whose file is missing, leaves mediaPlayer null,
     * which callers then detect.
     */
    private void prepareMediaPlayer() {
        try {
            if (TextUtils.isEmpty(modelFilePath)) {
                return;
            }
            Uri.parse(modelFilePath);
            if (mediaPlayer == null) {
                // Message 4 resets readLyricsView and sets its status to 1, so readLyricsView must
                // already be created.
                handler.sendEmptyMessage(4);
                mediaPlayer = new MediaPlayer();
                // prepare() below is synchronous, so the player is usable as soon as it returns.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(modelFilePath);
                mediaPlayer.prepare();
                // On completion, message 6 zeroes the seek bar and resets the lyrics; 100 ms later
                // message 8 restores the full duration, shows the play icon and reloads the lyrics
                // so the recording can be replayed.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        handler.sendEmptyMessage(6);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                handler.sendEmptyMessage(8);
                            }
                        }, 100L);
                    }
                });
                // Each finished seek, whether from the seek bar or a lyric click, posts message 5
                // so the lyrics jump to the player's new position.
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        handler.sendEmptyMessage(5);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed setDataSource or prepare releases the half-built player and leaves
            // mediaPlayer null, so a later call can retry.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the three resources independently. An empty url marks a resource ready at once. An
     * existing local file also marks it ready, and lyrics are parsed into mLyricsView. Otherwise a
     * download starts with type 2 for background, 3 for model and 1 for lyrics, matching
     * onDownloadFinished. Local names are the poem id plus an extension: id 42 gives 42.mp3 in
     * both audio dirs and 42.lrc or 42.krc in the lyrics dir.
     */
    public void downloadResources(ReadyReadResult.RowsBean data) {
        // Each trim() requires its getter to return a non-null string.
        String poemId = data.getId().trim();
        String bgmpath = data.getBgmurl().trim();
        String modelpath = data.getModelurl().trim();
        String lyricpath = data.getLyricurl().trim();
        // An empty id returns before any flag is set or any download is started.
        if (TextUtils.isEmpty(poemId))
            return;
        if (!TextUtils.isEmpty(bgmpath)) {
            String[] bgmPaths = StringUtils.getPathSegments(data.getBgmurl());
            String path = bgmPaths[0];
            if (!TextUtils.isEmpty(path)) {
                bgmFilePath = buildFilePath(PathConfig.bgPoemsDir, poemId, ".mp3");
                if (!FileUtils.exists(bgmFilePath)) {
                    // The download path drops the first character of the first segment, so a
                    // segment "/x.mp3" is requested as "x.mp3".
                    d().download(path.substring(1, path.length()), PathConfig.bgPoemsDir, poemId + ".mp3", 2);
                } else {
                    bgmReady = true;
                    tryStartReading();
                }
            }
        } else {
            bgmReady = true;
            tryStartReading();
        }

        if (!TextUtils.isEmpty(modelpath)) {
            String[] modelPaths = StringUtils.getPathSegments(data.getModelurl());
            String path = modelPaths[0];
            if (!TextUtils.isEmpty(path)) {
                modelFilePath = buildFilePath(PathConfig.poemsDir, poemId, ".mp3");
                if (!FileUtils.exists(modelFilePath)) {
                    d().download(path.substring(1, path.length()), PathConfig.poemsDir, poemId + ".mp3", 3);
                } else {
                    modelReady = true;
                    tryStartReading();
                }
            }
        } else {
            modelReady = true;
            tryStartReading();
        }

        if (!TextUtils.isEmpty(lyricpath)) {
            String[] lyricPaths = StringUtils.getPathSegments(data.getLyricurl());
            String path = lyricPaths[0];
            // The format is everything after the first dot of the segment, so "/l/42.lrc" gives
            // "lrc".
            int idx = path.indexOf(".");
            lyricFormat = path.substring(idx + 1);
            if (!TextUtils.isEmpty(lyricFormat)) {
                if ("lrc".equals(lyricFormat)) {
                    if (!TextUtils.isEmpty(path)) {
                        lyricFilePath = buildFilePath(PathConfig.lyricsDir, poemId, ".lrc");
                        if (!FileUtils.exists(lyricFilePath)) {
                            d().download(path.substring(1, path.length()), PathConfig.lyricsDir, poemId + ".lrc", 1);
                        } else {
                            lyricsReady = true;
                            tryStartReading();
                            // Parsed into mLyricsView (type 1) right away, because no download
                            // callback follows for a file already on disk.
                            loadLyrics(1, ".lrc");

                        }
                    }
                } else if ("krc".equals(lyricFormat)) {
                    if (!TextUtils.isEmpty(path)) {
                        lyricFilePath = buildFilePath(PathConfig.lyricsDir, poemId, ".krc");
                        if (!FileUtils.exists(lyricFilePath)) {
                            d().download(path.substring(1, path.length()), PathConfig.lyricsDir, poemId + ".krc", 1);
                        } else {
                            lyricsReady = true;
                            tryStartReading();
                            loadLyrics(1, ".krc");
                        }
                    }
                }
            }
        } else {
            lyricsReady = true;
            tryStartReading();
        }
    }

    /**
     * Same as onDownloadFinished(1) plus parsing the now-local file into mLyricsView. lyricFormat,
     * set by downloadResources, picks the extension; any other format loads nothing.
     */
    public void onLyricsReady() {
        lyricsReady = true;
        tryStartReading();
        if ("lrc".equals(lyricFormat)) {
            loadLyrics(1, ".lrc");
        } else if ("krc".equals(lyricFormat)) {
            loadLyrics(1, ".krc");
        }
    }

    /**
     * Every path that sets lyricsReady, modelReady or bgmReady calls this right after. The start
     * happens on the call that makes the last flag true, and again on any later call while all
     * three are true; each run replaces sessionId with the new SoundPlayer session. A download
     * that ends after the screen is destroyed starts nothing.
     */
    private void tryStartReading() {
        if (lyricsReady && modelReady && bgmReady && !isDestroyed()) {
            stopLoadingAnimation();
            sessionId = SoundPlayer.play(1);
        }

    }

    /**
     * The background task only posts a runnable to handler with a 500 ms delay, so the file read,
     * parse and view update run on the thread of handler's looper. Type 2 targets readLyricsView
     * and starts it at the player's position if the player is already playing, lyrics status is 4
     * and player status is not 1. Other types target mLyricsView. Any exception sets the target
     * view's status to 5.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadLyrics(int type, final String extension) {
        // Returns silently when the file is missing; nothing in this method touches the view in
        // that case.
        if (!FileUtils.exists(lyricFilePath)) {
            return;
        }

        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // handler is assigned in a(); before that, nothing is loaded.
                if (handler == null) {
                    return null;
                } else {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                InputStream inputStream = new FileInputStream(new File(lyricFilePath));
                                LrcParser parser = new LrcParser();
                                // available() sizes the buffer from the file's remaining bytes;
                                // the array is passed to the parser with the poem id plus
                                // extension as its name.
                                byte[] data = new byte[inputStream.available()];
                                inputStream.read(data);
                                parser.readLyrics(data, null, poemId + extension);
                                if (type == 2) {
                                    readLyricsView.setLyricsReader(parser);
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()
                                            && readLyricsView.getLrcStatus() == 4
                                            && readLyricsView.getLrcPlayerStatus() != 1) {
                                        readLyricsView.play(mediaPlayer.getCurrentPosition());
                                    }
                                } else {
                                    mLyricsView.setLyricsReader(parser);
                                }
                                inputStream.close();
                            } catch (Exception e) {
                                if (type == 2) {
                                    readLyricsView.setLrcStatus(5);
                                } else {
                                    mLyricsView.setLrcStatus(5);
                                }
                                Log.e(ReadyReadActivity.class.getSimpleName(), e.toString());
                                e.printStackTrace();
                            }

                        }
                    }, 500L);
                    return null;
                }
            }
        };
        task.execute(new String[]{""});
    }

    /**
     * Stops playback and the SoundPlayer session before the default back behavior.
     */
    @Override
    public void onBackPressed() {
        releasePlayer();
        super.onBackPressed();
    }

    /**
     * Resets the pause icon to its playing look, stops and releases the player, then ends any
     * loading dialog and stops the SoundPlayer session. The player and loading parts check for
     * null, so a second call from onDestroy after back or hide skips them.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mIvPause.setImageResource(R.mipmap.r_btn_suspend_green);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        stopLoadingAnimation();
        SoundPlayer.stop(sessionId);
    }

    /**
     * Type codes match those downloadResources passes: 1 for lyrics, 2 for background, 3 for
     * model; other values do nothing. Unlike onLyricsReady, case 1 does not parse the lyrics into
     * mLyricsView.
     */
    public void onDownloadFinished(int type) {
        switch (type) {
            case 1:
                lyricsReady = true;
                tryStartReading();
                break;
            case 2:
                bgmReady = true;
                tryStartReading();
                break;
            case 3:
                modelReady = true;
                tryStartReading();
        }
    }

    /**
     * A null error does nothing. When error.a() is 1 or 3, all three flags are forced true so the
     * screen starts anyway; case 1 runs on into case 2's break, and 2 or any other value changes
     * nothing.
     */
    public void onDownloadResult(cn.droidlover.xdroidmvp.g.d_2 error) {
        if (error == null) {
        } else {
            switch (error.a()) {
                case 1:
                    lyricsReady = true;
                    modelReady = true;
                    bgmReady = true;
                    tryStartReading();
                case 2:
                default:
                    break;
                case 3:
                    lyricsReady = true;
                    modelReady = true;
                    bgmReady = true;
                    tryStartReading();
            }
        }
    }

    /**
     * Same effect as onDownloadFinished(2).
     */
    public void onBgmReady() {
        bgmReady = true;
        tryStartReading();
    }

    /**
     * Same effect as onDownloadFinished(3).
     */
    public void onModelReady() {
        modelReady = true;
        tryStartReading();
    }

    /**
     * Ensures the app-specific external directory for dirName exists and returns it joined with
     * fileName and extension. getExternalFilesDir can return null when shared storage is
     * unavailable; the resulting NullPointerException is logged and null is returned, leaving the
     * caller's path field null.
     */
    private String buildFilePath(String dirName, String fileName, String extension) {
        try {
            File file = new File(BaseApplication.getInstance().getExternalFilesDir(dirName).getPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            // Concatenating the File uses its path string, giving "<dir>/42.mp3" for fileName "42"
            // and extension ".mp3".
            return file + "/" + this.joinPath(fileName, extension);
        } catch (NullPointerException e) {
            cn.droidlover.xdroidmvp.f.b_2.a("NullPointerException", "获取绝对路径失败", new Object[0]);
            return null;
        }
    }

    private String joinPath(String s1, String s2) {
        return s1 + s2;
    }

    /**
     * A total of 0 hides the ranking strip and gives the poem block a y180 bottom margin instead.
     * Otherwise the total is capped at 5, and that many rows are made visible in order and filled:
     * total 12 shows all five rows, total 3 shows rows one to three.
     */
    public void showRanking(ReadRankingResult data) {
        if (data != null && data.getTotal() == 0) {
            mLLRanking.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mllPoem.getLayoutParams();
            params.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.y180);
            mllPoem.setLayoutParams(params);
            return;
        }
        int total = data.getTotal();

        if (total > 5) {
            total = 5;
        }
        // The users list must hold at least the capped total, since loadRankingAvatars indexes it
        // up to total - 1.
        rankingUsers = data.getRows().getUsers();

        switch (total) {
            case 1:
                mRankingOne.setVisibility(View.VISIBLE);
                loadRankingAvatars(total, rankingUsers);
                break;
            case 2:
                mRankingOne.setVisibility(View.VISIBLE);
                mRankingTwo.setVisibility(View.VISIBLE);
                loadRankingAvatars(total, rankingUsers);
                break;
            case 3:
                mRankingOne.setVisibility(View.VISIBLE);
                mRankingTwo.setVisibility(View.VISIBLE);
                mRankingThree.setVisibility(View.VISIBLE);
                loadRankingAvatars(total, rankingUsers);
                break;
            case 4:
                mRankingOne.setVisibility(View.VISIBLE);
                mRankingTwo.setVisibility(View.VISIBLE);
                mRankingThree.setVisibility(View.VISIBLE);
                mRankingFour.setVisibility(View.VISIBLE);
                loadRankingAvatars(total, rankingUsers);
                break;
            case 5:
                mRankingOne.setVisibility(View.VISIBLE);
                mRankingTwo.setVisibility(View.VISIBLE);
                mRankingThree.setVisibility(View.VISIBLE);
                mRankingFour.setVisibility(View.VISIBLE);
                mRankingFive.setVisibility(View.VISIBLE);
                loadRankingAvatars(total, rankingUsers);
                break;
            default:
                break;
        }
    }

    /**
     * Row i gets user i's avatar, from the url built by StringUtils.buildTreeTalkUrl, and user i's
     * nickname.
     */
    private void loadRankingAvatars(int total, List<ReadRankingResult.RowsBean.UsersBean> users) {
        for (int i = 0; i < total; i++) {
            cn.droidlover.xdroidmvp.d.d_2.a()
                    .a(rankingImageViews.get(i), StringUtils.buildTreeTalkUrl(users.get(i).getUserimg()),
                            new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i,
                                    new cn.droidlover.xdroidmvp.d.a_2(a)));
            rankingTextViews.get(i).setText(users.get(i).getNickname());
        }
    }

    /**
     * The five extra keys must match the ones a() reads back; the poem id travels under "poemsId".
     */
    public static void start(Activity activity, String poemsId, String content, String title, String sort, String imgUrl) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(ReadyReadActivity.class)
                .a("poemsId", poemsId)
                .a("content", content)
                .a("title", title)
                .a("sort", sort)
                .a("imgUrl", imgUrl)
                .a();
    }

    /**
     * Most actions first require a network connection and then a logged-in user id. Without them a
     * toast is shown, and for a missing login LoginActivity is opened.
     */
    @OnClick({R.id.btnLeft, R.id.tv_music_contral, R.id.tv_read_start, R.id.tv_read_standard, R.id.tv_hide,
            R.id.iv_pause, R.id.rl_ranking_one, R.id.rl_ranking_two, R.id.rl_ranking_three, R.id.rl_ranking_four
            , R.id.rl_ranking_three_five, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // With the panel open, the first press only slides it down, clears the seek bar
                // and lyrics through message 6 and releases the player; a second press stops the
                // session and finishes.
                if (mHideLayout.getVisibility() == View.VISIBLE) {
                    slideHideLayout(View.GONE, 0, 1);
                    handler.sendEmptyMessage(6);
                    releasePlayer();
                } else {
                    SoundPlayer.stop(sessionId);
                    finish();
                }
                break;
            case R.id.tv_music_contral:
                if (!NetworkUtils.isNetworkAvailable(a)) {
                    ToastUtils.showShort(R.string.app_no_connect);
                } else if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    // Only flips the flag and its label; the choice takes effect when startReading
                    // opens ReadingActivity.
                    musicOff = !musicOff;
                    updateMusicToggle();
                } else {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                }
                break;
            case R.id.tv_read_start:
                if (!NetworkUtils.isNetworkAvailable(a)) {
                    ToastUtils.showShort(R.string.app_no_connect);
                } else if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    startReading();
                } else {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                }
                break;

            case R.id.tv_read_standard:
                if (!NetworkUtils.isNetworkAvailable(a)) {
                    ToastUtils.showShort(R.string.app_no_connect);
                } else if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    // Stops the SoundPlayer session before the panel's player starts.
                    if (sessionId != 0) {
                        SoundPlayer.stop(sessionId);
                    }
                    // Only acts while the panel is closed. The lyrics view is created before
                    // prepareMediaPlayer because that call posts message 4, which resets the view.
                    if (mHideLayout.getVisibility() != View.VISIBLE) {
                        slideHideLayout(View.VISIBLE, 1, 0);
                        if (readLyricsView == null) {
                            setupLyricsView(2);
                        }
                        prepareMediaPlayer();
                        if (!cn.droidlover.xdroidmvp.e.a_2.b_2.a(mediaPlayer))
                            startPlaying();
                        else
                            ToastUtils.showShort(AppUtils.getString2(R.string.song_data_error));
                    }
                } else {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                }
                break;
            case R.id.tv_hide:
                if (mHideLayout.getVisibility() == View.VISIBLE) {
                    slideHideLayout(View.GONE, 0, 1);
                    handler.sendEmptyMessage(6);
                    releasePlayer();
                }
                break;
            case R.id.iv_pause:
                // The flag is flipped first because togglePlayPause decides between pause and
                // resume from it.
                paused = !paused;
                togglePlayPause();
                break;
            case R.id.rl_ranking_one:
                onRankingClicked(0);
                break;
            case R.id.rl_ranking_two:
                onRankingClicked(1);
                break;
            case R.id.rl_ranking_three:
                onRankingClicked(2);
                break;
            case R.id.rl_ranking_four:
                onRankingClicked(3);
                break;
            case R.id.rl_ranking_three_five:
                onRankingClicked(4);
                break;
            case R.id.tv_more:
                if (!NetworkUtils.isNetworkAvailable(a)) {
                    ToastUtils.showShort(R.string.app_no_connect);
                } else if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                    if (sessionId != 0) {
                        SoundPlayer.stop(sessionId);
                    }
                    ReadRankingActivity.start(poemId, this);
                } else {
                    ToastUtils.showShort(R.string.no_login_message);
                    LoginActivity.startActivity(a);
                }
                break;

        }
    }

    /**
     * position is the row index 0 to 4; rows are only made visible up to the capped total,
     * matching rankingUsers indices.
     */
    private void onRankingClicked(int position) {
        if (!NetworkUtils.isNetworkAvailable(a)) {
            ToastUtils.showShort(R.string.app_no_connect);
        } else if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            openPersonPage(poemId, rankingUsers.get(position));
        } else {
            ToastUtils.showShort(R.string.no_login_message);
            LoginActivity.startActivity(a);
        }
    }

    /**
     * Swaps the top drawable and label to match musicOff.
     */
    private void updateMusicToggle() {
        if (musicOff) {
            mMusicContral.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.r_ready_btn_music_off), null, null);
            mMusicContral.setText(R.string.read_music_off);
        } else {
            mMusicContral.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.r_ready_btn_music_on), null, null);
            mMusicContral.setText(R.string.read_music_on);
        }
    }

    /**
     * Pausing also posts message 3 to pause the lyrics. Resuming posts message 7 to resume them
     * and restarts progressRunnable, which stopped reposting itself when playback paused.
     */
    private void togglePlayPause() {
        if (mediaPlayer == null)
            return;
        if (paused) {
            mIvPause.setImageResource(R.mipmap.r_btn_play_green);
            mediaPlayer.pause();
            handler.sendEmptyMessage(3);
        } else {
            mIvPause.setImageResource(R.mipmap.r_btn_suspend_green);
            mediaPlayer.start();
            handler.sendEmptyMessage(7);
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * Requires a lyric format plus background and lyric paths. The player is prepared here to
     * obtain its duration, which ReadingActivity receives along with the lyric path and the intent
     * extras; musicOff replaces the background path with an empty string.
     */
    private void startReading() {
        if (sessionId != 0) {
            SoundPlayer.stop(sessionId);
        }
        if (!NetworkUtils.isNetworkAvailable(a)) {
            ToastUtils.showShort(R.string.app_no_connect);
            return;
        }
        if (TextUtils.isEmpty(lyricFormat) || TextUtils.isEmpty(bgmFilePath) || TextUtils.isEmpty(lyricFilePath)) {
            ToastUtils.showLong(R.string.poem_lrc_fail);
            return;
        }
        // Created before prepareMediaPlayer, whose message 4 resets this view.
        if (readLyricsView == null) {
            setupLyricsView(2);
        }

        if (mediaPlayer == null)
            prepareMediaPlayer();
        if (!cn.droidlover.xdroidmvp.e.a_2.b_2.a(mediaPlayer)) {
            int duration = mediaPlayer.getDuration();
            if (musicOff) {
                ReadingActivity.startReadingActivity(this, lyricFormat, "", lyricFilePath, poemId, duration, content, title, sort, imgUrl);
            } else {
                ReadingActivity.startReadingActivity(this, lyricFormat, bgmFilePath, lyricFilePath, poemId, duration, content, title, sort, imgUrl);
            }
        } else {
            ToastUtils.showShort(AppUtils.getString2(R.string.song_data_error));
        }
    }

    /**
     * Does nothing without a player or while it is already playing. Panel lyrics load 500 ms later
     * through loadLyrics, which starts them at the player's position if playback is running by
     * then. Message 7 resumes lyrics already in status 4, and progressRunnable begins the
     * once-a-second seek bar updates.
     */
    private void startPlaying() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        if ("lrc".equals(lyricFormat)) {
            loadLyrics(2, ".lrc");
        } else if ("krc".equals(lyricFormat)) {
            loadLyrics(2, ".krc");
        }
        Log.i("TTTTTTTTTTTTT", "startPlay: " + mediaPlayer.getDuration());
        mTvTotalTime.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));
        mediaPlayer.start();
        handler.sendEmptyMessage(7);
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * Translates vertically between startFrom and startLater times the panel's own height over 500
     * ms: (1, 0) slides up from below and (0, 1) slides down.
     */
    private void slideHideLayout(int flag, float startFrom, float startLater) {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, startFrom,
                Animation.RELATIVE_TO_SELF, startLater);
        slide.setDuration(500);
        mHideLayout.startAnimation(slide);
        mHideLayout.setVisibility(flag);
    }

    /**
     * Stops the SoundPlayer session, rechecks the network and opens PersonReadActivity with the
     * poem id and the chosen user's id, avatar, username and nickname.
     */
    private void openPersonPage(String id, ReadRankingResult.RowsBean.UsersBean users) {
        if (sessionId != 0) {
            SoundPlayer.stop(sessionId);
        }
        if (!NetworkUtils.isNetworkAvailable(a)) {
            ToastUtils.showShort(R.string.app_no_connect);
            return;
        }
        PersonReadActivity.start(this, id, users.getUserId(), users.getUserimg(), users.getUsername(), users.getNickname());
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    /**
     * Reposts itself every 1000 ms while the player is playing, each time posting message 0 to
     * refresh the seek bar; once the player is paused, finished or null it stops. For example, 4.5
     * s of playback yields updates at 0, 1, 2, 3 and 4 s.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {

            } else {
                handler.sendEmptyMessage(0);
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    };

    /**
     * Dispatches on msg.what: 0 refreshes the seek bar, 2 starts the lyrics, 3 pauses them, 4
     * resets them for a new player, 5 seeks them, 6 clears the playback UI, 7 resumes the lyrics
     * and 8 re-arms after completion. Once the activity has been collected, messages go to the
     * default handler.
     */
    private static class ReadyHandler extends Handler {
        private final java.lang.ref.WeakReference<ReadyReadActivity> activityRef;

        private ReadyHandler(ReadyReadActivity targetActivity) {
            this.activityRef = new java.lang.ref.WeakReference<>(targetActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadyReadActivity act = activityRef.get();
            if (act == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                case 0:
                    act.mMusicSeekBar.setEnabled(true);
                    if (act.mediaPlayer != null) {
                        // Max is set from the duration only while it is still 0, as message 6
                        // leaves it, or 100; after that only the progress moves.
                        if (act.mMusicSeekBar.getMax() == 0 || act.mMusicSeekBar.getMax() == 100) {
                            act.mMusicSeekBar.setMax(act.mediaPlayer.getDuration());
                            act.mTvTotalTime.setText(TimeFormatter.formatTime(act.mediaPlayer.getDuration()));
                        }
                        act.mMusicSeekBar.setProgress(act.mediaPlayer.getCurrentPosition());
                        act.mTvProgressTime.setText(TimeFormatter.formatTime(act.mediaPlayer.getCurrentPosition()));
                    }
                    break;
                case 2:
                    // Lyrics start only when status is 4 and player status is not 1, the same test
                    // loadLyrics applies after parsing.
                    if (act.mediaPlayer != null && act.mediaPlayer.isPlaying()
                            && act.readLyricsView.getLrcStatus() == 4 && act.readLyricsView.getLrcPlayerStatus() != 1) {
                        act.readLyricsView.play(act.mediaPlayer.getCurrentPosition());
                    }
                    break;
                case 3:
                    // Pause here and resume in message 7 are applied only to lyrics in status 4.
                    if (act.mediaPlayer != null && act.readLyricsView.getLrcStatus() == 4) {
                        act.readLyricsView.pause();
                    }
                    break;
                case 6:
                    // Also disables the seek bar until message 0 or 8 enables it again.
                    act.readLyricsView.reset();
                    act.mMusicSeekBar.setProgress(0);
                    act.mMusicSeekBar.setMax(0);
                    act.mMusicSeekBar.setEnabled(false);
                    act.mTvTotalTime.setText(TimeFormatter.formatTime(0));
                    act.mTvProgressTime.setText(TimeFormatter.formatTime(0));
                    break;
                case 4:
                    act.readLyricsView.reset();
                    act.readLyricsView.setLrcStatus(1);
                    break;
                case 5:
                    if (act.mediaPlayer != null && act.readLyricsView.getLrcStatus() == 4) {
                        act.readLyricsView.seekTo(act.mediaPlayer.getCurrentPosition());
                    }
                    break;
                case 7:
                    if (act.mediaPlayer != null && act.readLyricsView.getLrcStatus() == 4) {
                        act.readLyricsView.resume();
                    }
                    break;
                case 8:
                    // Sets paused true, so the next iv_pause press flips it to false and start()
                    // replays the completed recording from the beginning. The seek bar max is
                    // restored after message 6 zeroed it.
                    if (act.mediaPlayer != null) {
                        act.paused = true;
                        act.mIvPause.setImageResource(R.mipmap.r_btn_play_green);
                        act.mMusicSeekBar.setMax(act.mediaPlayer.getDuration());
                        act.mMusicSeekBar.setEnabled(true);
                        act.mTvTotalTime.setText(TimeFormatter.formatTime(act.mediaPlayer.getDuration()));
                        if ("lrc".equals(act.lyricFormat)) {
                            act.loadLyrics(2, ".lrc");
                        } else if ("krc".equals(act.lyricFormat)) {
                            act.loadLyrics(2, ".krc");
                        }
                        // progressRunnable runs once here but reposts only while the player is
                        // playing, so after completion it refreshes nothing and stops.
                        act.handler.postDelayed(act.progressRunnable, 0);
                    }
                    break;
            }

        }
    }

    /**
     * Only an error whose a() is 3 hides the ranking strip, with the same margin change as an
     * empty ranking; other errors leave the layout as it is.
     */
    public void onRankingLoadFailed(cn.droidlover.xdroidmvp.g.d_2 error) {
        if (error.a() == 3) {
            mLLRanking.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mllPoem.getLayoutParams();
            params.bottomMargin = AppUtils.getDimensionPixelSize2(R.dimen.y180);
            mllPoem.setLayoutParams(params);
        }
    }

    /**
     * Releases the player and session; from then on, isDestroyed() keeps a late download callback
     * from starting anything in tryStartReading.
     */
    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();

    }

    /**
     * Handles only the first back key-down, ignoring auto-repeats, and consumes it with the same
     * two-step close as btnLeft.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mHideLayout.getVisibility() == View.VISIBLE) {
                slideHideLayout(View.GONE, 0, 1);
                handler.sendEmptyMessage(6);
                releasePlayer();
            } else {
                SoundPlayer.stop(sessionId);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses a playing model recording and its lyrics and sets paused, so the button shows play
     * and the next press resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            paused = true;
            mIvPause.setImageResource(R.mipmap.r_btn_play_green);
            mediaPlayer.pause();
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * The callback finishes the screen only for a CountItem whose count is 10009; other counts are
     * ignored.
     */
    @Override
    public void i() {
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    finish();
                }
            }
        });
    }

    @Override
    public int a() {
        return R.layout.activity_ready_read;
    }

    @Override
    public boolean e() {
        return true;
    }

}
