// Stand-in server (see StandInServer): the in-memory store, seeded from stubs/server/data.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Store {
    private final JsonObject tables;
    private long nextId = 100000;
    /** Verification codes sent by SMS, by phone number. */
    public final java.util.Map<String, String> smsCodes = new java.util.HashMap<>();
    /** Files uploaded since the store was seeded, by name, kept as sent. */
    private final java.util.Map<String, byte[]> uploads = new java.util.HashMap<>();

    private Store(JsonObject tables) {
        this.tables = tables;
    }

    static Store load() throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    /** The rows of a table; the list is a copy, changes go through add/remove. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && row.has(key) && value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && row.has(key) && value.equals(row.get(key).getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows of where(table, key, value) whose further fields hold the values too: more is key, value, key, value... (compared as Rows.text). */
    public List<JsonObject> matching(String table, String key, String value, String... more) {
        List<JsonObject> rows = new ArrayList<>();
        next:
        for (JsonObject row : where(table, key, value)) {
            for (int i = 0; i + 1 < more.length; i += 2) {
                if (!Rows.text(row, more[i]).equals(more[i + 1])) {
                    continue next;
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The first of matching(...), or null. */
    public JsonObject first(String table, String key, String value, String... more) {
        List<JsonObject> rows = matching(table, key, value, more);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user's rows of a table (by userId). */
    public List<JsonObject> ofUser(String table, JsonObject user) {
        return where(table, "userId", Rows.text(user, "userId"));
    }

    /** The row find(table, key, value) when it is the user's (by userId), else null. */
    public JsonObject own(String table, String key, String value, JsonObject user) {
        JsonObject row = find(table, key, value);
        return row != null && Rows.owns(user, row) ? row : null;
    }

    /** Whether the code is the one last sent by SMS to the phone. */
    public boolean smsCodeMatches(String mobile, String code) {
        return code != null && mobile != null && code.equals(smsCodes.get(mobile));
    }

    public JsonObject add(String table, JsonObject row) {
        array(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return array(table).remove(row);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** An uploaded file, a file the data names (the text of an entry of "files"), or a small picture for image names. */
    public byte[] file(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        JsonObject files = tables.has("files") ? tables.getAsJsonObject("files") : new JsonObject();
        if (files.has(name)) {
            return files.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Picture.png(name);
        }
        return null;
    }

    /** Keeps an uploaded file under a name, served from then on like the data file's. */
    public void putFile(String name, byte[] bytes) {
        uploads.put(name, bytes);
    }

    private JsonArray array(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }
}
