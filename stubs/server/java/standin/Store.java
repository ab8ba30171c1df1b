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

    /** A file the data names: the text of an entry of "files", or a small picture for image names. */
    public byte[] file(String name) {
        JsonObject files = tables.has("files") ? tables.getAsJsonObject("files") : new JsonObject();
        if (files.has(name)) {
            return files.get(name).getAsString().getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Picture.png(name);
        }
        return null;
    }

    /** Keeps an uploaded file under a name of "files", served from then on like the data file's. */
    public void putFile(String name, byte[] bytes) {
        if (!tables.has("files")) {
            tables.add("files", new JsonObject());
        }
        tables.getAsJsonObject("files").addProperty(name, new String(bytes, StandardCharsets.UTF_8));
    }

    private JsonArray array(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }
}
