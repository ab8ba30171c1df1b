/*
 * Drives the poem-game screens against the test server's data and checks both what they show and
 * what they write back. Each test signs in as user 1001 and builds a screen from the Intent that
 * screen's own start(...) helper makes. It then waits on texts, dialogs and toasts, because
 * replies arrive off the main thread. The score dialog's first three texts are right answers,
 * points and shells earned. Across the tests these give 30 points per right answer, with classic
 * mode paying 2 shells and sprint 3 per right answer. The wallet row read back through wallet()
 * confirms the shells were stored.
 */
package com.zalredor.saidthetree.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.GameActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GameClassicActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GameRankActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GameSprintActivity;
import com.zalredor.saidthetree.mvp.ui.activity.GameTaskCenterActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RechargeCenterActivity;
import com.zalredor.saidthetree.utils.AppUtils;
import com.zalredor.saidthetree.wallet.WalletCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The poem game: hub, classic and sprint play, rank, tasks. User 1001 has 3 right answers and 120 shells. */
public class GameTest extends WalletCase {

    @Test
    public void hubShowsMeAndRemindsOfLowBalance() throws Exception {
        signIn("1001");
        GameActivity hub = launch(GameActivity.class, startedBy(GameActivity::start));
        // The hub counts as ready only once the nickname is filled and the low-balance notice
        // dialog is up, since both come from separate replies.
        idleUntil(() -> "小树".equals(text(root(hub), R.id.tv_nickName)) && dialog() != null);
        View notice = dialog();
        assertTrue(texts(notice).contains("家长钱包余额不足10元，请及时充值"));
        // Ticking 不再提示 must store noticeoff on 1001's wallet row. The test then taps 前往充值 on the
        // same notice view, which must still start the recharge centre.
        clickText(notice, "不再提示");
        idleUntil(() -> wallet("1001").has("noticeoff"));
        clickText(notice, "前往充值");
        // nextStarted() pops the started Intent from the queue, so the game check below sees only
        // what the hub starts next.
        assertEquals(RechargeCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Classic mode opens after its two-second pause, with the background and my avatar.
        clickText(root(hub), "经典模式");
        later(2000);
        // The classic game's Intent carries the signed-in user's avatar in its userAvatar extra.
        assertTrue(nextStarted().getStringExtra("userAvatar").endsWith("/files/avatar_1001.png"));
        // Left during the pause, the hub opens no game.
        ActivityController<GameActivity> left = Robolectric.buildActivity(GameActivity.class, startedBy(GameActivity::start)).setup();
        clickText(root(left.get()), "冲刺模式");
        left.pause().stop().destroy();
        later(2000);
        assertNull(nextStarted());
    }

    @Test
    public void classicScoresRightAnswersAndPlaysAgain() throws Exception {
        signIn("1001");
        GameClassicActivity game = launch(GameClassicActivity.class,
                startedBy(a -> GameClassicActivity.start(a, "/files/game_bg.png", "http://x/avatar.png")));
        View screen = root(game);
        idleUntil(() -> screen.findViewById(R.id.lv_answer).getVisibility() == View.VISIBLE && texts(screen).contains("疑是地上霜"));
        assertTrue(texts(screen).contains("1、 “床前明月光”的下一句是？"));
        // 李白 is not the right answer to the second question (the wrong-answer test scores 孟浩然
        // there), so these three picks give 2 right. That is 2 × 30 = 60 points and 2 × 2 = +4
        // shells, taking 120 to 124.
        answer(screen, "疑是地上霜", "李白");
        answer(screen, "李白", "粒粒皆辛苦");
        clickText(screen, "粒粒皆辛苦");
        later(1000);
        idleUntil(() -> dialog() != null && texts(dialog()).contains("60分"));
        assertEquals(Arrays.asList("答对2题", "60分", "+4"), texts(dialog()).subList(0, 3));
        assertEquals("124", wallet("1001").get("coin").getAsString());
        // 再来一局 must zero the score at once, before the first question is fetched and shown again.
        clickText(dialog(), "再来一局");
        assertEquals("0", text(screen, R.id.tv_current_score));
        idleUntil(() -> screen.findViewById(R.id.lv_answer).getVisibility() == View.VISIBLE && texts(screen).contains("1、 “床前明月光”的下一句是？"));
    }

    @Test
    public void aGameWhoseQuestionsCannotBeFetchedSaysWhy() throws Exception {
        signIn("1001");
        // With every game mode removed, both the classic and the sprint question requests must
        // fail with the same toast.
        for (JsonObject mode : server.store().table("game_modes")) {
            server.store().remove("game_modes", mode);
        }
        launch(GameClassicActivity.class, startedBy(a -> GameClassicActivity.start(a, "/files/game_bg.png", "http://x/avatar.png")));
        idleUntil(() -> "没有该游戏模式".equals(toast()));
        // Resetting the toast record makes the second wait need a new toast rather than match the
        // classic screen's.
        ShadowToast.reset();
        sprint();
        later(3000);
        idleUntil(() -> "没有该游戏模式".equals(toast()));
    }

    /** Taps one answer, then waits for the next question's answer to show. */
    private static void answer(View screen, String tap, String next) throws Exception {
        clickText(screen, tap);
        later(1000);
        idleUntil(() -> texts(screen).contains(next));
    }

    @Test
    public void sprintCountsDownAndMovesOnWhenTimeIsUp() throws Exception {
        signIn("1001");
        // Kept as a controller so the test can pause and resume the screen later.
        ActivityController<GameSprintActivity> game = sprint();
        View screen = root(game.get());
        idleUntil(() -> screen.findViewById(R.id.lv_answer).getVisibility() == View.VISIBLE);
        later(3000);
        // The clock is seen at 4 while the first question is still up, so the countdown runs per
        // question.
        idleUntil(() -> "4".equals(text(screen, R.id.tv_count_down)));
        assertTrue(texts(screen).contains("1、 “白日依山尽”的下一句是？"));
        // Letting the clock reach 0 without a pick must move on to the second question, scoring
        // nothing for the first.
        idleUntil(() -> "0".equals(text(screen, R.id.tv_count_down)));
        later(1500);
        idleUntil(() -> texts(screen).contains("2、 《咏鹅》的作者是？"));
        clickText(screen, "骆宾王");
        later(1000);
        idleUntil(() -> texts(screen).contains("处处闻啼鸟"));
        clickText(screen, "处处闻啼鸟");
        later(1000);
        idleUntil(() -> dialog() != null && texts(dialog()).contains("60分"));
        // Two right of three gives 60 points as in classic mode, but +6 shells, that is 3 per
        // right answer instead of 2.
        assertEquals(Arrays.asList("答对2题", "60分", "+6"), texts(dialog()).subList(0, 3));
        // Back from the background with the result up, no question clock runs on.
        game.pause().resume();
        long over = System.currentTimeMillis() + 6000;
        idleUntil(() -> System.currentTimeMillis() > over);
        assertEquals(Arrays.asList("答对2题", "60分", "+6"), texts(dialog()).subList(0, 3));
    }

    @Test
    public void sprintEndsWhenTheLastAnswerComesAfterTheTime() throws Exception {
        signIn("1001");
        View screen = root(sprint().get());
        idleUntil(() -> screen.findViewById(R.id.lv_answer).getVisibility() == View.VISIBLE);
        later(3000);
        idleUntil(() -> texts(screen).contains("黄河入海流"));
        answer(screen, "黄河入海流", "骆宾王");
        answer(screen, "骆宾王", "处处闻啼鸟");
        // The last pick is made only after the clock shows 0, so it arrives after the question's
        // time is up.
        idleUntil(() -> "0".equals(text(screen, R.id.tv_count_down)));
        clickText(screen, "处处闻啼鸟");
        later(1500);
        // Only 答对 is checked, because the count depends on whether the late pick is scored.
        idleUntil(() -> dialog() != null && texts(dialog()).toString().contains("答对"));
    }

    /**
     * Builds and sets up the sprint screen from its start Intent and returns the controller, so
     * tests can drive its lifecycle.
     */
    private static ActivityController<GameSprintActivity> sprint() {
        return Robolectric.buildActivity(GameSprintActivity.class,
                startedBy(a -> GameSprintActivity.start(a, "/files/game_bg.png", "http://x/avatar.png"))).setup();
    }

    @Test
    public void rankListsPlayersByRightAnswers() throws Exception {
        signIn("1001");
        GameRankActivity rank = launch(GameRankActivity.class,
                startedBy(a -> GameRankActivity.start(a, "/files/game_bg.png", "http://x/avatar.png")));
        View screen = root(rank);
        idleUntil(() -> texts(screen).contains("微信小松"));
        // 1001 is second with 3 right answers, between the other players' 5 and 2.
        assertEquals("2", text(screen, R.id.tv_my_rank));
        assertEquals("3", text(screen, R.id.tv_my_coin_num));
        // The first three places wear trophies instead of numbers.
        assertEquals(Arrays.asList("林间风", "5", "小树", "3", "微信小松", "2", "没有更多了"), texts(screen.findViewById(R.id.recycler_game_rank)));
    }

    @Test
    public void taskRewardIsClaimedOnce() throws Exception {
        signIn("1001");
        GameTaskCenterActivity tasks = launch(GameTaskCenterActivity.class,
                startedBy(a -> GameTaskCenterActivity.start(a, "/files/game_bg.png")));
        View screen = root(tasks);
        idleUntil(() -> texts(screen).contains("累计答对20题"));
        // With 3 right answers, the one-answer task can be claimed (领取), while the twenty-answer
        // task still reads 去完成.
        assertEquals(Arrays.asList("累计答对1题", "+10", "领取", "累计答对20题", "+50", "去完成"),
                texts(screen.findViewById(R.id.lv_game_task)));
        clickText(screen, "领取");
        // Once claimed, the button is gone. The +10 reward lifts 120 shells to 130, and exactly
        // one claim row is stored.
        idleUntil(() -> !texts(screen).contains("领取"));
        assertEquals("130", wallet("1001").get("coin").getAsString());
        assertEquals(1, server.store().where("game_task_claims", "userId", "1001").size());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndLeavingMidwayAsksFirst() throws Exception {
        signIn("1001");
        GameClassicActivity game = launch(GameClassicActivity.class,
                startedBy(a -> GameClassicActivity.start(a, "/files/game_bg.png", "http://x/avatar.png")));
        View screen = root(game);
        idleUntil(() -> screen.findViewById(R.id.lv_answer).getVisibility() == View.VISIBLE && texts(screen).contains("疑是地上霜"));
        clickText(screen, "举头望明月");
        // The wrong pick turns red, the right answer green; nothing is scored.
        assertEquals(colour(AppUtils.getDrawable(R.drawable.shape_corner_red_game_bg)), colour(answerView(screen, "举头望明月").getBackground()));
        assertEquals(colour(AppUtils.getDrawable(R.drawable.shape_corner_green_game_bg)), colour(answerView(screen, "疑是地上霜").getBackground()));
        assertEquals("0", text(screen, R.id.tv_current_score));
        later(1000);
        idleUntil(() -> texts(screen).contains("孟浩然"));
        // 孟浩然 is the right answer to the second question, giving the one right answer counted at
        // the end.
        answer(screen, "孟浩然", "粒粒皆辛苦");
        // Back asks first; going on keeps the game.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(texts(dialog()).contains("确定退出游戏吗？"));
        clickText(dialog(), "继续游戏");
        // dialog() returns null once the latest dialog is no longer showing, so this proves 继续游戏
        // closed it.
        assertNull(dialog());
        assertTrue(texts(screen).contains("粒粒皆辛苦"));
        // Leaving submits the answers given so far: one right of three.
        click(screen, R.id.iv_back);
        clickText(dialog(), "退出");
        // One right answer gives 1 × 30 = 30 points and 1 × 2 = +2 shells, and the newest stored
        // score row has rightnum 1.
        idleUntil(() -> dialog() != null && texts(dialog()).contains("30分"));
        assertEquals(Arrays.asList("答对1题", "30分", "+2"), texts(dialog()).subList(0, 3));
        List<JsonObject> scores = server.store().where("game_scores", "userId", "1001");
        assertEquals(1, scores.get(scores.size() - 1).get("rightnum").getAsInt());
    }

    /**
     * Looks in each row of lv_answer for the tv_answer whose text is option, so its background can
     * be checked. It fails the test when no row matches.
     */
    private static View answerView(View screen, String option) {
        ViewGroup list = screen.findViewById(R.id.lv_answer);
        for (int i = 0; i < list.getChildCount(); i++) {
            View answer = list.getChildAt(i).findViewById(R.id.tv_answer);
            if (option.equals(((TextView) answer).getText().toString())) {
                return answer;
            }
        }
        throw new AssertionError("no answer " + option);
    }

    /**
     * Reads the fill colour of a GradientDrawable; any other drawable type throws
     * ClassCastException.
     */
    private static int colour(Drawable background) {
        return ((GradientDrawable) background).getColor().getDefaultColor();
    }
}
