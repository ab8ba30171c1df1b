/*
 * Tests the tree-hole magazine screens against the server's seed data. CheckMagazineActivity lists
 * an issue's catalogue. MagzineDetailsActivity shows the web body and records the read, and it
 * pages the comments and handles collect and share. MagzineCommentDetailActivity carries a
 * comment's reply thread. Each screen is reached through its static start method, and the captured
 * intent is replayed with launch. Helpers find list rows by text, scroll the comment list until a
 * row is bound, and read stored rows with their URL-encoded fields decoded. Taps are followed by
 * idling the main looper, because ButterKnife refuses further clicks until it has run.
 */
package com.zalredor.saidthetree.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.CheckMagazineActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineCommentDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** Tree-hole magazines: an issue's catalogue, an article with its comments, collect and share, a comment thread. */
public class MagazineArticleTest extends AppTestCase {

    /**
     * startedBy runs the screen's own start method, so the extras are exactly what callers send.
     * Waiting for the title means the article has loaded before the test continues.
     */
    private static MagzineDetailsActivity openArticle(String itemId, String title) throws Exception {
        MagzineDetailsActivity article = launch(MagzineDetailsActivity.class,
                startedBy(a -> MagzineDetailsActivity.start(a, itemId)));
        idleUntil(() -> texts(article.getWindow().getDecorView()).contains(title));
        return article;
    }

    /** The list row (the view with rowId) under root that shows this text. */
    private static View row(View root, int rowId, String text) {
        // Searches depth-first, children in index order. The first view with the row id whose
        // subtree shows the text wins, so an outer row matches before a nested one with the same
        // id.
        if (root.getId() == rowId && texts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), rowId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers call findViewById on the result, so no matching row fails there with a
        // NullPointerException.
        return null;
    }

    /** A tap; ButterKnife then blocks all taps until the main looper has run once more. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the article's list until a row shows the text; false when none does. */
    private static boolean showRow(MagzineDetailsActivity article, String text) {
        // RecyclerView binds only rows near the visible window, so each position is scrolled to in
        // turn and laid out by idling. The item count is read again each round, so rows loaded by
        // a later page are reached too.
        RecyclerView list = ((XRecyclerContentLayout) article.findViewById(R.id.recycler_layout)).getRecyclerView();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(article.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen the app started last, passing over the permission requests. */
    private static String startedScreen() {
        Intent started = nextScreen();
        // Returns null when nothing with a component was started, rather than failing.
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * Values reach the server URL-encoded, so each is decoded as UTF-8 before comparing. An emoji,
     * for example, is stored as its percent-encoded bytes.
     */
    private static List<String> decoded(String table, String key, String userId) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonObject row : server.store().where(table, "userId", userId)) {
            out.add(URLDecoder.decode(row.get(key).getAsString(), "UTF-8"));
        }
        return out;
    }

    private static void send(EditText input, String text) {
        // Sends through the editor action, the same route as the keyboard's send key.
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void issueCatalogueListsItsArticlesAndOpensOne() throws Exception {
        // A bare FragmentActivity acts as the caller. start2 only starts an intent, which
        // nextStarted then hands to the real screen.
        CheckMagazineActivity.start2(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "m1", "树洞·春之卷");
        CheckMagazineActivity issue = launch(CheckMagazineActivity.class, nextStarted());
        View root = issue.getWindow().getDecorView();
        // Catalogue entries are numbered with a period and two spaces. The third one showing means
        // the whole list of this issue has loaded.
        idleUntil(() -> texts(root).contains("3.  樱花落下的时候"));
        assertTrue(texts(root).contains("树洞·春之卷"));
        assertTrue(texts(root).contains("1.  写给三月的信"));
        // An article from another issue must not appear. toString joins every text, so even a
        // partial match fails.
        assertFalse(texts(root).toString().contains("蝉鸣里的朗读"));
        row(root, R.id.catalogue_layout, "2.  雨夜读诗").performClick();
        Intent opened = nextStarted();
        assertEquals(MagzineDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", opened.getStringExtra("itemId"));
    }

    @Test
    public void articleIsReadAndItsCommentsPageOn() throws Exception {
        // Eleven extra comments on a1 by user 1002, each numbered in its text.
        for (int i = 1; i <= 11; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "p" + i);
            comment.addProperty("itemId", "a1");
            comment.addProperty("userId", "1002");
            comment.addProperty("content", "第" + i + "条");
            comment.addProperty("createdate", "2019-03-04 08:00");
            server.store().add("comments", comment);
        }
        signIn("1001");
        MagzineDetailsActivity article = openArticle("a1", "写给三月的信");
        View root = article.getWindow().getDecorView();
        assertTrue(texts(root).contains("2019-03-01"));
        String page = shadowOf((android.webkit.WebView) root.findViewById(R.id.webview)).getLastLoadedUrl();
        // The WebView's loaded url is fetched through served, which checks that the article body
        // really is in the page.
        assertTrue(served(page).contains("三月的风吹过树梢"));
        // Opening the article while signed in stores one read for the user, holding both the
        // article id and its magazine id.
        idleUntil(() -> server.store().where("magazine_reads", "userId", "1001").size() == 1);
        JsonObject read = server.store().where("magazine_reads", "userId", "1001").get(0);
        assertEquals("a1", read.get("itemId").getAsString());
        assertEquals("m1", read.get("magazineId").getAsString());

        // Newest first, ten a page: the oldest (seeded) comment comes with page 2, once the list is scrolled to its end.
        idleUntil(() -> texts(root).contains("第11条"));
        // Before any scrolling, only the first page is bound, so the seeded comment is absent.
        assertFalse(texts(root).contains("春天来了，树洞也醒了"));
        // showRow scrolls to the end, which leads to page 2. idleUntil repeats until that page's
        // row shows.
        idleUntil(() -> showRow(article, "春天来了，树洞也醒了"));
    }

    @Test
    public void commentWithEmojiLikeDeleteAndInlineReplies() throws Exception {
        signIn("1001");
        MagzineDetailsActivity article = openArticle("a1", "写给三月的信");
        View root = article.getWindow().getDecorView();
        // c1's first replies are shown in its row, with the count of all its replies.
        idleUntil(() -> showRow(article, "查看全部 2 条回复"));
        // Inline replies show their author, and a reply to a reply also names the user replied to.
        assertTrue(texts(root).contains("小树：同感，读着很温暖"));
        assertTrue(texts(root).contains("林间风 回复 小树：谢谢你"));

        EditText input = article.findViewById(R.id.et_write_comment);
        // The panel is opened before the text is set, and the emoji picked from the first cell is
        // expected after the existing text.
        tap(article.findViewById(R.id.img_emoticon));
        input.setText("好文");
        GridView emoji = (GridView) ((ViewGroup) article.findViewById(R.id.vp_emoji)).getChildAt(0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        // The emoji is a surrogate pair, two chars, after the two typed characters.
        assertEquals("好文\uD83D\uDE00", input.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The input shows the text until the reloaded comments clear it.
        idleUntil(() -> input.length() == 0 && showRow(article, "好文\uD83D\uDE00"));
        // Decoded, the stored content matches what was sent, surrogate pair included.
        assertTrue(decoded("comments", "content", "1001").contains("好文\uD83D\uDE00"));

        showRow(article, "春天来了，树洞也醒了");
        // showRow has bound the seeded comment's row, so row can find it. A like count of 2
        // afterwards means this like was added to one already there.
        row(root, R.id.layout, "春天来了，树洞也醒了").findViewById(R.id.iv_like).performClick();
        idleUntil(() -> showRow(article, "春天来了，树洞也醒了")
                && "2".equals(((TextView) row(root, R.id.layout, "春天来了，树洞也醒了").findViewById(R.id.tv_like_num)).getText().toString()));
        assertEquals(1, server.store().where("comment_likes", "userId", "1001").size());

        showRow(article, "我也想写一封信");
        // Deleting takes two steps: the row's control opens a confirm dialog, and only its delete
        // row sends the request.
        row(root, R.id.layout, "我也想写一封信").findViewById(R.id.tv_delete).performClick();
        dialog().findViewById(R.id.rel_pop_delete).performClick();
        idleUntil(() -> server.store().find("comments", "id", "c2") == null);
        // The list rebinds after the server change. Both rows are rechecked each round until the
        // kept one shows and the deleted one is gone.
        idleUntil(() -> showRow(article, "春天来了，树洞也醒了") && !showRow(article, "我也想写一封信"));
    }

    @Test
    public void collectUncollectAndShareTheArticle() throws Exception {
        signIn("1001");
        MagzineDetailsActivity article = openArticle("a1", "写给三月的信");
        // tap idles the looper, so the toast appears and the next tap is accepted.
        tap(article.findViewById(R.id.img_collect));
        idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a1", server.store().where("magazine_collects", "userId", "1001").get(0).get("itemId").getAsString());
        // Opened again, the article shows as collected, so the tap cancels.
        MagzineDetailsActivity again = openArticle("a1", "写给三月的信");
        // The collected state is read again when the article opens, so the same button now removes
        // the stored row.
        tap(again.findViewById(R.id.img_collect));
        idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().where("magazine_collects", "userId", "1001").isEmpty());

        // Installing a package and marking share clients present makes the share popup act on that
        // client. linearLayout03 is one of its entries, and the share is stored once for the user.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareAction.setClientsPresent(true);
        tap(again.findViewById(R.id.img_share));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linearLayout03).performClick();
        idleUntil(() -> server.store().where("magazine_shares", "userId", "1001").size() == 1);
        assertEquals("a1", server.store().where("magazine_shares", "userId", "1001").get(0).get("itemId").getAsString());
    }

    @Test
    public void commentThreadRepliesLikesAndDeletesAReply() throws Exception {
        signIn("1001");
        MagzineCommentDetailActivity thread = launch(MagzineCommentDetailActivity.class, startedBy(a ->
                MagzineCommentDetailActivity.start(a, "c1", "/files/avatar_1002.png", "林间风", "2019-03-02 09:30",
                        "春天来了，树洞也醒了", "1002", "0", "1")));
        View root = thread.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("回复 小树：谢谢你"));
        assertTrue(texts(root).contains("同感，读着很温暖"));
        // The comment was written by 1002 while 1001 is signed in, and its delete control is
        // hidden.
        assertEquals(View.GONE, thread.findViewById(R.id.tv_delete).getVisibility());

        // Tapping a reply row aims the next message at that reply's author, and the hint shows
        // that name.
        row(root, R.id.comment_detail_reply_layout, "回复 小树：谢谢你").performClick();
        EditText input = thread.findViewById(R.id.et_write_comment);
        assertEquals("回复林间风:", input.getHint().toString());
        send(input, "不客气");
        idleUntil(() -> texts(root).contains("回复 林间风：不客气"));
        // The stored reply is looked up by replyId r2 and must belong to the signed-in user.
        JsonObject reply = server.store().find("comment_replies", "replyId", "r2");
        assertEquals("1001", reply.get("userId").getAsString());

        tap(thread.findViewById(R.id.iv_like));
        idleUntil(() -> "2".equals(((TextView) thread.findViewById(R.id.tv_like_num)).getText().toString()));
        assertEquals(1, server.store().where("comment_likes", "userId", "1001").size());

        ((View) row(root, R.id.comment_detail_reply_layout, "同感，读着很温暖").getParent())
                .findViewById(R.id.tv_delete).performClick();
        // The delete control sits beside the reply row, so the row's parent is searched for it.
        // The confirm dialog then sends the deletion.
        dialog().findViewById(R.id.rel_pop_delete).performClick();
        idleUntil(() -> !texts(root).contains("同感，读着很温暖"));
        assertEquals(null, server.store().find("comment_replies", "id", "r1"));
    }

    @Test
    public void ownCommentDeletedFromItsThreadClosesTheThread() throws Exception {
        signIn("1001");
        MagzineCommentDetailActivity thread = launch(MagzineCommentDetailActivity.class, startedBy(a ->
                MagzineCommentDetailActivity.start(a, "c2", "/files/avatar_1001.png", "小树", "2019-03-03 20:15",
                        "我也想写一封信", "1001", "0", "0")));
        // Waits until the latest dialog has closed before tapping, so the delete tap acts on the
        // loaded thread.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(thread.findViewById(R.id.tv_delete));
        dialog().findViewById(R.id.rel_pop_delete).performClick();
        // Deleting the comment the thread is about finishes the screen.
        idleUntil(thread::isFinishing);
        assertEquals(null, server.store().find("comments", "id", "c2"));
    }

    @Test
    public void signedOutTapsGoToLogInAndStoreNothing() throws Exception {
        MagzineDetailsActivity article = openArticle("a1", "写给三月的信");
        // Signed out, collect starts LoginActivity and stores nothing.
        tap(article.findViewById(R.id.img_collect));
        assertEquals(LoginActivity.class.getName(), startedScreen());
        send(article.findViewById(R.id.et_write_comment), "路过");
        assertEquals(LoginActivity.class.getName(), startedScreen());
        assertTrue(server.store().table("magazine_collects").isEmpty());
        // a1 still has only its two seeded comments, so the signed-out send stored nothing.
        assertEquals(2, server.store().where("comments", "itemId", "a1").size());
    }

    @Test
    public void emptyOrOverlongCommentsAreRefusedAndAnArticleWithoutCommentsSaysSo() throws Exception {
        signIn("1001");
        MagzineDetailsActivity article = openArticle("a3", "樱花落下的时候");
        // Article a3 has no comments, so the empty-list text shows.
        idleUntil(() -> texts(article.getWindow().getDecorView()).contains("暂无评论"));
        // Blanks alone are refused as empty, so the text is trimmed before the check.
        send(article.findViewById(R.id.et_write_comment), "   ");
        idleUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Builds 301 copies of one character by replacing the nul chars of a fresh array. A
        // comment of this length is refused as too long.
        send(article.findViewById(R.id.et_write_comment), new String(new char[301]).replace('\0', '树'));
        idleUntil(() -> "评论字数超出限制".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused send reached the server.
        assertTrue(server.store().where("comments", "itemId", "a3").isEmpty());
    }
}
