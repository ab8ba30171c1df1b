/*
 * Exercises the message centre against the seeded messages and comment_messages tables. The centre
 * is launched either from a captured start Intent or from a clicked push, then a tab is selected.
 * Each test waits for the tab's list and badge state before asserting on rows, opened Intents and
 * the store. Opening a tab sets its messages' isread to "1" on the server, and the badge checks
 * rely on that. A delete is checked both in the list and by the row's absence from the store.
 */
package com.zalredor.saidthetree.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MessageCenterActivity;
import com.zalredor.saidthetree.mvp.ui.activity.OrderDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ReadDetailActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.CommentMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.InteractionMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.LogisticsMessageFragment;
import com.zalredor.saidthetree.mvp.ui.fragment.NoticeMessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message centre: tabs with badges, the four lists, opening a message's target, deleting. */
public class MessageCenterTest extends MessageCase {

    /** The message centre as the drawer's entry opens it. */
    private static MessageCenterActivity fromDrawer() {
        MessageCenterActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        return launch(MessageCenterActivity.class, nextStarted());
    }

    /**
     * Tab indexes as the tests use them: 0 logistics (where the centre opens), 1 comments, 2
     * interactions, 3 notices.
     */
    private static MessageCenterActivity onTab(int index) {
        MessageCenterActivity centre = fromDrawer();
        ((TabLayout) centre.findViewById(R.id.order_tab_tl)).getTabAt(index).select();
        return centre;
    }

    /**
     * Every tab's custom view uses the same badge id, so only the tab index picks which badge is
     * read.
     */
    private static int dot(MessageCenterActivity centre, int tab) {
        return ((TabLayout) centre.findViewById(R.id.order_tab_tl)).getTabAt(tab).getCustomView()
                .findViewById(R.id.iv_tab_notice_red).getVisibility();
    }

    /**
     * Reads a message's isread straight from the store: "1" once its tab has been opened, "0"
     * before that.
     */
    private static String isread(String id) {
        return server.store().find("messages", "id", id).get("isread").getAsString();
    }

    @Test
    public void systemPushOpensTheNoticeTabAndOpeningATabClearsItsBadge() throws Exception {
        signIn("1001");
        Context app = RuntimeEnvironment.getApplication();
        // Clicking a push whose payload carries type 20 makes the app start the centre;
        // nextStarted captures that start, and the centre opens on the notice tab.
        PushAgent.getInstance(app).click(app, new UMessage("言树朗读", "系统通知", "{\"type\":\"20\"}"));
        MessageCenterActivity centre = launch(MessageCenterActivity.class, nextStarted());
        RecyclerView notices = list(centre, NoticeMessageFragment.class);
        // The badge counts and the clearing of the opened tab come back in either order, so the
        // opened tab's clearing is checked on the server.
        idleUntil(() -> row(notices, "言树朗读新版本上线啦，快来体验吧") != null
                && dot(centre, 0) == View.VISIBLE && dot(centre, 2) == View.VISIBLE && "1".equals(isread("mn1")));

        ((TabLayout) centre.findViewById(R.id.order_tab_tl)).getTabAt(2).select();
        // After tab 2 clears, interaction message mi1 is read while logistics message ml1 stays
        // unread, so only the opened tab is marked.
        idleUntil(() -> dot(centre, 2) == View.GONE);
        assertEquals("1", isread("mi1"));
        assertEquals("0", isread("ml1"));
        ((TabLayout) centre.findViewById(R.id.order_tab_tl)).getTabAt(0).select();
        idleUntil(() -> dot(centre, 0) == View.GONE);
        assertEquals("1", isread("ml1"));
    }

    @Test
    public void logisticsMessagesOpenTheirOrderAndDelete() throws Exception {
        signIn("1001");
        MessageCenterActivity centre = fromDrawer();
        RecyclerView logistics = list(centre, LogisticsMessageFragment.class);
        // The tab the centre opens on has its messages marked read.
        idleUntil(() -> row(logistics, "您的订单已签收，感谢购买") != null && "1".equals(isread("ml1")));
        // A logistics row also shows the goods name, and tapping it opens the order detail with
        // the message's order id.
        View shipped = row(logistics, "您购买的商品已发货，请注意查收");
        assertTrue(texts(shipped).contains("青瓷茶杯"));
        Intent order = open(shipped);
        assertEquals(OrderDetailActivity.class.getName(), screen(order));
        assertEquals("o2", order.getStringExtra("order_id"));

        delete(row(logistics, "您的订单已签收，感谢购买"), R.id.item_logistics_message_tv_delete);
        idleUntil(() -> row(logistics, "您的订单已签收，感谢购买") == null && row(logistics, "您购买的商品已发货，请注意查收") != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().find("messages", "id", "ml2"));
    }

    @Test
    public void commentMessagesOpenTheirTargetAndDelete() throws Exception {
        signIn("1001");
        grantReadingPermissions();
        MessageCenterActivity centre = onTab(1);
        RecyclerView comments = list(centre, CommentMessageFragment.class);
        idleUntil(() -> row(comments, "回复林间风:同感，读着很温暖") != null);
        assertTrue(texts(row(comments, "评论林间风:杯子很好看")).contains("青瓷茶杯"));
        // Each entry is {row text, expected screen class, extra key, expected id}. The loop taps
        // each row and checks that the comment's target picks the screen and that the id arrives
        // under that screen's own extra key.
        String[][] targets = {
                {"写给三月的信", MagzineDetailsActivity.class.getName(), "itemId", "a1"},
                {"少儿朗诵启蒙班", CourseDetailActivity.class.getName(), "courseId", "k1"},
                {"青瓷茶杯", ArtGoodDetailActivity.class.getName(), "book_id", "g1"},
                {"静夜思", ReadDetailActivity.class.getName(), "wordsId", "r1"}};
        for (String[] target : targets) {
            Intent opened = open(row(comments, target[0]));
            assertEquals(target[1], screen(opened));
            assertEquals(target[3], opened.getStringExtra(target[2]));
        }

        delete(row(comments, "写给三月的信"), R.id.item_comment_message_tv_delete);
        // Waiting for another row to stay visible shows that only the deleted row went, not the
        // whole list.
        idleUntil(() -> row(comments, "写给三月的信") == null && row(comments, "青瓷茶杯") != null);
        assertNull(server.store().find("comment_messages", "id", "mc3"));
    }

    @Test
    public void interactionMessagesOpenTheirTargetAndDelete() throws Exception {
        signIn("1001");
        grantReadingPermissions();
        MessageCenterActivity centre = onTab(2);
        RecyclerView interactions = list(centre, InteractionMessageFragment.class);
        idleUntil(() -> row(interactions, "评论林间风:读完心里暖暖的") != null);
        View reply = row(interactions, "回复林间风:声音很好听");
        // A reply row shows the quoted original comment as well as the reply text.
        assertTrue(texts(reply).contains("林间风:我读得怎么样"));
        Intent reading = open(reply);
        assertEquals(ReadDetailActivity.class.getName(), screen(reading));
        assertEquals("r2", reading.getStringExtra("wordsId"));
        Intent article = open(row(interactions, "写给三月的信"));
        assertEquals(MagzineDetailsActivity.class.getName(), screen(article));
        assertEquals("a1", article.getStringExtra("itemId"));

        delete(row(interactions, "写给三月的信"), R.id.item_interaction_message_tv_delete);
        idleUntil(() -> row(interactions, "写给三月的信") == null && row(interactions, "春晓") != null);
        assertNull(server.store().find("messages", "id", "mi1"));
    }

    @Test
    public void noticesListAndDelete() throws Exception {
        signIn("1001");
        MessageCenterActivity centre = onTab(3);
        RecyclerView notices = list(centre, NoticeMessageFragment.class);
        idleUntil(() -> row(notices, "春季朗读大赛开始报名") != null);
        View latest = row(notices, "言树朗读新版本上线啦，快来体验吧");
        // texts gives the row's visible strings in layout order: title, body, time and the delete
        // label.
        assertEquals("[系统通知, 言树朗读新版本上线啦，快来体验吧, 2019-06-05 12:00, 删除]", texts(latest).toString());

        delete(latest, R.id.item_notice_message_tv_delete);
        idleUntil(() -> row(notices, "言树朗读新版本上线啦，快来体验吧") == null && row(notices, "春季朗读大赛开始报名") != null);
        assertNull(server.store().find("messages", "id", "mn1"));
    }

    /** Lists are the signed-in user's own: another user has none, and the last delete empties the tab. */
    @Test
    public void listsArePerUserAndAnEmptyTabSaysSo() throws Exception {
        // User 1002 has no seeded messages, so the tab the centre opens on shows the empty-state
        // text.
        signIn("1002");
        MessageCenterActivity other = fromDrawer();
        idleUntil(() -> texts(other.getWindow().getDecorView()).contains("暂无数据"));

        signIn("1001");
        // mn2 is removed so that the notice tab holds a single row, and deleting that row empties
        // it.
        server.store().remove("messages", server.store().find("messages", "id", "mn2"));
        MessageCenterActivity centre = onTab(3);
        RecyclerView notices = list(centre, NoticeMessageFragment.class);
        idleUntil(() -> row(notices, "言树朗读新版本上线啦，快来体验吧") != null);
        delete(row(notices, "言树朗读新版本上线啦，快来体验吧"), R.id.item_notice_message_tv_delete);
        idleUntil(() -> texts(centre.getWindow().getDecorView()).contains("暂无数据"));
        // Other tabs still hold messages for 1001, so the empty state comes from the notice tab
        // alone.
        assertFalse(server.store().where("messages", "userId", "1001").isEmpty());
    }
}
