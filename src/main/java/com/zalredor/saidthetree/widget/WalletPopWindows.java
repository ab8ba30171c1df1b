/*
 * Drop-down menu for the wallet screen. The constructor inflates the pop_wallet layout, binds its
 * clicks and creates the popup. show dims the activity window, and every dismissal restores full
 * opacity through the dismiss listener. The history and help entries report to the OptionListener
 * and close the popup, while setHistoryAction attaches a Runnable to a separate recharge-history
 * entry.
 */
package com.zalredor.saidthetree.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalredor.saidthetree.R;

public class WalletPopWindows {

    private Activity activity;
    private OptionListener listener;

    public interface OptionListener {
        void onOptionSelected(boolean isHelp);///true help ,false history
    }

    public void setOptionListener(OptionListener listener) {
        this.listener = listener;
    }

    public WalletPopWindows(Activity context) {
        this.activity = context;
        initPopWindow(context);
    }

    private PopWindow popWindow;


    /**
     * The layout is inflated without a parent, so the popup content sizes itself from
     * wrap_content. ButterKnife.bind must run before any click can reach onViewClicked. The
     * focusable flag and outside-touchable setting take effect together with the background
     * drawable.
     */
    private void initPopWindow(Context activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_wallet, null);
        ButterKnife.bind(this, view);
        popWindow = new PopWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindow.setOutsideTouchable(true);
        // Any dismissal undoes the dimming from show, whether it comes from a menu choice or some
        // other close.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * The popup's recharge-history entry: runs the action, then closes the popup.
     */
    public void setHistoryAction(final Runnable action) {
        // Setting a new action replaces the previous one, since a view keeps only one click
        // listener.
        popWindow.getContentView().findViewById(R.id.pop_wallet_ll_recharge_history).setOnClickListener(v -> {
            action.run();
            popWindow.dismiss();
        });
    }

    /**
     * The popup opens under parent with no offset, and then the whole activity window drops to
     * half opacity.
     */
    public void show(View parent) {
        popWindow.showAsDropDown(parent, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * This changes the alpha of the activity's entire window, not just the popup.
     */
    public void setWindowAlpha(float pop) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = pop;
        activity.getWindow().setAttributes(params);
    }


    @OnClick({R.id.pop_wallet_ll_history, R.id.pop_wallet_ll_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_wallet_ll_history:
                if (listener != null) {
                    listener.onOptionSelected(false);
                }
                popWindow.dismiss();
                break;
            case R.id.pop_wallet_ll_help:
                if (listener != null) {
                    listener.onOptionSelected(true);
                }
                popWindow.dismiss();
                break;
        }
    }
}
