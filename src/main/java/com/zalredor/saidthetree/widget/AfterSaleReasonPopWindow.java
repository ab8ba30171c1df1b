/*
 * Shows a bottom popup listing after-sale reasons and reports the one the user taps. The
 * constructor inflates the layout, binds views through ButterKnife, sets up the list and builds
 * the popup. loadReasons then fills the list from one of two string arrays. show dims the host
 * activity's window to half alpha, and the dismiss listener restores it however the popup closes.
 */
package com.zalredor.saidthetree.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.adapter.StringListAdapterForPoP;
import com.zalredor.saidthetree.utils.AppUtils;

/**
 * 售后原因
 */

public class AfterSaleReasonPopWindow {


    @BindView(R.id.pop_after_sale_recycle)
    XRecyclerView popAfterSaleRecycle;
    private PopWindow popupWindow;
    private Activity activity;
    private ReasonSelectListener listener;
    private StringListAdapterForPoP adapter;
    String[] reasons ;
    /**
     * Compared in loadReasons: type "0" picks after_sale_reason_type0, and any other value, null
     * included, picks after_sale_reason_type1.
     */
    private String currentType="0";


    public AfterSaleReasonPopWindow(Activity activity) {
        this.activity = activity;
        initPopWindow(activity);
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    private void initPopWindow(Activity activity) {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_after_sale_reason, null);
        // Binding has to happen before initRecycler, which uses popAfterSaleRecycle.
        ButterKnife.bind(this, contentView);
        initRecycler(activity);

        popupWindow = new PopWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popuAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void initRecycler(final Activity activity) {
        popAfterSaleRecycle.a(activity);
        if (adapter==null) {
            adapter = new StringListAdapterForPoP(activity);
            adapter.a(new cn.droidlover.xrecyclerview.c_2<String, StringListAdapterForPoP.ViewHolder>() {
                @Override
                public void a(int position, String Data, int viewType, StringListAdapterForPoP.ViewHolder childViewHolder) {
                    // Only clicks reported with viewType 2001 act, and with no listener set the
                    // tap neither dismisses nor reports; the popup is dismissed before the
                    // listener runs.
                    if (2001 == viewType) {
                        if (listener != null){
                            dismiss();
                            listener.onReasonSelected(Data);
                        }
                    }
                }
            });
        }
        popAfterSaleRecycle.setAdapter(adapter);
    }

    public void loadReasons(String type) {
        reasons=null;
        if (currentType.equals(type)) {
            reasons = AppUtils.getStringArray2(R.array.after_sale_reason_type0);
        }else {
            reasons = AppUtils.getStringArray2(R.array.after_sale_reason_type1);
        }
        // A null or empty array leaves whatever the adapter held before.
        if (reasons != null &&reasons.length > 0) {
            adapter.a(reasons);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void show(View view) {
        // Anchored to the bottom centre of the window holding view, with zero offsets; the
        // activity is dimmed after it shows.
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 while shown, 1.0 after dismissal.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    public interface ReasonSelectListener{
        void onReasonSelected(String reason);
    }

    @OnClick(R.id.pop_after_sale_iv_close)
    public void onViewClicked() {
        this.dismiss();
    }
}
