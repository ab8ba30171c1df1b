// Stand-in server (see StandInServer): one decoded request and the reply builders every code uses.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class Call {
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
        String s = str(key);
        try {
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The signed-in user named by the request's pfkey (log-in key), or null. */
    public JsonObject user() {
        String pfkey = str("pfkey");
        return pfkey == null ? null : store.find("users", "pfkey", pfkey);
    }

    public JsonObject ok() {
        return reply("1", "成功");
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
        JsonObject reply = all.isEmpty() ? reply("0", "暂无数据") : ok();
        reply.add("rows", rows);
        reply.addProperty("total", all.size());
        return reply;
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
