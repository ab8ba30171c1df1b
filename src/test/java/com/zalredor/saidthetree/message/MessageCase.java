/*
 * Shared helpers for the message centre and collection tests, built on AppTestCase. list finds a
 * tab's RecyclerView through the fragment manager, open taps a view and returns the next screen
 * the app asked for, delete taps a row's delete control and confirms the dialog, and screen names
 * the class an Intent targets.
 */
package com.zalredor.saidthetree.message;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** Helpers of the message centre and collection tests: a tab's list, its rows, the delete dialog. */
abstract class MessageCase extends AppTestCase {

    /** The list of the screen's page of this fragment class. */
    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page) {
        // Only fragments already attached are searched, so the page must exist (for example
        // because its tab was selected) before this is called; otherwise the AssertionError names
        // the missing class.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return ((XRecyclerContentLayout) f.getView().findViewById(R.id.layout_app_x_recycler_content)).getRecyclerView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps the row's view and gives the screen the app asked to open, passing over permission requests. */
    static Intent open(View view) {
        view.performClick();
        // Idling the main looper lets the click handler run its start request before nextScreen
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return nextScreen();
    }

    /** Taps the row's delete view and confirms the dialog. */
    static void delete(View row, int deleteId) {
        row.findViewById(deleteId).performClick();
        clickText(dialog(), "确定");
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
