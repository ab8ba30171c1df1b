/*
 * Builds a fixed two-button confirmation dialog entirely in code. The constructor lays out a
 * rounded white panel with a title, a message, a divider and two equal-width buttons, then fills
 * in the texts and sizes the window. The click handlers are attached once in the constructor and
 * read the listener fields only when a button is clicked. The public setters only change the text
 * or colour of views already built.
 */
package com.zalredor.saidthetree.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-button confirm dialog: title, message, then a left (cancel) and a right (confirm) button.
 * An empty title or message is hidden. Either button closes the dialog, then calls its listener
 * if one is set.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView confirmButton;
    /**
     * Both listeners are read when a button is clicked, not when the handlers are attached, so
     * they can be set or replaced at any time after construction.
     */
    private DialogInterface.OnClickListener confirmListener;
    private DialogInterface.OnClickListener leftListener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added; it removes the platform title bar so only the custom title row
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The white fill and 8 dp corners belong to the panel itself; the window background is
        // made transparent further down so these corners are not drawn over a square frame.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        int pad = dp(context, 20);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF282828);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF585858);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, dp(context, 12), pad, 0);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View hLine = new View(context);
        hLine.setBackgroundColor(0xFFE5E5E5);
        // A divider 1 px tall spanning the full width; its top margin of pad keeps it 20 dp below
        // the message.
        LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        hParams.topMargin = pad;
        root.addView(hLine, hParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = newButton(context, "取消");
        confirmButton = newButton(context, "确定");
        View vLine = new View(context);
        vLine.setBackgroundColor(0xFFE5E5E5);
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1 px vertical
        // line, and each button is 48 dp tall.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        buttons.addView(vLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (leftListener != null) {
                    // The listener runs after dismiss() and gets BUTTON_NEGATIVE as which, so a
                    // single listener shared by both buttons can tell them apart.
                    leftListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(ConfirmDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        // TextUtils.isEmpty treats null as empty, so passing null for the title gives a dialog
        // with no title row at all.
        setText(titleView, title);
        setText(messageView, message);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is 80 percent of the screen width in pixels, e.g. 864 px on a 1080 px
            // wide screen; the height stays as the layout measures it.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    private static TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF282828);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 6 dp at density 2.625 is
     * 15.75, plus 0.5 gives 16.25, which casts to 16.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Listener of the right (confirm) button. */
    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /** Listener of the left (cancel) button. */
    public void setLeftClickListener(DialogInterface.OnClickListener listener) {
        this.leftListener = listener;
    }

    /** Text of the right (confirm) button. */
    public void setConfirmText(String text) {
        // Replaces the default label set in the constructor; the click handler and its listener
        // are unchanged.
        confirmButton.setText(text);
    }

    /** Text of the left (cancel) button. */
    public void setLeftText(String text) {
        cancelButton.setText(text);
    }

    /** Text colour of the right (confirm) button. */
    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    /** Text colour of the left (cancel) button. */
    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    /**
     * Overwrites the fixed colour given in the constructor; this works before or after show().
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }
}
