/*
 * Drives the account, profile and settings screens against the StandInServer and checks what
 * reaches its store, UserPreferences and the toasts. Where needed, each test signs in as a user
 * from the server's data, launches a screen, and types and clicks through the AccountScreens
 * helpers. It then waits with idleUntil, because replies arrive off the main thread. Later steps
 * in a test often depend on earlier ones, such as the unbind leaving webchat empty before the
 * rebind attempt.
 */
package com.zalredor.saidthetree.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.AccountManageActivity;
import com.zalredor.saidthetree.mvp.ui.activity.AddMemberOfFamilyActivity;
import com.zalredor.saidthetree.mvp.ui.activity.BoundNewPhoneActivity;
import com.zalredor.saidthetree.mvp.ui.activity.EditUserInfoActivity;
import com.zalredor.saidthetree.mvp.ui.activity.FeedbackActivity;
import com.zalredor.saidthetree.mvp.ui.activity.HelpListActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SettingActivity;
import com.zalredor.saidthetree.mvp.ui.activity.UserInfoActivity;
import com.zalredor.saidthetree.mvp.ui.activity.VerifyOriginalPhoneActivity;
import com.zalredor.saidthetree.mvp.ui.activity.WebActivity;
import com.zalredor.saidthetree.utils.UserPreferences;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class AccountProfileTest extends AccountScreens {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Idles first so the RecyclerView has laid out its rows; findViewHolderForAdapterPosition
        // returns null for a row that is not bound yet, and the call would then throw here.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void accountShowsTheMaskedPhoneAndUnbindsWeChat() throws Exception {
        signIn("1003");
        AccountManageActivity account = launch(AccountManageActivity.class);
        // The 解除绑定 label appearing means the account reply has been applied, so the phone text
        // checked below already comes from the server.
        idleUntil(() -> "解除绑定".equals(text(root(account), R.id.tv_unbound)));
        assertEquals("手机号  138****1003", text(root(account), R.id.tv_mobile));

        click(account, R.id.tv_unbound);
        clickText(dialog(), "确定");
        idleUntil(() -> "绑定".equals(text(root(account), R.id.tv_unbound)));
        assertEquals("", field(user("userId", "1003"), "webchat"));

        // The WeChat the log-in answers (no WeChat here: its callback is called) belongs to another account.
        server.store().find("users", "userId", "1001").addProperty("webchat", "wx-taken");
        // authListener is read by reflection and called directly with uid wx-taken, the same value
        // just put on user 1001, so the bind request meets a WeChat id that is already in use.
        org.robolectric.util.ReflectionHelpers.<com.umeng.socialize.UMAuthListener>getField(account, "authListener")
                .onComplete(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, 0, Collections.singletonMap("uid", "wx-taken"));
        idleUntil(() -> dialog() != null && texts(dialog()).contains("该微信已绑定其他账号"));
        clickText(dialog(), "确定");
        // The refused bind must leave 1003's webchat as it was, still empty from the unbind.
        assertEquals("", field(user("userId", "1003"), "webchat"));

        click(account, R.id.tv_unbound);
        // With webchat now empty, the same tap takes the bind path, which stops at the 未安装微信 toast
        // here.
        idleUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changingThePhoneVerifiesTheOldNumberThenBindsTheNewOne() throws Exception {
        signIn("1001");
        // The account screen that started the change stays open below, listening on the bus.
        launch(AccountManageActivity.class);
        // The originalPhone extra is the number the screen masks: 13800001001 shows as
        // 138****1001, keeping the first three and last four digits.
        VerifyOriginalPhoneActivity verify = launch(VerifyOriginalPhoneActivity.class,
                intent(VerifyOriginalPhoneActivity.class).putExtra("originalPhone", "13800001001"));
        assertEquals("原手机号  138****1001", text(root(verify), R.id.tv_mobile));
        click(verify, R.id.tv_get_code);
        idleUntil(() -> sms("13800001001") != null);
        type(verify, R.id.et_code, sms("13800001001"));
        click(verify, R.id.rel_next);
        // The next screen is only requested, not started, so the test reads its Intent and
        // launches it itself, passing on what the verify screen put in it.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(BoundNewPhoneActivity.class.getName(), next[0].getComponent().getClassName());

        BoundNewPhoneActivity bind = launch(BoundNewPhoneActivity.class, next[0]);
        // The first number must be refused with the 该手机号已注册 toast before a free number gets a
        // code.
        type(bind, R.id.et_new_phone, "13800001002");
        click(bind, R.id.tv_get_code);
        idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(bind, R.id.et_new_phone, "13900003333");
        click(bind, R.id.tv_get_code);
        idleUntil(() -> sms("13900003333") != null);
        type(bind, R.id.et_code, sms("13900003333"));
        click(bind, R.id.rel_complete);
        idleUntil(bind::isFinishing);
        assertEquals("13900003333", field(user("userId", "1001"), "mobile"));
        assertEquals("13900003333", UserPreferences.getUserName());
    }

    @Test
    public void newPhoneIsRefusedUntilTheOldNumberIsVerified() throws Exception {
        signIn("1001");
        BoundNewPhoneActivity bind = launch(BoundNewPhoneActivity.class);
        type(bind, R.id.et_new_phone, "13900003333");
        click(bind, R.id.tv_get_code);
        idleUntil(() -> sms("13900003333") != null);
        type(bind, R.id.et_code, sms("13900003333"));
        click(bind, R.id.rel_complete);
        // There is no change to wait for, so a fixed 300 ms sleep gives the server's reply time to
        // arrive. idleUntil with a condition that is already true then runs the main looper once
        // to deliver it.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertFalse(bind.isFinishing());
        assertEquals("13800001001", field(user("userId", "1001"), "mobile"));
    }

    @Test
    public void logOutFromSettingsClearsTheSignedInUser() throws Exception {
        signIn("1001");
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.setting_logout_tv);
        clickText(dialog(), "确定");
        // Checked right after clickText's single looper idle, with no wait for a server reply.
        assertTrue(setting.isFinishing());
        assertEquals("", UserPreferences.getLoginPfkey());
        assertEquals("", UserPreferences.getUserId());
    }

    @Test
    public void clearingTheCacheEmptiesSearchHistoryCourseSettingsAndTheFilesFolder() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("TreeTalk");
        File kept = new File(dir, "poem.mp3");
        assertTrue(kept.createNewFile());
        // No user is signed in here; the search history and course title are set directly so the
        // clear has something to empty.
        UserPreferences.setPoemsSearchData("{\"keywords\":[\"静夜思\"]}");
        UserPreferences.setCourseTitle("古诗课");
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.setting_clear_cache_ll);
        idleUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(kept.exists());
        assertEquals("", UserPreferences.getPoemsSearchData());
        assertEquals("", UserPreferences.getCourseTitle());
    }

    @Test
    public void profileShowsTheUserAndFamilyMembers() throws Exception {
        signIn("1001");
        UserInfoActivity info = launch(UserInfoActivity.class);
        // The profile and the family members come in two replies.
        idleUntil(() -> texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("李小树", "王花")));
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(Arrays.asList(
                "小树", "李小树", "男", "2012-05-01", "实验小学", "喜欢读诗", "爸爸", "王花", "13900001002")));
    }

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        signIn("1001");
        UserInfoActivity info = launch(UserInfoActivity.class);
        grantPictures();
        // The PictureSelector test hook hands back this one file as the user's pick; clearStatics
        // resets it after the test.
        PictureSelector.setPicked(Collections.singletonList(photo()));
        click(info, R.id.user_info_ll_pic);
        idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(field(user("userId", "1001"), "imgurl").startsWith("/files/avatar_1001_"));
        // substring(7) drops the leading /files/ to get the name that the store's file lookup
        // takes, and the bytes stored under that name must be PHOTO.
        assertArrayEquals(PHOTO, server.store().file(field(user("userId", "1001"), "imgurl").substring(7)));
    }

    @Test
    public void editedSchoolIsSaved() throws Exception {
        signIn("1001");
        EditUserInfoActivity edit = launch(EditUserInfoActivity.class, intent(EditUserInfoActivity.class)
                .putExtra("edit_type", "6003").putExtra("edit_value", "实验小学"));
        type(edit, R.id.edit_user_info_et_context, "第二实验小学");
        click(edit, R.id.top_tv_right);
        idleUntil(edit::isFinishing);
        assertEquals("第二实验小学", field(user("userId", "1001"), "school"));
    }

    @Test
    public void familyMemberIsAddedThenDeleted() throws Exception {
        signIn("1002");
        AddMemberOfFamilyActivity add = launch(AddMemberOfFamilyActivity.class);
        // Position 5 of the type list is picked and the saved type is expected to be 外婆, so the
        // test depends on that list's order.
        clickRow(add.findViewById(R.id.add_member_recycle_type), 5);
        type(add, R.id.add_member_et_name, "林外婆");
        type(add, R.id.add_member_et_phone, "13900004444");
        click(add, R.id.add_member_tv_confirm);
        idleUntil(add::isFinishing);
        // find returns the member just added; user 1002 has no other family rows, since deleting
        // this one leaves the list empty.
        JsonObject member = server.store().find("family", "userId", "1002");
        assertEquals("外婆", field(member, "type"));
        assertEquals("林外婆", field(member, "name"));

        // Launched with member_id and the saved values, the screen edits an existing member, and
        // its top-right action deletes it.
        AddMemberOfFamilyActivity edit = launch(AddMemberOfFamilyActivity.class, intent(AddMemberOfFamilyActivity.class)
                .putExtra("member_id", field(member, "id")).putExtra("member_type", "外婆")
                .putExtra("member_name", "林外婆").putExtra("member_phone", "13900004444"));
        click(edit, R.id.top_tv_right);
        idleUntil(edit::isFinishing);
        assertTrue(server.store().where("family", "userId", "1002").isEmpty());
    }

    @Test
    public void feedbackIsSentWithPickedPhotos() throws Exception {
        signIn("1001");
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, R.id.feedback_et_content, "希望多一些古诗朗读");
        grantPictures();
        // Two photos come back from tapping the first cell of the picture grid. The server keeps
        // their count and stores the files as feedback_<id>_<n>.png, which is checked here for n =
        // 1.
        PictureSelector.setPicked(Arrays.asList(photo(), photo()));
        clickRow(feedback.findViewById(R.id.refund_recycle_pic), 0);
        click(feedback, R.id.feedback_tv_confirm);
        idleUntil(feedback::isFinishing);
        JsonObject sent = server.store().find("feedback", "userId", "1001");
        assertEquals("希望多一些古诗朗读", field(sent, "content"));
        assertEquals("2", field(sent, "pictures"));
        assertArrayEquals(PHOTO, server.store().file("feedback_" + field(sent, "id") + "_1.png"));
    }

    @Test
    public void helpCentreListsQuestionsAndOpensTheServedPage() throws Exception {
        HelpListActivity help = launch(HelpListActivity.class);
        idleUntil(() -> texts(help.getWindow().getDecorView()).contains("忘记密码怎么办？"));
        // getRecyclerView reaches the list inside the XRecyclerContentLayout, and the row at
        // adapter position 1 of that list is tapped.
        clickRow(((XRecyclerContentLayout) help.findViewById(R.id.layout_app_x_recycler_content)).getRecyclerView(), 1);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(served(page.getStringExtra("url")).contains("短信验证码重设密码"));
    }
}
