/*
 * Shows one reading entry. At the top of the list is a header with the reader's details, an audio
 * player with scrolling lyrics and a seek bar. Below it are a paged comment list, a comment bar
 * with an emoji panel, and like, share and record buttons. On start it reads the wordsId, userId
 * and shareIcon extras, builds the list and its header, and asks the presenter for the detail and
 * the first ten comments. Public methods such as showDetail, showComments, the two state methods
 * and the load callbacks then update the screen. showDetail reuses or downloads local audio and
 * lyric files, and the loading dialog closes only once both mAudioLoaded and mLyricsLoaded are
 * true. Playback events travel as PlayerHandler messages, which keep the seek bar, the time labels
 * and the lyrics view in step with the MediaPlayer.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.blankj.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zlm.libs.widget.MusicSeekBar;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.EmojiPagerAdapter;
import com.zalredor.saidthetree.adapter.PoemDetailCommentAdapter;
import com.zalredor.saidthetree.audio.utils.ColorParser;
import com.zalredor.saidthetree.audio.utils.LrcParser;
import com.zalredor.saidthetree.audio.utils.TimeFormatter;
import com.zalredor.saidthetree.audio.view.AbstractLrcView;
import com.zalredor.saidthetree.audio.view.ManyLyricsView;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.ReadDetailResult;
import com.zalredor.saidthetree.mvp.presenter.ReadDetailPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.FileUtils;
import com.zalredor.saidthetree.utils.KeyboardUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.RxTimer;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogHelper;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.TextImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读详情界面
 */
public class ReadDetailActivity extends XActivity {

    @BindView(R.id.btnLeft)
    TextImageView mBtnLeft;
    @BindView(R.id.btnRight)
    TextImageView mBtnRight;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.rl_comment)
    FrameLayout mRlComment;
    @BindView(R.id.et_write_comment)
    EditText mEtWriteComment;
    @BindView(R.id.emoji_vp)
    ViewPager mEmojiVp;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.img_emoticon)
    ImageView mImgEmoticon;
    @BindView(R.id.vpPointLl)
    LinearLayout mVpPointLl;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mXrecyclerLayout;
    private PoemDetailCommentAdapter mCommentAdapter;
    private String mWordsId;//阅读ID
    private String mUserId;// 用户ID
    private RecycleLoadMoreFooter mLoadMoreFooter;
    private StateView mStateView;
    private View mEmptyView;
    private RandDetailHeadView mHeadView;
    /**
     * Local path of the audio file, set by loadAudio. preparePlayer returns early while this is
     * empty.
     */
    private String mAudioPath;
    /**
     * Text after the first '.' of the lyric URL segment. Only "lrc" and "krc" lead to parsing, and
     * each picks the file suffix passed to loadLyrics.
     */
    private String mLyricsType;
    //音频是否已加载好
    private boolean mAudioLoaded = false;
    //歌词是否已加载好
    private boolean mLyricsLoaded = false;
    private String mLyricsPath;//本地歌词路径
    /**
     * A PlayerHandler created in a(Bundle). Progress ticks, lyric sync and the posted lyric
     * parsing all go through it.
     */
    private Handler mHandler;//播放音乐Handler
    private InputMethodManager mInputManager;
    //设置播放状态
    private boolean mIsPlaying = false;
    private MediaPlayer mMediaPlayer;//播放器对象
    /**
     * Sends message 0 and reschedules itself every 1000 ms, but only while the player exists and
     * is playing. Once playback pauses or ends it stops rescheduling, so onPause and message 8
     * post it again.
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mHandler.sendEmptyMessage(0);
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Like flag from the detail. The code treats "1" as liked and "0" as not yet liked, and
     * onLikeSuccess sets it to "1".
     */
    private String mIsLike;//是否喜欢某首诗
    /**
     * Parsed as an int by onLikeSuccess, so it has to hold a decimal number.
     */
    private String mLikeNum;//点赞数量
    private DialogHelper mLoadingDialog;
    private ObjectAnimator mLoadingAnimator;
    private TextView mTvLoading;
    private Disposable mLoadingDisposable;
    //计算index
    private int mDotIndex = 0;
    private ArrayList<String> mLoadingDots;
    private Dialog mDeleteDialog;
    //是否打开表情面板
    private boolean mEmojiShown = false;
    private boolean mLastKeyboardShown = false;
    private String mPoemContent;//诗文
    private String mPoemSource;//来源
    private String mPoemImgUrl;//图片地址
    private String mPoemTitle;//标题
    private String mPoemId;//id
    /**
     * The value "share" means no leaf reward is shown. Any other non-empty value makes
     * dismissLoading open the share popup once, after which the field is reset to "share".
     */
    private String mShareIcon = "share";//分享获得的树叶数

    /**
     * Supplies the presenter through newPresenter.
     */
    @Override
    public Object b() {
        return newPresenter();
    }

    /**
     * Setup runs in this order: intent extras, listeners, the comment list with its header view,
     * the emoji pager, the handler, then the data requests.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        mBtnLeft.setImageResource(R.mipmap.tab_return_white);
        mBtnRight.setImageResource(R.mipmap.share_white);
        mWordsId = getIntent().getStringExtra("wordsId");
        mUserId = getIntent().getStringExtra("userId");
        // This can be null if the launcher passed no extra. dismissLoading treats null the same as
        // "share", because TextUtils.isEmpty(null) is true.
        mShareIcon = getIntent().getStringExtra("shareIcon");
        initListeners();
        initComments();
        initEmojiView();
        // Created before the detail request is made, because the detail path (preparePlayer,
        // loadLyrics) sends messages to it.
        mHandler = new PlayerHandler(this);
        ((ReadDetailPresenter) d()).loadReadDetail(mWordsId, mUserId);
        ((ReadDetailPresenter) d()).loadReadingComments("1", "10", mWordsId, mUserId);

        ((ReadDetailPresenter) d()).cancelPoemCollect(this, UserPreferences.getLoginPfkey(), mWordsId, mUserId);
        // Gets the share API instance for this activity early, before any share starts.
        UMShareAPI.get(this);
    }

    //表情布局集
    private void initEmojiView() {
        EmojiPagerAdapter mPagerAdapter = new EmojiPagerAdapter(this);
        mEmojiVp.setAdapter(mPagerAdapter);
        mPagerAdapter.setOnEmojiSelectedListener(new EmojiPagerAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // The "del" key becomes a real backspace key-down on the comment field, so it
                // deletes like the soft keyboard would. Every other key string is appended to the
                // end of the text, not inserted at the cursor.
                if ("del".equals(key)) {
                    KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mEtWriteComment.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
                } else {
                    mEtWriteComment.append(key);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        // Links the pager to the dot row mVpPointLl, after the selection listener has been set.
        mPagerAdapter.bindPager(mEmojiVp, mVpPointLl);
    }

    /**
     * 解决与软键盘的冲突
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event is still dispatched afterwards, so the tapped view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会move的时候）
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused field's rectangle, taken from getLocationInWindow
     * plus its size. Example: a field at left 40, top 900, 600 by 100 px spans x 40 to 640 and y
     * 900 to 1000, so a tap at (300, 950) is inside and the method returns false. The comparisons
     * are strict, so a tap exactly on an edge counts as outside. It returns false when nothing is
     * focused or the focus is not an EditText.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            boolean isInEt = ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    /**
     * Installs three listeners that share the comment-bar state: the keyboard height, the editor's
     * send action and taps on the field.
     */
    private void initListeners() {
        //监听键盘
        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeightInPx) {
                // A height of 0 is treated as the keyboard closing. The bar goes back to the menu
                // unless the emoji panel has taken the keyboard's place.
                if (keyboardHeightInPx == 0) {
                    if (mRlComment.getVisibility() == View.VISIBLE && !mEmojiShown) {
                        mLlMenu.setVisibility(View.VISIBLE);
                        mRlComment.setVisibility(View.GONE);
                    }
                }
            }
        });
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //EditText设置输入监听事件
        mEtWriteComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed before any check, so a comment of only spaces counts as empty.
                String content = mEtWriteComment.getText().toString().trim();
                // Without a network the action is not consumed: the method returns false and shows
                // a toast. With a network it returns true for every action id, including ones that
                // are not a send.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Accepts either the IME send action or a hardware Enter key-down. Any other
                    // action skips validation but is still consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null
                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("".equals(content)) {
                            ToastUtils.showShort(R.string.tv_comment_content_no_empty);
                        } else if (content.length() > 300) {
                            ToastUtils.showShort(R.string.tv_comment_number);
                        } else {
                            try {
                                // URL-encoded as UTF-8 so that emoji and other non-ASCII
                                // characters survive the request. If encoding throws, the raw text
                                // is kept.
                                content = URLEncoder.encode(content, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Login is checked only after validation. A logged-out user is sent to
                            // LoginActivity and nothing is submitted, but the keyboard is still
                            // hidden below.
                            if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                                LoginActivity.startActivity(a);
                                ToastUtils.showShort(R.string.tv_is_no_login);
                            } else {
                                // Cleared so that the keyboard listener collapses the bar when the
                                // keyboard hides after sending.
                                mEmojiShown = false;
                                ((ReadDetailPresenter) d()).submitReadComment(a, UserPreferences.getLoginPfkey(),
                                        mWordsId, content, UserPreferences.getUserId());
                            }
                            mInputManager.hideSoftInputFromWindow(mEtWriteComment.getWindowToken(), 0);//隐藏键盘
                        }
                    }
                    return true;
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                    return false;
                }
            }
        });
        //点击关闭表情窗口
        mEtWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field while the emoji panel is open switches back to the keyboard.
                // When the panel is closed, the tap only does the usual EditText handling.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    mImgEmoticon.setImageResource(R.mipmap.m_btn_emoji);//键盘状态
                    mInputManager.showSoftInput(mEtWriteComment, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                    mEmojiShown = false;
                }
            }
        });
    }

    /**
     * Builds the loading dialog but does not start it. The dialog cannot be cancelled, and its
     * middle row fades in alpha from 0.3 up to 1 and back over 4 s, repeating forever. The four
     * dot strings are prepared as well. startLoadingAnimation must follow, and dismissLoading ends
     * both the animation and the dialog.
     */
    private void showLoading() {
        View mView = LayoutInflater.from(this).inflate(R.layout.poem_loading_view, null);
        LinearLayout mPoemLl = mView.findViewById(R.id.ll_change);
        mTvLoading = mView.findViewById(R.id.tv_loading);
        mLoadingDialog = DialogHelper.create(ReadDetailActivity.this);
        mLoadingDialog.setView(mView, ReadDetailActivity.this).setCancelable(false);
        mLoadingDialog.show();
        mLoadingAnimator = ObjectAnimator.ofFloat(mPoemLl, "alpha",
                0.3f, 0.4f, 0.5f, 0.6f, 0.8f, 1f, 0.8f, 0.6f, 0.5f, 0.4f, 0.3f);
        mLoadingAnimator.setDuration(4000);//设置动画时间
        mLoadingAnimator.setRepeatMode(ObjectAnimator.RESTART);//设置动画重复模式：重新开始
        mLoadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数：无限循环-1
        mLoadingDots = new ArrayList<String>();
        mLoadingDots.add(".");
        mLoadingDots.add("..");
        mLoadingDots.add("...");
        mLoadingDots.add("....");
    }

    /**
     * 开始动画
     */
    private void startLoadingAnimation() {
        // The pulse starts only when showLoading has already built the dialog and the animator.
        if (mLoadingDialog != null) {
            if (mLoadingAnimator != null) {
                mLoadingAnimator.start();
            }
        }

        if (mTvLoading != null) {
            // Each emission of RxTimer.countdownMillis(450) advances the dot label. The
            // subscription is kept so that dismissLoading can stop it.
            mLoadingDisposable = RxTimer.countdownMillis(450)
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // The index wraps before it is read, so the label shows one, two, then
                            // three dots and starts over.
                            if (mDotIndex == 3) {
                                mDotIndex = 0;
                            }
                            mTvLoading.setText(String.format("加载中 %s", mLoadingDots.get(mDotIndex)));
                            mDotIndex++;
                        }
                    }).subscribe();
        }
    }

    /**
     * 取消动画
     */
    private void dismissLoading() {
        // Reached through tryFinishLoading once audio and lyrics are both ready, and also through
        // releaseResources. Nulling the fields makes later calls skip the dialog part.
        if (mLoadingDialog != null) {
            if (mLoadingAnimator != null) {
                mLoadingAnimator.end();
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
                mLoadingAnimator = null;
            }
        }

        // Stops the dot timer so it no longer writes to the label after the dialog is gone.
        if (mLoadingDisposable != null) {
            //计时器仍在运行，停止并取消引用
            if (!mLoadingDisposable.isDisposed()) {
                mLoadingDisposable.dispose();
                mLoadingDisposable = null;
            }
        }
        // A leaf reward passed at launch opens the share popup once, as loading ends. Resetting
        // the field to "share" keeps later calls from opening it again. Example: shareIcon "5"
        // opens the popup with the reward line, then the field becomes "share".
        if (!TextUtils.isEmpty(mShareIcon) && !"share".equals(mShareIcon)) {
            if (NetworkUtils.isNetworkAvailable(a)) {
                new SharePopupWindow(a, mBtnRight, mWordsId, mShareIcon);
            } else {
                ToastUtils.showShort(R.string.app_no_connect);
            }
            mShareIcon = "share";
        }
    }

    public ReadDetailPresenter newPresenter() {
        return new ReadDetailPresenter();
    }

    /**
     * Sets up the comment list. The adapter routes child clicks, refresh and load-more each
     * request ten comments, and the state, loading and empty views and the footer are added. It
     * also inflates the header view that holds the player. mHeadView is created here, so it must
     * run before showDetail or any handler message touches the header.
     */
    private void initComments() {
        mXrecyclerLayout.getRecyclerView().a(this);
        if (mCommentAdapter == null) {
            mCommentAdapter = new PoemDetailCommentAdapter(this);
            mCommentAdapter.a(new c_2<MagzineCommentResult.RowsBean, PoemDetailCommentAdapter.ViewHolder>() {
                @Override
                public void a(int position, MagzineCommentResult.RowsBean dataBean, int childId, PoemDetailCommentAdapter.ViewHolder holder) {
                    // childId picks the action: 2001 opens the comment in PoemCommentActivity with
                    // its fields, 2002 asks whether to delete it, and 2003 likes it.
                    if (2001 == childId) {
                        PoemCommentActivity.launch(a, dataBean.getId(), dataBean.getUserimg(), dataBean.getNickname(),
                                dataBean.getCreatedate(), dataBean.getContent(), dataBean.getUserId(), dataBean.getIslike(),
                                dataBean.getLikenum());
                    } else if (2002 == childId) {
                        showDeleteCommentDialog(dataBean.getId());
                    } else if (2003 == childId) {
                        likeComment(dataBean.getId(), dataBean.getIslike());
                    }
                }
            });
        }
        mXrecyclerLayout.getRecyclerView().setAdapter(mCommentAdapter);
        // Refresh always requests page "1". Load-more passes the page number it is given. Both use
        // a page size of "10".
        mXrecyclerLayout.getRecyclerView().a(new XRecyclerView.b_2() {
            @Override
            public void a() {
                ((ReadDetailPresenter) d()).loadReadingComments("1", "10", mWordsId, mUserId);
            }

            @Override
            public void a(int page) {
                ((ReadDetailPresenter) d()).loadReadingComments(page + "", "10", mWordsId, mUserId);
            }
        });

        if (mStateView == null) {
            mStateView = new StateView(a);
        }
        mXrecyclerLayout.b(mStateView);
        mXrecyclerLayout.a(View.inflate(this, R.layout.view_loading, null));
        mXrecyclerLayout.c();
        mLoadMoreFooter = new RecycleLoadMoreFooter(a);
        mXrecyclerLayout.getRecyclerView().d(mLoadMoreFooter);
        mXrecyclerLayout.getRecyclerView().setRefreshEnabled(true);
        // Inflated against the list as parent but not attached, so it gets the list's layout
        // params. showComments and showCommentsState pass it to the list later.
        mEmptyView = LayoutInflater.from(a).inflate(R.layout.main_comment_emety_view, mXrecyclerLayout, false);
        View headView = LayoutInflater.from(a).inflate(R.layout.read_detail_head, mXrecyclerLayout, false);
        mHeadView = new RandDetailHeadView(headView);
        mXrecyclerLayout.getRecyclerView().a(headView);
    }

    /**
     * Applies one page of comments. The header shows count as the total, and i and limit go to the
     * list's a(i, limit). Pages above 1 go to the adapter's b(beans), and page 1 or lower goes to
     * its a(beans). It also empties the comment field and restores its hint, so a sent comment's
     * text disappears once the list reloads.
     */
    public void showComments(List<MagzineCommentResult.RowsBean> beans, int i, int limit, int count) {
        mLoadMoreFooter.setFinishLodingMsg(null);
        mHeadView.mTvCommentAll.setText(String.format("评论(%s)", String.valueOf(count)));
        mEtWriteComment.setText("");
        mEtWriteComment.setHint(R.string.tv_your_idea);
        mXrecyclerLayout.getRecyclerView().a(i, limit);
        mXrecyclerLayout.f();
        mXrecyclerLayout.getRecyclerView().c(mEmptyView);
        if (i > 1) {
            mCommentAdapter.b(beans);
        } else {
            mCommentAdapter.a(beans);
        }
    }

    /**
     * 收藏评论
     */
    private void likeComment(String id, String isLike) {
        // Only a comment whose isLike is "0" is sent to the presenter. "1" or any other value is
        // ignored, so this path never removes a like.
        if ("0".equals(isLike)) {
            ((ReadDetailPresenter) d()).likeComment(a, id);
        }
    }

    /**
     * 收藏诗文
     */
    private void cancelLikeComment(String id, String isLike) {
        // Sends likePoem for the id only when isLike is "0". The like button calls it with
        // mWordsId and mIsLike.
        if ("0".equals(isLike)) {
            ((ReadDetailPresenter) d()).likePoem(a, id);
        }
    }

    /**
     * 删除自己的评论
     */
    private void showDeleteCommentDialog(final String id) {
        // A new dialog is built on every call, and the latest one is kept in mDeleteDialog.
        // Outside touches do not close it, so the user has to pick delete or cancel. Delete closes
        // the dialog right after the request is made, without waiting for the result.
        mDeleteDialog = new Dialog(a, R.style.popDialog);
        View mView = LayoutInflater.from(a).inflate(R.layout.pop_delete_comment, null);
        mDeleteDialog.setContentView(mView);
        mDeleteDialog.setCanceledOnTouchOutside(false);
        RelativeLayout rel_pop_delete = (RelativeLayout) mView.findViewById(R.id.rel_pop_delete);
        RelativeLayout rel_pop_cancel = (RelativeLayout) mView.findViewById(R.id.rel_pop_cancel);
        rel_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteDialog.dismiss();
            }
        });
        rel_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReadDetailPresenter) d()).deleteComment(a, id);
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.show();
    }

    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.img_emoticon, R.id.tv_comment,
            R.id.tv_like, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                releaseResources();
                finish();
                break;

            case R.id.btnRight://分享
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Opened with "share", which hides the reward row in the popup.
                    new SharePopupWindow(a, mBtnRight, mWordsId, "share");
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
            case R.id.img_emoticon://表情键盘切换
                // The emoji button toggles between the emoji panel and the soft keyboard. The icon
                // shows the mode the next tap switches to.
                if (flEmoji.getVisibility() == View.VISIBLE) {//当前是以表情键盘的状态
                    mImgEmoticon.setImageResource(R.mipmap.m_btn_emoji);//键盘状态
                    mInputManager.showSoftInput(mEtWriteComment, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                    mEmojiShown = false;
                } else {//当前是以键盘的状态
                    // Set before the keyboard is hidden, so the keyboard listener, which fires as
                    // the keyboard closes, sees the panel as open and keeps the comment bar.
                    mEmojiShown = true;
                    mImgEmoticon.setImageResource(R.mipmap.icon_keyboard);//表情状态
                    mInputManager.hideSoftInputFromWindow(mEtWriteComment.getWindowToken(), 0);//隐藏键盘
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_comment:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        // Swaps the bottom menu for the comment bar, focuses the field and forces
                        // the keyboard up. The keyboard listener swaps them back when the keyboard
                        // closes without the emoji panel.
                        mLlMenu.setVisibility(View.GONE);
                        mRlComment.setVisibility(View.VISIBLE);
                        mEtWriteComment.setFocusable(true);
                        mEtWriteComment.setFocusableInTouchMode(true);
                        mEtWriteComment.requestFocus();
                        // mInputManager is normally set in initListeners. This only covers the
                        // case where it is still null.
                        if (mInputManager == null) {
                            mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        }
                        mInputManager.showSoftInput(mEtWriteComment, InputMethodManager.SHOW_FORCED);
                    } else {
                        LoginActivity.startActivity(this);
                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
            case R.id.tv_like://收藏
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        // mIsLike stays null until showDetail has run, so the button does nothing
                        // before the detail arrives.
                        if (!TextUtils.isEmpty(mIsLike)) {
                            cancelLikeComment(mWordsId, mIsLike);
                        }
                    } else {
                        ToastUtils.showShort(R.string.no_login_message);
                        LoginActivity.startActivity(a);
                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
            case R.id.tv_read:
                if (NetworkUtils.isNetworkAvailable(a)) {
                    if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                        // Passes the poem fields saved by showDetail, which are null before the
                        // detail has loaded. showDetail disables this button unless the entry's
                        // type is "app".
                        ReadyReadActivity.start(this, mPoemId, mPoemContent, mPoemTitle, mPoemSource, mPoemImgUrl);
                    } else {
                        ToastUtils.showShort(R.string.no_login_message);
                        LoginActivity.startActivity(a);
                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect);
                }
                break;
        }
    }

    //列表头部视图
    class RandDetailHeadView {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_listener)
        TextView mTvListener;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_comment_all)
        TextView mTvCommentAll;
        @BindView(R.id.poemLyricsView)
        ManyLyricsView mPoemLyricsView;
        @BindView(R.id.iv_pause)
        ImageView mIvPause;
        @BindView(R.id.musicSeekBar)
        MusicSeekBar mMusicSeekBar;
        @BindView(R.id.tv_progress_time)
        TextView mTvProgressTime;
        @BindView(R.id.tv_total_time)
        TextView mTvTotalTime;

        private RandDetailHeadView(View headView) {
            cn.droidlover.xdroidmvp.e.b_2.a(this, headView);
        }

        @OnClick(R.id.iv_pause)
        public void onPause() {
            // The flag flips first, then the player is started or paused to match it. With no
            // player yet, only the flag changes.
            mIsPlaying = !mIsPlaying;
            if (mMediaPlayer == null) {
                return;
            }
            if (mIsPlaying) {
                mHeadView.mIvPause.setImageResource(R.mipmap.r_btn_suspend_yellow);
                mMediaPlayer.start();
                // Message 7 resumes the lyrics. Posting mProgressRunnable restarts the one-second
                // progress ticks, which stopped while playback was paused.
                mHandler.sendEmptyMessage(7);
                mHandler.postDelayed(mProgressRunnable, 0);
            } else {
                mHeadView.mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                mMediaPlayer.pause();
                // Message 3 pauses the lyrics. The progress runnable stops by itself because
                // isPlaying is now false.
                mHandler.sendEmptyMessage(3);

            }
        }
    }

    /**
     * Fills the header and the bottom bar from the detail and keeps the poem fields for the record
     * button. It then starts loading the audio and lyrics.
     */
    public void showDetail(ReadDetailResult.RowsBean dataBean) {
        mPoemContent = dataBean.getReadPoems().getContent();//诗文
        mPoemSource = dataBean.getReadPoems().getSource();//来源
        mPoemTitle = dataBean.getReadPoems().getTitle();//标题
        mPoemId = dataBean.getReadPoems().getId();//ID
        mPoemImgUrl = StringUtils.buildTreeTalkUrl(dataBean.getReadPoems().getImgurl());//图片
        mLikeNum = dataBean.getLikenum();
        mIsLike = dataBean.getIslike();
        cn.droidlover.xdroidmvp.d.d_2.a().a(mHeadView.mIvPhoto, StringUtils.buildTreeTalkUrl(
                dataBean.getUserimg()), new e.a_2(cn.droidlover.xdroidmvp.a_2.h, cn.droidlover.xdroidmvp.a_2.i,
                new cn.droidlover.xdroidmvp.d.a_2(this)));
        mHeadView.mTvName.setText(TextUtils.isEmpty(dataBean.getUsername()) ? dataBean.getNickname() : dataBean.getUsername());
        mHeadView.mTvScore.setText(String.format("%s分", dataBean.getScore()));

        String listennum = dataBean.getListennum();
        int mPoemCount = 0;
        if (!TextUtils.isEmpty(listennum)) {
            // Shows the listen count plus one, so "41" displays 42 and an empty value displays 0.
            // A non-numeric value throws NumberFormatException.
            mPoemCount = Integer.parseInt(listennum) + 1;
        }
        mHeadView.mTvListener.setText(String.valueOf(mPoemCount));

        // Only "1" switches to the selected like icon. "0" just sets the count, and any other
        // value leaves the button as it was.
        if ("1".equals(mIsLike)) {
            Drawable drawableLeft = getResources().getDrawable(R.mipmap.r_details_like_selected);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            mTvLike.setCompoundDrawables(null, drawableLeft, null, null);
            mTvLike.setText(dataBean.getLikenum());
        } else if ("0".equals(mIsLike)) {
            mTvLike.setText(dataBean.getLikenum());
        }
        ReadDetailResult.RowsBean.ReadPoemsBean mPoemsBean = dataBean.getReadPoems();
        // The loading dialog appears only when there is an audio URL. Without one, mAudioLoaded
        // stays false and this detail never reaches dismissLoading through the loading path.
        if (!TextUtils.isEmpty(dataBean.getFileurl())) {//加载音频
            showLoading();
            startLoadingAnimation();
            loadAudio(dataBean.getFileurl());
        }
        // An entry without a lyric URL counts as having its lyrics loaded straight away.
        if (!TextUtils.isEmpty(mPoemsBean.getLyricurl())) {//加载歌词
            loadLyric(mPoemsBean.getLyricurl());
        } else {
            mLyricsLoaded = true;
            tryFinishLoading();
        }
        String type = AppUtils.emptyIfBlank(dataBean.getType());
        // Only the type "app" enables the record button. Every other branch disables it and gives
        // it the grey background colour.
        if (!cn.droidlover.xdroidmvp.e.a_2.b_2.a(type)) {
            if ("app".equals(type)) {//则可以点击创作，否则会置灰
                mTvRead.setEnabled(true);
                mTvRead.setBackgroundResource(R.color.read_detail_bottom_color);
            } else {
                mTvRead.setEnabled(false);
                mTvRead.setBackgroundResource(R.color.app_login_wx_color);
            }
        } else {//默认不可点击
            mTvRead.setEnabled(false);
            mTvRead.setBackgroundResource(R.color.app_login_wx_color);
        }
    }

    /**
     * Takes the first element from StringUtils.getPathSegments and uses the text after its first
     * '.' as the type. For lrc or krc it reuses lyricsDir/<wordsId>.<type> if that file exists.
     * Otherwise it asks the presenter to download the segment minus its first character, with type
     * code 2.
     */
    private void loadLyric(String lyricUrl) {
        String[] parts = StringUtils.getPathSegments(lyricUrl);
        String lyricurl = (parts[0]);
        // Example: "/files/a.lrc" gives "lrc", while "/a.b.lrc" gives "b.lrc", which matches
        // neither branch. With no '.', indexOf returns -1 and the whole segment becomes the type.
        mLyricsType = lyricurl.substring(lyricurl.indexOf(".") + 1);
        if (!TextUtils.isEmpty(mLyricsType)) {
            if ("lrc".equals(mLyricsType)) {
                if (!TextUtils.isEmpty(lyricurl)) {
                    mLyricsPath = buildLocalPath(PathConfig.lyricsDir, mWordsId, ".lrc");
                    // The final argument 2 matches the lyrics case of onLoadFinished.
                    if (!FileUtils.exists(mLyricsPath)) {
                        ((ReadDetailPresenter) d()).downloadFile(lyricurl.substring(1, lyricurl.length()),
                                PathConfig.lyricsDir, mWordsId + ".lrc", 2);
                    } else {
                        // When the file is cached, the flag is set, the view is styled and parsing
                        // starts, the same steps onLyricsLoaded takes after a download.
                        mLyricsLoaded = true;
                        tryFinishLoading();
                        initLyricsView();
                        loadLyrics(".lrc");
                    }
                }
            } else if ("krc".equals(mLyricsType)) {
                if (!TextUtils.isEmpty(lyricurl)) {
                    mLyricsPath = buildLocalPath(PathConfig.lyricsDir, mWordsId, ".krc");
                    if (!FileUtils.exists(mLyricsPath)) {
                        ((ReadDetailPresenter) d()).downloadFile(lyricurl.substring(1, lyricurl.length()),
                                PathConfig.lyricsDir, mWordsId + ".krc", 2);
                    } else {
                        mLyricsLoaded = true;
                        tryFinishLoading();
                        initLyricsView();
                        loadLyrics(".krc");
                    }
                }
            }
        } else {
            mLyricsLoaded = true;
            tryFinishLoading();
        }
    }

    /**
     * Uses the same scheme as loadLyric, with detailsDir/<wordsId>.mp3 and download type 1. If the
     * file is already there, audio is marked loaded and the player is prepared at once. Otherwise
     * only the download is requested.
     */
    private void loadAudio(String mp3Url) {
        String[] parts = StringUtils.getPathSegments(mp3Url);
        String mp3url = (parts[0]);
        if (!TextUtils.isEmpty(mp3url)) {
            mAudioPath = buildLocalPath(PathConfig.detailsDir, mWordsId, ".mp3");
            if (!FileUtils.exists(mAudioPath)) {
                ((ReadDetailPresenter) d()).downloadFile(mp3url.substring(1, mp3url.length()),
                        PathConfig.detailsDir, mWordsId + ".mp3", 1);
            } else {
                mAudioLoaded = true;
                tryFinishLoading();
                // preparePlayer runs before initLyricsView. The lyric text itself is filled later
                // by loadLyrics.
                preparePlayer();
                initLyricsView();
            }
        } else {
            mAudioLoaded = true;
            tryFinishLoading();
        }
    }

    /**
     * Marks one side as ready by download type: 1 for audio, 2 for lyrics. Unlike onAudioLoaded
     * and onLyricsLoaded, it neither prepares the player nor parses the lyrics. Other types are
     * ignored.
     */
    public void onLoadFinished(int type) {
        switch (type) {
            case 1://音频
                mAudioLoaded = true;
                tryFinishLoading();
                break;
            case 2://歌词
                mLyricsLoaded = true;
                tryFinishLoading();
                break;
        }
    }

    // 拼接本地路径
    private String buildLocalPath(String dir, String name, String type) {
        try {
            File dirFile = new File(BaseApplication.getInstance().getExternalFilesDir(dir).getPath());
            if (!dirFile.exists())
                dirFile.mkdirs();
            // File's toString gives its path, so the result is path + "/" + name + type, for
            // example ".../<wordsId>.mp3".
            return dirFile + "/" + joinPath(name, type);
        } catch (NullPointerException ex) {
            cn.droidlover.xdroidmvp.f.b_2.a("NullPointerException", "获取绝对路径失败");
        }
        return null;
    }

    // 拼接本地路径
    private String joinPath(String name, String type) {
        return name + type;
    }

    /**
     * Returns at once if the lyric file is missing. The AsyncTask only posts a Runnable to
     * mHandler with a 600 ms delay, so the file read and the parsing run on the handler's thread,
     * which is the main thread it was created on. The Runnable reads the file, parses it with the
     * name <wordsId><type>, sets it on the lyrics view, and starts the lyrics at the current
     * player position if audio is already playing.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadLyrics(String type) {
        if (!FileUtils.exists(mLyricsPath))
            return;
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return parseLyrics((String[]) objects);
            }

            protected String parseLyrics(String... params) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputStream is = new FileInputStream(new File(mLyricsPath));
                                LrcParser mLyrics;
                                mLyrics = new LrcParser();
                                // The buffer is sized from available() and filled by a single read
                                // call.
                                byte[] buffer = new byte[is.available()];
                                is.read(buffer);
                                mLyrics.readLyrics(buffer, null, mWordsId + type);
                                mHeadView.mPoemLyricsView.setLyricsReader(mLyrics);
                                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                    // 4 and 1 are the lyrics view's own status codes. The lyrics
                                    // are started only when status is 4 and the player status is
                                    // not 1, the same test that message 2 uses.
                                    if (mHeadView.mPoemLyricsView.getLrcStatus() == 4
                                            && mHeadView.mPoemLyricsView.getLrcPlayerStatus() != 1) {
                                        mHeadView.mPoemLyricsView.play(mMediaPlayer.getCurrentPosition());
                                    }
                                }
                                is.close();
                            } catch (Exception e) {
                                // Any failure while reading or parsing sets lyrics status 5 on the
                                // view.
                                mHeadView.mPoemLyricsView.setLrcStatus(5);
                                e.printStackTrace();
                            }
                        }
                    }, 600);
                }
                return null;
            }
        }.execute(new String[]{""});
    }

    /**
     * 评论异常--结果
     */
    public void showCommentsState(cn.droidlover.xdroidmvp.g.d_2 state) {
        // Acts on the code from state.a(). Code 1 is a network error and gets a retry that reloads
        // page 1. Code 3 means no data, and code 4 shows the message from state. Null and any
        // other code change nothing.
        if (state == null) {
            return;
        }
        String message = state.getMessage();
        switch (state.a()) {
            case 1://网络异常
                mStateView.setMsg(getResources().getString(R.string.tv_network_anomaly));
                mStateView.setButtonMsg(getResources().getString(R.string.tv_click_retry));
                mStateView.setRelodingVisibility(View.VISIBLE);
                mStateView.setRelodingClickListener(new StateView.ReloadListener() {
                    @Override
                    public void onReload() {
                        ((ReadDetailPresenter) d()).loadReadingComments("1", "10", mWordsId, mUserId);
                    }
                });
                mXrecyclerLayout.b();
                break;
            case 3://空数据
                // With no data, the header shows a count of 0 and the empty view shows the
                // no-comment tip and picture. The adapter is refreshed, and the list gets 0, 0
                // through its a method.
                mLoadMoreFooter.setFinishLodingMsg("");
                mHeadView.mTvCommentAll.setText(String.format("评论(%s)", String.valueOf(0)));
                mXrecyclerLayout.getRecyclerView().b(mEmptyView);
                mCommentAdapter.b();
                mCommentAdapter.notifyDataSetChanged();
                mXrecyclerLayout.f();
                TextView mPoemState = mEmptyView.findViewById(R.id.tv_tips);
                mPoemState.setText(R.string.tv_no_comment);
                mEmptyView.findViewById(R.id.iv_state_pic).setVisibility(View.VISIBLE);
                mXrecyclerLayout.getRecyclerView().a(0, 0);
                break;
            case 4:
                mStateView.setMsg(message);
                mXrecyclerLayout.b();
                break;
        }
    }


    /**
     * Applies player events to the header views. It holds the activity weakly, so queued messages
     * do not keep a finished activity in memory, and messages that arrive after it has been
     * collected are ignored. Codes: 0 progress tick, 2 lyric sync, 3 pause, 4 lyric reset, 5 seek
     * done, 6 playback ended, 7 resume, 8 restore after the end.
     */
    private static class PlayerHandler extends Handler {
        private final WeakReference<ReadDetailActivity> activityRef;

        private PlayerHandler(ReadDetailActivity activity) {
            activityRef = new WeakReference<ReadDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadDetailActivity activity = activityRef.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                //定时刷新进度条
                case 0:
                    activity.mHeadView.mMusicSeekBar.setEnabled(true);
                    if (activity.mMediaPlayer != null) {
                        // 0 and 100 are treated as a max that has not been set yet. After message
                        // 6 the max is 0, so the next tick sets it from the duration again.
                        if (activity.mHeadView.mMusicSeekBar.getMax() == 0 || activity.mHeadView.mMusicSeekBar.getMax() == 100) {
                            activity.mHeadView.mMusicSeekBar.setMax(activity.mMediaPlayer.getDuration());
                            activity.mHeadView.mTvTotalTime.setText(TimeFormatter.formatTime(activity.mMediaPlayer.getDuration()));
                        }
                        // MediaPlayer reports positions in milliseconds, so the seek bar's range
                        // and progress are in milliseconds too.
                        activity.mHeadView.mMusicSeekBar.setProgress(activity.mMediaPlayer.getCurrentPosition());
                        activity.mHeadView.mTvProgressTime.setText(TimeFormatter.formatTime(activity.mMediaPlayer.getCurrentPosition()));
                    }
                    break;

                case 2:
                    if (activity.mMediaPlayer != null) {
                        if (activity.mMediaPlayer.isPlaying() && activity.mHeadView.mPoemLyricsView.getLrcStatus() == 4
                                && activity.mHeadView.mPoemLyricsView.getLrcPlayerStatus() != 1) {
                            activity.mHeadView.mPoemLyricsView.play(activity.mMediaPlayer.getCurrentPosition());
                        }
                    }
                    break;

                //初始化播放器
                case 4:
                    activity.mHeadView.mPoemLyricsView.reset();
                    // Runs just before the player is created in preparePlayer, so the lyrics start
                    // from a clean state.
                    activity.mHeadView.mPoemLyricsView.setLrcStatus(1);
                    break;
                //快进快退完成
                case 5:
                    if (activity.mMediaPlayer != null) {
                        if (activity.mHeadView.mPoemLyricsView.getLrcStatus() == 4) {//歌词
                            activity.mHeadView.mPoemLyricsView.seekTo(activity.mMediaPlayer.getCurrentPosition());
                        }
                    }
                    break;

                //音频播放结束
                case 6:
                    // Message 6 clears the display to zero and disables the seek bar. Message 8,
                    // posted 100 ms later by the completion listener, restores it.
                    activity.mHeadView.mPoemLyricsView.reset();
                    activity.mHeadView.mMusicSeekBar.setProgress(0);
                    activity.mHeadView.mMusicSeekBar.setMax(0);
                    activity.mHeadView.mMusicSeekBar.setEnabled(false);
                    activity.mHeadView.mTvTotalTime.setText(TimeFormatter.formatTime(0));
                    activity.mHeadView.mTvProgressTime.setText(TimeFormatter.formatTime(0));
                    break;

                //暂停播放
                case 3:
                    if (activity.mMediaPlayer != null) {
                        if (activity.mHeadView.mPoemLyricsView.getLrcStatus() == 4) {//歌词
                            activity.mHeadView.mPoemLyricsView.pause();
                        }
                    }
                    break;

                //恢复播放
                case 7:
                    if (activity.mMediaPlayer != null) {
                        if (activity.mHeadView.mPoemLyricsView.getLrcStatus() == 4) {
                            activity.mHeadView.mPoemLyricsView.resume();
                        }
                    }
                    break;

                // Restores the stopped state after playback ends. It shows the play icon, sets the
                // max and total time from the duration, and parses the lyrics again for the stored
                // type. It then posts mProgressRunnable, which sends a tick only once the player
                // is playing.
                case 8://播放结束后重置播放状态
                    if (activity.mMediaPlayer != null) {
                        activity.mIsPlaying = false;
                        activity.mHeadView.mIvPause.setImageResource(R.mipmap.r_btn_play_yellow);
                        activity.mHeadView.mMusicSeekBar.setMax(activity.mMediaPlayer.getDuration());
                        activity.mHeadView.mMusicSeekBar.setEnabled(true);
                        activity.mHeadView.mTvTotalTime.setText(TimeFormatter.formatTime(activity.mMediaPlayer.getDuration()));
                        if ("lrc".equals(activity.mLyricsType)) {
                            activity.loadLyrics(".lrc");
                        } else if ("krc".equals(activity.mLyricsType)) {
                            activity.loadLyrics(".krc");
                        }
                        activity.mHandler.postDelayed(activity.mProgressRunnable, 0);//更新进度
                    }
                    break;
            }
        }
    }


    /**
     * Creates the player only once, so later calls do nothing while mMediaPlayer exists. Message 4
     * resets the lyrics first. prepare() is synchronous, so the duration is known by the time the
     * seek bar max and the total label are set. If an IOException is thrown, the half-built player
     * is released and nulled so that a later call can try again.
     */
    private void preparePlayer() {
        try {
            if (TextUtils.isEmpty(mAudioPath)) {
                return;
            }
            Uri mUri = Uri.parse(mAudioPath);
            if (mMediaPlayer == null) {
                this.mHandler.sendEmptyMessage(4);
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(mAudioPath);
                // prepare() blocks the calling thread until the local file is ready to play.
                mMediaPlayer.prepare();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion sends 6 to clear the display and then 8 after 100 ms to
                        // restore it, so the two always happen in that order.
                        mHandler.sendEmptyMessage(6);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(8);
                            }
                        }, 100);
                    }
                });
                mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        // Every seek, whether from the seek bar or a lyric tap, ends here, and
                        // message 5 moves the lyrics to the new position.
                        mHandler.sendEmptyMessage(5);
                    }
                });
                mHeadView.mMusicSeekBar.setEnabled(true);
                mHeadView.mMusicSeekBar.setMax(mMediaPlayer.getDuration());
                mHeadView.mTvProgressTime.setText(TimeFormatter.formatTime(0));
                mHeadView.mTvTotalTime.setText(TimeFormatter.formatTime(mMediaPlayer.getDuration()));
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the lyrics view white, with a highlight colour and the x28 text size, and ties it and
     * the seek bar to the player. Tapping a lyric line seeks there if the position is within the
     * duration. Releasing the seek bar seeks to its progress. This can run more than once, and
     * each run sets the listeners again.
     */
    private void initLyricsView() {
        int[] mColor = new int[]{ColorParser.parseColor("#ffffff"),
                ColorParser.parseColor("#ffffff"),};
        int[] mHColor = new int[]{ColorParser.parseColor("#ffe693"),
                ColorParser.parseColor("#ffe693"),};
        mHeadView.mPoemLyricsView.setPaintColor(mColor, false);
        mHeadView.mPoemLyricsView.setSize(AppUtils.getDimensionPixelSize2(R.dimen.x28), AppUtils.getDimensionPixelSize2(R.dimen.x28));
        mHeadView.mPoemLyricsView.setPaintHLColor(mHColor, false);
        mHeadView.mPoemLyricsView.setExtraLyricsListener(new AbstractLrcView.ExtraLyricsListener() {
            @Override
            public void onExtraLyrics() {
                mHandler.sendEmptyMessage(1);
            }
        });
        mHeadView.mPoemLyricsView.setSearchLyricsListener(new AbstractLrcView.SearchLyricsListener() {
        });
        mHeadView.mPoemLyricsView.setOnLrcClickListener(new ManyLyricsView.OnLrcClickListener() {
            @Override
            public void onLrcClick(int position) {
                if (mMediaPlayer != null) {
                    if (position <= mMediaPlayer.getDuration()) {
                        mMediaPlayer.seekTo(position);
                    }
                }
            }
        });

        mHeadView.mMusicSeekBar.setThumbColor(getResources().getColor(R.color.app_theme_yellow_color));
        mHeadView.mMusicSeekBar.setProgressColor(getResources().getColor(R.color.app_theme_yellow_color));
        mHeadView.mMusicSeekBar.setOnMusicListener(new MusicSeekBar.a_2() {
            @Override
            public void a(MusicSeekBar seekBar) {
                //开始拖动进度条
            }

            @Override
            public void b(MusicSeekBar seekBar) {
                //进度条拖动中
            }

            @Override
            public String a() {
                return TimeFormatter.formatTime(mHeadView.mMusicSeekBar.getProgress());
            }

            @Override
            public String b() {
                return null;
            }

            @Override
            public void c(MusicSeekBar seekBar) {
                //结束拖动进度条
                if (mMediaPlayer != null) {
                    // The seek triggers the seek-complete listener, which sends message 5 so the
                    // lyrics follow.
                    mMediaPlayer.seekTo(mHeadView.mMusicSeekBar.getProgress());
                }
            }
        });
    }

    /**
     * Audio is ready: the flag is set, the dialog may close, the player is created and the lyrics
     * view is styled, in that order.
     */
    public void onAudioLoaded() {
        mAudioLoaded = true;
        tryFinishLoading();
        preparePlayer();//加载完成才初始化歌词
        initLyricsView();
    }

    /**
     * Lyrics are ready: the flag is set and the file matching mLyricsType is parsed. Any other
     * type only sets the flag.
     */
    public void onLyricsLoaded() {
        mLyricsLoaded = true;
        tryFinishLoading();
        if ("lrc".equals(mLyricsType)) {
            loadLyrics(".lrc");
        } else if ("krc".equals(mLyricsType)) {
            loadLyrics(".krc");
        }
    }


    /**
     * The dialog closes only after both flags are true. Either load can finish last, so each path
     * calls this.
     */
    private void tryFinishLoading() {
        if (mLyricsLoaded && mAudioLoaded) {
            dismissLoading();
        }
    }

    /**
     * A successful share calls the presenter's collectPoem with the login key and mWordsId. Errors
     * and cancels only show a toast.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ((ReadDetailPresenter) d()).collectPoem(a, UserPreferences.getLoginPfkey(), mWordsId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort(R.string.tv_cancel);
        }
    };

    //分享渠道
    public class SharePopupWindow extends PopupWindow {

        /**
         * The constructor shows the popup itself: full screen, focusable, anchored to the bottom
         * of parent, with fade and slide-in animations. The reward row appears only when shareIcon
         * is not "share". Each target checks that its app is installed before sharing.
         */
        public SharePopupWindow(Context mContext, View parent, String wordId, String shareIcon) {
            View view = View.inflate(mContext, R.layout.item_read_share_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll = (LinearLayout) view
                    .findViewById(R.id.share_popup);
            ll.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in));

            RelativeLayout mRlIcon = view.findViewById(R.id.rl_icon);
            TextView mTvIcon = view.findViewById(R.id.tv_icon);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0));

            setContentView(view);
            // 从屏幕底部弹出
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            RelativeLayout mWechat = view.findViewById(R.id.linearLayout01);
            RelativeLayout mWechatmoments = view.findViewById(R.id.linearLayout02);
            RelativeLayout mQQ = view.findViewById(R.id.linearLayout03);
            RelativeLayout mQzone = view.findViewById(R.id.linearLayout04);
            Button mBtnCancel = view.findViewById(R.id.pop_cancel);

            if (!"share".equals(shareIcon)) {
                mRlIcon.setVisibility(View.VISIBLE);
                // Example: "5" parses to 5, so the leaf-count text is shown. "0" or an empty value
                // hides it. A non-numeric value throws NumberFormatException.
                int cont = 0;
                if (!TextUtils.isEmpty(shareIcon)) {
                    cont = Integer.parseInt(shareIcon);
                }
                if (cont <= 0) {
                    mTvIcon.setVisibility(View.GONE);
                } else {
                    mTvIcon.setVisibility(View.VISIBLE);
                    mTvIcon.setText(String.format("获得%s个树叶", shareIcon));
                }
            } else {
                mRlIcon.setVisibility(View.GONE);
            }
            //微信
            mWechat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share5(SHARE_MEDIA.WEIXIN, wordId);
                }
            });
            //微信朋友圈

            mWechatmoments.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share5(SHARE_MEDIA.WEIXIN_CIRCLE, wordId);
                }
            });
            //QQ
            mQQ.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share5(SHARE_MEDIA.QQ, wordId);
                }
            });
            //QQ空间

            mQzone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share5(SHARE_MEDIA.QZONE, wordId);
                }
            });
            mBtnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        /**
         * Builds a web card for wordId with mPoemTitle, the reading description and the app logo.
         * It sends the card to the chosen platform through ShareAction with mShareListener, then
         * closes the popup without waiting for the result.
         */
        public void share5(SHARE_MEDIA media, String wordId) {
            //web url
            String u = String.format("https://share.example/TreeTalk/app/service/share_words/%s", wordId);
            String title = mPoemTitle;
            String description = getString(R.string.share_reading_content);
            UMImage image = new UMImage(a, R.drawable.logo);
            UMWeb web = new UMWeb(u);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(description);

            new ShareAction(ReadDetailActivity.this).setPlatform(media)
                    .withMedia(web).setCallback(mShareListener).share();
            dismiss();
        }
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.tool_bar)
                .a(true).a();
    }

    /**
     * Passes wordsId, userId and shareIcon under the same keys that a(Bundle) reads back.
     * shareIcon decides whether the share popup opens after loading.
     */
    public static void start(String wordsId, String userId, Activity activity, String shareIcon) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity).a(ReadDetailActivity.class).a("wordsId", wordsId)
                .a("userId", userId).a("shareIcon", shareIcon).a();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void reloadComments() {
        ((ReadDetailPresenter) d()).loadReadingComments("1", "10", mWordsId, mUserId);
    }

    /**
     * Updates the screen locally. The selected icon is shown, the count becomes mLikeNum + 1, and
     * mIsLike becomes "1", so the like button stops sending requests. Example: mLikeNum "12"
     * displays 13. mLikeNum itself keeps the old value.
     */
    public void onLikeSuccess() {
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.r_details_like_selected);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mTvLike.setCompoundDrawables(null, drawableLeft, null, null);
        int dd = Integer.parseInt(mLikeNum);
        int newCount = dd + 1;
        mTvLike.setText(newCount + "");
        mIsLike = "1";
    }

    public void onShareResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort(R.string.share_success);
        }
    }

    /**
     * 详情显示异常--结果
     */
    public void showDetailState(cn.droidlover.xdroidmvp.g.d_2 state) {
        if (state == null) {
            return;
        }
        String message = state.getMessage();
        // Code 1, a network error, gets a retry button that reloads the detail. Any other code
        // shows the message from state.
        if (state.a() != 1) {
            mStateView.setMsg(message);
            mXrecyclerLayout.b();
        } else {//网络异常
            mStateView.setMsg(getResources().getString(R.string.tv_network_anomaly));
            mStateView.setButtonMsg(getResources().getString(R.string.tv_click_retry));
            mStateView.setRelodingVisibility(View.VISIBLE);
            mStateView.setRelodingClickListener(new StateView.ReloadListener() {
                @Override
                public void onReload() {
                    ((ReadDetailPresenter) d()).loadReadDetail(mWordsId, mUserId);
                }
            });
            mXrecyclerLayout.b();
        }
    }

    @Override
    public int a() {
        return R.layout.activity_read_detail;
    }

    @Override
    public boolean e() {
        return true;
    }


    @Override
    public void i() {
        // Registers a callback for CountItem events. A count of 10009 finishes this screen.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    //结束当前界面
                    finish();
                }
            }
        });
    }

    /**
     * Stops and frees the player, hides the keyboard and restores the menu bar. mShareIcon is
     * reset before dismissLoading, so the dialog can close without opening the share popup. The
     * player and dialog steps check for null, so calls after the first skip them.
     */
    private void releaseResources() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mEtWriteComment != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtWriteComment.getWindowToken(), 0);
            mLlMenu.setVisibility(View.VISIBLE);
            mRlComment.setVisibility(View.GONE);
        }
        mShareIcon = "share";
        dismissLoading();
        f();
    }

    @Override
    public void finish() {
        // super.finish() runs first, and releaseResources then runs on every finish, including the
        // one triggered by the 10009 event.
        super.finish();
        releaseResources();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseResources();
    }

    @Override
    protected void onResume() {
        // Requests page 1 of the comments each time the screen returns to the front, in addition
        // to the request made in a(Bundle).
        super.onResume();
        ((ReadDetailPresenter) d()).loadReadingComments("1", "10", mWordsId, mUserId);
    }

    @Override
    protected void onDestroy() {
        // Releases the player here too, in case the activity is destroyed without finish or back
        // having run releaseResources.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }
}
