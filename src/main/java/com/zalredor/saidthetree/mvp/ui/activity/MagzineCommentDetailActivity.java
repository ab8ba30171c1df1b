/*
 * Shows one comment passed in through Intent extras, lists its replies, and offers an input bar
 * for replying, liking and deleting. `start` packs nine string extras, and `a(Bundle)` reads them
 * back under the same keys, fills the header in `initView`, requests replies and wires the emoji
 * pager. `showReplies` fills the list and hooks per-row reply and delete taps; a reply tap sets
 * `replyToId` and swaps per-nickname drafts in and out of the edit text. The send handler reads
 * `replyToId`, so the row tapped last decides the target of the next submission. `onLikeSuccess`,
 * `refreshReplies` and `onCommentDeleted` are public methods that update or close the screen when
 * called.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.d.a_2;
import cn.droidlover.xdroidmvp.d.d_2;
import cn.droidlover.xdroidmvp.d.e;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.c_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.EmojiPagerAdapter;
import com.zalredor.saidthetree.adapter.MagzineCommDetailReplyAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.mvp.presenter.MagzineCommentDetailPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.KeyboardUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class MagzineCommentDetailActivity extends XActivity<MagzineCommentDetailPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.relativeLayout)
    View relativeLayout;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lv_comment_reply)
    RecyclerViewForScrollView lvCommentReply;
    @BindView(R.id.rel_comment_reply)
    RelativeLayout relCommentReply;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.et_write_comment)
    EditText etWriteComment;
    @BindView(R.id.img_emoticon)
    ImageView imgEmoticon;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    private MagzineCommDetailReplyAdapter replyAdapter;
    private String commentId;
    private String avatarUrl;
    private String nickname;
    private String createDate;
    private String content;
    /**
     * These three fields are static, so every instance of this activity shares them, and the most
     * recent run of `a(Bundle)` overwrites them.
     */
    private static String userId;
    /**
     * The like button only sends a request while this is "0", and `onLikeSuccess` sets it to "1".
     */
    private static String isLiked;  //是否喜欢（1：喜欢，0：不喜欢）
    private static String likeCount;
    private Dialog deleteDialog;
    InputMethodManager inputMethodManager;
    private String replyToNickname;
    /**
     * Holds the id of the reply row last tapped with tag 2001 and is passed to `submitReply`. It
     * is reset to empty after each send, so a send without a fresh row tap goes out with an empty
     * value.
     */
    private String replyToId = "";
    /**
     * Holds the nickname under which the current text is saved when the user switches to replying
     * to someone else.
     */
    private String lastReplyToNickname = "";
    /**
     * Holds the trimmed input text, captured on every row tap before the reply target changes.
     */
    private String currentDraft = "";
    /**
     * Maps a reply target's nickname to its unsent text. A later save under the same nickname
     * overwrites the earlier one.
     */
    private HashMap<String, String> replyDrafts;

    /**
     * Builds a fresh presenter through `createPresenter` on every call.
     */
    @Override
    public MagzineCommentDetailPresenter b() {
        return createPresenter();
    }

    /**
     * Reads the extras under the keys written by `start`. The fields must be set before
     * `initView`, because it reads them to fill the header.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        commentId = getIntent().getStringExtra("itemCommId");
        avatarUrl = getIntent().getStringExtra("userImg");
        nickname = getIntent().getStringExtra("nickname");
        createDate = getIntent().getStringExtra("createdate");
        content = getIntent().getStringExtra("content");
        userId = getIntent().getStringExtra("userId");
        isLiked = getIntent().getStringExtra("isLike");
        likeCount = getIntent().getStringExtra("likeNum");

        initView();
        loadReplies();
        // The map is created here, but it is only read from the row listener that `showReplies`
        // installs.
        replyDrafts = new HashMap<>();
        initEmoji();
    }

    /**
     * 初始化表情视图
     */
    private void initEmoji() {
        EmojiPagerAdapter emojiAdapter = new EmojiPagerAdapter(this);
        mEmojiVp.setAdapter(emojiAdapter);
        //设置监听事件
        emojiAdapter.setOnEmojiSelectedListener(new EmojiPagerAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                if ("del".equals(emoji)) {   //点击的是删除按钮，则执行删除响应
                    // The key event goes straight to `onKeyDown`, so the edit text removes the
                    // character before the cursor as a backspace would.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    etWriteComment.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {  //否则执行添加
                    etWriteComment.append(emoji);
                }
            }
        });
        // 设置当前显示第0页
        mEmojiVp.setCurrentItem(0);
        //设置点状指示器
        emojiAdapter.bindPager(mEmojiVp, mVpPointLl);
        // When the keyboard opens while the emoji panel is showing, this hides the panel and
        // restores the emoji icon, so the panel and the keyboard are not shown together.
        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                if (keyboardHeight != 0 && flEmoji.getVisibility() == View.VISIBLE) {
                    imgEmoticon.setImageResource(R.mipmap.m_btn_emoji);
                    flEmoji.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Makes the same request as `refreshReplies`, passing the literal strings "1" and "500" with
     * `commentId`.
     */
    public void loadReplies() {
        d().loadReplies(a, "1", "500", commentId);
    }

    private void initView() {
        // Cached for the `showSoftInput` and `hideSoftInputFromWindow` calls in `onViewClicked`.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With horizontal scrolling off, text wraps and the box grows to at most five lines.
        etWriteComment.setHorizontallyScrolling(false);
        etWriteComment.setMaxLines(5);
        d_2.a().a(ivAvator, StringUtils.buildTreeTalkUrl(avatarUrl), new e.a_2(
                R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round,
                new a_2(a)
        ));
        tvName.setText(nickname);
        tvDate.setText(createDate);
        try {
            // Text is URL-encoded on send, so it is decoded for display; for example "a+b%21"
            // becomes "a b!". If the charset is unsupported, the raw text is shown instead.
            String decodeContent = URLDecoder.decode(content, "UTF-8");
            tvContent.setText(decodeContent);
        } catch (UnsupportedEncodingException e) {
            tvContent.setText(content);
            e.printStackTrace();
        }
        tvLikeNum.setText(likeCount);

        // The delete action is shown only when the comment's author id equals the logged-in user
        // id.
        if (userId.equals(UserPreferences.getUserId())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Any value other than "0", including null, shows the selected icon.
        if ("0".equals(isLiked)) {
            ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_icon_like_disabled));
        } else {
            ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        }
        etWriteComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed first, so input made only of spaces counts as empty.
                String content = etWriteComment.getText().toString().trim();
                //判断网络是否可用
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Accepts either the IME send action or an Enter key-down event.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if ("".equals(content)) {
                            ToastUtils.showShort(R.string.tv_comment_content_no_empty);
                        } else if (content.length() > 300) {
                            ToastUtils.showShort(R.string.tv_comment_number);
                        } else {
                            String nbdId = null;
                            try {
                                // The text is URL-encoded as UTF-8, so a space is sent as '+' and
                                // "!" as "%21".
                                nbdId = URLEncoder.encode(content, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // A user who is not logged in is sent to login and no reply is
                            // submitted, but the input below is still cleared.
                            if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                                LoginActivity.startActivity(a);
                                ToastUtils.showShort(R.string.tv_is_no_login);
                            } else {
                                // Passes the login key, an empty string, the comment id, the
                                // current reply target, the encoded text and the user id.
                                d().submitReply(a, UserPreferences.getLoginPfkey(), "", commentId, replyToId, nbdId, UserPreferences.getUserId());
                            }
                            // Resets the input, the hint and the reply target, then hides the
                            // keyboard after a submission attempt.
                            etWriteComment.setText("");
                            etWriteComment.setHint(R.string.tv_your_idea);
                            replyToId = "";
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                            //关闭输入法
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                    // While offline, only the search action also hides the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                }
                // Returning true marks every action as handled, so the editor does not run its
                // default action.
                return true;
            }
        });
        // Dims the window to 0.5 alpha while the keyboard has a non-zero height and restores 1.0
        // when it closes.
        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
                if (keyboardHeight == 0) {
                    setWindowAlpha(1.0f);
                } else {
                    setWindowAlpha(0.5f);
                }
            }
        });
    }

    /**
     * 切换输入法的显示隐藏的前提下关闭输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so normal touch
        // handling continues whether or not the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断当前编辑框是否是点击在当前获取焦点的编辑框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击事件发生在EditText上
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * The attributes are set back on the window so the new alpha takes effect.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        /**0.0-1.0*/
        lp.alpha = alpha;
        a.getWindow().setAttributes(lp);
    }

    /**
     * Returns a new presenter instance on every call.
     */
    public MagzineCommentDetailPresenter createPresenter() {
        return new MagzineCommentDetailPresenter();
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int a() {
        return R.layout.activity_magzine_comment_detail;
    }


    /**
     * Each key must match a `getStringExtra` call in `a(Bundle)`. All values are strings: `isLike`
     * is compared with "0", and `likeNum` is parsed as an int in `onLikeSuccess`.
     */
    public static void start(Activity activity, String itemCommId, String userImg, String nickname, String createdate, String content, String userId, String isLike, String likeNum) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a("itemCommId", itemCommId)
                .a("userImg", userImg)
                .a("nickname", nickname)
                .a("createdate", createdate)
                .a("content", content)
                .a("userId", userId)
                .a("isLike", isLike)
                .a("likeNum",likeNum)
                .a(MagzineCommentDetailActivity.class)
                .a();
    }

    /**
     * Re-issues the same request as `loadReplies` for `commentId`.
     */
    public void refreshReplies() {
        d().loadReplies(a, "1", "500", commentId);
    }


    /**
     * Shows `likeCount` plus one, so "12" becomes "13", while `likeCount` itself stays "12".
     * Setting `isLiked` to "1` stops the like button from sending further requests.
     */
    public void onLikeSuccess() {
        isLiked = "1";
        ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        tvLikeNum.setText("" + (Integer.parseInt(likeCount) + 1));
    }

    /**
     * Every call clears the input and hint. An empty list hides the reply section; otherwise the
     * adapter is reused once created, given the new rows, and its row listener is attached again.
     */
    public void showReplies(List<MagzineCommentReplyResult.RowsBean> replies) {
        etWriteComment.setText("");
        etWriteComment.setHint(R.string.tv_your_idea);
        if (replies.size() == 0) {
            relCommentReply.setVisibility(View.GONE);
        } else {
            relCommentReply.setVisibility(View.VISIBLE);
            lvCommentReply.setLayoutManager(new LinearLayoutManager(a,LinearLayoutManager.VERTICAL,false));
            if (replyAdapter == null) {
                replyAdapter = new MagzineCommDetailReplyAdapter(a);
            }
            replyAdapter.a(replies);
            lvCommentReply.setAdapter(replyAdapter);
            replyAdapter.a(new c_2<MagzineCommentReplyResult.RowsBean, MagzineCommDetailReplyAdapter.ViewHolder>() {
                @Override
                public void a(int position, MagzineCommentReplyResult.RowsBean item, int tag, MagzineCommDetailReplyAdapter.ViewHolder holder) {
                    super.a(position, item, tag, holder);
                    // The text is captured before the target switches, so it can be saved under
                    // the previous nickname.
                    currentDraft = etWriteComment.getText().toString().trim();
                    // 2001: 回复, 2002: 删除
                    if (2001 == tag) {
                        replyToNickname = item.getFromnickname();
                        replyToId = item.getId();
                        if (replyToNickname != null) {
                            etWriteComment.setHint(a.getString(R.string.tv_replay) + replyToNickname + ":");
                        } else {
                            etWriteComment.setHint(a.getString(R.string.tv_replay) + ":");
                        }
                        //set draft
                        if (!TextUtils.isEmpty(lastReplyToNickname)) {
                            replyDrafts.put(lastReplyToNickname, currentDraft);   //保存正在编辑的
                        }
                        if (!TextUtils.isEmpty(replyToNickname)) {
                            if (replyDrafts.containsKey(replyToNickname)) {
                                String draft = replyDrafts.get(replyToNickname);
                                // When the saved draft is empty, only the hint changes and the
                                // current text is left in place.
                                if (TextUtils.isEmpty(draft)) {
                                    etWriteComment.setHint(a.getString(R.string.tv_replay) + replyToNickname + ":");
                                } else {
                                    etWriteComment.setText(draft);
                                    etWriteComment.setSelection(draft.length());
                                }
                            } else {
                                etWriteComment.setText("");
                                etWriteComment.setHint(a.getString(R.string.tv_replay) + replyToNickname + ":");
                            }
                        } else {
                            // Covers a null or empty nickname with the same lookup; HashMap
                            // accepts null as a key.
                            if (replyDrafts.containsKey(replyToNickname)) {
                                String draft = replyDrafts.get(replyToNickname);
                                if (TextUtils.isEmpty(draft))
                                    etWriteComment.setHint(a.getString(R.string.tv_replay) + replyToNickname + ":");
                                else {
                                    etWriteComment.setText(draft);
                                    etWriteComment.setSelection(draft.length());
                                }
                            } else {
                                etWriteComment.setText("");
                                etWriteComment.setHint(a.getString(R.string.tv_replay) + replyToNickname + ":");
                            }
                        }
                        // Remembered so that the next row tap knows where to store the text that
                        // was being edited.
                        lastReplyToNickname = replyToNickname;
                    } else if (2002 == tag) {
                        // Type 1 makes the dialog delete a reply rather than the whole comment.
                        showDeleteDialog(item.getId(), 1);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.et_write_comment, R.id.tv_delete, R.id.iv_like, R.id.img_emoticon, R.id.lv_comment_reply})
    public void onViewClicked(View view) {
        // The `lv_comment_reply` id is bound to this handler but has no case here, so clicks on it
        // do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_write_comment:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(a);
                } else {
                    // SHOW_FORCED opens the keyboard even when the edit text already has focus.
                    inputMethodManager.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.iv_like:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(a);
                    ToastUtils.showShort(R.string.tv_login_like);
                } else {
                    // Taps on an already liked comment send nothing.
                    if ("0".equals(isLiked))
                        d().likeComment(a, commentId);
                }
                break;
            case R.id.tv_delete:
                if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                    LoginActivity.startActivity(a);
                } else {
                    showDeleteDialog(commentId, 2);
                }
                break;
            case R.id.img_emoticon:
                // The icon shows what the next tap switches to: the keyboard icon while the panel
                // is open, the emoji icon otherwise.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    imgEmoticon.setImageResource(R.mipmap.m_btn_emoji);
                    inputMethodManager.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    imgEmoticon.setImageResource(R.mipmap.icon_keyboard);
                    inputMethodManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Type 2 deletes the comment, type 1 deletes a reply. A new dialog is built on every call and
     * kept in `deleteDialog` so both buttons can dismiss it, and touches outside do not close it.
     */
    private void showDeleteDialog(final String id, final int type) {
        deleteDialog = new Dialog(a, R.style.popDialog);
        View rootView = LayoutInflater.from(a).inflate(R.layout.pop_delete_comment, null);
        deleteDialog.setContentView(rootView);
        deleteDialog.setCanceledOnTouchOutside(false);
        RelativeLayout rel_pop_delete = rootView.findViewById(R.id.rel_pop_delete);
        RelativeLayout rel_pop_cancel = rootView.findViewById(R.id.rel_pop_cancel);
        rel_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        rel_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is issued, without waiting for a
                // result.
                if (type == 2) {
                    d().deleteComment(a, id);
                } else if (type == 1) {
                    d().deleteReply(a, id);
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Closes the screen, since the comment it showed no longer exists.
     */
    public void onCommentDeleted() {
        finish();
    }

}
