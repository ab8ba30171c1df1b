// Stand-in for umeng push's PushAgent: no push service here. register() answers onSuccess with a
// device token made on this machine (random, kept for the process); setAlias/deleteAlias keep the
// alias per type in this object and answer onMessage(true, ...). Callbacks come on the main thread,
// posted like the service's answers would be.
// Test/start hooks (no push server can reach the app): deliver(context, msg) hands a message to the
// registered UmengMessageHandler's dealWithNotificationMessage (the default handler if none is set),
// click(context, msg) to the registered UmengNotificationClickHandler's launchApp, and getAlias(type)
// reads the alias kept for a type.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> aliases = new HashMap<>();
    private String deviceToken;
    private int playSound;
    private int displayNumber;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Only stored: notifications posted here ignore this mode, while the SDK uses it to choose the
     * notification sound.
     */
    public void setNotificationPlaySound(int mode) {
        playSound = mode;
    }

    /**
     * Only stored: the SDK limits how many notifications stay shown to this number, but nothing
     * here reads it.
     */
    public void setDisplayNotificationNumber(int number) {
        displayNumber = number;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = deviceToken;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        // Always reports success, with no network call; the SDK can report a failure.
        answer(callback, "alias " + alias + " set for " + type);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        answer(callback, "alias " + alias + " deleted for " + type);
    }

    private void answer(final UTrack.ICallBack callback, final String message) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(true, message);
            }
        });
    }

    /** Test/start hook: a push message arrives. */
    public void deliver(Context context, UMessage msg) {
        messageHandler.dealWithNotificationMessage(context, msg);
    }

    /** Test/start hook: the user taps the message's notification. */
    public void click(Context context, UMessage msg) {
        clickHandler.launchApp(context, msg);
    }

    /** Test hook: the alias kept for a type, or null. */
    public String getAlias(String type) {
        synchronized (aliases) {
            return aliases.get(type);
        }
    }
}
