/*
 * Replaces Toast.makeText in the tests. Robolectric builds the toast, then this gives it a
 * FrameLayout holding one TextView that has the id android.R.id.message and the toast's text, so
 * code that looks that view up finds it.
 */
package com.zalredor.saidthetree;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's text toasts have no view, as for apps targeting API 30 and later; this app targets 28,
 * where a text toast carries its view with android.R.id.message, which ToastUtils styles.
 * Registered for every test in robolectric.properties.
 */
@Implements(Toast.class)
public class TextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Calling the shadow's own makeText first keeps Robolectric's handling of the text and
        // duration.
        Toast toast = ShadowToast.makeText(context, text, duration);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        FrameLayout view = new FrameLayout(context);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
