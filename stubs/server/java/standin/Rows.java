// Stand-in server (see StandInServer): small helpers over the store's JSON rows that every area uses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Rows {
    /** Date patterns of the time stamps the codes write. */
    static final String MINUTE = "yyyy-MM-dd HH:mm";
    static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    private Rows() {
    }

    /** A field as text; "" when the row or the field is absent or null. */
    static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Text the app sent URL-encoded, decoded; "" for none, and as sent when it is not URL-encoded. */
    static String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Keeps each uploaded picture as prefix_n.png: their addresses, "|"-separated, as the app splits them. */
    static String pictures(Call call, String prefix) {
        StringBuilder urls = new StringBuilder();
        int i = 0;
        for (byte[] picture : call.files.values()) {
            String name = prefix + "_" + i + ".png";
            call.store.putFile(name, picture);
            urls.append(i++ > 0 ? "|" : "").append("/files/").append(name);
        }
        return urls.toString();
    }

    /** A number written as text; 0 when absent, empty or not a number. */
    static double number(String s) {
        return number(s, 0);
    }

    static double number(String s, double def) {
        try {
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field as a whole number (the fraction cut off); 0 when absent or not a number. */
    static int num(JsonObject row, String key) {
        return (int) number(text(row, key));
    }

    /** The time now, written in the pattern. */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static JsonArray array(Iterable<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** An array field of an object; empty when absent or not an array. */
    static JsonArray arrayIn(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether the row (its userId) belongs to the user. */
    static boolean owns(JsonObject user, JsonObject row) {
        return text(row, "userId").equals(text(user, "userId"));
    }

    static JsonObject last(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Sorts the rows by a text field, highest first (rows with the same value keep their order). */
    static void sortDown(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, key)).reversed());
    }

    /** Puts the user's nickname and picture into the row as nickname and userimg; "" for an unknown user. */
    static void author(Store store, JsonObject row, String userId) {
        JsonObject user = store.find("users", "userId", userId);
        row.addProperty("nickname", user == null ? "" : text(user, "nickname"));
        row.addProperty("userimg", user == null ? "" : text(user, "imgurl"));
    }

    /** Puts a comment's likenum and islike (whether userId liked it) into the row; likes in the table by commentId. */
    static void likes(Store store, String table, String commentId, String userId, JsonObject row) {
        List<JsonObject> likes = store.where(table, "commentId", commentId);
        row.addProperty("likenum", String.valueOf(likes.size()));
        row.addProperty("islike", "0");
        for (JsonObject like : likes) {
            if (text(like, "userId").equals(userId)) {
                row.addProperty("islike", "1");
            }
        }
    }
}
