/*
 * Covers what follows a recording of poem p1: scoring and publishing it, saving it as a local
 * draft and handling that draft from the works screen, replaying and publishing a draft, and
 * opening and deleting published works. recording writes the audio with record into
 * PathConfig.pcmDir, and score builds over it the intent the score screen expects. Tests then
 * check the server store, the local record dao and the intents each screen starts, read with
 * nextStarted. list picks the published or draft tab's RecyclerView out of ProductionActivity's
 * fragments.
 */
package com.zalredor.saidthetree.reading;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.ui.activity.LocalRecorderDetailAcitivity;
import com.zalredor.saidthetree.mvp.ui.activity.ProductionActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadScoreActivity;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.sql.LocalRecord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

public class ScoreAndWorksTest extends ReadingCase {
    /** The score screen as ReadingActivity starts it, over a recording of poem p1. */
    private static Intent score(String mp3) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadScoreActivity.class);
        intent.putExtra("poemsId", "p1");
        intent.putExtra("mp3Path", mp3);
        intent.putExtra("content", "床前明月光");
        intent.putExtra("title", "静夜思");
        intent.putExtra("sort", "唐·李白");
        intent.putExtra("imgUrl", "");
        intent.putExtra("openBg", "1");
        // The lyrics path is built under a TreeTalk/lyrics directory from dir, not from a
        // PathConfig field.
        intent.putExtra("krcPath", new File(dir("TreeTalk/lyrics"), "p1.lrc").getPath());
        intent.putExtra("lrcType", "lrc");
        // Passed as a float; it is published as the string 92.50 and the screen's tv_one shows its
        // first digit, 9.
        intent.putExtra("score", 92.5f);
        return intent;
    }

    private static String recording() throws Exception {
        // Every call writes to the same p1_1.m4a path, so the bytes written there are what a
        // publish uploads.
        String mp3 = new File(dir(PathConfig.pcmDir), "p1_1.m4a").getPath();
        record(mp3);
        return mp3;
    }

    @Test
    public void scoreThenPublishEarnsLeavesAndOpensTheReading() throws Exception {
        signIn("1001");
        ReadScoreActivity screen = launch(ReadScoreActivity.class, score(recording()));
        TextView beaten = screen.findViewById(R.id.tv_people_num);
        // The share of readers beaten arrives after launch; waiting on it means the screen's data
        // is in before tv_one is checked.
        idleUntil(() -> beaten.getText().toString().contains("50%"));
        assertEquals("9", ((TextView) screen.findViewById(R.id.tv_one)).getText().toString());

        screen.findViewById(R.id.ll_issue).performClick();
        // The leaves popup shows only after publishing, so its appearance marks the upload done.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        List<JsonObject> mine = server.store().where("readings", "userId", "1001");
        // The last of 1001's reading rows is the one just published.
        JsonObject published = mine.get(mine.size() - 1);
        assertEquals("p1", published.get("poemsId").getAsString());
        assertEquals("92.50", published.get("score").getAsString());
        // The uploaded file, named reading_ plus the new id plus .mp3, must hold exactly the
        // recorded bytes.
        assertArrayEquals(RECORDING, server.store().file("reading_" + published.get("id").getAsString() + ".mp3"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("获得5个树叶"));
        // Dismissing the popup with its cancel view is what opens the new reading's detail.
        popup.getContentView().findViewById(R.id.pop_cancel).performClick();
        Intent detail = nextStarted();
        assertEquals(ReadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(published.get("id").getAsString(), detail.getStringExtra("wordsId"));
    }

    @Test
    public void savedDraftIsListedUploadedFromMyWorks() throws Exception {
        signIn("1001");
        String mp3 = recording();
        ReadScoreActivity screen = launch(ReadScoreActivity.class, score(mp3));
        screen.findViewById(R.id.tv_save).performClick();
        // Saving is checked after one idle of the main looper rather than a polled condition.
        shadowOf(Looper.getMainLooper()).idle();
        Intent works = nextStarted();
        // After saving, the works screen is started with type 2.
        assertEquals(2, works.getIntExtra("type", 0));
        List<LocalRecord> drafts = BaseApplication.getInstance().getLocalRecordDao().loadAll();
        // The newest draft row points at the recording's path.
        assertEquals(mp3, drafts.get(drafts.size() - 1).getFilePath());

        ProductionActivity mine = launch(ProductionActivity.class, works);
        RecyclerView local = list(mine, 1);
        // The draft list loads asynchronously; its first row must show the poem's title.
        idleUntil(() -> local.getAdapter().getItemCount() > 0 && texts(row(local, 0)).contains("静夜思"));
        row(local, 0).performClick();
        Intent draft = nextStarted();
        assertEquals(LocalRecorderDetailAcitivity.class.getName(), draft.getComponent().getClassName());

        // Deleted from its replay screen, the draft is gone and my works open again as mine.
        LocalRecorderDetailAcitivity replay = launch(LocalRecorderDetailAcitivity.class, draft);
        // btnRight deletes the draft once bt_sure in the dialog confirms it.
        replay.findViewById(R.id.btnRight).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        Intent again = nextStarted();
        assertEquals("1001", again.getStringExtra("authorUserId"));
        assertEquals(2, again.getIntExtra("type", 0));
        // Exactly one draft row fewer than right after saving.
        assertEquals(drafts.size() - 1, BaseApplication.getInstance().getLocalRecordDao().loadAll().size());
    }

    /** The list of the tab: 0 published, 1 local drafts. */
    private static RecyclerView list(ProductionActivity screen, int tab) {
        for (android.support.v4.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Booleans are compared: tab 1 takes the LocalProductionFragment, any other tab takes
            // the first fragment that is not one, so tab 0 gives the published list.
            if ((page instanceof com.zalredor.saidthetree.mvp.ui.fragment.LocalProductionFragment) == (tab == 1)) {
                return ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) page.getView().findViewById(R.id.xrecycler_layout)).getRecyclerView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void localDraftReplaysAndPublishes() throws Exception {
        signIn("1001");
        String mp3 = recording();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalRecorderDetailAcitivity.class);
        intent.putExtra("krcPath", new File(dir("TreeTalk/lyrics"), "p1.lrc").getPath());
        intent.putExtra("mp3Path", mp3);
        intent.putExtra("poemId", "p1");
        intent.putExtra("mOpenBg", "0");
        // The draft carries its score as a string, and it is published unchanged.
        intent.putExtra("score", "80.00");
        LocalRecorderDetailAcitivity screen = launch(LocalRecorderDetailAcitivity.class, intent);
        // The total time is shown as soon as the screen is created, read from the written
        // recording.
        assertEquals("00:08", ((TextView) screen.findViewById(R.id.tv_total_time)).getText().toString());
        // Counted before publishing so the check holds whatever rows the store starts with.
        int before = server.store().table("readings").size();
        screen.findViewById(R.id.tv_public).performClick();
        idleUntil(() -> server.store().table("readings").size() == before + 1);
        List<JsonObject> readings = server.store().table("readings");
        JsonObject published = readings.get(readings.size() - 1);
        assertEquals("80.00", published.get("score").getAsString());
        // The detail screen starts after the store write, so the condition keeps reading started
        // intents until one carries the new id.
        idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && published.get("id").getAsString().equals(next.getStringExtra("wordsId"));
        });
    }

    @Test
    public void publishedWorksOpenAndDelete() throws Exception {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductionActivity.class);
        intent.putExtra("authorUserId", "1001");
        intent.putExtra("type", 1);
        ProductionActivity screen = launch(ProductionActivity.class, intent);
        RecyclerView published = list(screen, 0);
        idleUntil(() -> published.getAdapter().getItemCount() > 0 && texts(row(published, 0)).contains("春晓"));
        row(published, 0).performClick();
        // Tapping the first published row opens r2's detail.
        assertEquals("r2", nextStarted().getStringExtra("wordsId"));
        // A long click asks to delete; confirming removes r2 from the store.
        row(published, 0).performLongClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_sure).performClick();
        idleUntil(() -> server.store().find("readings", "id", "r2") == null);
    }
}
