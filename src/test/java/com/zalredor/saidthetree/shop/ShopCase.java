package com.zalredor.saidthetree.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalredor.saidthetree.AppTestCase;

import org.robolectric.annotation.Config;

/** Shop screens: taps on the view showing a text. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class ShopCase extends AppTestCase {

    /** Clicks the (first) view under root showing this text. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
