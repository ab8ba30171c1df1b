package com.zalredor.saidthetree.message;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** Helpers of the message centre and collection tests: a tab's list, its rows, the delete dialog. */
abstract class MessageCase extends AppTestCase {

    /** The list of the screen's page of this fragment class. */
    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return ((XRecyclerContentLayout) f.getView().findViewById(R.id.layout_app_x_recycler_content)).getRecyclerView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The list's row showing this text, scrolled into view; null when no row shows it. */
    static View row(RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The permissions the app asks before it opens a reading, granted as a user would. */
    static void grantReadingPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
    }

    /** Taps the row's view and gives the screen the app asked to open, passing over permission requests. */
    static Intent open(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        while (started != null && started.getComponent() == null) {
            started = nextStarted();
        }
        return started;
    }

    /** Taps the row's delete view and confirms the dialog. */
    static void delete(View row, int deleteId) {
        row.findViewById(deleteId).performClick();
        confirm(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static boolean confirm(View view) {
        if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (confirm(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
