/*
 * Drives the account screens end to end against the test server: password and SMS-code sign-in,
 * failed sign-ins, WeChat sign-in with phone binding, the three-screen registration, and forgotten
 * or changed passwords. Each test launches an activity, types into and clicks views by id, and
 * then waits with idleUntil for visible text or for the activity to finish, because the server
 * answers asynchronously. It then checks the server's user records through user and field, and the
 * local state in UserPreferences. started walks the queue of started intents to find the next
 * screen, and that intent is handed to launch so the extras carry a flow across screens.
 */
package com.zalredor.saidthetree.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.umeng.message.PushAgent;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.BoundPhoneActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.ModifyPswActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PerfectUserInfoActivity;
import com.zalredor.saidthetree.mvp.ui.activity.PerfectUserInfoNextActivity;
import com.zalredor.saidthetree.mvp.ui.activity.RegisterActivity;
import com.zalredor.saidthetree.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class LoginRegisterTest extends AccountScreens {

    /**
     * Gives the class name of an intent's target, or null when there is no intent, so a drained
     * queue compares unequal to any screen.
     */
    private static String componentOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Every screen the app asked to start since the last check, last one returned. */
    private static Intent started(Class<?> screen) {
        // Calls nextStarted repeatedly and stops at the first intent whose target class matches
        // screen. Intents for other screens met on the way are stepped past, and a null from
        // nextStarted ends the search with null. Inside idleUntil this gets polled until the
        // wanted screen shows up.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (screen.getName().equals(componentOf(next))) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void passwordLogInSavesTheUserSetsThePushAliasAndOpensMainTheFirstTime() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_name, "13800001001");
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.rel_login);
        // Sign-in completes only after the server replies, so the checks below wait for the login
        // screen to finish; before that UserPreferences would still be empty.
        idleUntil(login::isFinishing);

        // The key held on the server after sign-in must differ from the literal pf1001. That same
        // key must then be the one saved locally and set as the push alias.
        String pfkey = field(user("userId", "1001"), "pfkey");
        assertNotEquals("pf1001", pfkey);
        assertEquals(pfkey, UserPreferences.getLoginPfkey());
        assertEquals("1001", UserPreferences.getUserId());
        assertEquals("小树", UserPreferences.getNickName());
        // The alias is read under the same type argument the app uses, so a key set under any
        // other type would not match here.
        assertEquals(pfkey, PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAlias(cn.droidlover.xdroidmvp.a_2.s));
        // Only the first sign-in from this screen is expected to open MainActivity.
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void smsCodeLogInCountsDownAndSignsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_code_login);
        type(login, R.id.et_login_name, "13800001002");
        click(login, R.id.tv_get_code);
        // The button's label switches to a countdown ending in the resend suffix once the code
        // request is accepted. Waiting for it ensures sms() has a code to return on the next line.
        idleUntil(() -> text(root(login), R.id.tv_get_code).endsWith("s后重发"));
        // sms() gives the code the server recorded for that phone, or null when none was sent, as
        // the unregistered-phone case below relies on.
        type(login, R.id.et_login_code, sms("13800001002"));
        click(login, R.id.rel_login);
        idleUntil(login::isFinishing);

        assertEquals("1002", UserPreferences.getUserId());
        assertEquals(field(user("userId", "1002"), "pfkey"), UserPreferences.getLoginPfkey());
    }

    @Test
    public void wrongPasswordOrCodeShowsTheServersMessageAndSignsNoOneIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_name, "13800001001");
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.rel_login);
        // prompt_msg shows the server's own error text, so the assertion matches the server's
        // message exactly.
        idleUntil(() -> "密码错误".equals(text(root(login), R.id.prompt_msg)));

        // Switching to code login keeps the phone number already typed. The code 000000 is
        // rejected because it was never issued for that number.
        click(login, R.id.tv_code_login);
        type(login, R.id.et_login_code, "000000");
        click(login, R.id.rel_login);
        idleUntil(() -> "验证码错误".equals(text(root(login), R.id.prompt_msg)));

        type(login, R.id.et_login_name, "13900000000");
        click(login, R.id.tv_get_code);
        // For a number with no account, asking for a code only raises a toast. The following
        // assertions confirm no code was stored, no key was saved and the screen stayed open.
        idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(sms("13900000000"));
        assertEquals("", UserPreferences.getLoginPfkey());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void weChatLogInWithoutWeChatSaysSoAndAnUnboundWeChatIdOpensPhoneBinding() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.iv_wx);
        idleUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // The umeng stand-in never yields WeChat's auth data; its callback is driven here.
        login.onWxAuthResult("wx-new", server.url() + "/files/wx.png", "微信用户");
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] bind = new Intent[1];
        idleUntil(() -> (bind[0] = started(BoundPhoneActivity.class)) != null);
        assertEquals("wx-new", bind[0].getStringExtra("webchat"));
        assertEquals("微信用户", bind[0].getStringExtra("wnickName"));

        // This id already belongs to user 1003, so the same callback signs that user in directly,
        // even with an empty avatar address.
        login.onWxAuthResult("wx-uid-1003", "", "小松");
        idleUntil(login::isFinishing);
        assertEquals("1003", UserPreferences.getUserId());
        assertNotNull(started(MainActivity.class));
    }

    @Test
    public void registerWithCodeThenSexAndBirthdayThenNicknamePasswordAndAvatarSignsIn() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.et_login_name, "13900001111");
        click(register, R.id.tv_get_code);
        // The code is read only after the server has recorded it; typing earlier would enter null.
        idleUntil(() -> sms("13900001111") != null);
        type(register, R.id.et_login_code, sms("13900001111"));
        click(register, R.id.rel_next);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = started(PerfectUserInfoActivity.class)) != null);

        // Launching with the started intent carries the phone and code extras into the profile
        // screen.
        PerfectUserInfoActivity info = launch(PerfectUserInfoActivity.class, next[0]);
        click(info, R.id.tv_boy);
        click(info, R.id.rel_chice_birthday);
        // The birthday dialog is confirmed with its preselected date, whatever that is. The date
        // is then read back from the next intent instead of being fixed in the test.
        clickText(dialog(), "确定");
        click(info, R.id.rel_next);
        // No wait comes before this read, so the next screen must be started synchronously by the
        // click.
        Intent last = started(PerfectUserInfoNextActivity.class);
        String birthday = last.getStringExtra("date");

        PerfectUserInfoNextActivity finish = launch(PerfectUserInfoNextActivity.class, last);
        // The picture permission and the queued photo must both be in place before the avatar
        // click, or the picker has nothing to return.
        grantPictures();
        PictureSelector.setPicked(Collections.singletonList(photo()));
        click(finish, R.id.iv_avator);
        type(finish, R.id.et_nickname, "小明同学");
        type(finish, R.id.et_login_pwd, "abc123");
        click(finish, R.id.rel_complete);
        idleUntil(finish::isFinishing);

        JsonObject made = user("mobile", "13900001111");
        assertEquals("1", field(made, "sex"));
        assertEquals(birthday, field(made, "birthday"));
        assertEquals("小明同学", field(made, "nickname"));
        assertEquals("abc123", field(made, "password"));
        // The first seven characters of imgurl are dropped before looking up the stored file, so
        // the uploaded bytes must equal PHOTO exactly.
        assertArrayEquals(PHOTO, server.store().file(field(made, "imgurl").substring(7)));
        assertEquals(field(made, "pfkey"), UserPreferences.getLoginPfkey());
        assertNotNull(started(MainActivity.class));
    }

    /**
     * Opens the binding screen in mode 0 with the same WeChat extras a new WeChat id produces. It
     * submits a phone and its fresh code. It returns right after the submit, and each caller waits
     * for the outcome it expects.
     */
    private BoundPhoneActivity bindPhone(String phone) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoundPhoneActivity.class)
                .putExtra("mode", "0").putExtra("webchat", "wx-new")
                .putExtra("wimgUrl", server.url() + "/files/wx.png").putExtra("wnickName", "微信用户");
        BoundPhoneActivity bound = launch(BoundPhoneActivity.class, intent);
        type(bound, R.id.et_login_name, phone);
        click(bound, R.id.tv_get_code);
        idleUntil(() -> sms(phone) != null);
        type(bound, R.id.et_login_code, sms(phone));
        click(bound, R.id.rel_next);
        return bound;
    }

    @Test
    public void firstWeChatLogInBindsAPhoneEachAnswerLeadingWhereTheCodeSays() throws Exception {
        // A phone no one has: a new profile, then nickname and password, bound to the WeChat id.
        bindPhone("13900002222");
        Intent[] profile = new Intent[1];
        idleUntil(() -> (profile[0] = started(PerfectUserInfoActivity.class)) != null);
        // A phone nobody has leads to the profile screen in mode 2, the WeChat registration path.
        assertEquals("2", profile[0].getStringExtra("mode"));
        PerfectUserInfoActivity info = launch(PerfectUserInfoActivity.class, profile[0]);
        click(info, R.id.tv_girl);
        click(info, R.id.rel_next);
        PerfectUserInfoNextActivity next = launch(PerfectUserInfoNextActivity.class, started(PerfectUserInfoNextActivity.class));
        // The nickname field starts with the WeChat nickname passed through the extras.
        assertEquals("微信用户", text(root(next), R.id.et_nickname));
        grantPictures();
        PictureSelector.setPicked(Collections.singletonList(photo()));
        click(next, R.id.iv_avator);
        type(next, R.id.et_login_pwd, "abc123");
        click(next, R.id.rel_complete);
        idleUntil(next::isFinishing);
        JsonObject made = user("mobile", "13900002222");
        assertEquals("wx-new", field(made, "webchat"));
        assertEquals(field(made, "pfkey"), UserPreferences.getLoginPfkey());

        // A registered phone without WeChat: confirm, and the account gets the WeChat id.
        server.store().find("users", "userId", "1002").addProperty("webchat", "");
        made.addProperty("webchat", "");
        BoundPhoneActivity confirm = bindPhone("13800001002");
        // The confirmation arrives as a dialog after the server reply, so the test polls until its
        // confirm button exists.
        idleUntil(() -> dialog() != null && find(dialog(), "确定") != null);
        clickText(dialog(), "确定");
        idleUntil(confirm::isFinishing);
        assertEquals("wx-new", field(user("userId", "1002"), "webchat"));
        assertNotNull(started(MainActivity.class));

        // A phone already bound to another WeChat: a notice, then the screen closes.
        BoundPhoneActivity taken = bindPhone("13800001003");
        idleUntil(() -> dialog() != null && find(dialog(), "确定") != null);
        assertTrue(texts(dialog()).contains("该手机号已绑定其他微信"));
        clickText(dialog(), "确定");
        // The notice's confirm closes the screen at once, with no further server call. User 1003
        // keeps its original WeChat id.
        assertTrue(taken.isFinishing());
        assertEquals("wx-uid-1003", field(user("userId", "1003"), "webchat"));
    }

    @Test
    public void forgottenPasswordAndChangedPasswordAreSetWithAnSmsCode() throws Exception {
        // Mode 0 is the forgotten-password form, where the phone number is typed by hand.
        ModifyPswActivity forgot = launch(ModifyPswActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPswActivity.class).putExtra("mode", "0"));
        type(forgot, R.id.et_login_name, "13800001002");
        click(forgot, R.id.tv_get_code);
        idleUntil(() -> sms("13800001002") != null);
        type(forgot, R.id.et_login_code, sms("13800001002"));
        type(forgot, R.id.et_login_pwd, "newpass1");
        click(forgot, R.id.rel_confirm);
        idleUntil(() -> "密码修改成功".equals(text(root(forgot), R.id.prompt_msg)));
        assertEquals("newpass1", field(user("userId", "1002"), "password"));

        signIn("1001");
        ModifyPswActivity change = launch(ModifyPswActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPswActivity.class).putExtra("mode", "1"));
        // In mode 1 the signed-in user's number is filled in masked, so no phone is typed. The
        // wait shows the profile has loaded before a code is requested.
        idleUntil(() -> "138****1001".equals(text(root(change), R.id.tv_mobile)));
        click(change, R.id.tv_get_code);
        idleUntil(() -> sms("13800001001") != null);
        // Whichever of the two codes differs from the one sent is typed. If the server sent
        // 111111, the test enters 222222, so the first confirm is always a wrong code.
        type(change, R.id.et_login_code, "111111".equals(sms("13800001001")) ? "222222" : "111111");
        type(change, R.id.et_login_pwd, "newpass2");
        click(change, R.id.rel_confirm);
        idleUntil(() -> "验证码错误".equals(text(root(change), R.id.prompt_msg)));
        type(change, R.id.et_login_code, sms("13800001001"));
        click(change, R.id.rel_confirm);
        idleUntil(() -> "密码修改成功".equals(text(root(change), R.id.prompt_msg)));
        assertEquals("newpass2", field(user("userId", "1001"), "password"));
    }
}
