/*
 * Static helpers for the account tests: clicks, typing into fields, and reads from the
 * StandInServer's store, which are the SMS codes and rows of the users table.
 */
package com.zalredor.saidthetree.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalredor.saidthetree.AppTestCase;

/** Small helpers shared by the account screen tests. */
abstract class AccountScreens extends AppTestCase {

    /** A tap; queued work runs first, as ButterKnife takes one tap per main-loop turn. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The code the server sent to the phone, as the user reads it off the SMS. */
    static String sms(String phone) {
        // Null until the server has sent a code to that phone, which is what the tests wait on.
        return server.store().smsCodes.get(phone);
    }

    static JsonObject user(String key, String value) {
        return server.store().find("users", key, value);
    }

    static String field(JsonObject row, String key) {
        // Gives "" for a missing key, so a field that was removed and one that was set empty read
        // the same.
        return row.has(key) ? row.get(key).getAsString() : "";
    }
}
