/*
 * Tracks the app's live activities and answers which one is on top. init registers lifecycle
 * callbacks on the Application. Created, started and resumed events move an activity to the tail
 * of a shared static list, and destroyed events drop it, so the tail is the most recently shown
 * activity. getTopActivity reads that tail and, when the list is empty, falls back to reflecting
 * over ActivityThread's activity records. getTopContext adds a foreground check, so callers such
 * as toasts get an activity while the app is visible and the Application otherwise. init must run
 * before any other call, because getApplication throws until then.
 */
package com.zalredor.saidthetree.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ActivityStackUtils {
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    /**
     * Ordered oldest to newest, and the last element is treated as the top. Entries are strong
     * references until onActivityDestroyed removes them.
     */
    private static final LinkedList<Activity> activityStack = new LinkedList<>();
    /**
     * Every create, start and resume goes through recordActivity, so returning to an older
     * activity moves it back to the tail.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            recordActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            recordActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            recordActivity(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }
    };

    /**
     * Activities created before this call are not recorded until their next start or resume, since
     * the callbacks are not yet registered.
     */
    public static void init(@NonNull final Application app) {
        application = app;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static Application getApplication() {
        // Fails fast with a message when init has not run.
        if (application == null) throw new NullPointerException("u should init first");
        return application;
    }

    private static void recordActivity(Activity value) {
        // PermissionUtils.PermissionActivity is skipped, so it is never reported as the top
        // activity.
        if (value.getClass() == PermissionUtils.PermissionActivity.class) return;
        // A known activity that is not already last is moved to the tail, one already last is left
        // in place, and a new one is appended. Example: with the stack [A, B], resuming A gives
        // [B, A].
        if (activityStack.contains(value)) {
            if (!activityStack.getLast().equals(value)) {
                activityStack.remove(value);
                activityStack.addLast(value);
            }
        } else {
            activityStack.addLast(value);
        }
    }

    static Context getTopContext() {
        // In the foreground this returns the top activity, or the Application when none is known.
        // In the background it always returns the Application.
        if (isAppInForeground()) {
            Context context = getTopActivity();
            if (context == null) {
                context = getApplication();
            }
            return context;
        } else {
            return getApplication();
        }
    }

    @SuppressWarnings({"WeakerAccess", "JavaReflectionMemberAccess"})
    static boolean isAppInForeground() {
        // A null service or an empty process list counts as background.
        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Returns on the first process found at IMPORTANCE_FOREGROUND, so the result is
                // true only if that process belongs to this package.
                return appProcess.processName.equals(getApplication().getPackageName());
            }
        }
        return false;
    }

    /**
     * 获取任务栈最顶部的activity
     *
     * @return Activity
     */
    public static Activity getTopActivity() {
        // A recorded activity wins, and reflection is used only while the list is empty.
        if (!activityStack.isEmpty()) {
            Activity topActivity = activityStack.getLast();
            if (topActivity != null) {
                return topActivity;
            }
        }
        // fall back to the first resumed activity known to ActivityThread
        try {
            @SuppressLint("PrivateApi")
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke takes null as the receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null) return null;
            // The first record whose paused flag is false is taken. It is pushed onto the stack so
            // later calls use the fast path, then returned. If every record is paused, the method
            // returns null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (pausedField.getBoolean(activityRecord)) continue;
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                recordActivity(activity);
                return activity;
            }
        } catch (ClassNotFoundException e) {
            // Any reflection failure is printed, and the method falls through to return null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the class name of the top activity in the most recent running task with the full
     * name of activityClass.
     */
    public static boolean isTopActivity(Class activityClass) {
        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        return className.equals(activityClass.getName());
    }
}
