/*
 * Placeholder view for empty or error states: a message, an icon and a reload button. All three
 * constructors inflate the same layout into this view. A button click is passed to the
 * ReloadListener if one is registered.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.e.b_2;

import com.zalredor.saidthetree.R;

public class StateView extends LinearLayout {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.re_loding)
    Button reLoding;
    @BindView(R.id.ico)
    ImageView ico;

    private ReloadListener reloadListener;
    private int iconRes = 0;

    public StateView(Context context) {
        super(context);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_state, this);
        b_2.a(this);
    }

    @OnClick(R.id.re_loding)
    public void onClick(View view) {
        // With no listener registered, the click is dropped.
        if (view.getId() == R.id.re_loding) {
            if (reloadListener != null) {
                reloadListener.onReload();
            }
        }
    }

    public void setRelodingClickListener(ReloadListener t) {
        this.reloadListener = t;
    }

    /**
     * A null or empty string is ignored and the previous text stays. setButtonMsg below follows
     * the same rule.
     */
    public void setMsg(String msg){
        if (!TextUtils.isEmpty(msg)){
            tvMsg.setText(msg);
        }
    }

    public void setButtonMsg(String msg){
        if (!TextUtils.isEmpty(msg)){
            reLoding.setText(msg);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRelodingVisibility(int visibility){
        reLoding.setVisibility(visibility);
    }

    /**
     * A resId of 0 is stored but the current image is left alone, so 0 cannot be used to clear the
     * icon.
     */
    public void setIcon(int resId){
        this.iconRes =resId;
        if (this.iconRes != 0){
            ico.setImageResource(iconRes);
        }
    }

    public interface ReloadListener {
        void onReload();
    }
}
