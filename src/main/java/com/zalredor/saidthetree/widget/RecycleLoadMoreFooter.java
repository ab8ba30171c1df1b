/*
 * Footer for a recycler list that shows a loading message with a spinner while more items load.
 * After loading, it either hides itself or shows an end message.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalredor.saidthetree.R;

public class RecycleLoadMoreFooter extends RelativeLayout implements cn.droidlover.xrecyclerview.a_2 {

    TextView messageView;
    ProgressBar progressBar;
    private String finishLoadingMsg;

    public RecycleLoadMoreFooter(Context context) {
        this(context, null);
    }

    public RecycleLoadMoreFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this layout, so the lookups below find the footer's own text and progress
        // views.
        inflate(getContext(), R.layout.footer_load_more, this);
        messageView = (TextView) findViewById(R.id.tv_msg);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void a() {
        setVisibility(VISIBLE);
        messageView.setText("加载中");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void a(boolean hasMore) {
        // When there is more data the footer is hidden. Otherwise it stays visible with the end
        // message and no spinner.
        if (hasMore) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A custom message set through setFinishLodingMsg takes priority over the default.
            // Only null falls back to the default, so an empty string shows no text.
            if (finishLoadingMsg != null) {
                messageView.setText(finishLoadingMsg);
            } else {
                messageView.setText("没有更多数据");
            }
            progressBar.setVisibility(GONE);
        }
    }

    public void setFinishLodingMsg(String finishLodingMsg) {
        this.finishLoadingMsg = finishLodingMsg;
    }
}
