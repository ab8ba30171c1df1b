/*
 * Delivers a "logged in elsewhere" push while another screen is on top of the task. The push
 * handler starts DialogActivity, whose message quotes the login time from the payload. Either
 * button then starts its screen and empties the stored user id and key. When the log-in screen is
 * on top, the same push starts nothing and only posts a notification, as does a push without a
 * custom payload. PushClickTest.topTask must run before each delivery, because the handler looks
 * at the reported top activity.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.mvp.ui.activity.GuidesActivity;
import com.zalredor.saidthetree.mvp.ui.activity.LoginActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.utils.UserPreferences;
import com.zalredor.saidthetree.widget.DialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A log-in elsewhere notice in the foreground asks to go home or log in again, signing out either way. */
public class LoggedInElsewhereTest extends AppTestCase {

    /**
     * Custom payload with type 99 and a data.logintime value, which the dialog text repeats.
     */
    private static final String NOTICE = "{\"type\":\"99\",\"data\":{\"logintime\":\"2024-05-01 10:00\"}}";

    @Test
    public void dialogSignsOutThenGoesHomeOrToLogin() {
        // Each pair is a button id and the screen it must start: button1 goes home, button2 goes
        // to log-in.
        Object[][] choices = {{R.id.button1, MainActivity.class}, {R.id.button2, LoginActivity.class}};
        for (Object[] choice : choices) {
            // Both values are set again on each pass, because the previous pass's click emptied
            // them.
            UserPreferences.setUserId("1002");
            UserPreferences.setLoginPfkey("pk-1002");
            // A real guide screen is launched and also reported as the task's top, so the push
            // arrives over a foreground screen other than log-in.
            launch(GuidesActivity.class);
            PushClickTest.topTask(GuidesActivity.class);
            Intent intent = deliver();
            assertEquals(DialogActivity.class.getName(), intent.getComponent().getClassName());

            DialogActivity dialog = launch(DialogActivity.class, intent);
            assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("您的账号于2024-05-01 10:00在另一台手机登录"));
            // The cast unboxes the stored button id so that findViewById receives an int.
            dialog.findViewById((Integer) choice[0]).performClick();
            assertEquals(((Class<?>) choice[1]).getName(), nextStarted().getComponent().getClassName());
            assertEquals("", UserPreferences.getUserId());
            assertEquals("", UserPreferences.getLoginPfkey());
        }
    }

    @Test
    public void onTheLoginScreenItIsOnlyANotification() {
        PushClickTest.topTask(LoginActivity.class);
        // deliver returns null here because the handler started no activity.
        assertNull(deliver());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification manager's shadow counts posted notifications; exactly one is expected.
        assertEquals(1, shadowOf(nm).size());
        // A push without a payload is shown as a plain notification too.
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).deliver(app, new UMessage("言树朗读", "新课程上线啦", null));
        // The count rises to 2, so the plain push was posted as its own notification.
        assertEquals(2, shadowOf(nm).size());
    }

    /**
     * Sends the notice payload through the push agent's deliver path and returns the next started
     * intent, or null if none was started.
     */
    private static Intent deliver() {
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).deliver(app, new UMessage("言树朗读", "账号在另一台手机登录", NOTICE));
        return nextStarted();
    }
}
