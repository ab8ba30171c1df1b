/*
 * A checkable tag with a name and a check box. Tapping the tag toggles the check, swaps the name's
 * background to match, and then notifies an optional listener. setChecked keeps the box and the
 * background in step, both for callers and for taps. Only the one-argument constructor inflates
 * and wires the views.
 */
package com.zalredor.saidthetree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 标签
 *
 */

public class GoodsTagView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout tagLayout;
    private TextView nameView;
    private CheckBox stateCheckBox;

    private GoodsTagClickListener listener;

    public GoodsTagView(Context context) {
        super(context);

        // Inflates into this view itself, so the children found below belong to this tag.
        LayoutInflater.from(context).inflate(R.layout.view_goods_tag, this);
        tagLayout = (RelativeLayout) findViewById(R.id.goods_tag_rl_parents);
        nameView = (TextView) findViewById(R.id.goods_tag_tv_name);
        stateCheckBox = (CheckBox) findViewById(R.id.goods_tag_cb_state);
        tagLayout.setOnClickListener(this);
    }

    public GoodsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGoodTagViewOnClickListener(GoodsTagClickListener listener) {
        this.listener = listener;
    }

    public void setText(String str) {
        // When StringUtils.isEmpty reports the text empty, the previous name is kept rather than
        // cleared.
        if (!StringUtils.isEmpty((CharSequence) str)) {
            nameView.setText(str);
        }
    }

    public boolean isChecked() {
        return stateCheckBox.isChecked();
    }

    public void setChecked(boolean isCheck) {
        // Setting the box and then the background together keeps them matched. Setting the check
        // box directly elsewhere would leave the background unchanged.
        stateCheckBox.setChecked(isCheck);
        updateBackground(isCheck);
    }

    @Override
    public void onClick(View v) {
        // The state is toggled first, so the listener sees the new state through isChecked.
        setChecked(!isChecked());
        if(listener != null) {
            listener.onGoodsTagClick();
        }
    }

    /**
     * 更新背景颜色
     *
     * @param isCheck
     */
    private void updateBackground(boolean isCheck){
        if (isCheck){
            nameView.setBackgroundResource(R.drawable.shape_art_goods_tag_bg);

        }else {
            nameView.setBackgroundResource(R.drawable.shape_art_goods_tag_bg_normal);

        }
    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface GoodsTagClickListener {
        void onGoodsTagClick();
    }
}
