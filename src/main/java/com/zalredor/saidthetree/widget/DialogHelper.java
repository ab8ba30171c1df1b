/*
 * Collects dialog settings in fields through chained setters and turns them into a Dialog only
 * when show() first runs. build() either uses the custom view or assembles the text layout from
 * whichever of title, message and button texts are non-empty, then styles and sizes the window.
 * After that the same Dialog is reused. The text, button, listener and line setters only affect a
 * dialog not yet built, while setView and setCancelable also update one that is already built.
 */
package com.zalredor.saidthetree.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fluent dialog builder. Either a custom content view (setView) or the text form: title, message,
 * a horizontal line, then a negative and a positive button split by a vertical line. A button
 * shows only when its text is set; a button without a listener just closes the dialog. The dialog
 * is built on the first show().
 */
public class DialogHelper {

    /**
     * Replaced only by setView, and only before the dialog is built; build() and every view, line
     * and dp helper use it.
     */
    private Context context;
    /**
     * Null until the first show(); dismiss() and isShowing() treat null as not showing.
     */
    private Dialog dialog;
    private View contentView;
    private boolean cancelable = true;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private int horizontalLineStyle;
    private int verticalLineStyle;

    private DialogHelper(Context context) {
        this.context = context;
    }

    public static DialogHelper create(Context context) {
        return new DialogHelper(context);
    }

    /**
     * Shows this view as the whole dialog. context is the screen that shows it.
     */
    public DialogHelper setView(View view, Context context) {
        this.contentView = view;
        // A built Dialog keeps the context it was made with, so a new context is taken only while
        // nothing is built yet; a null context keeps the one given to create().
        if (context != null && dialog == null) {
            this.context = context;
        }
        if (dialog != null) {
            // Swaps the content of the built dialog at once; the window size is not changed here.
            dialog.setContentView(view);
        }
        return this;
    }

    /**
     * Whether back and touches outside close the dialog.
     */
    public DialogHelper setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            // Cancelling by the back key and cancelling by an outside touch always follow the same
            // flag.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        return this;
    }

    public DialogHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogHelper setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public DialogHelper setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public DialogHelper setPositiveClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public DialogHelper setNegativeClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /**
     * Style (background and layout_height) of the line above the buttons.
     */
    public DialogHelper setHorizontalLineStyle(int styleRes) {
        this.horizontalLineStyle = styleRes;
        return this;
    }

    /**
     * Style (background and layout_width) of the line between the buttons.
     */
    public DialogHelper setVerticalLineStyle(int styleRes) {
        this.verticalLineStyle = styleRes;
        return this;
    }

    public void show() {
        if (dialog == null) {
            // The first call freezes the settings; later show() calls reshow the same Dialog
            // without reading the fields again.
            dialog = build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog build() {
        Dialog d = new Dialog(context);
        // Requested before setContentView, because the platform needs window features set before
        // any content is added.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(contentView != null ? contentView : buildTextView());
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the text layout gets the fixed width of 80 percent of the screen, e.g. 864 px
            // on a 1080 px screen; a custom view keeps the window's own sizing.
            if (contentView == null) {
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return d;
    }

    private View buildTextView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        int pad = dp(20);

        // A null or empty title or message is left out of the layout entirely, so no space is
        // taken for it.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xFF282828);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setTextColor(0xFF585858);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, dp(12), pad, 0);
            root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        boolean hasNegative = !TextUtils.isEmpty(negativeText);
        boolean hasPositive = !TextUtils.isEmpty(positiveText);
        // The line and the button row appear only when at least one button has text; with no
        // buttons the panel gets bottom padding instead, so the last text does not touch the
        // rounded edge.
        if (hasNegative || hasPositive) {
            View hLine = newLine(horizontalLineStyle);
            LinearLayout.LayoutParams hParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineSize(horizontalLineStyle, android.R.attr.layout_height));
            hParams.topMargin = pad;
            root.addView(hLine, hParams);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (hasNegative) {
                buttons.addView(newButton(negativeText, negativeListener), new LinearLayout.LayoutParams(0, dp(48), 1f));
            }
            // The vertical line goes only between two buttons; a single button fills the whole
            // row, because its weight is then the only one.
            if (hasNegative && hasPositive) {
                buttons.addView(newLine(verticalLineStyle),
                        new LinearLayout.LayoutParams(lineSize(verticalLineStyle, android.R.attr.layout_width), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (hasPositive) {
                buttons.addView(newButton(positiveText, positiveListener), new LinearLayout.LayoutParams(0, dp(48), 1f));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            root.setPadding(0, 0, 0, pad);
        }
        return root;
    }

    private TextView newButton(String text, final View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF282828);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default close, so it receives the button view and must
                // call dismiss() itself if the dialog should close.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    private View newLine(int styleRes) {
        View line = new View(context);
        Drawable background = null;
        // obtainStyledAttributes reads the background attribute straight from the style resource,
        // and the TypedArray is recycled once the drawable has been taken.
        if (styleRes != 0) {
            TypedArray ta = context.obtainStyledAttributes(styleRes, new int[]{android.R.attr.background});
            background = ta.getDrawable(0);
            ta.recycle();
        }
        // No style, or a style without a background, gives a grey line.
        if (background != null) {
            line.setBackground(background);
        } else {
            line.setBackgroundColor(0xFFE5E5E5);
        }
        return line;
    }

    /**
     * Line thickness from the style's layout_height / layout_width, 1 px when absent.
     */
    private int lineSize(int styleRes, int sizeAttr) {
        int size = 1;
        if (styleRes != 0) {
            TypedArray ta = context.obtainStyledAttributes(styleRes, new int[]{sizeAttr});
            try {
                // Falls back to 1 when the attribute is absent; a value that cannot be read as a
                // dimension throws, and that is also treated as 1.
                size = ta.getLayoutDimension(0, 1);
            } catch (RuntimeException ignored) {
                size = 1;
            }
            ta.recycle();
        }
        // Zero and the negative codes for match_parent and wrap_content also become 1, so a line
        // is always at least one pixel thick.
        return size > 0 ? size : 1;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel, e.g. 48 dp at density 1.5 is 72.0, plus 0.5 gives 72.5,
        // which casts to 72.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
