/*
 * Exercises MainActivity's home tab. The star, hot and article lists are filled from the server's
 * seed data, list rows open detail screens, and each banner page opens a screen chosen by the
 * banner's type. home launches the activity, waits until every list and the banner adapter exist,
 * and drains the intents started during launch. From then on, each next call sees only intents
 * caused by the test's own taps. bannerPager digs the ViewPager out of the banner fragment nested
 * inside HomeFragment.
 */
package com.zalredor.saidthetree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.ArtGoodDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ArtShopDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MagzineDetailsActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PersonReadActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WebActivity;
import com.zalredor.saidthetree.mvp.ui.fragment.HomeFragment;

import org.junit.Test;

import java.util.List;

/** The home tab and its banners' targets. */
public class HomeFeedTest extends AppTestCase {

    @Test
    public void feedIsFilledAndItemsOpen() throws Exception {
        MainActivity main = home();
        List<String> shown = texts(main.findViewById(R.id.frame_layer));
        // The texts come from several sections at once. The whole list goes into the failure
        // message, so a missing item is easy to find.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("本周朗读达人", "林间风", "静夜思", "156", "写给三月的信", "雨夜读诗")));
        RecyclerView articles = main.findViewById(R.id.home_article_recycler);
        // The second child is tapped, so the article opened is the second seeded one, a2, passed
        // as the itemId extra.
        articles.getChildAt(1).findViewById(R.id.article_layout).performClick();
        Intent article = next(MagzineDetailsActivity.class);
        assertEquals("a2", article.getStringExtra("itemId"));
        RecyclerView stars = main.findViewById(R.id.home_star_recycler);
        stars.getChildAt(1).findViewById(R.id.star_layout).performClick();
        next(PersonReadActivity.class);
    }

    @Test
    public void bannerOpensItsTargetByType() throws Exception {
        MainActivity main = home();
        ViewPager pager = bannerPager(main);
        // With looping, the last banner is copied before the first and the first after the last.
        // So 4 banners give 6 pages, and pages 1 to 4 are the real ones.
        assertEquals(4 + 2, pager.getAdapter().getCount()); // home banners only, with the two loop copies
        // Page 1 is the first real banner, a web one whose url and title travel as extras.
        click(pager, 1);
        Intent web = next(WebActivity.class);
        assertEquals("http://www.example.com/spring", web.getStringExtra("url"));
        assertEquals("春日朗读会", web.getStringExtra("title"));
        // Replaying the captured intent checks the receiving end: both the title bar and the
        // WebView's loaded url come from the extras.
        WebActivity page = launch(WebActivity.class, web);
        assertEquals("春日朗读会", ((android.widget.TextView) page.findViewById(R.id.top_tv_title_middle)).getText().toString());
        assertEquals("http://www.example.com/spring", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(pager, 2);
        // Each other banner type opens its own detail screen, carrying the target id under a
        // screen-specific extra key.
        assertEquals("s1", next(ArtShopDetailActivity.class).getStringExtra("shop_id"));
        click(pager, 3);
        assertEquals("g1", next(ArtGoodDetailActivity.class).getStringExtra("book_id"));
        click(pager, 4);
        assertEquals("c1", next(CourseDetailActivity.class).getStringExtra("courseId"));
        // The tail copy is the first banner again.
        click(pager, 5);
        next(WebActivity.class);
    }

    /** The book-shop kind of 0401 serves its own banners, not the home ones. */
    @Test
    public void bannersAreServedByKind() throws Exception {
        // This banner belongs to another loopmodular. If it leaked into the home banners, the
        // count would be 5 + 2 = 7 rather than 6.
        server.store().add("banners", DrawerTest.row("loopmodular", "2", "imgurl", "/files/b.png", "type", "3",
                "target", "g2", "title", "青瓷茶壶"));
        assertEquals(4 + 2, bannerPager(home()).getAdapter().getCount());
    }

    private static MainActivity home() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The three lists and the banners load separately, so all four are awaited before any test
        // looks at them.
        idleUntil(() -> filled(main, R.id.home_star_recycler) && filled(main, R.id.home_hot_recycler)
                && filled(main, R.id.home_article_recycler) && bannerPager(main).getAdapter() != null);
        // Drops the intents started during launch, such as permission requests and other screens.
        DrawerTest.lastScreen();
        return main;
    }

    private static boolean filled(MainActivity main, int list) {
        return ((ViewGroup) main.findViewById(list)).getChildCount() > 0;
    }

    private static ViewPager bannerPager(MainActivity main) {
        // Uses the first HomeFragment found. The banner fragment's root is expected to hold the
        // pager as its first child, and any other layout fails here with a ClassCastException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                Fragment banner = f.getChildFragmentManager().findFragmentById(R.id.home_banner);
                return (ViewPager) ((ViewGroup) banner.getView()).getChildAt(0);
            }
        }
        throw new AssertionError("no home tab");
    }

    private static void click(ViewPager pager, int page) {
        ((View) pager.getAdapter().instantiateItem(pager, page)).performClick();
        // Idling queues the started intent and lets ButterKnife accept the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Class<?> screen) {
        // nextScreen skips intents without a component. A null result fails with a
        // NullPointerException, and any other screen fails the assertion.
        Intent started = nextScreen();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
