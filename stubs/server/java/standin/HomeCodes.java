// Stand-in server (see StandInServer): request codes for home feed, banners, app version, red envelopes,
// and the drawer's user info, badges and cart count. Tables: "banners" (loopmodular "1" home, "2" book
// shop, "3" art shop; imgurl, type, target, title), "star_readers" (userId, nickname, username, userimg;
// a users row of the same id gives the current nickname and picture), "star_activity" (activityname),
// "hot_articles" (id of a "magazine_articles" row, title when it has none), "hot_readings" (id, nickname, userimg, likenum, commentnum, listennum,
// readPoems {imgurl, title}), "versions" (code, name, content, fileurl, isforce: the highest code is
// the current release), "red_envelopes" (id, name, describes, money, type "0" yuan / "1" shells,
// imgurl), claims in "red_envelope_claims" (id, userId, redbagInfoId, money, type). Badge counts: unread
// rows of "messages" (userId, type "1" logistics / "2" interaction / "3" notice, isread "1" once read),
// unseen rows of "goods_collects" / "magazine_collects" (seen "1" once seen), lines of "cart".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Call.signedIn;
import static standin.Rows.text;

final class HomeCodes {
    private HomeCodes() {
    }

    static void register(StandInServer s) {
        // BANNER图列表: the banners of the kind asked (loopmodular), home ones when none is named.
        s.on("0401", call -> {
            String kind = call.str("loopmodular") == null ? "1" : call.str("loopmodular");
            return call.list(call.store.where("banners", "loopmodular", kind));
        });
        // 朗读达人: paged, with the activity's title.
        s.on("0102", call -> {
            List<JsonObject> stars = new ArrayList<>();
            for (JsonObject star : call.store.table("star_readers")) {
                JsonObject row = star.deepCopy();
                JsonObject user = call.store.find("users", "userId", text(star, "userId"));
                if (user != null) {
                    row.addProperty("nickname", text(user, "nickname"));
                    row.addProperty("userimg", text(user, "imgurl"));
                }
                stars.add(row);
            }
            JsonObject reply = call.page(stars);
            List<JsonObject> activity = call.store.table("star_activity");
            reply.addProperty("activityname", activity.isEmpty() ? "" : text(activity.get(0), "activityname"));
            return reply;
        });
        // 精品文摘: the picked magazine articles, with their current titles; paged.
        s.on("0104", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject hot : call.store.table("hot_articles")) {
                JsonObject article = call.store.find("magazine_articles", "id", text(hot, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("id", text(hot, "id"));
                row.addProperty("title", article == null ? text(hot, "title") : text(article, "title"));
                rows.add(row);
            }
            return call.page(rows);
        });
        // 热门朗读: paged.
        s.on("0105", call -> call.page(call.store.table("hot_readings")));
        // 用户信息: the signed-in user's profile.
        s.on("0601", call -> {
            JsonObject user = call.user();
            if (user == null || !text(user, "userId").equals(call.str("userId"))) {
                return call.notSignedIn();
            }
            JsonObject rows = user.deepCopy();
            rows.remove("password");
            return call.ok(rows);
        });
        // 小红点: counts of unread messages by kind, unseen collections and cart lines.
        s.on("0623", signedIn((call, user) -> {
            String userId = text(user, "userId");
            int logistics = 0;
            int interact = 0;
            int notice = 0;
            for (JsonObject m : call.store.where("messages", "userId", userId)) {
                if (!"1".equals(text(m, "isread"))) {
                    String type = text(m, "type");
                    logistics += "1".equals(type) ? 1 : 0;
                    interact += "2".equals(type) ? 1 : 0;
                    notice += "3".equals(type) ? 1 : 0;
                }
            }
            int goods = unseen(call, "goods_collects", userId);
            int magazines = unseen(call, "magazine_collects", userId);
            JsonObject rows = new JsonObject();
            rows.addProperty("logisticsnum", logistics);
            rows.addProperty("interactnum", interact);
            rows.addProperty("noticenum", notice);
            rows.addProperty("messagetotal", logistics + interact + notice);
            rows.addProperty("goodscollect", goods);
            rows.addProperty("magazinecollect", magazines);
            rows.addProperty("collectnum", goods + magazines);
            rows.addProperty("shopcart", call.store.where("cart", "userId", userId).size());
            return call.ok(rows);
        }));
        // 购物车数量: the signed-in user's cart lines.
        s.on("0411", signedIn((call, user) -> {
            JsonObject reply = call.ok();
            reply.addProperty("cartnum", call.store.ofUser("cart", user).size());
            return reply;
        }));
        // 版本: the release with the highest code.
        s.on("0637", call -> {
            JsonObject latest = null;
            for (JsonObject v : call.store.table("versions")) {
                if (latest == null || v.get("code").getAsInt() > latest.get("code").getAsInt()) {
                    latest = v;
                }
            }
            return latest == null ? call.noData() : call.ok(latest);
        });
        // 未领取红包: the envelopes the signed-in user has not claimed.
        s.on("0640", signedIn((call, user) -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject envelope : call.store.table("red_envelopes")) {
                if (claim(call, text(user, "userId"), text(envelope, "id")) == null) {
                    open.add(envelope);
                }
            }
            return call.list(open);
        }));
        // 领取红包: records the claim once.
        s.on("0641", signedIn((call, user) -> {
            String userId = text(user, "userId");
            String id = call.str("redbagInfoId");
            JsonObject envelope = call.store.find("red_envelopes", "id", id);
            if (envelope == null) {
                return call.fail("-1", "红包不存在");
            }
            if (claim(call, userId, id) != null) {
                return call.fail("-2", "红包已领取");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", call.store.newId());
            row.addProperty("userId", userId);
            row.addProperty("redbagInfoId", id);
            row.addProperty("money", text(envelope, "money"));
            row.addProperty("type", text(envelope, "type"));
            call.store.add("red_envelope_claims", row);
            return call.ok();
        }));
    }

    private static JsonObject claim(Call call, String userId, String envelopeId) {
        return call.store.first("red_envelope_claims", "userId", userId, "redbagInfoId", envelopeId);
    }

    private static int unseen(Call call, String table, String userId) {
        int n = 0;
        for (JsonObject row : call.store.where(table, "userId", userId)) {
            n += "1".equals(text(row, "seen")) ? 0 : 1;
        }
        return n;
    }
}
