// Stand-in server (see StandInServer): request codes for the poem game and the wallet.
// Tables: "game" (one row: bgimg), "game_modes" (gametype "0" classic / "1" sprint; gamenum, gamescore,
// gametime seconds a question, coin a right answer), "game_questions" (id, gametype, content, answers
// [{id, options, answer "1" right / "0" wrong}]), "game_scores" (userId, gametype, rightnum, score,
// awardcoin, createdate), "game_tasks" (id, format with {0}, conditions: right answers in all, awardcoin),
// "game_task_claims" (userId, taskId). Wallets in "wallets" keyed by userId (coin shells, money yuan,
// lowmoney notice threshold, moneypwd pay password, islimit/coinlimit spending limit, noticeoff "1"
// once "don't remind" was ticked), bills in "coin_bills" (userId, coin, content, createdate) and
// "rmb_bills" (userId, money, content, createdate), "recharge_meals" (id, name, money),
// "recharge_orders" (orderId, orderno, userId, rechargeId, money, paytype, status "0" unpaid / "1"
// paid, createdate). 100 shells a yuan.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.Call.signedIn;
import static standin.Rows.num;
import static standin.Rows.text;

final class GameWalletCodes {
    private GameWalletCodes() {
    }

    static void register(StandInServer s) {
        registerGame(s);
        registerWallet(s);
    }

    private static void registerGame(StandInServer s) {
        // 庭院背景
        s.on("0502", call -> {
            List<JsonObject> game = call.store.table("game");
            if (game.isEmpty()) {
                return call.fail("0", "暂无背景");
            }
            JsonObject reply = call.ok();
            reply.addProperty("bgimg", text(game.get(0), "bgimg"));
            return reply;
        });
        // 题目: the questions of the mode, answers with their right/wrong flag.
        s.on("0501", signedIn((call, user) -> {
            JsonObject mode = call.store.find("game_modes", "gametype", call.str("gametype"));
            if (mode == null) {
                return call.fail("-1", "没有该游戏模式");
            }
            JsonArray questions = new JsonArray();
            for (JsonObject q : call.store.where("game_questions", "gametype", text(mode, "gametype"))) {
                if (questions.size() < num(mode, "gamenum")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(q, "id"));
                    row.addProperty("content", text(q, "content"));
                    row.add("answers", q.get("answers").deepCopy());
                    questions.add(row);
                }
            }
            JsonObject rows = new JsonObject();
            rows.addProperty("gamenum", questions.size());
            rows.addProperty("gamescore", num(mode, "gamescore"));
            rows.addProperty("gametime", num(mode, "gametime"));
            rows.add("questions", questions);
            return call.ok(rows);
        }));
        // 提交答案: each answer is checked against the question; right ones score and earn shells.
        s.on("0503", signedIn((call, user) -> {
            JsonObject mode = call.store.find("game_modes", "gametype", call.str("gemetype"));
            if (mode == null) {
                return call.fail("-1", "没有该游戏模式");
            }
            int right = 0;
            List<String> seen = new ArrayList<>();
            for (JsonElement e : call.array("questions")) {
                String questionId = text(e.getAsJsonObject(), "questionId");
                JsonObject answer = answer(call, questionId, text(e.getAsJsonObject(), "answerId"));
                if (answer != null && "1".equals(text(answer, "answer")) && !seen.contains(questionId)) {
                    right++;
                }
                seen.add(questionId);
            }
            int gamenum = Math.max(1, call.store.where("game_questions", "gametype", text(mode, "gametype")).size());
            gamenum = Math.min(gamenum, num(mode, "gamenum"));
            int score = right * (num(mode, "gamescore") / gamenum);
            int coin = right * num(mode, "coin");
            JsonObject row = new JsonObject();
            row.addProperty("userId", text(user, "userId"));
            row.addProperty("gametype", text(mode, "gametype"));
            row.addProperty("rightnum", right);
            row.addProperty("score", score);
            row.addProperty("awardcoin", coin);
            row.addProperty("createdate", Rows.now(Rows.SECOND));
            call.store.add("game_scores", row);
            if (coin > 0) {
                moveShells(call, text(user, "userId"), coin, "答题奖励");
            }
            JsonObject reply = call.ok();
            reply.addProperty("awardcoin", coin);
            reply.addProperty("score", score);
            return reply;
        }));
        // 排行榜: users by right answers in all games; the asker's own rank and count.
        s.on("0505", signedIn((call, user) -> {
            Map<String, Integer> totals = new HashMap<>();
            for (JsonObject score : call.store.table("game_scores")) {
                totals.merge(text(score, "userId"), num(score, "rightnum"), Integer::sum);
            }
            List<String> ranked = new ArrayList<>(totals.keySet());
            ranked.sort(Comparator.comparing((String id) -> -totals.get(id)).thenComparing(id -> id));
            List<JsonObject> users = new ArrayList<>();
            for (String id : ranked) {
                JsonObject row = new JsonObject();
                Rows.author(call.store, row, id);
                row.addProperty("rightnum", String.valueOf(totals.get(id)));
                row.addProperty("userrank", String.valueOf(users.size() + 1));
                users.add(row);
            }
            JsonObject paged = call.page(users);
            String me = text(user, "userId");
            JsonObject rows = new JsonObject();
            rows.addProperty("rank", ranked.contains(me) ? String.valueOf(ranked.indexOf(me) + 1) : "");
            rows.addProperty("rightnum", String.valueOf(totals.getOrDefault(me, 0)));
            rows.add("users", paged.get("rows"));
            JsonObject reply = call.ok(rows);
            reply.addProperty("total", users.size());
            return reply;
        }));
        // 任务中心: "0" not done, "1" done and unclaimed, "2" claimed.
        s.on("0504", signedIn((call, user) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject task : call.store.table("game_tasks")) {
                JsonObject row = task.deepCopy();
                row.addProperty("status", taskStatus(call, text(user, "userId"), task));
                rows.add(row);
            }
            return call.ok(rows);
        }));
        // 领取任务奖励
        s.on("0506", signedIn((call, user) -> {
            String userId = text(user, "userId");
            JsonObject task = call.store.find("game_tasks", "id", call.str("taskId"));
            if (task == null) {
                return call.fail("-1", "任务不存在");
            }
            String status = taskStatus(call, userId, task);
            if (!"1".equals(status)) {
                return call.fail("-1", "2".equals(status) ? "奖励已领取" : "任务未完成");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("userId", userId);
            claim.addProperty("taskId", text(task, "id"));
            call.store.add("game_task_claims", claim);
            moveShells(call, userId, num(task, "awardcoin"), "任务奖励");
            return call.ok();
        }));
    }

    private static void registerWallet(StandInServer s) {
        // 贝壳余额
        s.on("0610", withWallet((call, wallet) -> {
            JsonObject reply = call.ok();
            reply.addProperty("coin", text(wallet, "coin"));
            return reply;
        }));
        // 贝壳账单, newest first
        s.on("0611", withWallet((call, wallet) -> call.page(newestFirst(call.store.ofUser("coin_bills", wallet)))));
        // 家长钱包余额: ismoney "1" once a pay password is set
        s.on("0642", withWallet((call, wallet) -> {
            JsonObject reply = call.ok();
            reply.addProperty("money", text(wallet, "money"));
            reply.addProperty("lowmoney", text(wallet, "lowmoney"));
            reply.addProperty("ismoney", text(wallet, "moneypwd").isEmpty() ? "0" : "1");
            return reply;
        }));
        // 家长钱包明细, newest first
        s.on("0643", withWallet((call, wallet) -> call.page(newestFirst(call.store.ofUser("rmb_bills", wallet)))));
        // 设置支付密码 (the first time only; later through the SMS reset)
        s.on("0653", withWallet((call, wallet) -> {
            if (!text(wallet, "moneypwd").isEmpty()) {
                return call.fail("-1", "支付密码已设置");
            }
            String pwd = call.str("moneypwd");
            if (pwd == null || pwd.length() < 6) {
                return call.fail("-1", "支付密码至少6位");
            }
            wallet.addProperty("moneypwd", pwd);
            return call.ok();
        }));
        // 兑换贝壳: money yuan leave the parent wallet, money x 100 shells arrive
        s.on("0631", withWallet((call, wallet) -> {
            if (text(wallet, "moneypwd").isEmpty()) {
                return call.fail("-1", "请先设置支付密码");
            }
            if (!text(wallet, "moneypwd").equals(call.str("moneypwd"))) {
                return call.fail("-1", "支付密码错误");
            }
            BigDecimal amount = money(call.str("money"));
            if (amount.signum() <= 0) {
                return call.fail("-1", "请输入兑换数量");
            }
            if (amount.compareTo(money(text(wallet, "money"))) > 0) {
                return call.fail("-1", "余额不足");
            }
            moveMoney(call, text(wallet, "userId"), amount.negate(), "兑换贝壳");
            moveShells(call, text(wallet, "userId"), amount.movePointRight(2).intValue(), "余额兑换");
            return call.ok();
        }));
        // 贝壳消费限额
        s.on("0656", withWallet((call, wallet) -> {
            JsonObject reply = call.ok();
            reply.addProperty("islimit", text(wallet, "islimit").isEmpty() ? "0" : text(wallet, "islimit"));
            reply.addProperty("coinlimit", text(wallet, "coinlimit"));
            return reply;
        }));
        // 钱包校验 (before a limit is saved): the wallet needs its pay password
        s.on("0650", withWallet((call, wallet) -> {
            return text(wallet, "moneypwd").isEmpty() ? call.fail("-1", "请先设置支付密码") : call.ok();
        }));
        // 关闭消费限额
        s.on("0649", withWallet((call, wallet) -> {
            wallet.addProperty("islimit", "0");
            return call.ok();
        }));
        // 编辑密码: a spending limit (coinlimit, 50 at least), or a new pay password with the SMS code
        s.on("0605", withWallet((call, wallet) -> {
            if (call.str("coinlimit") != null) {
                int limit = call.num("coinlimit", 0);
                if (limit < 50) {
                    return call.fail("-1", "限额不能低于50贝壳");
                }
                wallet.addProperty("islimit", "1");
                wallet.addProperty("coinlimit", String.valueOf(limit));
                return call.ok();
            }
            String mobile = text(call.user(), "mobile");
            String code = call.str("validatecode");
            if (!call.store.smsCodeMatches(mobile, code)) {
                return call.fail("-1", "验证码错误");
            }
            String pwd = call.str("newmoneypwd");
            if (pwd == null || pwd.length() < 6) {
                return call.fail("-1", "支付密码至少6位");
            }
            call.store.smsCodes.remove(mobile);
            wallet.addProperty("moneypwd", pwd);
            return call.ok();
        }));
        // 余额不足提醒: a notice while the parent wallet is under its threshold, until "don't remind"
        s.on("0654", withWallet((call, wallet) -> {
            BigDecimal low = money(text(wallet, "lowmoney"));
            if ("1".equals(text(wallet, "noticeoff")) || money(text(wallet, "money")).compareTo(low) >= 0) {
                return call.fail("0", "暂无通知");
            }
            JsonObject reply = call.ok();
            reply.addProperty("describes", "家长钱包余额不足" + low.stripTrailingZeros().toPlainString() + "元，请及时充值");
            reply.addProperty("money", text(wallet, "money"));
            return reply;
        }));
        // 不再提示
        s.on("0655", withWallet((call, wallet) -> {
            wallet.addProperty("noticeoff", "1");
            return call.ok();
        }));
        // 充值套餐
        s.on("0645", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject meal : call.store.table("recharge_meals")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(meal, "id"));
                row.addProperty("name", text(meal, "name"));
                rows.add(row);
            }
            return call.list(rows, "暂无套餐");
        });
        // 支付宝充值订单: created unpaid; the reply is what PayTask is handed
        s.on("0646", call -> {
            JsonObject order = createRechargeOrder(call, "2");
            if (!order.has("orderId")) {
                return order;
            }
            JsonObject reply = call.ok();
            reply.addProperty("orderIds", text(order, "orderId"));
            reply.addProperty("tradeno", alipayOrder(text(order, "orderno"), text(order, "money"), "家长钱包充值"));
            return reply;
        });
        // 充值记录: the paid recharge orders, newest first
        s.on("0615", signedIn((call, user) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : call.store.ofUser("recharge_orders", user)) {
                if ("1".equals(text(order, "status"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("coin", text(order, "money"));
                    row.addProperty("createDate", text(order, "createdate"));
                    row.addProperty("name", "充值" + text(order, "money") + "元");
                    rows.add(row);
                }
            }
            Rows.sortDown(rows, "createDate");
            return call.page(rows);
        }));
    }

    /**
     * 0423 for a recharge (the request names a rechargeId or money and no course): the WeChat order is
     * created unpaid, the reply carries the PayReq fields. Null when the request is not a recharge.
     */
    static JsonObject createWxRechargeOrder(Call call) {
        if (call.str("courseId") != null || (call.str("rechargeId") == null && call.str("money") == null)) {
            return null;
        }
        JsonObject order = createRechargeOrder(call, "1");
        if (!order.has("orderId")) {
            return order;
        }
        JsonObject reply = call.ok();
        reply.add("tradeno", wxPayReq(text(order, "orderno"), System.currentTimeMillis()));
        return reply;
    }

    /** What the WeChat pay SDK is handed (PayReq fields) for an order made at the time now. */
    static JsonObject wxPayReq(String orderno, long now) {
        JsonObject trade = new JsonObject();
        trade.addProperty("appid", "");
        trade.addProperty("partnerid", "");
        trade.addProperty("prepayid", "wx" + orderno);
        trade.addProperty("packageX", "Sign=WXPay");
        trade.addProperty("noncestr", Long.toHexString(now));
        trade.addProperty("timestamp", String.valueOf(now / 1000));
        // The sign here is only a hex String.hashCode of the prepayid and the time. WeChat Pay's
        // app payment expects a signature made with the merchant key over appid, noncestr,
        // package, partnerid, prepayid and timestamp, so a real WeChat client would reject this
        // request.
        trade.addProperty("sign", Integer.toHexString((text(trade, "prepayid") + now).hashCode()));
        return trade;
    }

    /** The order string Alipay's PayTask is handed. */
    static String alipayOrder(String orderno, String amount, String subject) {
        // This is a bare query string with no sign, sign_type, charset, timestamp or version, and
        // with out_trade_no, total_amount and subject as top-level parameters. Alipay's app
        // payment expects a signed string that carries those three inside a biz_content JSON, so a
        // real Alipay PayTask would refuse this order.
        return "app_id=&method=alipay.trade.app.pay&out_trade_no=" + orderno + "&total_amount=" + amount + "&subject=" + subject;
    }

    /** A new unpaid recharge order of a package (rechargeId) or a typed amount (money); a fail reply when refused. */
    private static JsonObject createRechargeOrder(Call call, String paytype) {
        JsonObject user = call.user();
        if (user == null) {
            return call.notSignedIn();
        }
        BigDecimal amount;
        String mealId = call.str("rechargeId");
        if (mealId != null && !mealId.isEmpty()) {
            JsonObject meal = call.store.find("recharge_meals", "id", mealId);
            if (meal == null) {
                return call.fail("-1", "充值套餐不存在");
            }
            amount = money(text(meal, "money"));
        } else {
            amount = money(call.str("money"));
        }
        if (amount.signum() <= 0) {
            return call.fail("-1", "请输入充值金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", call.store.newId());
        order.addProperty("orderno", "CZ" + System.currentTimeMillis() + text(order, "orderId"));
        order.addProperty("userId", text(user, "userId"));
        order.addProperty("rechargeId", mealId == null ? "" : mealId);
        order.addProperty("money", amount.toPlainString());
        order.addProperty("paytype", paytype);
        order.addProperty("status", "0");
        order.addProperty("createdate", Rows.now(Rows.SECOND));
        return call.store.add("recharge_orders", order);
    }

    private static JsonObject answer(Call call, String questionId, String answerId) {
        JsonObject question = call.store.find("game_questions", "id", questionId);
        if (question == null) {
            return null;
        }
        for (JsonElement a : question.getAsJsonArray("answers")) {
            if (text(a.getAsJsonObject(), "id").equals(answerId)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static String taskStatus(Call call, String userId, JsonObject task) {
        if (call.store.first("game_task_claims", "userId", userId, "taskId", text(task, "id")) != null) {
            return "2";
        }
        int right = 0;
        for (JsonObject score : call.store.where("game_scores", "userId", userId)) {
            right += num(score, "rightnum");
        }
        return right >= num(task, "conditions") ? "1" : "0";
    }

    /** The signed-in user's wallet, made empty on first use; null when nobody is signed in. */
    static JsonObject wallet(Call call) {
        JsonObject user = call.user();
        return user == null ? null : wallet(call, user);
    }

    /** A code that works on the signed-in user's wallet: without a user the reply is notSignedIn(). */
    private static StandInServer.Code withWallet(Call.UserCode work) {
        return signedIn((call, user) -> work.handle(call, wallet(call, user)));
    }

    private static JsonObject wallet(Call call, JsonObject user) {
        JsonObject wallet = call.store.find("wallets", "userId", text(user, "userId"));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", text(user, "userId"));
            wallet.addProperty("coin", "0");
            wallet.addProperty("money", "0.00");
            wallet.addProperty("lowmoney", "0");
            wallet.addProperty("moneypwd", "");
            call.store.add("wallets", wallet);
        }
        return wallet;
    }

    private static void moveShells(Call call, String userId, int coin, String content) {
        JsonObject wallet = wallet(call, call.store.find("users", "userId", userId));
        wallet.addProperty("coin", String.valueOf(num(wallet, "coin") + coin));
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", userId);
        bill.addProperty("coin", String.valueOf(coin));
        bill.addProperty("content", content);
        bill.addProperty("createdate", Rows.now(Rows.SECOND));
        call.store.add("coin_bills", bill);
    }

    private static void moveMoney(Call call, String userId, BigDecimal amount, String content) {
        JsonObject wallet = wallet(call, call.store.find("users", "userId", userId));
        wallet.addProperty("money", yuan(money(text(wallet, "money")).add(amount)));
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", userId);
        bill.addProperty("money", yuan(amount));
        bill.addProperty("content", content);
        bill.addProperty("createdate", Rows.now(Rows.SECOND));
        call.store.add("rmb_bills", bill);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        java.util.Collections.reverse(sorted);
        Rows.sortDown(sorted, "createdate");
        return sorted;
    }

    private static BigDecimal money(String s) {
        try {
            return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** An amount of yuan as text, to the fen. */
    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
