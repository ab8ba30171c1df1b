/*
 * Plays back a locally saved recording with its synchronized lyrics, and lets the user delete it
 * or publish it to the server. Paths, poem id, visibility flag and score arrive as intent extras.
 * `initMediaPlayer` prepares the MediaPlayer and starts lyric loading. Taps, seek bar and lyric
 * clicks drive the player, and player callbacks and a one-second ticker post numbered messages to
 * `PlayerHandler`, which keeps the seek bar, time labels and `ManyLyricsView` in step. Deleting,
 * or a successful upload, removes the MP3, the shared WAV file and the database row, then releases
 * the player.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.MultipartBody;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.h;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.Gson;
import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.api.ApiClient;
import com.zalredor.saidthetree.audio.utils.ColorParser;
import com.zalredor.saidthetree.audio.utils.LrcParser;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;
import com.zalredor.saidthetree.audio.view.AbstractLrcView;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadUploadResult;
import com.zalredor.saidthetree.mvp.model.submitmodel.ReaduploadSubmit;
import com.zalredor.saidthetree.sql.LocalRecordDBDao;
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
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
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：本地作品
 */
public class LocalRecorderDetailAcitivity extends XActivity {


    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.btnRight)
    TextImageView mBtnRight;
    @BindView(R.id.iv_pause)
    ImageView mIvPause;
    @BindView(R.id.musicSeekBar)
    MusicSeekBar mMusicSeekBar;
    @BindView(R.id.tv_progress_time)
    TextView mTvProgressTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.poemLyricsView)
    ManyLyricsView mPoemLyricsView;
    @BindView(R.id.tv_public)
    TextView mTvPublic;
    private String krcPath;//krc歌词路径
    private String mp3Path;//录音mp3路径
    private String poemId;//诗词id
    /**
     * Visibility value taken from the "mOpenBg" extra and sent unchanged in the upload request.
     */
    private String openBg;//公开/私有
    /**
     * Score as the string produced by `StringUtils.formatTwoDecimals` in `start`, forwarded
     * unchanged in the upload request.
     */
    private String score;
    private MediaPlayer mediaPlayer;
    /**
     * Stays null when either path extra is empty, because it is only created inside the path check
     * in `a`.
     */
    private PlayerHandler playerHandler;//歌词播放异步
    /**
     * UI-side play flag flipped by the pause button and reset to false by message 8 after playback
     * completes.
     */
    private boolean isPlaying = false;//是否正在播放
    /**
     * Built on first use by `showDeleteDialog` and reused afterwards.
     */
    private DialogHelper deleteDialog;//删除录音


    /**
     * Sets up the header buttons and copies the five extras into fields. Only when both the lyrics
     * path and the MP3 path are non-empty does it create the handler, the player and the player
     * view listeners.
     */
    @Override
    public void a(Bundle savedInstanceState) {


        //head
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        mBtnRight.setText(R.string.local_delete_sure);
        mBtnRight.setTextColorRes(R.color.app_theme_white_color);


        krcPath = getIntent().getStringExtra("krcPath");
        mp3Path = getIntent().getStringExtra("mp3Path");
        poemId = getIntent().getStringExtra("poemId");
        openBg = getIntent().getStringExtra("mOpenBg");
        score = getIntent().getStringExtra("score");
        if (!TextUtils.isEmpty(krcPath) && !TextUtils.isEmpty(mp3Path)) {

            // Must come before `initMediaPlayer`, which sends message 4 through this handler and
            // registers listeners that post to it.
            playerHandler = new PlayerHandler(this);
            initMediaPlayer();
            setupPlayerViews();

        }


    }


    /**
     * Applies fixed colors and line spacing to the lyrics view. It wires lyric clicks and seek bar
     * drags to `mediaPlayer.seekTo`, whose completion then reaches the lyrics view through message
     * 5.
     */
    private void setupPlayerViews() {

        int[] mColorBgs = new int[]{ColorParser.parseColor("#282828"), ColorParser.parseColor("#282828")};
        int[] mColorHLs = new int[]{ColorParser.parseColor("#7daf34"), ColorParser.parseColor("#7daf34")};//高亮
        mPoemLyricsView.setPaintColor(mColorBgs, false);
        //上下行歌词间距
        mPoemLyricsView.setSpaceLineHeight(AppUtils.getDimensionPixelSize2(R.dimen.x28), AppUtils.getDimensionPixelSize2(R.dimen.x28));
        mPoemLyricsView.setPaintHLColor(mColorHLs, false);


        //额外歌词监听
        mPoemLyricsView.setExtraLyricsListener(new AbstractLrcView.ExtraLyricsListener() {
            @Override
            public void onExtraLyrics() {
                playerHandler.sendEmptyMessage(1);
            }
        });

        mPoemLyricsView.setSearchLyricsListener(new AbstractLrcView.SearchLyricsListener() {
        });

        mPoemLyricsView.setOnLrcClickListener(new ManyLyricsView.OnLrcClickListener() {
            @Override
            public void onLrcClick(int time) {
                // Ignores clicks past the end of the track, for example time 95000 on a 90000 ms
                // recording, and clicks made while no player exists.
                if (mediaPlayer != null && time <= mediaPlayer.getDuration()) {
                    mediaPlayer.seekTo(time);
                }

            }
        });

        mMusicSeekBar.setThumbColor(getResources().getColor(R.color.app_theme_yellow_color));//滑动圆点颜色
        mMusicSeekBar.setProgressColor(getResources().getColor(R.color.app_theme_yellow_color));//滑动的进度颜色

        // Of these overrides, `a()` returns the formatted current progress, `c` seeks the player,
        // and the others return null or do nothing.
        mMusicSeekBar.setOnMusicListener(new MusicSeekBar.a_2() {

            @Override
            public String a() {
                return TimeFormatter.formatTime(mMusicSeekBar.getProgress());
            }

            @Override
            public String b() {
                return null;
            }

            @Override
            public void c(MusicSeekBar seekBar) {
                if (mediaPlayer != null) {
                    // Seek bar progress is in milliseconds because its max is set to
                    // `getDuration()`, so the value passes straight to `seekTo`.
                    mediaPlayer.seekTo(mMusicSeekBar.getProgress());
                }

            }

            @Override
            public void b(MusicSeekBar seekBar) {
            }

            @Override
            public void a(MusicSeekBar seekBar) {
            }
        });
    }


    /**
     * Ticks once per second: it posts message 0 and reschedules itself only while the player is
     * playing. After a pause or completion it stops on its own and must be re-posted to restart.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                playerHandler.sendEmptyMessage(0);
                playerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * `doInBackground` only schedules a runnable on `playerHandler` 600 ms later. The file is read
     * and parsed inside that runnable, on the handler's thread. If `playerHandler` is null nothing
     * is loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadLyrics(final String path) {
        new AsyncTask() {

            protected String loadInBackground(final String... params) {
                if (playerHandler != null) {
                    playerHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                InputStream isInputStream = new FileInputStream(new File(path));
                                // Waits 500 ms after opening the file and before reading it, so
                                // lyrics appear roughly 1.1 s after the call.
                                Thread.sleep(500);
                                LrcParser lryicsReader = new LrcParser();
                                // Sizes the buffer from `available()` and reads it in one call.
                                // The whole file is handed to `LrcParser.readLyrics` as a single
                                // byte array.
                                byte[] bLyricContent = new byte[isInputStream.available()];
                                isInputStream.read(bLyricContent);
                                lryicsReader.readLyrics(bLyricContent, null, path);
                                mPoemLyricsView.setLyricsReader(lryicsReader);
                                // Starts the lyrics from the current audio position only if audio
                                // is already playing, the view's status is 4 and its player status
                                // is not 1. Otherwise message 7 or 2 is left to start them.
                                if (mediaPlayer != null
                                        && mediaPlayer.isPlaying()
                                        && mPoemLyricsView.getLrcStatus() == 4
                                        && mPoemLyricsView.getLrcPlayerStatus() != 1) {
                                    mPoemLyricsView.play(mediaPlayer.getCurrentPosition());
                                }
                                isInputStream.close();
                            } catch (Exception e) {
                                // Any read or parse failure sets lyric status 5. Messages 3, 5 and
                                // 7 then do nothing, because they require status 4.
                                mPoemLyricsView.setLrcStatus(5);
                                e.printStackTrace();
                            }
                        }
                    }, 600);
                }


                return null;
            }

            @Override
            protected Object doInBackground(Object[] params) {
                return loadInBackground((String[]) params);
            }
        }.execute(new String[]{""});
    }


    //初始化播放器
    private void initMediaPlayer() {
        try {
            Uri.parse(mp3Path);

            // Only one player is ever created. A second call while a player exists does nothing.
            if (mediaPlayer == null) {
                // Resets the lyrics view and sets its status to 1 before the player is prepared,
                // so old lyrics are cleared first.
                playerHandler.sendEmptyMessage(4);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mp3Path);
                // Synchronous prepare, so `getDuration()` is valid for the seek bar max and the
                // total time label below.
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Message 6 clears the lyrics and zeroes the controls. Message 8, sent 100
                        // ms later, restores the duration, resets the play button and reloads the
                        // lyrics, so the next tap replays from the start.
                        playerHandler.sendEmptyMessage(6);
                        playerHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playerHandler.sendEmptyMessage(8);
                            }
                        }, 100L);
                    }
                });

                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        playerHandler.sendEmptyMessage(5);
                    }
                });

                loadLyrics(krcPath);
                mMusicSeekBar.setEnabled(true);
                // Max is the duration in milliseconds. For a 90 s recording it is 90000, and
                // progress values from `getCurrentPosition()` map one to one.
                mMusicSeekBar.setMax(mediaPlayer.getDuration());
                mTvProgressTime.setText(TimeFormatter.formatTime(0));
                mTvTotalTime.setText(TimeFormatter.formatTime(mediaPlayer.getDuration()));

            }


        } catch (IOException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //释放
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar).a();

    }

    /**
     * Packs the arguments as extras under the same keys `a` reads. The float score becomes a
     * string via `StringUtils.formatTwoDecimals`, and the visibility flag uses the key "mOpenBg".
     */
    public static void start(Activity activity, String krcPath, String mp3Path, String poemId, String mOpenBg, float score) {

        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(LocalRecorderDetailAcitivity.class)
                .a("krcPath", krcPath)
                .a("mp3Path", mp3Path)
                .a("poemId", poemId)
                .a("mOpenBg", mOpenBg)
                .a("score", StringUtils.formatTwoDecimals(score))
                .a();
    }

    @Override
    public int a() {
        return R.layout.activity_local_recorder_detail_acitivity;
    }

    @Override
    public Object b() {
        return null;
    }


    @Override
    public void onBackPressed() {
        // Releases the player before the activity leaves so audio does not keep playing.
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }


    @OnClick({R.id.btnLeft, R.id.iv_pause, R.id.tv_public, R.id.btnRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                //释放
                releasePlayer();
                finish();
                break;
            case R.id.btnRight://删除
                showDeleteDialog();
                break;
            case R.id.iv_pause:


                // The flag is flipped before the null check, so with no player the flag still
                // toggles but nothing plays.
                isPlaying = !isPlaying;
                if (mediaPlayer == null) {
                    return;
                }
                if (isPlaying) {
                    mIvPause.setImageResource(R.mipmap.r_btn_suspend_yellow);
                    mediaPlayer.start();
                    // Message 7 resumes the lyrics. Posting `progressRunnable` with no delay
                    // restarts the one-second ticker, which stopped itself at the last pause or
                    // completion.
                    playerHandler.sendEmptyMessage(7);
                    playerHandler.postDelayed(progressRunnable, 0);
                } else {
                    mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                    mediaPlayer.pause();
                    // Message 3 pauses the lyrics. The ticker ends on its next run because
                    // `isPlaying()` is now false.
                    playerHandler.sendEmptyMessage(3);
                }

                break;
            case R.id.tv_public://公开作品
                // Upload is attempted only when a network is available. Otherwise a toast is shown
                // and the recording stays local.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    uploadRecord();
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }

                break;
        }
    }


    //显示删除Dialog
    private void showDeleteDialog() {
        // The dialog is not cancelable, so only its two buttons close it. Confirming deletes with
        // type 1, which also leaves this screen.
        if (deleteDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.reading_delete_local, null);
            deleteDialog = DialogHelper.create(LocalRecorderDetailAcitivity.this);

            deleteDialog.setView(view, LocalRecorderDetailAcitivity.this).setCancelable(false);


            View sure = view.findViewById(R.id.bt_sure);
            View cancle = view.findViewById(R.id.bt_cancle);
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除录音...
                    deleteDialog.dismiss();
                    deleteLocalRecord(mp3Path, 1);

                }
            });
        }

        deleteDialog.show();
    }


    /**
     * 上传录音到服务器
     */
    private void uploadRecord() {

        File file = new File(mp3Path);
        HashMap<String, File> fileHashMap = new HashMap<>();


        fileHashMap.put("file", file);

        //------------ 转换文件partList
        List<MultipartBody.Part> partList = ApiClient.toMultipartParts(fileHashMap);

        ReaduploadSubmit submit = new ReaduploadSubmit(new ReaduploadSubmit.DataBean(UserPreferences.getUserId(), score, openBg, poemId), UserPreferences.getLoginPfkey());
        String info = new Gson().toJson(submit);
        cn.droidlover.xdroidmvp.f.b_2.b("PModifyPsw", info);

        String baseInfo = AppUtils.encryptString(info);

        //----------多参数partList
        List<MultipartBody.Part> final_partList = ApiClient.addInputPart(partList, baseInfo);

        ApiClient.getService().uploadReadRecord(final_partList)
                .compose(h.d())
                .compose(h.c())
                .subscribe(new cn.droidlover.xdroidmvp.g.a_2() {
                    @Override
                    protected void a(cn.droidlover.xdroidmvp.g.d_2 exception) {
                        // On failure nothing is shown to the user and the local recording is kept.
                        cn.droidlover.xdroidmvp.f.b_2.b("onFail", exception.getMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        handleResult((ReadUploadResult) data);
                    }

                    public void handleResult(ReadUploadResult result) {
                        // Status is compared as the string "1". Any other value, including null,
                        // shows the error message.
                        if ("1".equals(result.getStatus())) {
                            openReadDetail(result.getWordsId(), result.getCoin());
                        } else {
                            ToastUtils.showShort(result.getErrorMsg());
                        }
                    }

                });


    }

    /**
     * 上传成功，跳转到作品详情
     */
    private void openReadDetail(String wordsId, String coin) {
        //本地删除录音
        deleteLocalRecord(mp3Path, 2);
        // Type 2 deletes the local files and database row without the toast or the jump to the
        // production list, then this screen closes and the detail screen opens with the returned
        // id and coin values.
        finish();
        ReadDetailActivity.start(wordsId, UserPreferences.getUserId(), this, coin);

    }


    /**
     * 删除录音
     * type = 1 删除返回
     * type = 2 上传成功后删除
     */
    private void deleteLocalRecord(String mp3Path, int type) {
        //删除本次录音文件包括wav
        String wavPath = ReadingActivity.externalFilesPath + "/recording.wav";
        // Removes the recording and the single shared `recording.wav` in
        // `ReadingActivity.externalFilesPath`. Each delete is skipped when the file is already
        // gone.
        if (FileUtils.exists(mp3Path)) {
            FileUtils.deleteFile(mp3Path);
        }
        if (FileUtils.exists(wavPath)) {
            FileUtils.deleteFile(wavPath);
        }
        //删除本地数据库
        LocalRecord record = (LocalRecord) BaseApplication.getDaoSession().getLocalRecordDBDao()
                .queryBuilder()
                .where(LocalRecordDBDao.Properties.filePath.eq(mp3Path))
                .build()
                .unique();
        // The database row is matched by file path equal to the MP3 path. If no row matches,
        // nothing is deleted.
        if (record != null) {
            BaseApplication.getDaoSession().getLocalRecordDBDao().deleteByKey(record.getId());
        }
        // Only type 1 shows the success toast, closes this screen and opens `ProductionActivity`
        // with 2. Type 2 leaves navigation to `openReadDetail`.
        if (type == 1) {
            ToastUtils.showLong(R.string.deldete_success);
            finish();
            ProductionActivity.start(LocalRecorderDetailAcitivity.this, UserPreferences.getUserId(), 2);
        }
        // Runs for both types, after the files are removed.
        releasePlayer();

    }

    /**
     * Applies UI updates for the numbered messages. A weak reference lets queued or delayed
     * messages run without keeping a finished activity alive. Each case checks the player or lyric
     * status itself, because messages can arrive after release.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<LocalRecorderDetailAcitivity> activityRef;

        private PlayerHandler(LocalRecorderDetailAcitivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalRecorderDetailAcitivity activity = this.activityRef.get();
            // Once the activity is collected, messages go to the default handling and no views are
            // touched.
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                case 0://更新进度

                    activity.mMusicSeekBar.setEnabled(true);
                    if (activity.mediaPlayer != null) {
                        // A max of 0, set by message 6, or 100 is taken to mean the bar has no
                        // real duration yet, so it is sized from the player before progress is
                        // set.
                        if (activity.mMusicSeekBar.getMax() == 0 || activity.mMusicSeekBar.getMax() == 100) {
                            activity.mMusicSeekBar.setMax(activity.mediaPlayer.getDuration());
                            activity.mTvTotalTime.setText(TimeFormatter.formatTime(activity.mediaPlayer.getDuration()));
                        }

                        activity.mMusicSeekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                        activity.mTvProgressTime.setText(TimeFormatter.formatTime(activity.mediaPlayer.getCurrentPosition()));
                    }
                    break;

                case 6://音乐播放结束

                    // Zeroes the bar and both labels and disables seeking until message 8 restores
                    // them 100 ms later.
                    activity.mPoemLyricsView.reset();
                    activity.mMusicSeekBar.setProgress(0);
                    activity.mMusicSeekBar.setMax(0);
                    activity.mMusicSeekBar.setEnabled(false);
                    activity.mTvTotalTime.setText(TimeFormatter.formatTime(0));
                    activity.mTvProgressTime.setText(TimeFormatter.formatTime(0));
                    break;

                case 7://继续播放
                    // Lyrics resume only when status is 4. Under any other status they stay as
                    // they are while the audio plays.
                    if (activity.mediaPlayer != null && activity.mPoemLyricsView.getLrcStatus() == 4) {
                        activity.mPoemLyricsView.resume();
                    }
                    break;

                case 3://暂停播放
                    if (activity.mediaPlayer != null && activity.mPoemLyricsView.getLrcStatus() == 4) {
                        activity.mPoemLyricsView.pause();
                    }
                    break;

                case 4://加载krc歌词
                    activity.mPoemLyricsView.reset();
                    // Status 1 marks the lyrics as loading until `loadLyrics` installs a reader or
                    // sets status 5.
                    activity.mPoemLyricsView.setLrcStatus(1);
                    break;

                case 5:
                    // Sent after every completed player seek, from the seek bar or a lyric click,
                    // so the lyrics jump to the player's actual position.
                    if (activity.mediaPlayer != null && activity.mPoemLyricsView.getLrcStatus() == 4) {
                        activity.mPoemLyricsView.seekTo(activity.mediaPlayer.getCurrentPosition());
                    }
                    break;


                case 2://按当前进度播放歌词
                    if (activity.mediaPlayer != null
                            && activity.mediaPlayer.isPlaying()
                            && activity.mPoemLyricsView.getLrcStatus() == 4
                            && activity.mPoemLyricsView.getLrcPlayerStatus() != 1) {
                        activity.mPoemLyricsView.play(activity.mediaPlayer.getCurrentPosition());
                    }
                    break;

                case 8://播放完成后恢复初始状态

                    if (activity.mediaPlayer != null) {

                        // Resets the flag so the next tap on the pause button calls `start()`
                        // instead of `pause()`.
                        activity.isPlaying = false;

                        activity.mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                        activity.mMusicSeekBar.setMax(activity.mediaPlayer.getDuration());
                        activity.mMusicSeekBar.setEnabled(true);
                        activity.mTvTotalTime.setText(TimeFormatter.formatTime(activity.mediaPlayer.getDuration()));
                        activity.loadLyrics(activity.krcPath);
                        // The ticker posts one progress update, then stops because the player is
                        // no longer playing.
                        activity.playerHandler.postDelayed(activity.progressRunnable, 0);
                    }


                    break;


            }
        }
    }


}
