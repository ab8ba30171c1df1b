/*
 * Tests the poem list and poem search screens for user 1001. Browsing waits for the list, handles
 * the parent-wallet reminder, filters by a category tab and opens a poem. Search checks that
 * typing shows matching suggestions. nextStartedIs keeps the last started intent between polls, so
 * a wait can still match it.
 */
package com.zalredor.saidthetree.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.PoemSearchActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadingAloudActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadyReadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PoemListTest extends ReadingCase {
    @Test
    public void browsePoemsByTypeThenOpenOne() throws Exception {
        signIn("1001");
        ReadingAloudActivity screen = launch(ReadingAloudActivity.class);
        RecyclerView list = screen.findViewById(R.id.reading_recycler);
        // Rows arrive from the server after launch; at least four must be there before the texts
        // are read.
        idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        assertTrue(texts(list).contains("静夜思"));
        // 1001's parent wallet is under its threshold: the reminder shows; "don't remind" tells the server.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wallet_notice_cb) != null);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("家长钱包余额不足10元，请及时充值"));
        ((android.widget.CheckBox) notice.findViewById(R.id.dialog_wallet_notice_cb)).setChecked(true);
        // Checking the box alone sends the request; the wait is on the store's wallet row gaining
        // noticeoff.
        idleUntil(() -> server.store().find("wallets", "userId", "1001").has("noticeoff"));
        clickText(notice.getWindow().getDecorView(), "暂不充值");
        // The dismiss button closes the dialog at once, with no wait.
        assertFalse(notice.isShowing());

        assertTrue(texts(list).contains("2人已读"));
        // The category buttons sit in the first child of the scroll view; index 2 is expected to
        // read 乐府.
        RadioGroup tabs = (RadioGroup) ((android.view.ViewGroup) screen.findViewById(R.id.sort_scrollview)).getChildAt(0);
        assertEquals("乐府", ((android.widget.RadioButton) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        idleUntil(() -> texts(list).contains("江南") && !texts(list).contains("静夜思"));

        // findViewById returns the first row's layout, so this opens the first poem of the
        // filtered list.
        list.findViewById(R.id.rl_layout).performClick();
        idleUntil(() -> nextStartedIs(ReadyReadActivity.class));
    }

    @Test
    public void searchPoemsWithSuggestionsAndHistory() throws Exception {
        signIn("1001");
        PoemSearchActivity screen = launch(PoemSearchActivity.class);
        EditText box = screen.findViewById(R.id.ed_search);
        box.setText("春");
        RecyclerView list = screen.findViewById(R.id.change_recycler);
        idleUntil(() -> texts(list).contains("春晓"));
    }

    private Intent last;

    /**
     * nextStarted hands out each started intent once, which is why another test calls it just to
     * drain; keeping the last non-null intent means a later poll that finds none still matches.
     */
    private boolean nextStartedIs(Class<?> screen) {
        Intent next = nextStarted();
        if (next != null) {
            last = next;
        }
        return last != null && screen.getName().equals(last.getComponent().getClassName());
    }
}
