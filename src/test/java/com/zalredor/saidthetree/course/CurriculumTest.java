/*
 * Tests the signed-in user's purchased courses: the order list, an order's detail, writing a
 * review with photos, applying for a refund, viewing a finished refund, following and revoking a
 * refund in progress, and a lesson's teacher review. Every test starts with user 1001 signed in
 * and picture access granted. open checks that each started intent targets the expected screen
 * before launching it, then waits for a text proving its data loaded. Rows and tabs are found with
 * inRow and shown from CourseTest.
 */
package com.zalredor.saidthetree.course;

import static com.zalredor.saidthetree.course.CourseTest.inRow;
import static com.zalredor.saidthetree.course.CourseTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumCommentActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumRefundActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumRefundDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.CurriculumStatueActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ViewCourseReviewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** My purchased courses: the list, an order's detail, a review, a refund and following it, a lesson's review. */
public class CurriculumTest extends AppTestCase {

    /**
     * Runs before each test, so every screen loads user 1001's orders and every picture picker has
     * permission.
     */
    @Before
    public void signedIn() {
        signIn("1001");
        grantPictures();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent, String text) throws Exception {
        // Failing here, before launch, names the wrong screen instead of timing out on missing
        // text.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = launch(screen, intent);
        idleUntil(() -> shown(activity).contains(text));
        return activity;
    }

    private static CurriculumDetailActivity order(String orderId, String text) throws Exception {
        return open(CurriculumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CurriculumDetailActivity.class)
                .putExtra("order_id", orderId), text);
    }

    @Test
    public void myCoursesListOrdersAndOpenOne() throws Exception {
        // The remaining-lessons text appears only when the order rows have loaded.
        CurriculumActivity list = open(CurriculumActivity.class, new Intent(RuntimeEnvironment.getApplication(), CurriculumActivity.class), "剩余8/10节");
        assertTrue(shown(list).contains("现代诗歌赏析课"));
        ((android.view.View) inRow(root(list), "剩余8/10节", R.id.item_curriculum_tv_name).getParent()).performClick();
        Intent next = nextStarted();
        assertEquals("ko1", next.getStringExtra("order_id"));
        open(CurriculumDetailActivity.class, next, "订单号: KC201903010001");
    }

    @Test
    public void orderDetailShowsStateAndCopiesItsNumber() throws Exception {
        CurriculumDetailActivity detail = order("ko1", "订单号: KC201903010001");
        assertTrue(shown(detail).containsAll(java.util.Arrays.asList("交易完成", "退款", "评价", "小树", "普通课", "¥299.00")));
        detail.findViewById(R.id.order_detail_tv_button_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the order number, without the label shown beside it.
        assertEquals("KC201903010001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reviewWithPhotosReachesTheCourseComments() throws Exception {
        CurriculumDetailActivity detail = order("ko1", "评价");
        detail.findViewById(R.id.order_shop_button_right_tv).performClick();
        CurriculumCommentActivity review = open(CurriculumCommentActivity.class, nextStarted(), "少儿朗诵启蒙班");
        ((EditText) review.findViewById(R.id.goods_comment_et_content)).setText("老师讲得好 & 生动");
        PictureSelector.setPicked(java.util.Arrays.asList(photo(), photo()));
        RecyclerView pics = review.findViewById(R.id.goods_comment_recycle_pic);
        // With two photos queued, tapping the first cell of the picture list adds both.
        pics.getChildAt(0).performClick();
        review.findViewById(R.id.top_tv_right).performClick();
        idleUntil(review::isFinishing);
        JsonObject comment = server.store().find("comments", "content", "老师讲得好 & 生动");
        assertEquals("k1", comment.get("itemId").getAsString());
        // A submitted review moves the order to status 2 on the server.
        assertEquals("2", server.store().find("course_orders", "orderId", "ko1").get("status").getAsString());
        // The course's 评论 tab shows the review with both pictures, and the server serves each upload.
        CourseDetailActivity course = launch(CourseDetailActivity.class, startedBy(a -> CourseDetailActivity.start(a, "k1")));
        course.findViewById(R.id.rb_course_commented).performClick();
        idleUntil(() -> shown(course).contains("老师讲得好 & 生动"));
        RecyclerView shownPics = (RecyclerView) inRow(root(course), "老师讲得好 & 生动", R.id.item_comment_rcy_pic);
        assertEquals(2, shownPics.getAdapter().getItemCount());
        // imgurl holds the uploaded paths separated by a pipe, escaped because split takes a
        // regular expression. Each path is fetched from the test server and must match PHOTO byte
        // for byte.
        for (String address : comment.get("imgurl").getAsString().split("\\|")) {
            try (java.io.InputStream in = new java.net.URL(server.url() + address).openStream()) {
                assertArrayEquals(PHOTO, okio.Okio.buffer(okio.Okio.source(in)).readByteArray());
            }
        }
    }

    @Test
    public void refundWithReasonAndPhotoPutsTheOrderInRefund() throws Exception {
        CurriculumDetailActivity detail = order("ko1", "退款");
        detail.findViewById(R.id.order_shop_button_left_tv).performClick();
        // The left button asks for confirmation first, and the dialog's text states the coin
        // amount the refund returns.
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退款后将返还2392个叟树币，确定申请退款吗？"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        CurriculumRefundActivity refund = open(CurriculumRefundActivity.class, nextStarted(), "退款");
        ((EditText) refund.findViewById(R.id.refund_comment_et_content)).setText("搬家了，离得太远");
        PictureSelector.setPicked(Collections.singletonList(photo()));
        ((RecyclerView) refund.findViewById(R.id.refund_comment_recycle_pic)).getChildAt(0).performClick();
        refund.findViewById(R.id.refund_comment_tv_confirm).performClick();
        idleUntil(refund::isFinishing);
        JsonObject applied = server.store().find("course_refunds", "reason", "搬家了，离得太远");
        assertEquals("ko1", applied.get("orderId").getAsString());
        // images is a comma-separated list, with one entry for the one photo picked.
        assertEquals(1, applied.get("images").getAsString().split(",").length);
        // Applying moves the order to status 3.
        assertEquals("3", server.store().find("course_orders", "orderId", "ko1").get("status").getAsString());
    }

    @Test
    public void refundedOrderShowsItsRefundDetail() throws Exception {
        // Order ko2 is already refunded, so the same left button opens the refund's detail instead
        // of applying.
        CurriculumDetailActivity detail = order("ko2", "退款成功");
        detail.findViewById(R.id.order_shop_button_left_tv).performClick();
        CurriculumRefundDetailActivity refund = open(CurriculumRefundDetailActivity.class, nextStarted(), "退款原因：时间冲突，无法上课");
        assertTrue(shown(refund).containsAll(java.util.Arrays.asList("1990个", "退款编号：TK201903050001", "现代诗歌赏析课", "体验课")));
    }

    @Test
    public void refundInProgressShowsTimelineAndIsRevoked() throws Exception {
        // For ko3, which is in refund, the left button opens the refund's progress timeline.
        CurriculumDetailActivity detail = order("ko3", "退款中");
        detail.findViewById(R.id.order_shop_button_left_tv).performClick();
        CurriculumStatueActivity status = open(CurriculumStatueActivity.class, nextStarted(), "退款申请已提交，等待审核");
        status.findViewById(R.id.after_selling_tv_confirm).performClick();
        // The confirm button on this screen dials the service number rather than confirming
        // anything.
        assertCalls("400-800-1003");
        status.findViewById(R.id.top_tv_right).performClick();
        idleUntil(() -> shown(status).contains("退款申请已撤销"));
        // Revoking marks the refund -1 and returns the order to status 1.
        assertEquals("-1", server.store().find("course_refunds", "serviceId", "kr2").get("status").getAsString());
        assertEquals("1", server.store().find("course_orders", "orderId", "ko3").get("status").getAsString());
    }

    @Test
    public void tappingAnOpenLessonShowsItsReview() throws Exception {
        CurriculumActivity list = open(CurriculumActivity.class, new Intent(RuntimeEnvironment.getApplication(), CurriculumActivity.class), "第1节课");
        // Tapping a lesson row opens that lesson's review rather than the order.
        inRow(root(list), "第1节课", R.id.item_curriculum_rl_parents).performClick();
        ViewCourseReviewsActivity review = open(ViewCourseReviewsActivity.class, nextStarted(), "发音清楚，换气还要多练习");
        assertTrue(shown(review).containsAll(java.util.Arrays.asList("少儿朗诵启蒙班 第1节课", "少儿朗诵启蒙班")));
    }
}
