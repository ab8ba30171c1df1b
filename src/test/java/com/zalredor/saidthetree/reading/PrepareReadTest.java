/*
 * Tests the screen that prepares a poem for reading aloud and the recording screen it leads to.
 * ready builds the starting intent for poem p1. The screen then downloads lyrics, the model
 * reading and background music into the PathConfig folders, where ReadingCase makes each file
 * playable as an 8-second sound. The looper is advanced by hand with fixed delays, because the
 * screens parse lyrics and play audio through delayed main-thread work. Only the recording
 * countdown runs in real time, so one test sleeps. The last test checks the failures for
 * unparseable and missing lyrics.
 */
package com.zalredor.saidthetree.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.audio.view.AbstractLrcView;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.ui.activity.ReadScoreActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadingActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadyReadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

public class PrepareReadTest extends ReadingCase {
    /**
     * Extras the preparing screen reads: poem id p1, its text, title, sort and an empty imgUrl.
     */
    private static Intent ready() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadyReadActivity.class);
        intent.putExtra("poemsId", "p1");
        intent.putExtra("content", "床前明月光，疑是地上霜。举头望明月，低头思故乡。");
        intent.putExtra("title", "静夜思");
        intent.putExtra("sort", "唐·李白");
        intent.putExtra("imgUrl", "");
        return intent;
    }

    @Test
    public void preparingDownloadsTheFilesShowsTopReadersAndPlaysTheModel() throws Exception {
        signIn("1001");
        ReadyReadActivity screen = launch(ReadyReadActivity.class, ready());
        File lyrics = new File(dir(PathConfig.lyricsDir), "p1.lrc");
        File model = new File(dir(PathConfig.poemsDir), "p1.mp3");
        File bgm = new File(dir(PathConfig.bgPoemsDir), "p1.mp3");
        // Waits for all three downloads and for a known name in the top-reader list.
        idleUntil(() -> lyrics.exists() && model.exists() && bgm.exists() && texts(screen.findViewById(R.id.ll_bottom)).contains("微信小松"));
        assertTrue(read(lyrics).contains("[00:02.00]床前明月光"));
        assertEquals("示范朗读 静夜思（音频替身）", read(model));
        // Top readers come in order: the first expected name must appear before the second.
        assertTrue(texts(screen.findViewById(R.id.ll_bottom)).indexOf("林间风") < texts(screen.findViewById(R.id.ll_bottom)).indexOf("微信小松"));

        screen.findViewById(R.id.tv_read_standard).performClick();
        // Runs the click's posted work, so the playback panel is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hide_layout).getVisibility());
        // After 2.5 s the player has reported its length, and 8000 ms shows as 00:08.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:08", ((android.widget.TextView) screen.findViewById(R.id.tv_total_time)).getText().toString());
    }

    @Test
    public void recordingAlongTheLyricsLeadsToTheScore() throws Exception {
        signIn("1001");
        ReadyReadActivity ready = launch(ReadyReadActivity.class, ready());
        File bgm = new File(dir(PathConfig.bgPoemsDir), "p1.mp3");
        File model = new File(dir(PathConfig.poemsDir), "p1.mp3");
        File lyrics = new File(dir(PathConfig.lyricsDir), "p1.lrc");
        idleUntil(() -> lyrics.exists() && model.exists() && bgm.exists());
        // 600 ms lets the lyrics parse, posted 500 ms after it is asked for, run before start is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ready.findViewById(R.id.tv_read_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reading = nextStarted();
        assertEquals(ReadingActivity.class.getName(), reading.getComponent().getClassName());
        // The model reading's length, 8000 ms, is passed on as the recording's duration.
        assertEquals(LENGTH, reading.getIntExtra("duration", 0));

        ReadingActivity screen = launch(ReadingActivity.class, reading);
        // The countdown (3, 2, 1) runs in real time, then the recorder starts; the model reading's
        // length later ends the reading by itself.
        Thread.sleep(3300);
        // The sleep leaves 300 ms beyond the 3 s countdown; this idle then runs the work the
        // countdown queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Headphones plugged in while recording: the screen's receiver pops its dialog.
        screen.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("检测到耳机插拔，请确认录音设备"));
        // Confirming dismisses the dialog, so none is left showing.
        clickText(dialog(), "确定");
        assertNull(dialog());
        // 9000 ms passes the 8000 ms duration with a second to spare, so the reading ends by
        // itself, finishes the screen and starts the score screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 1000));
        assertTrue(screen.isFinishing());
        Intent score = nextStarted();
        assertEquals(ReadScoreActivity.class.getName(), score.getComponent().getClassName());
        // The score, the openBg flag and the recording's path travel on to the score screen; the
        // path lies under the reading screen's externalFilesPath.
        assertEquals(100f, score.getFloatExtra("score", 0), 0.01);
        assertEquals("1", score.getStringExtra("openBg"));
        assertTrue(score.getStringExtra("mp3Path").startsWith(ReadingActivity.externalFilesPath));
    }

    @Test
    public void lyricsThatFailToLoadShowTheFailureWhileTheModelPlays() throws Exception {
        signIn("1001");
        // A lyrics file without timed lines: the parse fails in both lyrics views.
        server.store().putFile("p1.lrc", "静夜思 李白".getBytes("UTF-8"));
        ReadyReadActivity screen = launch(ReadyReadActivity.class, ready());
        AbstractLrcView shown = screen.findViewById(R.id.poemLyricsView);
        // The parse runs on the main thread 500 ms after the background task asks for it.
        idleUntil(() -> {
            // Each check advances the looper by 100 ms, so the delayed parse runs while the wait
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown.getLrcStatus() == AbstractLrcView.LRCSTATUS_ERROR && new File(dir(PathConfig.poemsDir), "p1.mp3").exists();
        });
        screen.findViewById(R.id.tv_read_standard).performClick();
        android.view.ViewGroup panel = screen.findViewById(R.id.ll_standard);
        // The lyrics view that plays along is the panel's last child.
        AbstractLrcView playing = (AbstractLrcView) panel.getChildAt(panel.getChildCount() - 1);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return playing.getLrcStatus() == AbstractLrcView.LRCSTATUS_ERROR;
        });
        // After 1.5 s of playback the total shows the 8000 ms length and the progress has moved
        // past zero, so the model plays despite the failed lyrics.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:08", ((android.widget.TextView) screen.findViewById(R.id.tv_total_time)).getText().toString());
        assertNotEquals("00:00", ((android.widget.TextView) screen.findViewById(R.id.tv_progress_time)).getText().toString());

        // A poem without lyrics can't be read along: the failure is told and nothing starts.
        server.store().find("poems", "id", "p2").addProperty("lyricurl", "");
        // The same intent with the poem id switched to p2, whose lyricurl was just emptied in the
        // store.
        Intent other = ready().putExtra("poemsId", "p2");
        ReadyReadActivity second = launch(ReadyReadActivity.class, other);
        idleUntil(() -> new File(dir(PathConfig.bgPoemsDir), "p2.mp3").exists() && new File(dir(PathConfig.poemsDir), "p2.mp3").exists());
        // As in the recording test, gives the posted work time to run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Drains any intent an earlier screen started, so the assertNull below sees only what the
        // start click does.
        nextStarted();
        second.findViewById(R.id.tv_read_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.getString(R.string.poem_lrc_fail), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
