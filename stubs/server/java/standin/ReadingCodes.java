// Stand-in server (see StandInServer): request codes for poems, readings, recordings, rankings, reading comments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Call.signedIn;
import static standin.Rows.number;
import static standin.Rows.text;

/**
 * Tables: poetry_types (id, name), poems (id, typeId, title, source, content, imgurl, age, bgmurl,
 * modelurl, lyricurl: the three files are served from "files"), readings (id, poemsId, userId,
 * score, bgmopen, type, listennum, fileurl, createdate), reading_likes / reading_collects /
 * reading_shares (wordsId, userId), read_scores (poemsId, userId, score). Reading comments live in
 * the shared comments table with itemId = the reading's id (the 0219-0224 codes of MagazineCodes act
 * on them by id). Writes need the pfkey's user.
 */
final class ReadingCodes {
    private ReadingCodes() {
    }

    static void register(StandInServer s) {
        // 诗篇类型.
        s.on("0201", call -> {
            return call.ok(Rows.array(call.store.table("poetry_types")));
        });
        // 诗篇片段: by type (empty: all) and keyword (title, source or text), paged.
        s.on("0202", call -> call.page(poems(call, call.str("typeId"), call.str("params"))));
        // 关键词联想: the titles of the poems the keyword finds.
        s.on("0203", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject poem : poems(call, "", call.str("params"))) {
                JsonObject row = new JsonObject();
                row.add("params", poem.get("title"));
                rows.add(row);
            }
            return call.page(rows);
        });
        // 准备朗读: the poem's background music, model reading and lyrics.
        s.on("0204", call -> {
            JsonObject poem = call.store.find("poems", "id", call.str("poemsId"));
            if (poem == null) {
                return call.noData();
            }
            return call.ok(fields(poem, "id", "bgmurl", "modelurl", "lyricurl"));
        });
        s.on("0205", ReadingCodes::ranking);
        // 朗读评分: the share of the poem's readings with a lower score, in percent.
        s.on("0206", call -> {
            double score = number(call.str("score"));
            List<JsonObject> readings = call.store.where("readings", "poemsId", call.str("poemsId"));
            int lower = 0;
            for (JsonObject reading : readings) {
                if (number(text(reading, "score")) < score) {
                    lower++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("poemsId", call.str("poemsId"));
            row.addProperty("userId", call.str("userId"));
            row.addProperty("score", call.str("score"));
            call.store.add("read_scores", row);
            JsonObject reply = call.ok();
            reply.addProperty("ratio", String.valueOf(readings.isEmpty() ? 100 : lower * 100 / readings.size()));
            return reply;
        });
        s.on("0207", signedIn(ReadingCodes::upload));
        // 个人朗读: the author's readings (of one poem when poemsId is sent), newest first, paged.
        s.on("0208", call -> {
            List<JsonObject> rows = new ArrayList<>();
            String poemsId = call.str("poemsId");
            for (JsonObject reading : call.store.where("readings", "userId", call.str("authorUserId"))) {
                if (poemsId == null || poemsId.isEmpty() || poemsId.equals(text(reading, "poemsId"))) {
                    rows.add(0, summary(call, reading));
                }
            }
            return call.page(rows);
        });
        s.on("0210", ReadingCodes::detail);
        // 朗读评论提交.
        s.on("0212", signedIn((call, user) -> {
            if (call.store.find("readings", "id", call.str("wordsId")) == null) {
                return call.fail("-1", "作品不存在");
            }
            if (call.blank("content")) {
                return call.fail("-1", "评论内容不能为空");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", call.store.newId());
            row.addProperty("itemId", call.str("wordsId"));
            row.add("userId", user.get("userId"));
            row.addProperty("content", call.str("content"));
            row.addProperty("createdate", Rows.now(Rows.MINUTE));
            call.store.add("comments", row);
            return call.ok("评论成功");
        }));
        // 分享记录 / 点赞 / 收藏 / 取消收藏 / 删除作品.
        s.on("0213", signedIn((call, user) -> mark(call, user, "reading_shares", true)));
        s.on("0214", signedIn((call, user) -> mark(call, user, "reading_likes", false)));
        s.on("0215", call -> call.page(comments(call)));
        s.on("0217", signedIn((call, user) -> mark(call, user, "reading_collects", false)));
        s.on("0225", signedIn(ReadingCodes::uncollect));
        s.on("0226", signedIn(ReadingCodes::delete));
    }

    private static List<JsonObject> poems(Call call, String typeId, String keyword) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject poem : call.store.table("poems")) {
            if (typeId != null && !typeId.isEmpty() && !typeId.equals(text(poem, "typeId"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !(text(poem, "title") + text(poem, "source")
                    + text(poem, "content")).contains(keyword)) {
                continue;
            }
            JsonObject row = fields(poem, "id", "title", "source", "content", "imgurl", "age");
            row.addProperty("readnum", String.valueOf(call.store.where("readings", "poemsId", text(poem, "id")).size()));
            rows.add(row);
        }
        return rows;
    }

    /** 朗读排行: each reader's best reading of the poem, best first; rank and score are the caller's. */
    private static JsonObject ranking(Call call) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject reading : call.store.where("readings", "poemsId", call.str("poemsId"))) {
            JsonObject old = best.get(text(reading, "userId"));
            if (old == null || number(text(reading, "score")) > number(text(old, "score"))) {
                best.put(text(reading, "userId"), reading);
            }
        }
        List<JsonObject> order = new ArrayList<>(best.values());
        order.sort((a, b) -> Double.compare(number(text(b, "score")), number(text(a, "score"))));
        List<JsonObject> users = new ArrayList<>();
        JsonObject rows = new JsonObject();
        rows.addProperty("rank", "");
        rows.addProperty("score", "");
        for (int i = 0; i < order.size(); i++) {
            JsonObject reading = order.get(i);
            if (text(reading, "userId").equals(call.str("userId"))) {
                rows.addProperty("rank", String.valueOf(i + 1));
                rows.add("score", reading.get("score"));
            }
            JsonObject user = new JsonObject();
            author(call, user, text(reading, "userId"));
            user.add("userId", reading.get("userId"));
            user.add("score", reading.get("score"));
            user.addProperty("userrank", String.valueOf(i + 1));
            users.add(user);
        }
        JsonObject reply = call.page(users);
        rows.add("users", reply.get("rows"));
        reply.add("rows", rows);
        return reply;
    }

    /** 上传朗读: keeps the recording (part "file") as a new reading; the first of a poem earns 5 coins. */
    private static JsonObject upload(Call call, JsonObject user) {
        String poemsId = call.str("poemsId");
        if (call.store.find("poems", "id", poemsId) == null) {
            return call.fail("-1", "诗篇不存在");
        }
        byte[] file = null;
        for (Map.Entry<String, byte[]> part : call.files.entrySet()) {
            if (part.getKey().startsWith("file/")) {
                file = part.getValue();
            }
        }
        if (file == null || file.length == 0) {
            return call.fail("-1", "录音文件为空");
        }
        String userId = text(user, "userId");
        boolean first = true;
        for (JsonObject reading : call.store.where("readings", "userId", userId)) {
            first &= !poemsId.equals(text(reading, "poemsId"));
        }
        String id = call.store.newId();
        call.store.putFile("reading_" + id + ".mp3", file);
        JsonObject reading = new JsonObject();
        reading.addProperty("id", id);
        reading.addProperty("poemsId", poemsId);
        reading.addProperty("userId", userId);
        reading.addProperty("score", call.str("score"));
        reading.addProperty("bgmopen", call.str("bgmopen"));
        reading.addProperty("type", "app");
        reading.addProperty("listennum", "0");
        reading.addProperty("fileurl", "/files/reading_" + id + ".mp3");
        reading.addProperty("createdate", Rows.now(Rows.MINUTE));
        call.store.add("readings", reading);
        JsonObject reply = call.ok("发布成功");
        reply.addProperty("wordsId", id);
        reply.addProperty("coin", first ? "5" : "0");
        return reply;
    }

    private static JsonObject summary(Call call, JsonObject reading) {
        JsonObject row = fields(reading, "id", "userId", "score", "listennum");
        row.addProperty("likenum", String.valueOf(call.store.where("reading_likes", "wordsId", text(reading, "id")).size()));
        row.addProperty("commentnum", String.valueOf(call.store.where("comments", "itemId", text(reading, "id")).size()));
        row.add("readPoems", poemOf(call, reading));
        return row;
    }

    private static JsonObject poemOf(Call call, JsonObject reading) {
        JsonObject poem = call.store.find("poems", "id", text(reading, "poemsId"));
        return poem == null ? new JsonObject() : fields(poem, "id", "title", "source", "content", "imgurl", "lyricurl");
    }

    /** 朗读详情: islike for the request's userId; each opening counts one listen. */
    private static JsonObject detail(Call call) {
        JsonObject reading = call.store.find("readings", "id", call.str("wordsId"));
        if (reading == null) {
            return call.noData();
        }
        JsonObject row = summary(call, reading);
        author(call, row, text(reading, "userId"));
        row.add("fileurl", reading.get("fileurl"));
        row.add("type", reading.get("type"));
        row.addProperty("islike", likeOf(call, "reading_likes", text(reading, "id"), call.str("userId")) == null ? "0" : "1");
        reading.addProperty("listennum", String.valueOf(Rows.num(reading, "listennum") + 1));
        return call.ok(row);
    }

    private static List<JsonObject> comments(Call call) {
        String userId = call.str("userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : call.store.where("comments", "itemId", call.str("wordsId"))) {
            JsonObject row = comment.deepCopy();
            Rows.author(call.store, row, text(comment, "userId"));
            Rows.likes(call.store, "comment_likes", text(comment, "id"), userId, row);
            JsonArray replys = new JsonArray();
            for (JsonObject reply : MagazineCodes.replyRows(call, text(comment, "id"))) {
                if (replys.size() < 2) {
                    replys.add(reply);
                }
            }
            row.add("replys", replys);
            rows.add(0, row);
        }
        return rows;
    }

    /** One row per user and reading; a second like or collect is refused, shares are all kept. */
    private static JsonObject mark(Call call, JsonObject user, String table, boolean repeatable) {
        String wordsId = call.str("wordsId");
        if (call.store.find("readings", "id", wordsId) == null) {
            return call.fail("-1", "作品不存在");
        }
        if (!repeatable && likeOf(call, table, wordsId, text(user, "userId")) != null) {
            return call.fail("-1", "reading_likes".equals(table) ? "已点赞" : "已收藏");
        }
        JsonObject row = new JsonObject();
        row.addProperty("wordsId", wordsId);
        row.add("userId", user.get("userId"));
        call.store.add(table, row);
        return call.ok();
    }

    private static JsonObject uncollect(Call call, JsonObject user) {
        JsonObject row = likeOf(call, "reading_collects", call.str("wordsId"), text(user, "userId"));
        if (row == null) {
            return call.fail("-1", "未收藏");
        }
        call.store.remove("reading_collects", row);
        return call.ok();
    }

    /** 删除作品: only one's own; its likes, collections and comments go with it. */
    private static JsonObject delete(Call call, JsonObject user) {
        String wordsId = call.str("wordsId");
        JsonObject reading = call.store.own("readings", "id", wordsId, user);
        if (reading == null) {
            return call.fail("-1", "只能删除自己的作品");
        }
        call.store.remove("readings", reading);
        for (String table : new String[]{"reading_likes", "reading_collects", "reading_shares"}) {
            for (JsonObject row : call.store.where(table, "wordsId", wordsId)) {
                call.store.remove(table, row);
            }
        }
        for (JsonObject comment : call.store.where("comments", "itemId", wordsId)) {
            call.store.remove("comments", comment);
        }
        return call.ok("删除成功");
    }

    private static JsonObject likeOf(Call call, String table, String wordsId, String userId) {
        return call.store.first(table, "wordsId", wordsId, "userId", userId);
    }

    /** nickname, username (always empty) and userimg, in that order. */
    private static void author(Call call, JsonObject row, String userId) {
        row.addProperty("nickname", "");
        row.addProperty("username", "");
        Rows.author(call.store, row, userId); // nickname keeps its place, userimg comes after username
    }

    /** A new row with the fields as they are (null where absent). */
    private static JsonObject fields(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, from.get(key));
        }
        return row;
    }
}
