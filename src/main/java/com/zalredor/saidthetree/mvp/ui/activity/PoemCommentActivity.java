/*
 * Displays one comment whose data arrives as intent extras, loads its replies, and lets the user
 * like the comment, delete it or one of the replies, and write a comment or reply using the
 * keyboard or an emoji panel. launch packs the values under string keys, and a(Bundle) reads them
 * back into fields. bindCommentData then fills the header views and installs the send handler, and
 * loadComments asks for the first page of replies. showReplies fills the list and resets the input
 * box. Tapping a reply row switches the box to reply mode and keeps a separate draft for each
 * nickname in replyDrafts.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.blankj.rxbus.RxBus;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.EmojiPagerAdapter;
import com.zalredor.saidthetree.adapter.MagzineCommDetailReplyAdapter;
import com.zalredor.saidthetree.event.CountItem;
import com.zalredor.saidthetree.mvp.presenter.CommentPresenter;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentReplyResult;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.KeyboardUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecyclerViewForScrollView;
import com.zalredor.saidthetree.widget.libcycleviewpager.MyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * isLike, userId and likeNum are static, so every instance shares them and each a(Bundle) call
 * overwrites them.
 */
public class PoemCommentActivity extends XActivity<CommentPresenter> {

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
    @BindView(R.id.relativeLayout)
    View relativeLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_write_comment)
    MyEditText etWriteComment;
    @BindView(R.id.img_emoticon)
    ImageView imgEmoticon;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    private MagzineCommDetailReplyAdapter adapter;
    @BindView(R.id.lv_comment_reply)
    RecyclerViewForScrollView lvCommentReply;
    @BindView(R.id.rel_comment_reply)
    RelativeLayout relCommentReply;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.ll_point)
    LinearLayout mVpPointLl;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    /**
     * "0" means the comment is not liked yet; any other value, null included, is treated as liked.
     */
    private static String isLike;
    /**
     * Id of the shown comment, used for the like, delete, reply-loading and reply-commit calls.
     */
    private String itemCommId;
    private String userImg;
    private String nickname;
    private String createdate;
    private String content;
    private static String userId;
    InputMethodManager inputMethodManager;
    private Dialog deleteDialog;
    /**
     * Kept as the original string extra; onLikeSuccess adds one to it for display but never stores
     * the sum.
     */
    private static String likeNum;

    private String replyNickname;   // 回复某人
    private String previousNickname = "";  // 上一个人的nickname
    /**
     * Filled only when the user switches between reply targets; previousNickname is the key the
     * current box text is saved under.
     */
    private HashMap<String, String> replyDrafts;   // 暂存草稿
    private String draftText = "";  // 暂存，正在输入的文本内容
    boolean isReplyMode = false;    // 标识是否是回复模式
    private String replyId = "";    // 回复的评论id

    /**
     * Creates a fresh presenter through newCommentPresenter.
     */
    @Override
    public CommentPresenter b() {
        return newCommentPresenter();
    }


    /**
     * lv_comment_reply is bound here too but has no case, so its clicks fall to default and do
     * nothing.
     */
    @OnClick({R.id.img_emoticon, R.id.iv_back, R.id.iv_like, R.id.tv_delete, R.id.lv_comment_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_emoticon:
                // Emoji panel and keyboard are toggled as a pair so only one is shown, and the
                // icon shows what the next tap will bring up.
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
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                // Likes are throttled by isIntervalElapsed and sent only while isLike is "0"; the
                // button is then disabled so a second tap cannot send another request.
                if (AppUtils.isIntervalElapsed()) {
                    if ("0".equals(isLike)) {
                        // 如果未点赞，则点赞
                        d().likeComment(a, itemCommId);
                        ivLike.setEnabled(false); //防止重复点击
                    }
                }
                break;
            case R.id.tv_delete:
                // Type 2 makes the dialog call deleteComment rather than deleteReply.
                showDeleteDialog(itemCommId, 2);
                break;
            default:
                break;
        }
    }




    @Override
    public void a(Bundle savedInstanceState) {
        // Keys must match those written in launch; a missing extra leaves the field null.
        itemCommId = getIntent().getStringExtra("itemCommId");
        userImg = getIntent().getStringExtra("userImg");
        nickname = getIntent().getStringExtra("nickname");
        createdate = getIntent().getStringExtra("createdate");
        content = getIntent().getStringExtra("content");
        userId = getIntent().getStringExtra("userId");
        isLike = getIntent().getStringExtra("isLike");
        likeNum = getIntent().getStringExtra("likeNum");
        // Must run before any click, because it also sets inputMethodManager, which onViewClicked
        // uses.
        bindCommentData();//绑定数据
        loadComments();
        replyDrafts = new HashMap<>();
        // 键盘状态回调
        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int heightDiff) {
                // A height difference of 0 means the keyboard has closed, so the window goes back
                // to full opacity; any other value dims it to 0.5.
                if(heightDiff == 0){
                    // 消失
                    setWindowAlpha(1.0f);
                }else{
                    setWindowAlpha(0.5f);
                }
            }
        });
        initEmojiPanel();
    }

    /// 表情面板初始化
    private void initEmojiPanel() {
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(this);
        mEmojiVp.setAdapter(emojiPagerAdapter);
        emojiPagerAdapter.setOnEmojiSelectedListener(new EmojiPagerAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                if ("del".equals(key)) {  //如果是删除键
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    etWriteComment.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    etWriteComment.append(key);
                }
            }
        });

        mEmojiVp.setCurrentItem(0);
        // Connects the pager to the dot indicator row.
        emojiPagerAdapter.bindPager(mEmojiVp,mVpPointLl);
        // 键盘状态回调
        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int heightDiff) {
                if(heightDiff == 0){
                }else{
                    if (flEmoji.getVisibility() == View.VISIBLE) {
                        imgEmoticon.setImageResource(R.mipmap.m_btn_emoji);
                        flEmoji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * On each touch-down outside the focused EditText the keyboard is hidden; the event is still
     * passed on, so the touch itself is handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否是触摸到输入框之外的区域
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Bounds are exclusive. Example: a box at left 0, top 1000, 720 wide and 100 high keeps
        // the keyboard for y=1050 but hides it for y=1100, which lies exactly on the bottom edge.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                return false; // 触摸到输入框，不隐藏
            } else {
                return true; // 触摸到输入框之外，隐藏
            }
        }
        // A null focus, or focus on a non-EditText view, never hides the keyboard.
        return false;
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha 依次是 0.0f ~ 1.0f (alpha=1.0f完全不透明,alpha=0.0f完全透明)
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed attributes take effect only when they are assigned back to the window.
        a.getWindow().setAttributes(lp);
    }

    /**
     * 加载评论数据
     */
    public void loadComments() {
        // Always requests page "1" with "15" per page; no later page is asked for.
        d().loadReplies(a, "1", "15", itemCommId);
    }

    private void bindCommentData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        d_2.a().a(ivAvator, StringUtils.buildTreeTalkUrl(userImg),
                new e.a_2(R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round, new a_2(a)));
        tvName.setText(nickname);
        tvDate.setText(createdate);
        try {
            // Content arrives URL-encoded, matching the encoding applied before sending; for
            // example "hello+world" displays as "hello world".
            String decodeStr = URLDecoder.decode(content, "UTF-8");
            tvContent.setText(decodeStr);
        } catch (UnsupportedEncodingException e) {
            tvContent.setText(content);
            e.printStackTrace();
        }
        tvLikeNum.setText(likeNum);
        //判断需要展示的评论是否是自己发的
        if (userId.equals(UserPreferences.getUserId())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        //判断需要展示的评论是否被点赞
        if ("0".equals(isLike)) {
            ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_icon_like_disabled));
        } else {
            ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        }
        etWriteComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This local shadows the content field, so the displayed comment text is left
                // untouched.
                String content = etWriteComment.getText().toString().trim();  // 评论内容
                // The network check comes first: with no connection the handler returns false
                // without looking at which action fired.
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Both the IME send action and a hardware Enter key-down submit; any other
                    // action skips the block and returns true without sending.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) { //按回车键或者发送按钮
                        if ("".equals(content)) {
                            ToastUtils.showShort(R.string.tv_comment_content_no_empty);
                        } else if (content.length() > 300) {
                            ToastUtils.showShort(R.string.tv_comment_number);
                        } else {
                            try {
                                // If encoding throws, the raw trimmed text is sent as it is.
                                content = URLEncoder.encode(content, "UTF-8");//将评论内容编码
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            //发评论
                            if (StringUtils.isEmpty(UserPreferences.getUserId())) {
                                //未登录状态的按钮点击跳转到登录界面
                                LoginActivity.startActivity(a);
                                ToastUtils.showShort(R.string.tv_is_no_login); //提示登录
                            } else {
                                // replyId starts as "" and keeps the id of the last reply row
                                // tapped. showReplies clears the text and hint and resets replyId
                                // to "".
                                d().commitReply(a, UserPreferences.getLoginPfkey(), "", itemCommId,replyId, content, UserPreferences.getUserId());
                            }
                            // The keyboard is hidden after a send or a login redirect, but not
                            // after the empty or too-long toasts.
                            inputMethodManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                        }

                    }
                } else {
                    ToastUtils.showShort(R.string.app_no_connect); //提示没有网络
                    return false;
                }
                // Returning true consumes the action, so the editor does not handle Enter further.
                return true;
            }
        });

    }

    public CommentPresenter newCommentPresenter() {
        return new CommentPresenter();
    }

    /**
     * Each value is stored under the same key that a(Bundle) reads back.
     */
    public static void launch(Activity activity, String itemCommId, String userImg,
                              String nickname, String createdate, String content,
                              String userId, String isLike, String likeNum) {
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a("itemCommId", itemCommId)
                .a("userImg", userImg)
                .a("nickname", nickname)
                .a("createdate", createdate)
                .a("content", content)
                .a("userId", userId)
                .a("isLike", isLike)
                .a("likeNum", likeNum)
                .a(PoemCommentActivity.class)
                .a();
    }

    /**
     * 关闭当前评论页面
     */
    public void close() {
        finish();
    }

    /**
     * 点赞成功，更新点赞图标和点赞数
     */
    public void onLikeSuccess() {
        // Example: a likeNum of "7" shows 8. The count shown comes from the original extra each
        // time this runs.
        ivLike.setBackground(AppUtils.getDrawable(R.mipmap.r_details_like_selected));
        int likeNumAdd = Integer.parseInt(likeNum) + 1;
        tvLikeNum.setText(String.valueOf(likeNumAdd));
    }

    /**
     * 显示回复列表
     */
    public void showReplies(List<MagzineCommentReplyResult.RowsBean> commentReply) {
        // Each load returns the box to commenting on the main comment: text, hint and replyId are
        // all cleared.
        etWriteComment.setText("");
        etWriteComment.setHint(R.string.tv_your_idea);
        replyId = "";
        // An empty list hides the whole reply section.
        if (commentReply.size() == 0) {
            relCommentReply.setVisibility(View.GONE);
        } else {
            relCommentReply.setVisibility(View.VISIBLE);
            lvCommentReply.setLayoutManager(new LinearLayoutManager(a, RecyclerView.VERTICAL, false));
            // The adapter is created once and reused across reloads; the layout manager and click
            // listener are set again on every call.
            if (adapter == null) {
                adapter = new MagzineCommDetailReplyAdapter(a);
            }

            adapter.a(commentReply);
            lvCommentReply.setAdapter(adapter);
            adapter.a(new c_2<MagzineCommentReplyResult.RowsBean, MagzineCommDetailReplyAdapter.ViewHolder>() {
                @Override
                public void a(int position, MagzineCommentReplyResult.RowsBean o, int viewId, MagzineCommDetailReplyAdapter.ViewHolder holder) {
                    // 暂存正在输入的草稿
                    draftText = etWriteComment.getText().toString().trim();// 正在输入的文本

                    switch (viewId) {
                        // 2001 is the reply-row click. Example: reply to A and type "hi", then tap
                        // B's row; "hi" is stored under A, and the box clears with hint "回复 B:".
                        // Tapping A again stores B's text and restores "hi" with the cursor at the
                        // end.
                        case 2001:
                            replyNickname = o.getFromnickname();  // 回复某人
                            replyId = o.getId();    // 回复的评论id
                            // Skipped while previousNickname is still "", so text typed before the
                            // first reply target is picked is not stored.
                            if (!TextUtils.isEmpty(previousNickname)) {
                                replyDrafts.put(previousNickname, draftText);
                            }

                            if (!TextUtils.isEmpty(replyNickname)) {
                                if (replyDrafts.containsKey(replyNickname)) { //判断之前有没有对当前回复的用户进行过回复
                                    String textDraft = replyDrafts.get(replyNickname);
                                    if (TextUtils.isEmpty(textDraft)) { // 回复当前用户的回复内容为空时，清空输入框。显示要回复的当前用户的昵称
                                        etWriteComment.setText("");
                                        etWriteComment.setHint("回复 " + replyNickname + ":");
                                    } else {    // 如果曾经回复过，将输入框显示成回复过的内容
                                        etWriteComment.setText(textDraft);
                                        etWriteComment.setSelection(textDraft.length());    //设置光标位置
                                    }
                                } else {
                                    etWriteComment.setText("");
                                    etWriteComment.setHint("回复 " + replyNickname + ":");
                                }
                            } else {
                                // The same draft lookup also runs when the nickname is null or
                                // empty, and that value is placed in the hint string as it is.
                                if (replyDrafts.containsKey(replyNickname)) {
                                    String textDraft = replyDrafts.get(replyNickname);
                                    if (TextUtils.isEmpty(textDraft)) {
                                        etWriteComment.setText("");
                                        etWriteComment.setHint("回复 " + replyNickname + ":");
                                    } else {
                                        etWriteComment.setText(textDraft);
                                        etWriteComment.setSelection(textDraft.length());    //设置光标位置

                                    }
                                } else {
                                    etWriteComment.setText("");
                                    etWriteComment.setHint("回复 " + replyNickname + ":");
                                }
                            }

                            // Remembered so the next reply-row tap saves the current box text
                            // under this nickname.
                            previousNickname = replyNickname;
                            break;
                        case 2002:
                            // 2002 opens the delete dialog for this reply row's id, using type 1.
                            showDeleteDialog(o.getId(), 1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }


    //弹出确认删除评论对话框
    private void showDeleteDialog(final String commentId, final int type) {
        // A new dialog is built on each call and stored in the field that its click listeners
        // dismiss; it cannot be closed by touching outside it.
        deleteDialog = new Dialog(a, R.style.popDialog);
        View deleteV = LayoutInflater.from(a).inflate(R.layout.pop_delete_comment, null);
        deleteDialog.setContentView(deleteV);
        deleteDialog.setCanceledOnTouchOutside(false);
        RelativeLayout deleteRel = deleteV.findViewById(R.id.rel_pop_delete);
        RelativeLayout cancelRel = deleteV.findViewById(R.id.rel_pop_cancel);
        cancelRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消删除
                deleteDialog.dismiss();
            }
        });
        deleteRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 删除此评论/回复
                if (type == 2) {//删除我的评论
                    d().deleteComment(a, commentId);
                } else if (type == 1) {//删除我的回复
                    d().deleteReply(a, commentId);
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    public void refreshComments() {
        // Reloads the first page, and showReplies then resets the input box.
        loadComments();
    }

    @Override
    public void i() {
        // Subscribes this activity to CountItem events; only one with count 10009 closes the page.
        cn.droidlover.xdroidmvp.c.a_2.a().a(this, new RxBus.Callback<CountItem>() {
            @Override
            public void onEvent(CountItem o) {
                onCountItem(o);
            }

            public void onCountItem(CountItem countItem) {
                if (10009 == countItem.getCount()) {
                    //关闭评论页面
                    finish();
                }
            }

        });
    }

    @Override
    public int a() {
        // Layout resource this activity inflates; its ids must match the bindings in
        // PoemCommentActivity_ViewBinding.
        return R.layout.activity_magzine_comment_detail;
    }

    @Override
    public boolean e() {
        // Fixed at true.
        return true;
    }
}
