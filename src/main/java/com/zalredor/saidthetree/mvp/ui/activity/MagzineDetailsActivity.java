/*
 * Shows one magazine article, chosen by the "itemId" extra: a list header with the title, publish
 * date and a web page of the article, a paged comment list with pull-to-refresh, and a comment
 * input with an emoji panel. Requests go out through d() methods, and results come back through
 * showDetail, showComments, showError, onCollectSuccess and onCancelCollectSuccess. itemId,
 * collectState and title are shared state: itemId is read once at start, collectState and title
 * are filled by showDetail and then read by the collect button and the share popup.
 * initRecyclerView must run before any result arrives, since showDetail, showComments and
 * showError use the header, footer, empty view and state view it creates. Collecting, sharing,
 * commenting, deleting and liking all require a non-empty login key and otherwise open
 * LoginActivity instead.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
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

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.c_2;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.EmojiPagerAdapter;
import com.zalredor.saidthetree.adapter.MagzineCommentAdapter;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineCommentResult;
import com.zalredor.saidthetree.mvp.model.resultmodel.MagzineDetailsResult;
import com.zalredor.saidthetree.mvp.presenter.MagazineDetailsPresenter;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.utils.KeyboardUtils;
import com.zalredor.saidthetree.utils.NetworkUtils;
import com.zalredor.saidthetree.utils.StringUtils;
import com.zalredor.saidthetree.utils.ToastUtils;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.RecycleLoadMoreFooter;
import com.zalredor.saidthetree.widget.StateView;
import com.zalredor.saidthetree.widget.libcycleviewpager.MyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MagzineDetailsActivity extends XActivity<MagazineDetailsPresenter> {

    @BindView(R.id.et_write_comment)
    MyEditText etWriteComment;
    /**
     * Only used to show the keyboard; hiding goes through hideInputManager.
     */
    InputMethodManager inputMethodManager;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.xrecycler_layout)
    XRecyclerContentLayout mRecyclerLayout;
    @BindView(R.id.img_emoticon)
    ImageView imgEmoticon;
    private MagzineCommentAdapter commentAdapter;
    private StateView stateView;
    private RecycleLoadMoreFooter loadMoreFooter;
    /**
     * Read once from the intent in a(Bundle) and sent with the detail, comment, collect, read-mark
     * and share requests.
     */
    private String itemId;
    /**
     * "0" means not collected; any other value, null included, shows the selected icon and makes
     * the collect button send a cancel.
     */
    private String collectState;
    private View emptyView;
    private MagazineDetailHeadView headView;
    /**
     * Set by showDetail and used as the share title, so it stays null until details have arrived.
     */
    private String title;
    @BindView(R.id.rl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mEmojiVp;
    @BindView(R.id.vp_point_ll)
    LinearLayout mVpPointLl;
    /**
     * Replaced by a new dialog on every showDeleteDialog call; the button listeners read this
     * field when clicked.
     */
    private Dialog deleteDialog;
    private InputMethodManager hideInputManager;


    @Override
    public MagazineDetailsPresenter b() {
        return new MagazineDetailsPresenter();
    }

    /**
     * Returns the layout resource; the soft-input mode is applied to the window each time this
     * runs, before the layout is used.
     */
    @Override
    public int a() {
        //加上Activity的SOFT_INPUT_ADJUST_RESIZE属性，并默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_magzine_details;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // itemId has to be read before the loads below, because every list refresh and comment
        // request sends it.
        itemId = intent.getStringExtra("itemId");
        initRecyclerView();
        initCommentInput();
        // Requests page 1 of the comments with a page size of 10; the result arrives later in
        // showComments or showError.
        refreshComments();
        UMShareAPI.get(this);
        hideInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runtime permissions exist from API 23; request code 123 is not checked anywhere, and
        // onRequestPermissionsResult only passes the result to super.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        initEmoji();
    }

    /**
     * 初始化表情
     */
    private void initEmoji() {
        EmojiPagerAdapter emojiAdapter = new EmojiPagerAdapter(this);
        mEmojiVp.setAdapter(emojiAdapter);
        emojiAdapter.setOnEmojiSelectedListener(new EmojiPagerAdapter.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                // The "del" value from the adapter is sent as a delete key press, so it removes
                // text like backspace instead of being inserted as text.
                if ("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    etWriteComment.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else {
                    etWriteComment.append(emoji);
                }
            }
        });
        mEmojiVp.setCurrentItem(0);
        emojiAdapter.bindPager(mEmojiVp, mVpPointLl);

        KeyboardUtils.setKeyboardListener(a, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // A non-zero height means the keyboard is open, so the emoji panel is closed and
                // its icon reset; keyboard and emoji panel never stay open together, and a height
                // of 0 changes nothing.
                if (height != 0) {
                    if (flEmoji.getVisibility() == View.VISIBLE) {
                        imgEmoticon.setImageResource(R.mipmap.m_btn_emoji);
                        flEmoji.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //点击非EditText区域收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at the start of a gesture; super
        // is always called, so the touch still reaches the views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns true only when the focused view is a non-null EditText, so v
            // is not null on this line.
            if (isTouchOutside(v, event)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //软键盘的隐藏
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //非EditText外触摸
    private boolean isTouchOutside(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The comparisons are strict, so a touch exactly on the box edge, such as x equal to
            // left, counts as outside.
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)){
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            }else {
                return true;
            }
        }
        // No focus, or focus on a view that is not an EditText, leaves the keyboard alone.
        return false;
    }

    public void refreshComments() {
        // With no network only a toast is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(a)) {
            d().loadComments(a, "1", "10", itemId, UserPreferences.getUserId());
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground asks again for the details and for page 1 of the comments,
        // so collect state and comments are reloaded after visits to login or comment detail
        // screens.
        if (NetworkUtils.isNetworkAvailable(a)) {
            d().loadDetails(a, itemId, UserPreferences.getUserId());
            d().loadComments(a, "1", "10", itemId, UserPreferences.getUserId());
        } else {
            ToastUtils.showShort(R.string.no_network);
        }
    }

    /**
     * 初始化评论输入框
     */
    private void initCommentInput() {
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        etWriteComment.setHorizontallyScrolling(false);//让EditText可以换行
        etWriteComment.setMaxLines(5);//设置最大行数为5
        etWriteComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for editor actions and Enter keys from the input; it returns true on every
                // path, so the event is always consumed.
                String comment = etWriteComment.getText().toString().trim();
                if (NetworkUtils.isNetworkAvailable(a)) {
                    // Accepts either the IME send action or a hardware Enter key-down; an Enter
                    // key-up or any other action does nothing.
                    if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                        if ("".equals(comment)) {
                            ToastUtils.showShort(R.string.tv_comment_content_no_empty);
                        } else if (comment.length() <= 300) {
                            String encodeComment = null;
                            try {
                                // The comment is URL-encoded as UTF-8 before sending; e.g. "hi
                                // there" becomes "hi+there".
                                encodeComment = URLEncoder.encode(comment, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Without a login key the text stays in the field and the login screen
                            // opens; the keyboard is hidden either way.
                            if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                                LoginActivity.startActivity(a);
                                ToastUtils.showShort(R.string.tv_is_no_login);
                            } else {
                                //提交评论
                                d().submitComment(a, UserPreferences.getLoginPfkey(), itemId, encodeComment, UserPreferences.getUserId());
                            }
                            //提交评论后软键盘消失
                            hideInputManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                        } else {
                            ToastUtils.showShort(R.string.tv_comment_number);
                            return true;
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.no_network);
                    // Offline, the keyboard is only hidden for the IME search action; other
                    // actions just show the toast.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        //软键盘的隐藏
                        inputMethodManager1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                }
                return true;
            }
        });
    }

    public static void start(Activity activity, String itemId) {
        // The extra key "itemId" here must match the key a(Bundle) reads with getStringExtra.
        cn.droidlover.xdroidmvp.h.a_2.a(activity)
                .a("itemId", itemId)
                .a(MagzineDetailsActivity.class)
                .a();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerLayout.getRecyclerView().a(this);
        if (commentAdapter == null) {
            commentAdapter = new MagzineCommentAdapter(a);
        }
        if (commentAdapter == null) {
            commentAdapter = new MagzineCommentAdapter(a);
            commentAdapter.a(new c_2<MagzineCommentResult.RowsBean, MagzineCommentAdapter.ViewHolder>() {
                @Override
                public void a(int position, MagzineCommentResult.RowsBean rowsBean, int clickId, MagzineCommentAdapter.ViewHolder holder) {
                    //2001：查看评论详情，2002：删除评论，2003：点赞
                    if (2001 == clickId) {
                        MagzineCommentDetailActivity.start(a, rowsBean.getId(), rowsBean.getUserimg(), rowsBean.getNickname(),
                                rowsBean.getCreatedate(), rowsBean.getContent(), rowsBean.getUserId(), rowsBean.getIslike(), rowsBean.getLikenum()
                        );
                    } else if (2002 == clickId) {
                        if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                            LoginActivity.startActivity(a);
                        } else {
                            showDeleteDialog(rowsBean.getId());
                        }
                    } else if (2003 == clickId) {
                        if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                            LoginActivity.startActivity(a);
                        } else {
                            likeComment(rowsBean.getId(), rowsBean.getIslike());
                        }
                    }
                }
            });
        }
        // Row clicks are handled by the listener that showComments attaches after each comment
        // load.
        mRecyclerLayout.getRecyclerView().setAdapter(commentAdapter);
        mRecyclerLayout.getRecyclerView()
                .a(new XRecyclerView.b_2() {
                    @Override
                    public void a() {
                        d().loadComments(a, "1", "10", itemId, UserPreferences.getUserId());
                    }

                    @Override
                    public void a(int page) {
                        //上拉下一页
                        d().loadComments(a, page + "", "10", itemId, UserPreferences.getUserId());
                    }
                });
        // The state view is created once and reused, and showError later changes its message and
        // retry button.
        if (stateView == null) {
            stateView = new StateView(a);
        }
        mRecyclerLayout.b(stateView);

        mRecyclerLayout.a(View.inflate(this, R.layout.view_loading, null));
        mRecyclerLayout.c();
        loadMoreFooter = new RecycleLoadMoreFooter(a);
        mRecyclerLayout.getRecyclerView().d(loadMoreFooter);
        mRecyclerLayout.getRecyclerView().setRefreshEnabled(true);
        // Inflated without attaching to the layout; showComments and showError hand it to the
        // recycler view.
        emptyView = LayoutInflater.from(a).inflate(R.layout.main_comment_emety_view, mRecyclerLayout, false);

        View headLayout = LayoutInflater.from(a).inflate(R.layout.magazine_detail_head, mRecyclerLayout, false);
        // headView is only set here, so showDetail depends on initRecyclerView having run first.
        headView = new MagazineDetailHeadView(headLayout);
        mRecyclerLayout.getRecyclerView().a(headLayout);//添加头部详情
    }


    /**
     * Fills the header from the detail row, sets the collect icon from iscollect, loads the
     * article page and then reports the item as read.
     */
    public void showDetail(MagzineDetailsResult.RowsBean rowsBean) {
        String content = rowsBean.getContent();
        String magazineId = rowsBean.getId();
        title = rowsBean.getTitle();
        headView.tvName.setText(rowsBean.getTitle());
        collectState = rowsBean.getIscollect();
        if ("0".equals(collectState)) {
            imgCollect.setBackground(AppUtils.getDrawable(R.mipmap.m_icon_collection_default));
        } else {
            imgCollect.setBackground(AppUtils.getDrawable(R.mipmap.h_icon_collection_selected));
        }
        headView.tvPublishdate.setText(rowsBean.getPublishdate());
        // The server comes from the system property "saidthetree.server", with the given default;
        // for id "abc" the path ends in "/thmagazineitem/abc.html".
        String url = System.getProperty("saidthetree.server", "https://magazine.example") + "/TreeTalk/userfiles/static-html/thmagazineitem/" + magazineId + ".html";
        headView.webview.loadUrl(url);
        headView.webview.getSettings().setAllowFileAccess(true);
        headView.webview.getSettings().setSupportZoom(true);
        headView.webview.getSettings().setUseWideViewPort(false);
        headView.webview.getSettings().setLoadWithOverviewMode(true);
        headView.webview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            //LOLLIPOP版本以上相关设置
            headView.webview.setNestedScrollingEnabled(false);//关闭滑动嵌套
        }

        // Sends both itemId and the row's own magazine id, with the login key even when it is
        // empty.
        d().markRead(a, UserPreferences.getLoginPfkey(), itemId, rowsBean.getMagazineId(), UserPreferences.getUserId());
    }

    /**
     * 评论列表加载
     */
    public void showComments(List<MagzineCommentResult.RowsBean> list, int page, int pageCount, int totalCount) {
        etWriteComment.setText("");
        etWriteComment.setHint(R.string.tv_your_idea);
        if (Build.VERSION.SDK_INT >= 21) {
            //LOLLIPOP版本以上相关设置
            mRecyclerLayout.setNestedScrollingEnabled(false);//关闭滑动嵌套
        }
        // The footer message is reset here after case 3 of showError set it to an empty string.
        loadMoreFooter.setFinishLodingMsg(null);
        mRecyclerLayout.getRecyclerView().a(page, pageCount);
        mRecyclerLayout.f();
        mRecyclerLayout.getRecyclerView().c(emptyView);
        // Page 2 and above go to b(list); page 1, or any page of 0 or less, goes to a(list).
        if (page > 1) {
            commentAdapter.b(list);
        } else {
            commentAdapter.a(list);
        }

        // The row click listener is set again on every load; codes 2002 and 2003 need a login key,
        // code 2001 does not.
        commentAdapter.a(new c_2<MagzineCommentResult.RowsBean, MagzineCommentAdapter.ViewHolder>() {
            @Override
            public void a(int position, MagzineCommentResult.RowsBean rowsBean, int clickId, MagzineCommentAdapter.ViewHolder holder) {
                //2001：查看评论详情，2002：删除评论，2003：点赞
                if (2001 == clickId) {
                    MagzineCommentDetailActivity.start(a, rowsBean.getId(), rowsBean.getUserimg(), rowsBean.getNickname(),
                            rowsBean.getCreatedate(), rowsBean.getContent(), rowsBean.getUserId(), rowsBean.getIslike(), rowsBean.getLikenum()
                    );
                } else if (2002 == clickId) {
                    if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                        LoginActivity.startActivity(a);
                    } else {
                        showDeleteDialog(rowsBean.getId());
                    }
                } else if (2003 == clickId) {
                    if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                        LoginActivity.startActivity(a);
                    } else {
                        likeComment(rowsBean.getId(), rowsBean.getIslike());
                    }
                }
            }
        });
    }

    /**
     * 删除评论弹出框
     */
    private void showDeleteDialog(String commentId) {
        // A new dialog is built for each request, using the commentId passed to this call.
        deleteDialog = new Dialog(a, R.style.popDialog);
        View customView = LayoutInflater.from(a).inflate(R.layout.pop_delete_comment, null);
        deleteDialog.setContentView(customView);
        // Touches outside do not close it, so only the cancel and delete rows dismiss it.
        deleteDialog.setCanceledOnTouchOutside(false);
        RelativeLayout rl_pop_delete = customView.findViewById(R.id.rel_pop_delete);
        RelativeLayout rl_pop_cancel = customView.findViewById(R.id.rel_pop_cancel);

        rl_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        rl_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the request is sent; the list shown here is not changed by this click.
                d().deleteComment(a, commentId);
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();
    }

    /**
     * 评论点赞，仅在未点赞时提交
     */
    private void likeComment(String uuid, String type) {
        // Only a comment with islike "0" is liked; "1", null or any other value sends nothing, so
        // there is no unlike path.
        if ("0".equals(type)) {
            d().likeComment(a, uuid);
        }
    }

    public void showError(cn.droidlover.xdroidmvp.g.d_2 ex) {
        // A null error is ignored, as are codes other than 3, 1 and 4.
        if (ex != null) {
            String message = ex.getMessage();
            //3：无数据，1：网络异常，4：其他错误信息
            switch (ex.a()) {
                case 3:
                    // With no comments the adapter is cleared, the empty view shows its tip and
                    // image, and a(0, 0) is passed to the recycler view.
                    loadMoreFooter.setFinishLodingMsg("");
                    mRecyclerLayout.getRecyclerView().b(emptyView);
                    commentAdapter.b();
                    commentAdapter.notifyDataSetChanged();
                    mRecyclerLayout.f();
                    TextView tvTips = (TextView) emptyView.findViewById(R.id.tv_tips);
                    tvTips.setText(R.string.tv_no_comment);
                    emptyView.findViewById(R.id.iv_state_pic).setVisibility(View.VISIBLE);
                    mRecyclerLayout.getRecyclerView().a(0, 0);
                    break;
                case 1:
                    stateView.setMsg(a.getString(R.string.tv_network_anomaly));
                    stateView.setButtonMsg(a.getString(R.string.tv_click_retry));
                    stateView.setRelodingVisibility(View.VISIBLE);
                    // The retry button asks for page 1 of the comments again.
                    stateView.setRelodingClickListener(new StateView.ReloadListener() {
                        @Override
                        public void onReload() {
                            d().loadComments(a, "1", "10", itemId, UserPreferences.getUserId());
                        }
                    });
                    mRecyclerLayout.b();
                    break;
                case 4:
                    // Shows the error's own message, which may be null; no retry button is set up
                    // in this case.
                    stateView.setMsg(message);
                    mRecyclerLayout.b();
                    break;
                default:
                    break;
            }
        }
    }

    public void onCollectSuccess() {
        imgCollect.setBackground(AppUtils.getDrawable(R.mipmap.h_icon_collection_selected));
        // Setting "1" makes the next tap of the collect button send a cancel request.
        collectState = "1";
        ToastUtils.showShort(R.string.tv_collect_success);
    }

    public void onCancelCollectSuccess() {
        imgCollect.setBackground(AppUtils.getDrawable(R.mipmap.m_icon_collection_default));
        collectState = "0";
        ToastUtils.showShort(R.string.tv_cancel_success);
    }

    @OnClick({R.id.img_share, R.id.img_emoticon, R.id.iv_back, R.id.img_collect, R.id.et_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_write_comment:
                // Tapping the input without a login key opens the login screen instead of the
                // keyboard.
                if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                    LoginActivity.startActivity(a);
                } else {
                    //弹出键盘
                    inputMethodManager.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.img_share:
                //收起键盘
                hideInputManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                // The keyboard is hidden before the check, so it closes even when the login screen
                // opens instead of the popup.
                if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                    LoginActivity.startActivity(a);
                } else {
                    new SharePopupWindow(a, etWriteComment);
                }
                break;
            case R.id.img_emoticon:
                // Toggles between the emoji panel and the keyboard: an open panel is closed and
                // the keyboard shown, otherwise the keyboard is hidden, the panel shown and the
                // icon switches to a keyboard.
                if (flEmoji.getVisibility() == View.VISIBLE) {
                    imgEmoticon.setImageResource(R.mipmap.m_btn_emoji);
                    inputMethodManager.showSoftInput(etWriteComment, InputMethodManager.SHOW_FORCED);
                    flEmoji.setVisibility(View.GONE);
                } else {
                    imgEmoticon.setImageResource(R.mipmap.icon_keyboard);
                    //收起键盘
                    hideInputManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                    flEmoji.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back:
                //收起键盘
                hideInputManager.hideSoftInputFromWindow(etWriteComment.getWindowToken(), 0);
                finish();
                break;
            case R.id.img_collect:
                if (StringUtils.isEmpty(UserPreferences.getLoginPfkey())) {
                    LoginActivity.startActivity(a);
                } else {
                    // collectState picks the request; after a cancel request it becomes "0" at
                    // once, before onCancelCollectSuccess runs, so a second tap sends a collect
                    // request.
                    if ("0".equals(collectState)) {
                        //收藏文章
                        d().collectArticle(a, UserPreferences.getLoginPfkey(), itemId, UserPreferences.getUserId());
                    } else {
                        //取消收藏
                        d().cancelCollect(a, UserPreferences.getLoginPfkey(), itemId, UserPreferences.getUserId());
                        collectState = "0";
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, which needs them to complete shares made through
        // other apps and call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a(true).a();
    }

    /**
     * Created with the activity and passed to every ShareAction made in share4.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A share is only recorded after a result; errors and cancels just show a toast.
            d().addShareRecord(a, UserPreferences.getUserId(), itemId, UserPreferences.getLoginPfkey());
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            t.toString();
            ToastUtils.showShort("失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("取消");
        }
    };

    /**
     * Building an instance is enough to show it: the constructor lays out the share choices and
     * opens the popup at once.
     */
    public class SharePopupWindow extends PopupWindow {

        public SharePopupWindow(Context context, View parent) {
            View view = View.inflate(context, R.layout.magzine_share_popupwindows,
                    null);
            view.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_ins));
            LinearLayout ll_popup = view.findViewById(R.id.share_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The second call below replaces this background; a non-null background is what lets
            // older Android releases dismiss the popup on an outside touch.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setContentView(view);
            // The popup fills the screen and sits at the bottom of parent's window; parent only
            // supplies the window to attach to.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            RelativeLayout wechat = (RelativeLayout) view.findViewById(R.id.linearLayout01);
            RelativeLayout wx_timeline = (RelativeLayout) view.findViewById(R.id.linearLayout02);
            RelativeLayout qq = (RelativeLayout) view.findViewById(R.id.linearLayout03);
            RelativeLayout qq_zone = (RelativeLayout) view.findViewById(R.id.linearLayout04);
            Button pop_cancel = view.findViewById(R.id.pop_cancel);
            wechat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Without WeChat installed a toast is shown and the popup stays open; the QQ
                    // rows below check for QQ the same way.
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share4(SHARE_MEDIA.WEIXIN, itemId);
                }
            });

            wx_timeline.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!AppUtils.isWxInstalled()) {
                        ToastUtils.showLong(R.string.no_install_wx);
                        return;
                    }
                    share4(SHARE_MEDIA.WEIXIN_CIRCLE, itemId);
                }
            });

            qq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share4(SHARE_MEDIA.QQ, itemId);
                }
            });

            qq_zone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!AppUtils.isQqInstalled(a)) {
                        ToastUtils.showLong(R.string.no_install_qq);
                        return;
                    }
                    share4(SHARE_MEDIA.QZONE, itemId);
                }
            });

            pop_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dismiss();

                }
            });
        }

        /**
         * Builds a link from uuid, uses the article title from showDetail and the app logo, shares
         * to the chosen platform with shareListener as callback, then closes the popup.
         */
        public void share4(SHARE_MEDIA platform, String uuid) {
            String url = "https://magazine.example/TreeTalk/app/service/share_magazine/" + uuid;
            UMWeb web = new UMWeb(url);
            UMImage image = new UMImage(a, R.drawable.logo);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription("言树朗读，开启你的朗读之旅");//描述

            new ShareAction(MagzineDetailsActivity.this)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(shareListener).share();
            dismiss();
        }
    }

    /**
     * Holds the header's web view, title, date and comment views; its companion _ViewBinding class
     * fills these four fields by id from the inflated header and clears them again on unbind.
     */
    class MagazineDetailHeadView {
        @BindView(R.id.webview)
        WebView webview;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_publishdate)
        TextView tvPublishdate;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public MagazineDetailHeadView(View view) {
            cn.droidlover.xdroidmvp.e.b_2.a(this, view);
        }
    }
}
