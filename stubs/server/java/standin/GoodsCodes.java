// Stand-in server (see StandInServer): request codes for goods (books and art goods) detail, search,
// stock, cart adds, collections, shares, goods comments and the customer-service phone; registered
// from ShopCodes. Per-user state: table "cart" (id, userId, goodsId, specId, type "0" book / "1" art,
// num, shopId), "goods_collects" (userId, goodsId, type), "goods_shares" (userId, goodsId, type),
// "goods_comment_likes" (commentId, userId). A book is its own spec (specId = book id, stock in
// "book_details"); an art item's specs are rows of "art_specs" (id, goodsId, ..., stock).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Call.signedIn;
import static standin.Rows.text;

final class GoodsCodes {
    private GoodsCodes() {
    }

    static void register(StandInServer s) {
        // 图书详情: the book, its detail row and whether the asking user collected it.
        s.on("0404", call -> {
            JsonObject book = call.store.find("books", "id", call.str("bookId"));
            if (book == null) {
                return call.noData();
            }
            JsonObject row = copy(book);
            JsonObject detail = call.store.find("book_details", "bookId", text(book, "id"));
            if (detail != null) {
                for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
                    if (!e.getKey().equals("bookId") && !e.getKey().equals("stock")) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
            }
            row.addProperty("iscollect", collected(call, call.str("userId"), text(book, "id"), "0") ? "1" : "0");
            return call.ok(row);
        });
        // 艺术品列表: of one shop (shopId) and/or matching a name search (params), paged.
        s.on("0406", call -> call.page(artGoods(call, call.str("params"), call.str("shopId"))));
        // 艺术品详情: the item with its specs and whether the asking user collected it.
        s.on("0407", call -> {
            JsonObject goods = call.store.find("art_goods", "id", call.str("goodsId"));
            if (goods == null) {
                return call.noData();
            }
            JsonObject row = copy(goods);
            JsonArray specs = new JsonArray();
            for (JsonObject spec : call.store.where("art_specs", "goodsId", text(goods, "id"))) {
                JsonObject out = copy(spec);
                out.remove("stock");
                specs.add(out);
            }
            row.add("specs", specs);
            row.addProperty("iscollect", collected(call, call.str("userId"), text(goods, "id"), "1") ? "1" : "0");
            return call.ok(row);
        });
        // 商品搜索: one page of books and one of art goods whose names hold the keyword.
        s.on("0408", call -> {
            String keyword = call.str("params");
            List<JsonObject> books = new ArrayList<>();
            for (JsonObject book : call.store.table("books")) {
                if (keyword != null && text(book, "name").contains(keyword)) {
                    books.add(book);
                }
            }
            List<JsonObject> goods = keyword == null ? new ArrayList<>() : artGoods(call, keyword, null);
            if (books.isEmpty() && goods.isEmpty()) {
                return call.noData();
            }
            JsonObject rows = new JsonObject();
            rows.add("books", call.page(books).get("rows"));
            rows.add("goods", call.page(goods).get("rows"));
            return call.ok(rows);
        });
        // 检查库存: resultcode "1" none left, "2" fewer than asked, "0" enough.
        s.on("0410", call -> {
            JsonObject spec = spec(call);
            if (spec == null) {
                return call.fail("-1", "商品不存在");
            }
            int stock = spec.has("stock") ? spec.get("stock").getAsInt() : 0;
            JsonObject reply = call.ok();
            reply.addProperty("resultcode", stock <= 0 ? "1" : call.num("num", 1) > stock ? "2" : "0");
            return reply;
        });
        // 加入购物车: the signed-in user's line for the spec grows by num, or a new line is added.
        s.on("0412", signedIn((call, user) -> {
            JsonObject spec = spec(call);
            if (spec == null) {
                return call.fail("-1", "商品不存在");
            }
            String type = "1".equals(call.str("type")) ? "1" : "0";
            String userId = text(user, "userId");
            String specId = call.str("specId");
            int num = call.num("num", 1);
            JsonObject line = OrderCodes.cartLine(call.store, userId, specId, type);
            if (line != null) {
                line.addProperty("num", line.get("num").getAsInt() + num);
                return call.ok();
            }
            line = new JsonObject();
            line.addProperty("id", call.store.newId());
            line.addProperty("userId", userId);
            line.addProperty("goodsId", "1".equals(type) ? text(spec, "goodsId") : specId);
            line.addProperty("specId", specId);
            line.addProperty("type", type);
            line.addProperty("num", num);
            JsonObject goods = "1".equals(type) ? call.store.find("art_goods", "id", text(spec, "goodsId")) : null;
            line.addProperty("shopId", goods == null ? "book" : text(goods, "shopId"));
            call.store.add("cart", line);
            return call.ok();
        }));
        // 购买须知.
        s.on("0427", call -> call.ok(Rows.array(call.store.table("buy_desc"))));
        // 商品评价列表: with the like count and whether the asking user liked each, paged.
        s.on("0431", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject comment : call.store.where("goods_comments", "goodsId", call.str("goodsId"))) {
                JsonObject row = copy(comment);
                Rows.likes(call.store, "goods_comment_likes", text(comment, "id"), call.str("userId"), row);
                rows.add(row);
            }
            return call.page(rows);
        });
        // 评价点赞/取消点赞: toggles the signed-in user's like of the comment.
        s.on("0434", signedIn((call, user) -> {
            String commentId = call.str("commentId");
            if (call.store.find("goods_comments", "id", commentId) == null) {
                return call.fail("-1", "评价不存在");
            }
            JsonObject like = call.store.first("goods_comment_likes", "commentId", commentId, "userId", text(user, "userId"));
            if (like != null) {
                call.store.remove("goods_comment_likes", like);
            } else {
                like = new JsonObject();
                like.addProperty("commentId", commentId);
                like.addProperty("userId", text(user, "userId"));
                call.store.add("goods_comment_likes", like);
            }
            return call.ok();
        }));
        // 收藏商品 / 取消收藏.
        s.on("0435", signedIn((call, user) -> {
            if (!collected(call, text(user, "userId"), call.str("goodsId"), call.str("type"))) {
                call.store.add("goods_collects", userRow(call, user));
            }
            return call.ok();
        }));
        s.on("0436", signedIn((call, user) -> {
            for (JsonObject row : call.store.matching("goods_collects", "userId", text(user, "userId"),
                    "goodsId", call.str("goodsId"), "type", call.str("type"))) {
                call.store.remove("goods_collects", row);
            }
            return call.ok();
        }));
        // 商品分享记录.
        s.on("0437", signedIn((call, user) -> {
            call.store.add("goods_shares", userRow(call, user));
            return call.ok();
        }));
        // 客服电话 of a type ("0" recharge, "1" books, "2" art goods, "3" courses).
        s.on("0638", call -> {
            JsonObject row = call.store.find("service_phones", "type", call.str("type"));
            if (row == null) {
                return call.fail("0", "暂无客服电话");
            }
            JsonObject reply = call.ok();
            reply.addProperty("phone", text(row, "phone"));
            return reply;
        });
    }

    /** Art goods list rows (id, name, logourl, shown specs' prices) of a shop and/or a name search. */
    private static List<JsonObject> artGoods(Call call, String keyword, String shopId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : call.store.table("art_goods")) {
            if (shopId != null && !shopId.isEmpty() && !shopId.equals(text(goods, "shopId"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !text(goods, "name").contains(keyword)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", text(goods, "id"));
            row.addProperty("name", text(goods, "name"));
            row.addProperty("logourl", text(goods, "logourl"));
            JsonArray specs = new JsonArray();
            for (JsonObject spec : call.store.where("art_specs", "goodsId", text(goods, "id"))) {
                if ("1".equals(text(spec, "showhide"))) {
                    JsonObject price = new JsonObject();
                    price.addProperty("price", text(spec, "price"));
                    price.addProperty("pricevip", text(spec, "pricevip"));
                    specs.add(price);
                }
            }
            row.add("specs", specs);
            rows.add(row);
        }
        return rows;
    }

    /** The spec a stock or cart request names: type "1" an art spec, else a book (with its stock). */
    private static JsonObject spec(Call call) {
        String specId = call.str("specId");
        if ("1".equals(call.str("type"))) {
            return call.store.find("art_specs", "id", specId);
        }
        if (call.store.find("books", "id", specId) == null) {
            return null;
        }
        JsonObject detail = call.store.find("book_details", "bookId", specId);
        return detail != null ? detail : new JsonObject();
    }

    private static boolean collected(Call call, String userId, String goodsId, String type) {
        return call.store.first("goods_collects", "userId", userId, "goodsId", goodsId, "type", type) != null;
    }

    private static JsonObject userRow(Call call, JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", text(user, "userId"));
        row.addProperty("goodsId", call.str("goodsId"));
        row.addProperty("type", call.str("type"));
        return row;
    }

    private static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }
}
