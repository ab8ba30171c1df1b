/*
 * Keeps at most one loading dialog in a static field. show dismisses any earlier dialog before
 * building a new one that tapping outside cannot close. dismiss closes the dialog and clears the
 * field.
 */
package com.zalredor.saidthetree.utils;

import android.app.Dialog;
import android.content.Context;

import com.zalredor.saidthetree.R;

/**
 * <pre>
 *     desc  : 加载提示框
 * </pre>
 */
public class LoadingUtils {

    static Dialog dialog;

    public static void show(Context context) {

        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(R.layout.view_loading);
        dialog.findViewById(R.id.fl).setBackgroundColor(AppUtils.getColor(R.color.transparent));
        dialog.setCanceledOnTouchOutside(false);

        if (!dialog.isShowing())
            dialog.show();

    }

    public static void dismiss() {

        if (dialog != null) {

            dialog.dismiss();
            dialog = null;

        }

    }

}
