// Stand-in server (see StandInServer): request codes for message centre and collections.
// Tables: "messages" (id, userId, type "1" logistics / "2" interaction / "3" notice, isread, createdate;
// logistics: orderId, content; interaction: style "1".."3", modular, targetId, targettitle, targetsubtitle,
// targetimg, fromnickname, passivecontent, content; notice: title, content), counted unread by 0623
// (HomeCodes); "comment_messages" (id, userId, type, modular, targetId, targettitle, targetsubtitle,
// targetimg, tonickname, passivecontent, content, createDate). Collections are the shop's
// "goods_collects" (0435/0436) and the magazine's "magazine_collects" (0315/0316), "seen" once cleared.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.Call.signedIn;
import static standin.Rows.text;

final class MessageCodes {
    private MessageCodes() {
    }

    static void register(StandInServer s) {
        // 清空消息通知: marks a kind read ("1".."3" messages, "4" goods and "5" article collections).
        s.on("0624", signedIn((call, user) -> {
            String type = call.str("type");
            String userId = text(user, "userId");
            if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                for (JsonObject m : call.store.matching("messages", "userId", userId, "type", type)) {
                    m.addProperty("isread", "1");
                }
            } else if ("4".equals(type) || "5".equals(type)) {
                for (JsonObject c : call.store.where("4".equals(type) ? "goods_collects" : "magazine_collects", "userId", userId)) {
                    c.addProperty("seen", "1");
                }
            } else {
                return call.fail("-1", "消息类型错误");
            }
            return call.ok();
        }));
        // 物流消息: with the order's first goods.
        s.on("0625", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(call, text(user, "userId"), "1")) {
                JsonObject row = copy(m, "id", "orderId", "content", "createdate");
                JsonObject order = call.store.find("orders", "orderId", text(m, "orderId"));
                if (order != null && order.has("goods") && order.getAsJsonArray("goods").size() > 0) {
                    JsonObject goods = order.getAsJsonArray("goods").get(0).getAsJsonObject();
                    row.addProperty("goodsname", text(goods, "goodsname"));
                    row.addProperty("goodsspec", text(goods, "specname"));
                    row.addProperty("goodsimg", text(goods, "goodslogo"));
                }
                rows.add(row);
            }
            return call.page(rows);
        }));
        // 互动消息.
        s.on("0626", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(call, text(user, "userId"), "2")) {
                JsonObject row = copy(m, "id", "modular", "targetId", "targettitle", "targetsubtitle", "targetimg",
                        "fromnickname", "passivecontent", "content", "createdate");
                row.addProperty("type", text(m, "style"));
                rows.add(row);
            }
            return call.page(rows);
        }));
        // 通知消息.
        s.on("0627", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(call, text(user, "userId"), "3")) {
                rows.add(copy(m, "id", "title", "content", "createdate"));
            }
            return call.page(rows);
        }));
        // 评论消息: the user's own, newest first.
        s.on("0628", signedIn((call, user) -> {
            List<JsonObject> rows = call.store.ofUser("comment_messages", user);
            Rows.sortDown(rows, "createDate");
            return call.page(rows);
        }));
        // 删除消息: one of the user's messages of any list, by id.
        s.on("0629", signedIn((call, user) -> {
            for (String table : new String[]{"messages", "comment_messages"}) {
                JsonObject row = call.store.own(table, "id", call.str("id"), user);
                if (row != null) {
                    call.store.remove(table, row);
                    return call.ok();
                }
            }
            return call.fail("-1", "消息不存在");
        }));
        // 我收藏的作品: the user's article collections, newest first, with the article's counts.
        s.on("0633", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : call.store.ofUser("magazine_collects", user)) {
                JsonObject article = call.store.find("magazine_articles", "id", text(c, "itemId"));
                if (article == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", text(c, "id"));
                row.addProperty("itemId", text(c, "itemId"));
                row.addProperty("title", text(article, "title"));
                row.addProperty("synopsis", text(article, "content"));
                row.addProperty("collectnum", String.valueOf(call.store.where("magazine_collects", "itemId", text(c, "itemId")).size()));
                row.addProperty("commentnum", String.valueOf(call.store.where("comments", "itemId", text(c, "itemId")).size()));
                rows.add(row);
            }
            Collections.reverse(rows);
            return call.page(rows);
        }));
        // 我收藏的商品: books (type "0") and art goods ("1"), newest first.
        s.on("0634", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : call.store.ofUser("goods_collects", user)) {
                boolean book = "0".equals(text(c, "type"));
                JsonObject goods = call.store.find(book ? "books" : "art_goods", "id", text(c, "goodsId"));
                if (goods == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("goodsId", text(goods, "id"));
                row.addProperty("goodstype", book ? "0" : "1");
                row.addProperty("name", text(goods, "name"));
                row.addProperty("imgurl", text(goods, book ? "picture" : "logourl"));
                row.addProperty("price", book ? text(goods, "price") : lowestPrice(call, text(goods, "id")));
                rows.add(row);
            }
            Collections.reverse(rows);
            return call.page(rows);
        }));
    }

    /** The user's messages of a kind, newest first. */
    private static List<JsonObject> messages(Call call, String userId, String type) {
        List<JsonObject> rows = call.store.matching("messages", "userId", userId, "type", type);
        Rows.sortDown(rows, "createdate");
        return rows;
    }

    private static String lowestPrice(Call call, String goodsId) {
        String lowest = "";
        for (JsonObject spec : call.store.where("art_specs", "goodsId", goodsId)) {
            if ("1".equals(text(spec, "showhide"))
                    && (lowest.isEmpty() || Double.parseDouble(text(spec, "price")) < Double.parseDouble(lowest))) {
                lowest = text(spec, "price");
            }
        }
        return lowest;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.addProperty(key, text(from, key));
        }
        return row;
    }
}
