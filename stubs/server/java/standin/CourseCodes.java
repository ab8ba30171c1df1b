// Stand-in server (see StandInServer): request codes for courses, course comments and orders, purchased courses, reviews, refunds.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Call.signedIn;
import static standin.Rows.decode;
import static standin.Rows.pictures;
import static standin.Rows.text;

/**
 * Tables: courses (id, name, synopsis, treeTeacherName, price, pricevip, headimg, backimg, address,
 * cycle, phone, teachers, allnum, startdate, enddate); course comments live in the shared
 * comments table (itemId = course id, imgurl) so that 0221 likes them; course_shares;
 * course_orders (orderId, orderno, userId, courseId, status "0" unpaid .. "5" refunded, timetables
 * [{id, classdate, dayofweek, comment, status}], ...); course_refunds (serviceId, orderId, userId,
 * refundno, reason, refundcoin, status, logs [{status, content, remarks}]).
 */
final class CourseCodes {
    private CourseCodes() {
    }

    static void register(StandInServer s) {
        // 推荐课程列表
        s.on("0103", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : call.store.table("courses")) {
                rows.add(pick(c, "id", "name", "synopsis", "treeTeacherName", "price", "pricevip", "headimg"));
            }
            return call.page(rows);
        });
        // 课程详情
        s.on("0106", call -> {
            JsonObject c = call.store.find("courses", "id", call.str("courseId"));
            if (c == null) {
                return call.fail("0", "课程不存在");
            }
            return call.ok(pick(c, "id", "name", "price", "pricevip", "backimg", "address", "cycle", "phone", "teachers"));
        });
        // 课程评论列表, newest first; islike and likenum from comment_likes.
        s.on("0108", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : call.store.where("comments", "itemId", call.str("courseId"))) {
                JsonObject row = pick(c, "id", "content", "userId", "imgurl");
                row.addProperty("createDate", text(c, "createdate"));
                Rows.author(call.store, row, text(c, "userId"));
                Rows.likes(call.store, "comment_likes", text(c, "id"), call.str("userId"), row);
                rows.add(0, row);
            }
            return call.page(rows);
        });
        // 课程评价 (multipart): the order's course gets the comment; the order can't be reviewed again.
        s.on("0109", signedIn((call, user) -> {
            JsonObject order = myOrder(call, user);
            if (order == null || !"1".equals(text(order, "status"))) {
                return call.fail("-1", "该订单不可评价");
            }
            String content = decode(call.str("content"));
            if (content.trim().isEmpty()) {
                return call.fail("-1", "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", call.store.newId());
            comment.addProperty("itemId", text(order, "courseId"));
            comment.addProperty("userId", text(user, "userId"));
            comment.addProperty("content", content);
            comment.addProperty("createdate", Rows.now(Rows.MINUTE));
            comment.addProperty("imgurl", pictures(call, "comment_" + text(comment, "id")));
            call.store.add("comments", comment);
            order.addProperty("status", "2");
            return call.ok();
        }));
        // 课程分享成功: one record per share.
        s.on("0111", signedIn((call, user) -> {
            if (call.store.find("courses", "id", call.str("courseId")) == null) {
                return call.fail("-1", "课程不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("courseId", call.str("courseId"));
            share.addProperty("userId", text(user, "userId"));
            call.store.add("course_shares", share);
            return call.ok();
        }));
        // 删除课程评论: only the author's own.
        s.on("0116", signedIn((call, user) -> {
            JsonObject comment = call.store.own("comments", "id", call.str("id"), user);
            if (comment == null) {
                return call.fail("-1", "无法删除该评论");
            }
            call.store.remove("comments", comment);
            for (JsonObject like : call.store.where("comment_likes", "commentId", call.str("id"))) {
                call.store.remove("comment_likes", like);
            }
            return call.ok();
        }));
        // 课程表: the user's course orders, newest first.
        s.on("0616", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : call.store.ofUser("course_orders", user)) {
                rows.add(0, order.deepCopy());
            }
            return call.page(rows);
        }));
        // 课程订单详情
        s.on("0617", signedIn((call, user) -> {
            JsonObject order = myOrder(call, user);
            return order == null ? call.fail("-1", "订单不存在") : call.ok(order.deepCopy());
        }));
        // 查看课程点评: a lesson of one of the user's orders, by timetableId.
        s.on("0618", signedIn((call, user) -> {
            for (JsonObject order : call.store.ofUser("course_orders", user)) {
                JsonArray lessons = Rows.arrayIn(order, "timetables");
                for (int i = 0; i < lessons.size(); i++) {
                    JsonObject lesson = lessons.get(i).getAsJsonObject();
                    if (text(lesson, "id").equals(call.str("timetableId"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("classname", text(order, "coursename") + " 第" + (i + 1) + "节课");
                        row.addProperty("classdate", text(lesson, "classdate"));
                        row.addProperty("comment", text(lesson, "comment"));
                        return call.ok(row);
                    }
                }
            }
            return call.fail("-1", "课程不存在");
        }));
        // 申请退款前: the coins a refund of the order would return (its lessons left, 10 coins a yuan).
        s.on("0619", signedIn((call, user) -> {
            JsonObject order = myOrder(call, user);
            if (order == null || !refundable(order)) {
                return call.fail("-1", "该订单不可退款");
            }
            JsonObject reply = call.ok();
            reply.addProperty("coin", String.valueOf(refundCoin(order)));
            return reply;
        }));
        // 申请退款 (multipart): a refund case opens and the order shows 退款中.
        s.on("0620", signedIn((call, user) -> {
            JsonObject order = myOrder(call, user);
            if (order == null || !refundable(order)) {
                return call.fail("-1", "该订单不可退款");
            }
            if (call.blank("reason")) {
                return call.fail("-1", "请填写退款原因");
            }
            long now = System.currentTimeMillis();
            JsonObject refund = new JsonObject();
            refund.addProperty("serviceId", call.store.newId());
            refund.addProperty("orderId", text(order, "orderId"));
            refund.addProperty("userId", text(user, "userId"));
            refund.addProperty("refundno", "TK" + now);
            refund.addProperty("reason", call.str("reason"));
            refund.addProperty("refundcoin", String.valueOf(refundCoin(order)));
            refund.addProperty("status", "0");
            refund.addProperty("createdate", now);
            refund.addProperty("refunddate", now);
            refund.addProperty("images", pictures(call, "refund_" + text(refund, "serviceId")));
            refund.addProperty("previous", text(order, "status"));
            refund.add("logs", new JsonArray());
            log(refund, "0", "退款申请已提交，等待审核", call.str("reason"));
            call.store.add("course_refunds", refund);
            order.addProperty("status", "3");
            return call.ok();
        }));
        // 创建订单 (WeChat and Alipay share 0423): course orders (CoursePayActivity) here; the recharge
        // order (RechargePayStylePresenter, no courseId) is to be added to this handler, not registered again.
        s.on("0423", call -> {
            JsonObject course = createCourseOrder(call);
            JsonObject recharge = course != null ? null : GameWalletCodes.createWxRechargeOrder(call);
            return course != null ? course : recharge != null ? recharge : call.fail("-1", "暂不支持该订单");
        });
        // 课程售后记录: the order's latest refund case.
        s.on("0621", signedIn((call, user) -> {
            JsonObject refund = latestRefund(call, user, call.str("orderId"));
            if (refund == null) {
                return call.fail("0", "暂无退款记录");
            }
            JsonArray logs = refund.getAsJsonArray("logs");
            JsonObject row = new JsonObject();
            row.addProperty("serviceId", text(refund, "serviceId"));
            row.addProperty("currentstatus", text(refund, "status"));
            row.addProperty("currentcontent", text(logs.get(logs.size() - 1).getAsJsonObject(), "content"));
            row.add("logs", logs.deepCopy());
            return call.ok(row);
        }));
        // 退款详情: the order's latest refund case with the order.
        s.on("0622", signedIn((call, user) -> {
            JsonObject refund = latestRefund(call, user, call.str("orderId"));
            if (refund == null) {
                return call.fail("0", "暂无退款记录");
            }
            JsonObject row = pick(refund, "reason", "refundno", "refundcoin", "status", "refunddate", "createdate");
            row.add("orderinfo", myOrder(call, user).deepCopy());
            return call.ok(row);
        }));
    }

    /**
     * 0423 for a course (the request names a courseId): the user's order is created unpaid, and the
     * reply carries what the pay SDK is handed. Null when the request is not a course order.
     */
    static JsonObject createCourseOrder(Call call) {
        JsonObject course = call.store.find("courses", "id", call.str("courseId"));
        if (call.str("courseId") == null) {
            return null;
        }
        JsonObject user = call.user();
        if (user == null) {
            return call.notSignedIn();
        }
        if (course == null) {
            return call.fail("-1", "课程不存在");
        }
        String paytype = call.str("paytype");
        if (!"1".equals(paytype) && !"2".equals(paytype)) {
            return call.fail("-1", "请选择支付方式");
        }
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", call.store.newId());
        order.addProperty("orderno", "KC" + now + text(order, "orderId"));
        order.addProperty("userId", text(user, "userId"));
        order.addProperty("courseId", text(course, "id"));
        order.addProperty("coursename", text(course, "name"));
        order.addProperty("courseimage", text(course, "headimg"));
        order.addProperty("coursetype", "1");
        order.addProperty("realprice", text(course, "pricevip").isEmpty() ? text(course, "price") : text(course, "pricevip"));
        order.addProperty("allnum", text(course, "allnum"));
        order.addProperty("surplusnum", text(course, "allnum"));
        order.add("startdate", course.get("startdate"));
        order.add("enddate", course.get("enddate"));
        order.addProperty("ordername", call.str("name"));
        order.addProperty("orderphone", call.str("phone"));
        order.addProperty("paytype", paytype);
        order.addProperty("orderdate", now);
        order.addProperty("status", "0");
        order.add("timetables", new JsonArray());
        call.store.add("course_orders", order);
        JsonObject reply = call.ok();
        if ("2".equals(paytype)) {
            reply.addProperty("orderIds", text(order, "orderId"));
            reply.addProperty("tradeno", GameWalletCodes.alipayOrder(text(order, "orderno"), text(order, "realprice"), text(course, "name")));
        } else {
            reply.add("tradeno", GameWalletCodes.wxPayReq(text(order, "orderno"), now));
        }
        return reply;
    }

    /**
     * 0445 for a course refund case (serviceId names one of course_refunds): it is revoked and the
     * order goes back to its state before the refund. Null when the case is not a course refund.
     */
    static JsonObject revokeCourseRefund(Call call) {
        JsonObject refund = call.store.find("course_refunds", "serviceId", call.str("serviceId"));
        if (refund == null) {
            return null;
        }
        JsonObject user = call.user();
        if (user == null) {
            return call.notSignedIn();
        }
        if (!Rows.owns(user, refund)) {
            return call.fail("-1", "无法撤回");
        }
        if (!"0".equals(text(refund, "status")) && !"1".equals(text(refund, "status"))) {
            return call.fail("-1", "该退款已处理，无法撤回");
        }
        refund.addProperty("status", "-1");
        log(refund, "-1", "退款申请已撤销", "");
        JsonObject order = call.store.find("course_orders", "orderId", text(refund, "orderId"));
        order.addProperty("status", text(refund, "previous"));
        return call.ok();
    }

    private static boolean refundable(JsonObject order) {
        return "1".equals(text(order, "status")) || "2".equals(text(order, "status"));
    }

    private static int refundCoin(JsonObject order) {
        double price = Double.parseDouble(text(order, "realprice").isEmpty() ? "0" : text(order, "realprice"));
        int all = Integer.parseInt(text(order, "allnum").isEmpty() ? "1" : text(order, "allnum"));
        int left = Integer.parseInt(text(order, "surplusnum").isEmpty() ? "0" : text(order, "surplusnum"));
        return (int) Math.round(price * 10 * left / Math.max(1, all));
    }

    private static JsonObject myOrder(Call call, JsonObject user) {
        return call.store.own("course_orders", "orderId", call.str("orderId"), user);
    }

    private static JsonObject latestRefund(Call call, JsonObject user, String orderId) {
        return Rows.last(call.store.matching("course_refunds", "orderId", orderId, "userId", text(user, "userId")));
    }

    private static void log(JsonObject refund, String status, String content, String remarks) {
        JsonObject entry = new JsonObject();
        entry.addProperty("status", status);
        entry.addProperty("content", content);
        entry.addProperty("remarks", remarks);
        refund.getAsJsonArray("logs").add(entry);
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                out.add(key, row.get(key).deepCopy());
            }
        }
        return out;
    }
}
