/*
 * Bottom sheet for picking a payment method. The constructor inflates the layout, binds its three
 * text views and builds a focusable popup. show places the popup at the bottom of the screen and
 * dims the activity window to half opacity; the dismiss listener restores full opacity however the
 * popup closes. Tapping an option dismisses the popup first and then reports the option's code to
 * the listener, if one is set.
 */
package com.zalredor.saidthetree.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalredor.saidthetree.R;

/**
 * 选择支付方式
 */

public class PayStylePopWindow {

    private PopWindow popupWindow;
    private Activity activity;
    private PayStyleListener listener;

    public PayStylePopWindow(Activity activity) {
        this.activity = activity;
        initView(activity);
    }

    public void setListener(PayStyleListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.pop_pay_style_wx)
    TextView popPayStyleWx;
    @BindView(R.id.pop_pay_style_ali_pay)
    TextView popPayStyleAliPay;
    @BindView(R.id.pop_pay_style_cancel)
    TextView popPayStyleCancel;

    /**
     * Codes passed to onSelected for the two options.
     */
    String payTypeWx = "1";//微信
    String payTypeAliPay ="2";//支付宝

    private void initView(final Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_pay_style, null);
        // Binding must come before bindClickListeners, since the view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(PayStylePopWindow.this, contentView);
        bindClickListeners();
        popupWindow = new PopWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here transparent, is what lets PopupWindow close on outside
        // touches and back presses on older platform releases.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popuAnimation);

        // Runs on every dismissal, including outside taps, so the dimming from show is always
        // undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.f);
            }
        });
    }

    private void bindClickListeners() {
        popPayStyleWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the window is back at full opacity when the
                // listener runs.
                dismiss();
                if(listener!=null){
                    listener.onSelected(payTypeWx);
                }
            }
        });

        popPayStyleAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null){
                    listener.onSelected(payTypeAliPay);
                }
            }
        });

        popPayStyleCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * v only supplies the window token, so it must be attached to a window when this is called.
     */
    public void show(View v) {
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }


    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface PayStyleListener {
        void onSelected(String payType);
    }
}
