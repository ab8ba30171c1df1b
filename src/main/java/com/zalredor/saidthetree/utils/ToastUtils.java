/*
 * Shows toasts from any thread by posting the work to the main looper, and always cancels the
 * previous toast first so only one is visible. Text toasts use the platform layout and restyle its
 * message view with the static text, size, gravity and background settings. Layout toasts use an
 * inflated view with the given gravity and only the background settings. Contexts and resources
 * come from ActivityStackUtils, so its init must run before the first toast, and toasts attach to
 * the top activity while the app is in the foreground.
 */
package com.zalredor.saidthetree.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so a finished toast is not kept alive; cancel clears it after cancelling.
     */
    private static WeakReference<Toast> toastRef;
    /**
     * -1 marks an unset gravity, offset, text size or background resource.
     */
    private static int gravity = -1;
    private static int gravityXOffset = -1;
    private static int gravityYOffset = -1;
    // -16777217 marks an unset color
    private static int backgroundColor = -16777217;
    private static int backgroundResId = -1;
    private static int textColor = -16777217;
    private static int textSize = -1;

    public static void showShort(@NonNull final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes final int resId) {
        showText(resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(@NonNull final CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes final int resId) {
        showText(resId, Toast.LENGTH_LONG);
    }

    /**
     * Inflation happens on the calling thread, and the view is returned at once so the caller can
     * fill it before the posted show runs.
     */
    public static View showLayout(@LayoutRes final int layoutId, final int gravity) {
        final View view = inflateLayout(layoutId);
        showView(view, Toast.LENGTH_SHORT, gravity);
        return view;
    }

    public static void cancel() {
        // Does nothing when no toast is tracked or the tracked one has already been collected.
        if (toastRef != null) {
            Toast toast = toastRef.get();
            if (toast != null) {
                toast.cancel();
                toastRef = null;
            }
        }
    }

    private static void showText(@StringRes final int resId, final int duration) {
        // The text is resolved on the calling thread before the toast is posted.
        showToast(ActivityStackUtils.getApplication().getResources().getText(resId).toString(), duration);
    }

    private static void showToast(final CharSequence text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling inside the posted runnable keeps each cancel and show pair in order
                // on the main thread.
                cancel();
                Toast toast = Toast.makeText(ActivityStackUtils.getTopContext(), text, duration);
                toastRef = new WeakReference<>(toast);
                // Relies on the default toast view holding a TextView with the id
                // android.R.id.message.
                final TextView message = (TextView) toast.getView().findViewById(android.R.id.message);

                if (textColor != -16777217) {
                    message.setTextColor(textColor);
                }
                if (textSize != -1) {
                    message.setTextSize(textSize);
                }
                // Gravity is applied if any of the three values is set, and any unset value is
                // passed as -1.
                if (gravity != -1 || gravityXOffset != -1 || gravityYOffset != -1) {
                    toast.setGravity(gravity, gravityXOffset, gravityYOffset);
                }

                applyBackgroundAndText(toast, message);
                toast.show();
            }
        });
    }

    private static void showView(final View view, final int duration, final int gravity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancel();
                Toast toast = new Toast(ActivityStackUtils.getTopContext());
                toastRef = new WeakReference<>(toast);
                toast.setView(view);
                toast.setDuration(duration);
                // Offsets are fixed at 0; the global offsets apply only to text toasts.
                toast.setGravity(gravity, 0, 0);

                applyBackground(toast);
                toast.show();
            }
        });
    }

    private static void applyBackground(Toast toast) {
        final View v = toast.getView();
        // A background resource takes priority over a color.
        if (backgroundResId != -1) {
            v.setBackgroundResource(backgroundResId);
        } else if (backgroundColor != -16777217) {
            Drawable background = v.getBackground();
            if (background != null) {
                // An existing background is tinted in place with SRC_IN so its shape is kept.
                // Otherwise a plain color drawable is set, using the older setter below API 16.
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.setBackground(new ColorDrawable(backgroundColor));
                } else {
                    v.setBackgroundDrawable(new ColorDrawable(backgroundColor));
                }
            }
        }
    }

    private static void applyBackgroundAndText(Toast toast, TextView message) {
        final View v = toast.getView();
        // The message background is made transparent so it does not cover the new frame
        // background.
        if (backgroundResId != -1) {
            v.setBackgroundResource(backgroundResId);
            message.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != -16777217) {
            Drawable tvBg = v.getBackground();
            Drawable messageBg = message.getBackground();
            // Prefers tinting the toast frame and clearing the message background. Failing that it
            // tints whichever background exists, and as a last resort sets a flat color on the
            // frame.
            if (tvBg != null && messageBg != null) {
                tvBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                message.setBackgroundColor(Color.TRANSPARENT);
            } else if (tvBg != null) {
                tvBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (messageBg != null) {
                messageBg.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                v.setBackgroundColor(backgroundColor);
            }
        }
    }

    private static View inflateLayout(@LayoutRes final int layoutId) {
        LayoutInflater inflater = (LayoutInflater) ActivityStackUtils
                .getApplication()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns null when no inflater service is available; the layout is inflated without a
        // parent.
        return inflater != null ? inflater.inflate(layoutId, null) : null;
    }
}
