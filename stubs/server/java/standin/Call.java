// Stand-in server (see StandInServer): one decoded request and the reply builders every code uses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Call {
    private static final String NO_DATA = "暂无数据";

    /** A request code's work for the signed-in user (see signedIn). */
    public interface UserCode {
        JsonObject handle(Call call, JsonObject user);
    }

    public final String code;
    /** The request JSON: the app's RequestWrapper gives {"data": {...}} plus the model's own fields. */
    public final JsonObject input;
    /** Uploaded files of a multipart request, by part name. */
    public final Map<String, byte[]> files;
    public final Store store;

    Call(String code, JsonObject input, Map<String, byte[]> files, Store store) {
        this.code = code;
        this.input = input;
        this.files = files;
        this.store = store;
    }

    /** The request's data object, or the request itself when it has none. */
    public JsonObject data() {
        JsonElement data = input.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : input;
    }

    /** A field of the data object, else of the request; null when absent. */
    public String str(String key) {
        JsonElement e = data().get(key);
        if (e == null || e.isJsonNull()) {
            e = input.get(key);
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String key, int def) {
        return (int) Rows.number(str(key), def);
    }

    /** Whether a field is absent or only white space. */
    public boolean blank(String key) {
        String s = str(key);
        return s == null || s.trim().isEmpty();
    }

    /** An array field of the data object; empty when absent or not an array. */
    public JsonArray array(String key) {
        return Rows.arrayIn(data(), key);
    }

    /** The signed-in user named by the request's pfkey (log-in key), or null. */
    public JsonObject user() {
        String pfkey = str("pfkey");
        return pfkey == null ? null : store.find("users", "pfkey", pfkey);
    }

    /** A code that needs a signed-in user: without one the reply is notSignedIn(). */
    public static StandInServer.Code signedIn(UserCode work) {
        return signedIn(Call::user, work);
    }

    /** The same with the user found another way (null: not signed in). */
    public static StandInServer.Code signedIn(Function<Call, JsonObject> who, UserCode work) {
        return call -> {
            JsonObject user = who.apply(call);
            return user == null ? call.notSignedIn() : work.handle(call, user);
        };
    }

    public JsonObject ok() {
        return reply("1", "成功");
    }

    /** Success with a message of its own. */
    public JsonObject ok(String message) {
        return reply("1", message);
    }

    public JsonObject ok(JsonElement rows) {
        JsonObject reply = ok();
        reply.add("rows", rows);
        return reply;
    }

    /** One page of the list: page (from 1) and rows (page size) come from the request. */
    public JsonObject page(List<JsonObject> all) {
        int size = Math.max(1, num("rows", 10));
        int page = Math.max(1, num("page", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject reply = all.isEmpty() ? noData() : ok();
        reply.add("rows", rows);
        reply.addProperty("total", all.size());
        return reply;
    }

    /** The whole list, unpaged; "no data" when it is empty. */
    public JsonObject list(Collection<JsonObject> all) {
        return list(all, NO_DATA);
    }

    /** The whole list, unpaged; status 0 with the message when it is empty. */
    public JsonObject list(Collection<JsonObject> all, String none) {
        return all.isEmpty() ? fail("0", none) : ok(Rows.array(all));
    }

    /** The reply when there is nothing to show. */
    public JsonObject noData() {
        return reply("0", NO_DATA);
    }

    /** An error reply: the app reads -4/-5 as "log in again", -1..-3 as a refused request, 0 as no data. */
    public JsonObject fail(String status, String message) {
        return reply(status, message);
    }

    /** The reply for a request that needs a signed-in user and has none. */
    public JsonObject notSignedIn() {
        return reply("-4", "请先登录");
    }

    private static JsonObject reply(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
