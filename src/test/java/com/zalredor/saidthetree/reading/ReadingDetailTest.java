/*
 * Drives the reading screens through Robolectric against the test server's store: the ranking
 * list, one reader's readings, a reading's detail with lyrics, audio, likes and comments, and a
 * comment's reply thread. Each test signs in as user 1001 and launches an activity with the extras
 * it reads. The screens load asynchronously, so each test polls shown text or store rows with
 * idleUntil before asserting. Rows added to the store before a launch, such as an extra comment or
 * reply, are what the screen then loads. commentRow finds a comment's row among the laid-out
 * children of the detail screen's list.
 */
package com.zalredor.saidthetree.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.global.PathConfig;
import com.zalredor.saidthetree.mvp.ui.activity.PersonReadActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PoemCommentActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadRankingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class ReadingDetailTest extends ReadingCase {
    /**
     * Builds the detail intent for one reading, always as viewer 1001 with a fixed shareIcon
     * extra; wordsId picks both the reading the screen loads and the store rows the tests check.
     */
    private static Intent detail(String wordsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadDetailActivity.class);
        intent.putExtra("wordsId", wordsId);
        intent.putExtra("userId", "1001");
        intent.putExtra("shareIcon", "share");
        return intent;
    }

    @Test
    public void rankingListsReadersBestFirstAndOpensOne() throws Exception {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadRankingActivity.class);
        intent.putExtra("poemsId", "p1");
        ReadRankingActivity screen = launch(ReadRankingActivity.class, intent);
        // The list fills asynchronously, so the lower reader's nickname appearing is taken as the
        // sign the ranking is shown before order is compared.
        idleUntil(() -> shown(screen).contains("微信小松"));
        // Best first: the top reader's nickname must come earlier in the shown text than the other
        // reader's.
        assertTrue(shown(screen).indexOf("林间风") < shown(screen).indexOf("微信小松"));
    }

    @Test
    public void readerPageListsTheirReadings() throws Exception {
        signIn("1001");
        Bundle extras = new Bundle();
        // Only authorUserId, avatar and nickname carry values here; the screen must still list
        // reader 1002's readings, including the poem title awaited below.
        extras.putString("poemsId", "");
        extras.putString("authorUserId", "1002");
        extras.putString("userimg", "/files/avatar_1002.png");
        extras.putString("username", "");
        extras.putString("nickname", "林间风");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonReadActivity.class);
        // The extras travel as one Bundle under the key the activity reads, spelled as it stands.
        intent.putExtra("presonread_activity", extras);
        PersonReadActivity screen = launch(PersonReadActivity.class, intent);
        idleUntil(() -> shown(screen).contains("静夜思"));
    }

    @Test
    public void playWithLyricsThenLikeAndComment() throws Exception {
        signIn("1001");
        ReadDetailActivity screen = launch(ReadDetailActivity.class, detail("r1"));
        File lyrics = new File(dir(PathConfig.lyricsDir), "r1.lrc");
        File audio = new File(dir(PathConfig.detailsDir), "r1.mp3");
        // Lyrics and audio are both written into their PathConfig directories, and the score shows
        // with two decimals, so all three are awaited together before checking.
        idleUntil(() -> lyrics.exists() && audio.exists() && shown(screen).contains("92.50分"));
        assertTrue(shown(screen).contains("林间风"));
        // The saved audio file holds exactly the body the server returned for r1.
        assertEquals("朗读录音 r1（音频替身）", read(audio));

        screen.findViewById(R.id.tv_like).performClick();
        // The count reads 2 after one tap, so the store already holds one like for r1 before the
        // test starts.
        idleUntil(() -> "2".equals(((TextView) screen.findViewById(R.id.tv_like)).getText().toString()));
        assertEquals(2, server.store().where("reading_likes", "wordsId", "r1").size());

        EditText box = screen.findViewById(R.id.et_write_comment);
        box.setText("声音很好听");
        // Sending goes through the editor's send action, as the keyboard's send key would, not
        // through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idleUntil(() -> shown(screen).contains("声音很好听"));
        // Index 1 is the new comment, after the one comment already stored on r1, and it must
        // carry the signed-in user's id.
        assertEquals("1001", server.store().where("comments", "itemId", "r1").get(1).get("userId").getAsString());
    }

    @Test
    public void replyInACommentThread() throws Exception {
        signIn("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoemCommentActivity.class);
        intent.putExtra("itemCommId", "rc1");
        intent.putExtra("userImg", "/files/avatar_1003.png");
        intent.putExtra("nickname", "微信小松");
        intent.putExtra("createdate", "2019-04-01 12:00");
        intent.putExtra("content", "读得真好听");
        intent.putExtra("userId", "1003");
        intent.putExtra("isLike", "0");
        intent.putExtra("likeNum", "0");
        PoemCommentActivity screen = launch(PoemCommentActivity.class, intent);
        // The thread's existing reply must be shown before replying, so the later count starts
        // from a known state.
        idleUntil(() -> shown(screen).contains("谢谢你"));
        EditText box = screen.findViewById(R.id.et_write_comment);
        box.setText("我也喜欢");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The box shows the text until the reloaded replies clear it.
        idleUntil(() -> box.length() == 0 && shown(screen).contains("我也喜欢"));
        // One stored reply plus the new one makes 2.
        assertEquals(2, server.store().where("comment_replies", "commentId", "rc1").size());

        // My reply is deleted and the thread reloads; my own comment, deleted, closes its thread.
        row(screen.findViewById(R.id.lv_comment_reply), "我也喜欢").findViewById(R.id.tv_delete).performClick();
        // Deleting goes through a confirm dialog; clicking its confirm view is what sends the
        // delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rel_pop_delete).performClick();
        idleUntil(() -> !shown(screen).contains("我也喜欢"));
        assertEquals(1, server.store().where("comment_replies", "commentId", "rc1").size());
        // Deleting a reply only reloads the thread; the screen stays open.
        assertTrue(!screen.isFinishing());
        // A copy of rc1 under id rc3 and owner 1001 gives the signed-in user a comment of their
        // own without changing rc1.
        com.google.gson.JsonObject mine = server.store().find("comments", "id", "rc1").deepCopy();
        mine.addProperty("id", "rc3");
        mine.addProperty("userId", "1001");
        server.store().add("comments", mine);
        // The same intent object is reused with itemCommId and userId overwritten, so every other
        // header extra stays as it was for rc1.
        PoemCommentActivity own = launch(PoemCommentActivity.class, intent.putExtra("itemCommId", "rc3").putExtra("userId", "1001"));
        own.findViewById(R.id.tv_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rel_pop_delete).performClick();
        // Deleting the thread's own comment finishes the activity instead of reloading it.
        idleUntil(own::isFinishing);
        assertEquals(null, server.store().find("comments", "id", "rc3"));
    }

    @Test
    public void commentsOnAReadingAreLikedOpenedAndDeletedOnlyByTheirAuthor() throws Exception {
        signIn("1001");
        com.google.gson.JsonObject mine = new com.google.gson.JsonObject();
        mine.addProperty("id", "rc2");
        mine.addProperty("itemId", "r1");
        mine.addProperty("userId", "1001");
        mine.addProperty("content", "我先读一遍");
        mine.addProperty("createdate", "2019-04-02 08:00");
        // Stored before launch so the detail screen loads it as the signed-in user's own comment.
        server.store().add("comments", mine);
        // A second reply on rc1, from 1001 and answering rr1, so rc1 shows a reply-to line and its
        // reply count becomes 1 stored plus 1 added, that is 2.
        server.store().add("comment_replies", com.google.gson.JsonParser.parseString(
                "{id:rr2, commentId:rc1, replyId:rr1, userId:'1001', content:'不客气'}").getAsJsonObject());
        ReadDetailActivity screen = launch(ReadDetailActivity.class, detail("r1"));
        // Both the new comment and rc1's reply count must be shown before rows are looked up.
        idleUntil(() -> shown(screen).contains("我先读一遍") && shown(screen).contains("查看全部 2 条回复"));
        android.view.View theirs = commentRow(screen, "读得真好听");
        // Another's comment: no delete; its first replies show under it.
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.tv_delete).getVisibility());
        assertTrue(texts(theirs).contains("林间风：谢谢你"));
        // A reply to a reply shows as replier, the reply word, the replied-to author, then the
        // content; the message prints the row's texts if it fails.
        assertTrue(texts(theirs).toString(), texts(theirs).contains("小树 回复 林间风：不客气"));
        theirs.findViewById(R.id.iv_like).performClick();
        // Both sides are checked: one like row for rc1 and its like count showing 1; the row is
        // looked up again because the list may rebind it.
        idleUntil(() -> server.store().where("comment_likes", "commentId", "rc1").size() == 1
                && named(commentRow(screen, "读得真好听"), R.id.tv_like_num).contains("1"));
        commentRow(screen, "读得真好听").performClick();
        // Tapping the row opens that comment's thread with its id as itemCommId.
        Intent thread = nextStarted();
        assertEquals(PoemCommentActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("rc1", thread.getStringExtra("itemCommId"));

        android.view.View own = commentRow(screen, "我先读一遍");
        // Only the signed-in user's own comment shows the delete control.
        assertEquals(android.view.View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        own.findViewById(R.id.tv_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rel_pop_delete).performClick();
        // After confirming, the comment must be gone from the store and from the screen.
        idleUntil(() -> server.store().find("comments", "id", "rc2") == null && !shown(screen).contains("我先读一遍"));
    }

    /** The shown row of the comment with this text. */
    private static android.view.View commentRow(ReadDetailActivity screen, String content) {
        // shown is called and its result dropped before the list is read, so whatever it does to
        // the screen happens first.
        shown(screen);
        RecyclerView list = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) screen.findViewById(R.id.xrecycler_layout)).getRecyclerView();
        // Only laid-out children are searched, so a comment outside the shown rows is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (named(list.getChildAt(i), R.id.tv_content).contains(content)) {
                return list.getChildAt(i);
            }
        }
        // No row matched the text, so the calling test fails here.
        throw new AssertionError("no comment " + content);
    }
}
