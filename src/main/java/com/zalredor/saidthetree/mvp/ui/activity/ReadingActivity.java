/*
 * Receives a poem's lyrics file, music path and model-reading duration through
 * startReadingActivity and runs one reading session. a(Bundle) reads the extras, loads the lyrics
 * and music, and starts the countdown. The countdown's last tick calls startRecording, which
 * starts the recorder, the music, the lyrics and progressRunnable. finishReading (title tap or the
 * duration reached) and the exit dialog both end in stopAll, which releases every player and
 * resets startTime. startTime is the shared flag: nonzero only between a successful recorder start
 * and stopAll, and finishReading and progressRunnable act only while it is set.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.utils.ColorParser;
import com.zalredor.saidthetree.audio.utils.LrcParser;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.presenter.ReadingPresenter;
import com.zalredor.saidthetree.receiver.HeadsetDetectReceiver;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.SoundPlayer;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.TextImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 朗读录音界面. After a three-second countdown it records the microphone while the background
 * music plays and the lyrics scroll. Finishing (toolbar title, or the end of the model reading's
 * duration) opens ReadScoreActivity with the recording; back asks before leaving and discards it.
 */
public class ReadingActivity extends XActivity<ReadingPresenter> {
    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.poemLyricsView)
    ManyLyricsView mPoemLyricsView;
    @BindView(R.id.musicSeekBar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.tv_progress_time)
    TextView mTvProgressTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_reading_bg)
    TextView mReadingBg;

    /**
     * Directory of the recordings (app external files dir / PathConfig.pcmDir). Other screens
     * build their temporary file names under it. Null while external storage is unavailable.
     */
    public static String externalFilesPath = buildRecordDir();

    private String lyricFormat;
    private String bgmPath;
    private String lyricPath;
    private String poemId;
    /**
     * Length of the model reading in ms; the recording stops by itself when it is reached.
     */
    private int duration;
    private String content;
    private String title;
    private String sort;
    private String imgUrl;

    /**
     * Built with the looper of the thread that constructs the activity, the main thread, so
     * progressRunnable may update views.
     */
    private final Handler handler = new Handler();
    private MediaPlayer bgmPlayer;
    private MediaRecorder recorder;
    private String recordPath;
    /**
     * elapsedRealtime at recording start; 0 while not recording.
     */
    private long startTime = 0;
    /**
     * Handle returned by SoundPlayer.play for the countdown sound, so stopAll can stop it even
     * when the countdown is cut short.
     */
    private int sessionId = 0;
    private DialogHelper countdownDialog;
    /**
     * Kept so stopCountdown can dispose it; leaving during the countdown then stops the ticks
     * before they start a recording.
     */
    private Disposable countdownTimer;
    /**
     * Built on first use and reused, so its button listeners are attached only once.
     */
    private DialogHelper exitDialog;
    /**
     * Pops a dialog while headphones are plugged in or connected, for as long as this screen lives.
     */
    private final HeadsetDetectReceiver headsetReceiver = new HeadsetDetectReceiver();

    @Override
    public int a() {
        return R.layout.activity_reading;
    }

    @Override
    public ReadingPresenter b() {
        return new ReadingPresenter();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_black);
        lyricFormat = getIntent().getStringExtra("lyricFormat");
        bgmPath = getIntent().getStringExtra("bgmPath");
        lyricPath = getIntent().getStringExtra("lyricPath");
        poemId = getIntent().getStringExtra("poemsId");
        // A missing duration gives 0, which turns off the automatic stop in progressRunnable and
        // makes the score 0.
        duration = getIntent().getIntExtra("duration", 0);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        sort = getIntent().getStringExtra("sort");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // The class-load attempt can fail while storage is unavailable, so it is retried before
        // startRecording builds recordPath from it.
        if (externalFilesPath == null) {
            externalFilesPath = buildRecordDir();
        }

        // Normal and highlighted lyric lines each take a pair of colors; both entries of each pair
        // are equal.
        int[] normalColor = new int[]{ColorParser.parseColor("#282828"), ColorParser.parseColor("#282828")};
        int[] highlightColor = new int[]{ColorParser.parseColor("#7daf34"), ColorParser.parseColor("#7daf34")};
        mPoemLyricsView.setPaintColor(normalColor, false);
        mPoemLyricsView.setSize(AppUtils.getDimensionPixelSize2(R.dimen.x28), AppUtils.getDimensionPixelSize2(R.dimen.x28));
        mPoemLyricsView.setPaintHLColor(highlightColor, false);
        // The bar only shows how far the reading has got; a recording cannot be sought.
        mMusicSeekBar.setThumbColor(getResources().getColor(R.color.app_theme_green_color));
        mMusicSeekBar.setProgressColor(getResources().getColor(R.color.app_theme_green_color));
        mMusicSeekBar.setEnabled(false);
        mMusicSeekBar.setMax(duration);
        mMusicSeekBar.setProgress(0);
        mTvProgressTime.setText(TimeFormatter.formatTime(0));
        mTvTotalTime.setText(TimeFormatter.formatTime(duration));
        // The label shows whether a music path was passed, not whether that music later opens.
        mReadingBg.setText(TextUtils.isEmpty(bgmPath) ? R.string.read_music_off : R.string.read_music_on);

        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws.
        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, headsetFilter);
        // Lyrics and music are prepared before the countdown, so startRecording only has to start
        // them.
        loadLyrics();
        prepareBgm();
        startCountdown();
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable; the
     * NullPointerException from dir.exists() then becomes a null result.
     */
    private static String buildRecordDir() {
        try {
            File dir = BaseApplication.getInstance().getExternalFilesDir(PathConfig.pcmDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getPath();
        } catch (NullPointerException e) {
            return null;
        }
    }

    private void loadLyrics() {
        // The lyrics view gets status 5 here and in the catch below; startRecording and stopAll
        // only play or pause lyrics whose status is 4.
        if (!FileUtils.exists(lyricPath)) {
            mPoemLyricsView.setLrcStatus(5);
            return;
        }
        try {
            InputStream inputStream = new FileInputStream(new File(lyricPath));
            LrcParser parser = new LrcParser();
            // The whole file goes into one buffer sized by available(); the name given to
            // readLyrics joins poemId and lyricFormat, so 12 and krc give 12.krc.
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
            parser.readLyrics(data, null, poemId + "." + lyricFormat);
            mPoemLyricsView.setLyricsReader(parser);
        } catch (Exception e) {
            mPoemLyricsView.setLrcStatus(5);
            Log.e(ReadingActivity.class.getSimpleName(), e.toString());
        }
    }

    /**
     * An empty path means the user turned the music off. Music that cannot be opened is skipped
     * and the reading goes on without it.
     */
    private void prepareBgm() {
        if (TextUtils.isEmpty(bgmPath)) {
            return;
        }
        try {
            bgmPlayer = new MediaPlayer();
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgmPlayer.setDataSource(bgmPath);
            // prepare() is synchronous, so the music is ready to start the moment recording
            // begins.
            bgmPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            Log.e(ReadingActivity.class.getSimpleName(), "bgm: " + e);
            // releaseBgm nulls bgmPlayer, which is how startRecording, finishReading and stopAll
            // tell that there is no music.
            releaseBgm();
        }
    }

    /**
     * Shows 3, 2, 1 a second apart with the countdown sound, then starts recording.
     */
    private void startCountdown() {
        View view = LayoutInflater.from(this).inflate(R.layout.reading_cut_time, null);
        final ImageView countImage = (ImageView) view.findViewById(R.id.iv_change);
        final List<Integer> countImages = new ArrayList<>();
        countImages.add(R.mipmap.r_three);
        countImages.add(R.mipmap.r_two);
        countImages.add(R.mipmap.r_one);
        countdownDialog = DialogHelper.create(this);
        countdownDialog.setView(view, this).setCancelable(false);
        countdownDialog.show();
        sessionId = SoundPlayer.play(2);
        countdownTimer = RxTimer.rangeMillis(50, 1000).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                // Ticks 0, 1 and 2 show the three, two and one images in turn; tick 3 closes the
                // dialog and starts recording.
                int count = aLong.intValue();
                if (count >= 3) {
                    stopCountdown();
                    startRecording();
                } else {
                    countImage.setImageResource(countImages.get(count));
                }
            }
        }).subscribe();
    }

    /**
     * Both fields are nulled after use, so calling this again, as stopAll does after the countdown
     * has ended, does nothing.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
        if (countdownDialog != null) {
            countdownDialog.dismiss();
            countdownDialog = null;
        }
    }

    private void startRecording() {
        // Ignores a late tick after the screen has begun finishing, and a second start while a
        // recording is running.
        if (isFinishing() || startTime != 0) {
            return;
        }
        // Each start gets its own file: poem 12 started at currentTimeMillis 5000 gives
        // 12_5000.m4a in the recordings directory.
        recordPath = externalFilesPath + "/" + poemId + "_" + System.currentTimeMillis() + ".m4a";
        try {
            // MediaRecorder needs this order (source, format, encoder, output file, prepare,
            // start) and throws IllegalStateException otherwise.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(ReadingActivity.class.getSimpleName(), "recorder: " + e);
            releaseRecorder();
            ToastUtils.showShort(R.string.no_premission);
            finish();
            return;
        }
        // Set only after the recorder has started, which is what makes startTime the recording
        // flag.
        startTime = SystemClock.elapsedRealtime();
        if (bgmPlayer != null) {
            bgmPlayer.start();
        }
        if (mPoemLyricsView.getLrcStatus() == 4 && mPoemLyricsView.getLrcPlayerStatus() != 1) {
            mPoemLyricsView.play(0);
        }
        // A zero delay makes the first tick run on the next main-loop pass, so the progress shows
        // right away.
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * Milliseconds since recording began: started at 10000 and now 13500 gives 3500; always 0 when
     * not recording.
     */
    private int elapsed() {
        return startTime == 0 ? 0 : (int) (SystemClock.elapsedRealtime() - startTime);
    }

    /**
     * Ticks once a second while recording and stops the reading at the end of the duration.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick still queued after stopAll finds startTime 0 and returns.
            if (startTime == 0) {
                return;
            }
            int position = elapsed();
            // With duration 60000, the tick that reads 60200 finishes the reading; ticks come
            // about once a second, so the stop can trail the duration by up to a second.
            if (duration > 0 && position >= duration) {
                finishReading();
                return;
            }
            mMusicSeekBar.setProgress(position);
            mTvProgressTime.setText(TimeFormatter.formatTime(position));
            handler.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * Stops recording and opens the score screen. The score is the share of the model reading's
     * duration that was read, out of 100: a stand-in for the voice-scoring engine that would
     * compare the recording with the model reading, which no registry here serves.
     */
    private void finishReading() {
        if (startTime == 0) {
            return;
        }
        // The elapsed time is read before stopAll resets startTime, and withBgm before it nulls
        // bgmPlayer; in the other order both would read as empty.
        int recorded = elapsed();
        boolean withBgm = bgmPlayer != null;
        stopAll();
        float score = 0;
        if (duration > 0) {
            // A recording past the duration is capped at 100; 45000 of 60000 ms gives 75.
            score = 100f * Math.min(recorded, duration) / duration;
        }
        // Music goes on as "1" or "0", depending on whether a player survived preparation.
        ReadScoreActivity.start(this, poemId, content, score, recordPath, title, sort, imgUrl,
                withBgm ? "1" : "0", lyricPath, lyricFormat);
        finish();
    }

    private void stopAll() {
        // Reached from finishReading, the exit dialog and onDestroy, so it can run twice; the
        // recorder and players are nulled on release, so a second run skips them.
        handler.removeCallbacks(progressRunnable);
        startTime = 0;
        stopCountdown();
        SoundPlayer.stop(sessionId);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded.
                Log.e(ReadingActivity.class.getSimpleName(), "stop: " + e);
            }
        }
        releaseRecorder();
        releaseBgm();
        // Only lyrics at status 4, the ones startRecording plays, are paused.
        if (mPoemLyricsView != null && mPoemLyricsView.getLrcStatus() == 4) {
            mPoemLyricsView.pause();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void releaseBgm() {
        if (bgmPlayer != null) {
            // stop() is called only while playing; release() frees the player in any state.
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.reading_delete_local, null);
            exitDialog = DialogHelper.create(this);
            exitDialog.setView(view, this).setCancelable(false);
            TextView message = (TextView) view.findViewById(R.id.message);
            TextView sure = (TextView) view.findViewById(R.id.bt_sure);
            TextView cancel = (TextView) view.findViewById(R.id.bt_cancle);
            message.setText(R.string.reading_go_out);
            sure.setText(R.string.btn_bt_sure);
            cancel.setText(R.string.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            // Confirming stops everything first, so the recorder has closed the file before it is
            // deleted.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // Leaving discards the recording.
                    stopAll();
                    if (FileUtils.exists(recordPath)) {
                        FileUtils.deleteFile(recordPath);
                    }
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    /**
     * The toolbar title ends the reading early and goes to scoring; before recording starts,
     * finishReading returns at once because startTime is 0.
     */
    @OnClick({R.id.btnLeft, R.id.toolbar_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                showExitDialog();
                break;
            case R.id.toolbar_title:
                finishReading();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key opens the dialog, and returning true keeps the
        // system from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();
    }

    @Override
    protected void onDestroy() {
        // Runs however the screen closes, so the receiver, the recorder and the music are released
        // with the activity.
        unregisterReceiver(headsetReceiver);
        stopAll();
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        super.onDestroy();
    }

    /**
     * The extra keys here must match the ones read back in a(Bundle).
     */
    public static void startReadingActivity(Activity activity, String lyricFormat, String bgmPath, String lyricPath,
                                            String poemId, int duration, String content, String title,
                                            String sort, String imgUrl) {
        // duration goes as an int extra, which a(Bundle) reads back with a default of 0.
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a(ReadingActivity.class)
                .a("lyricFormat", lyricFormat)
                .a("bgmPath", bgmPath)
                .a("lyricPath", lyricPath)
                .a("poemsId", poemId)
                .a("duration", duration)
                .a("content", content)
                .a("title", title)
                .a("sort", sort)
                .a("imgUrl", imgUrl)
                .a();
    }
}
