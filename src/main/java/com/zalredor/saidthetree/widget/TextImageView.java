/*
 * Compound view made of an icon and a label, inflated from title_btn into this layout. Setting an
 * image or text also forces that part visible.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.saidthetree.R;

public class TextImageView extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public TextImageView(Context context) {
        // Delegates with null attributes, so every instance goes through the same inflate-and-find
        // path.
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context)
                .inflate(R.layout.title_btn, this, true);

        iconView = findViewById(R.id.iv_btn);
        textView = findViewById(R.id.tv_btn);
    }

    /**
     * Forces the icon visible, whatever visibility the layout gave it. setText below does the same
     * for the label.
     */
    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public TextImageView setText(int resId){
        textView.setText(resId);
        textView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through
     * getResources().getColor. Like setText, it returns this for chaining.
     */
    public TextImageView setTextColorRes(int color){
        textView.setTextColor(getResources().getColor(color));
        return this;
    }

}
