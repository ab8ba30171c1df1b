/*
 * Exercises the course screens: the course list, a course's page with its detail and comment tabs,
 * likes and deletes of comments, sharing and the phone button, placing an order, and the WeChat
 * pay callback. shown lets the main looper run one short frame before collecting visible texts,
 * since lists lay out rows only then. inRow finds a control inside the list row that shows a given
 * text. openCourse waits until the course's address is visible before a test clicks anything.
 * shown and inRow are package-visible because CurriculumTest reuses them.
 */
package com.zalredor.saidthetree.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.ShareAction;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.event.SelectableItem;
import com.zalredor.saidthetree.mvp.ui.activity.CourseActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CoursePayActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Courses: the list, a course's page and comments, sharing, buying, WeChat's pay callback. */
public class CourseTest extends AppTestCase {

    /** The texts of the screen after a frame has passed (lists lay out their rows in frames). */
    static List<String> shown(Activity a) {
        // Twenty milliseconds of main-looper time lets pending layout and posted work run before
        // the texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return texts(root(a));
    }

    /** The view with this id inside the list row that shows text. */
    static View inRow(View root, String text, int id) {
        // Within a RecyclerView only attached child rows are searched. The first row whose texts
        // contain the given text is the one searched for the id, even if that row lacks the id and
        // null comes back.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i).findViewById(id);
                }
            }
        }
        // A RecyclerView is also a ViewGroup, so when no row matches, the search carries on into
        // its children. That reaches lists nested inside rows. The result is null when no list
        // anywhere holds the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = inRow(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CourseDetailActivity openCourse(Intent intent) throws Exception {
        CourseDetailActivity detail = launch(CourseDetailActivity.class, intent);
        // The address appears only on the detail tab once course data has loaded, which makes it
        // the readiness signal.
        idleUntil(() -> shown((detail)).contains("北京市海淀区学院路20号"));
        return detail;
    }

    private static Intent courseIntent(String id) {
        // startedBy captures the intent CourseDetailActivity.start builds, so tests launch the
        // detail screen with the app's own extras.
        return startedBy(a -> CourseDetailActivity.start(a, id));
    }

    @Test
    public void courseListShowsCoursesAndOpensOne() throws Exception {
        CourseActivity list = launch(CourseActivity.class);
        idleUntil(() -> shown((list)).contains("现代诗歌赏析课"));
        assertTrue(shown((list)).contains("主讲老师：王老师"));
        // The pay button in the row showing this title opens that course's page rather than
        // paying. The intent's courseId identifies the row's course, k1.
        inRow(root(list), "少儿朗诵启蒙班", R.id.bt_pay).performClick();
        Intent next = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k1", next.getStringExtra("courseId"));
    }

    @Test
    public void pushOpensCoursePageOnCommentsAndBackGoesToMain() throws Exception {
        UMessage message = new UMessage();
        // The push payload is type 30 with the course id in data. Clicking the message must start
        // the course page for k1.
        message.custom = "{\"type\":\"30\",\"data\":{\"id\":\"k1\"}}";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).click(RuntimeEnvironment.getApplication(), message);
        CourseDetailActivity detail = launch(CourseDetailActivity.class, nextStarted());
        idleUntil(() -> shown(detail).contains("老师很耐心，孩子很喜欢"));
        // A page opened from a push starts on the comments tab, so the detail tab's address is
        // absent until the tabs are switched.
        assertFalse(shown(detail).contains("北京市海淀区学院路20号"));
        detail.findViewById(R.id.rb_course_commented).performClick();
        detail.findViewById(R.id.rb_course_detail).performClick();
        idleUntil(() -> shown(detail).contains("北京市海淀区学院路20号"));
        WebView page = detail.findViewById(R.id.webview);
        // The web view loads a static page whose path ends in the course id, under the test
        // server's address.
        assertEquals(server.url() + "/TreeTalk/userfiles/static-html/treecourse/k1.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("少儿朗诵启蒙班", UserPreferences.getCourseTitle());
        // Leaving a push-opened page goes to MainActivity and finishes the page.
        detail.findViewById(R.id.btnLeft).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentsAreLikedAndOwnOnesDeleted() throws Exception {
        signIn("1001");
        CourseDetailActivity detail = openCourse(courseIntent("k1"));
        detail.findViewById(R.id.rb_course_commented).performClick();
        idleUntil(() -> shown((detail)).contains("老师很耐心，孩子很喜欢"));
        // The delete control is hidden on a comment the signed-in user may not remove.
        assertEquals(View.GONE, inRow(root(detail), "老师很耐心，孩子很喜欢", R.id.tv_delete).getVisibility());

        inRow(root(detail), "老师很耐心，孩子很喜欢", R.id.item_comment_iv_like_icon).performClick();
        idleUntil(() -> server.store().where("comment_likes", "commentId", "kc1").size() == 1);
        // After the like is stored, the row's count must be updated to show 1.
        idleUntil(() -> shown((detail)).contains("1"));

        inRow(root(detail), "第一节课就学会了换气", R.id.tv_delete).performClick();
        idleUntil(() -> !shown((detail)).contains("第一节课就学会了换气"));
        // Deleting removes the comment from the server's store as well as from the list.
        assertEquals(null, server.store().find("comments", "id", "kc2"));
    }

    @Test
    public void sharingToQqIsRecordedAndServiceIsCalled() throws Exception {
        signIn("1001");
        // Storage permissions, an installed QQ package and setClientsPresent are all set up before
        // the share button. The share panel then goes on to a result instead of stopping.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareAction.setClientsPresent(true);
        CourseDetailActivity detail = openCourse(courseIntent("k1"));
        detail.findViewById(R.id.btnRight).performClick();
        // linearLayout03 is the entry in the share popup this test treats as QQ.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linearLayout03).performClick();
        // Each share is recorded on the server with the sharing user's id.
        idleUntil(() -> server.store().where("course_shares", "courseId", "k1").size() == 1);
        assertEquals("1001", server.store().find("course_shares", "courseId", "k1").get("userId").getAsString());
        idleUntil(() -> detail.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.iv_telephone).performClick();
        assertCalls("400-800-1003");
    }

    @Test
    public void buyingWithAlipayCreatesAnUnpaidOrder() throws Exception {
        signIn("1001");
        CourseDetailActivity detail = openCourse(courseIntent("k1"));
        detail.findViewById(R.id.bt_pay).performClick();
        Intent payIntent = nextStarted();
        assertEquals("k1", payIntent.getStringExtra("courseId"));
        CoursePayActivity pay = launch(CoursePayActivity.class, payIntent);
        assertTrue(shown((pay)).contains("少儿朗诵启蒙班"));
        ((EditText) pay.findViewById(R.id.ed_name)).setText("小树妈妈");
        ((EditText) pay.findViewById(R.id.ed_telephone)).setText("13900001234");

        // With the default method still selected and no WeChat installed, paying only shows a
        // toast and creates no order.
        pay.findViewById(R.id.tv_pay).performClick();
        idleUntil(() -> pay.getString(R.string.no_install_wx).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().where("course_orders", "ordername", "小树妈妈").isEmpty());

        pay.findViewById(R.id.submit_order_ll_alipay).performClick();
        // Without this frame the click below would be ignored.
        shown(pay); // ButterKnife takes the next click only after the main looper ran
        pay.findViewById(R.id.tv_pay).performClick();
        // An Alipay payment that does not go through still leaves the order on the server with
        // status 0 and closes the pay screen with the failure toast.
        idleUntil(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        JsonObject order = server.store().find("course_orders", "ordername", "小树妈妈");
        assertEquals("1001", order.get("userId").getAsString());
        assertEquals("k1", order.get("courseId").getAsString());
        assertEquals("13900001234", order.get("orderphone").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void weChatPayCallbackPostsThePayResult() {
        // results collects every SelectableItem the callback receives; the checks below expect
        // exactly one.
        List<SelectableItem> results = new ArrayList<>();
        Object waiter = new Object();
        cn.droidlover.xdroidmvp.c.a_2.a().a(waiter, new com.blankj.rxbus.RxBus.Callback<SelectableItem>() {
            @Override
            public void onEvent(SelectableItem item) {
                results.add(item);
            }
        });
        WXPayEntryActivity entry = launch(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        // The event is delivered only once the main looper runs, so the counts are read after
        // idling.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        cn.droidlover.xdroidmvp.c.a_2.a().b(waiter);
        assertEquals(1, results.size());
        assertEquals(10008, results.get(0).getIndex());
        // A user-cancelled payment is posted with index 10008 and not selected, and the entry
        // screen finishes.
        assertFalse(results.get(0).isSelected());
        assertTrue(entry.isFinishing());
    }
}
