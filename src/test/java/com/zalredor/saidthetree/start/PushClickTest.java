/*
 * Taps push notifications with different custom type values and checks which screen each starts,
 * and with which extras. Type 99 goes home with a notice marker and the login time. Types 10 and
 * 20 open the message center at tabs 0 and 3. Type 30 opens a course by its id. topTask fakes the
 * activity manager's running-task list and is reused by the log-in-elsewhere test.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.mvp.ui.activity.CourseDetailActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MainActivity;
import com.zalredor.saidthetree.mvp.ui.activity.MessageCenterActivity;
import com.zalredor.saidthetree.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A tapped push notification opens the screen its type names. */
public class PushClickTest extends AppTestCase {

    @Test
    public void tappedNotificationOpensItsScreen() {
        // The splash is reported as the task's top for every tap in this test.
        topTask(SplashActivity.class);
        Intent home = tap("{\"type\":\"99\",\"data\":{\"logintime\":\"2024-05-01 10:00\"}}");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("UMNotice", home.getStringExtra("notice"));
        assertEquals("2024-05-01 10:00", home.getStringExtra("time"));

        Intent messages = tap("{\"type\":\"10\"}");
        // A default of -1 shows that the index extra was really set, with 0 for type 10.
        assertEquals(0, messages.getIntExtra("index", -1));
        Intent notices = tap("{\"type\":\"20\"}");
        assertEquals(3, notices.getIntExtra("index", -1));
        for (Intent intent : new Intent[]{messages, notices}) {
            assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
            // Launching each intent and finding it not finishing shows that the extras are enough
            // for the screen to stay open.
            assertFalse(launch(MessageCenterActivity.class, intent).isFinishing());
        }

        // The course id from data.id is passed as the string extra courseId.
        Intent course = tap("{\"type\":\"30\",\"data\":{\"id\":\"1\"}}");
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("courseId"));
        assertFalse(launch(CourseDetailActivity.class, course).isFinishing());
    }

    /**
     * Uses the push agent's click path, the one taken when a notification is tapped, and returns
     * the intent it started.
     */
    private static Intent tap(String custom) {
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).click(app, new UMessage("言树朗读", "新消息", custom));
        return nextStarted();
    }

    /** The device reports this screen on top of the app's task. */
    static void topTask(Class<? extends Activity> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        // setTasks replaces the whole task list with this single task, so its top activity is the
        // only one reported.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
