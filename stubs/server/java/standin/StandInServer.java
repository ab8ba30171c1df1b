// Stand-in for the app's server, which can't be had here: a JDK HttpServer on 127.0.0.1 that answers
// each four-digit request code the app posts (form field `input`, Base64 of the request JSON, as
// AppUtils.encryptString sends it) from an in-memory store seeded from stubs/server/data.json, and
// serves the files it names under /files/. Replies have the shape the app's result models read.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    /** One request code's work: reads the call, changes the store, returns the reply. */
    public interface Code {
        JsonObject handle(Call call);
    }

    private static final Pattern SERVICE = Pattern.compile("/TreeTalk/app/service/(\\d{4})");
    private final HttpServer http;
    private final Map<String, Code> codes = new HashMap<>();
    private Store store;

    private StandInServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        Areas.register(this);
    }

    /** Starts a server on a free port of this machine, seeded from the data file. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(Store.load());
        server.http.start();
        return server;
    }

    public Store store() {
        return store;
    }

    /** Starts again from the data file, for tests that must not see each other's changes. */
    public synchronized void reset() throws IOException {
        store = Store.load();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds the handler of one request code; a code is answered by one handler only. */
    public void on(String code, Code handler) {
        if (codes.put(code, handler) != null) {
            throw new IllegalStateException("code " + code + " registered twice");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Matcher m = SERVICE.matcher(path);
            if (m.matches() && codes.containsKey(m.group(1))) {
                JsonObject reply;
                synchronized (this) {
                    reply = codes.get(m.group(1)).handle(read(m.group(1), exchange));
                }
                send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && store.file(path.substring(7)) != null) {
                send(exchange, 200, "application/octet-stream", store.file(path.substring(7)));
            } else if (path.startsWith("/TreeTalk/userfiles/") && store.file(path.substring(20)) != null) {
                send(exchange, 200, "text/html; charset=utf-8", store.file(path.substring(20)));
            } else {
                send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Call read(String code, HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type.startsWith("multipart/")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject input = new JsonObject();
        String encoded = fields.get("input");
        if (encoded != null && !encoded.isEmpty()) {
            JsonElement json = JsonParser.parseString(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                input = json.getAsJsonObject();
            }
        }
        return new Call(code, input, files, store);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // One request a connection: the JDK server may close a kept-alive connection just after a
        // reply, and a client that reuses it (the app's own client doesn't retry) would fail.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
