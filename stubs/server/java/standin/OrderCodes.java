// Stand-in server (see StandInServer): request codes for cart, addresses, orders, payment orders, after-sales, logistics.
// Cart lines (table "cart", written by 0412 in GoodsCodes): id, userId, goodsId, specId, type ("0" book,
// "1" art), num, shopId ("book" for books). Orders keep their goods, a copy of the address and the
// parcel tracking; after-sale cases keep their log. Payment orders are created and stay unpaid: only a
// test's own call may mark an order paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Call.signedIn;
import static standin.Rows.decode;
import static standin.Rows.number;
import static standin.Rows.pictures;
import static standin.Rows.text;

final class OrderCodes {
    private static final String BOOK_SHOP = "book";
    private static final double COIN_RATIO = 0.01;
    private static final double BOOK_FREIGHT = 10;
    private static final double ART_FREIGHT = 10;

    private OrderCodes() {
    }

    static void register(StandInServer s) {
        // 购物车信息: the user's lines grouped by shop.
        s.on("0409", signedIn((call, user) -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonObject line : call.store.ofUser("cart", user)) {
                JsonObject goods = goods(call.store, text(line, "type"), text(line, "specId"));
                if (goods == null) {
                    continue;
                }
                goods.addProperty("num", line.get("num").getAsInt());
                goods.addProperty("stockstatus", goods.get("stock").getAsInt() > 0 ? "1" : "0");
                shop(call.store, shops, text(goods, "shopId")).getAsJsonArray("goods").add(goods);
            }
            return call.list(shops.values(), "购物车空空如也");
        }));
        // 购物车物品移除: data.goods [{specId, type}].
        s.on("0413", signedIn((call, user) -> {
            for (JsonElement e : call.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject line = cartLine(call.store, text(user, "userId"), text(g, "specId"), text(g, "type"));
                if (line != null) {
                    call.store.remove("cart", line);
                }
            }
            return call.ok();
        }));
        // 地址列表: one address (addressId) or the user's addresses, default first, paged.
        s.on("0414", signedIn((call, user) -> {
            String addressId = call.str("addressId");
            if (addressId != null && !addressId.isEmpty()) {
                JsonObject one = address(call.store, user, addressId);
                return one == null ? call.fail("-1", "地址不存在") : call.page(Arrays.asList(one));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : call.store.ofUser("addresses", user)) {
                rows.add("1".equals(text(a, "isdefault")) ? 0 : rows.size(), a);
            }
            return call.page(rows);
        }));
        // 保存收货地址: adds one, or edits the user's address named by id; the area names follow the street.
        s.on("0415", signedIn((call, user) -> {
            String userId = text(user, "userId");
            String id = call.str("id");
            JsonObject a = id == null || id.isEmpty() ? null : address(call.store, user, id);
            if (id != null && !id.isEmpty() && a == null) {
                return call.fail("-1", "地址不存在");
            }
            String areaName = areaName(call.store, call.str("streetId"));
            if (areaName == null) {
                return call.fail("-1", "请重新选择省市区");
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", call.store.newId());
                a.addProperty("userId", userId);
                a.addProperty("isdefault", call.store.where("addresses", "userId", userId).isEmpty() ? "1" : "0");
                call.store.add("addresses", a);
            }
            for (String key : new String[]{"collect", "mobile", "areaId", "streetId", "address"}) {
                a.addProperty(key, call.str(key));
            }
            a.addProperty("areaname", areaName);
            if ("1".equals(call.str("isdefault"))) {
                makeDefault(call.store, userId, a);
            }
            return call.ok();
        }));
        // 删除地址: the default passes to the first address left.
        s.on("0417", signedIn((call, user) -> {
            JsonObject a = address(call.store, user, call.str("addressId"));
            if (a == null) {
                return call.fail("-1", "地址不存在");
            }
            call.store.remove("addresses", a);
            List<JsonObject> left = call.store.ofUser("addresses", user);
            if ("1".equals(text(a, "isdefault")) && !left.isEmpty()) {
                makeDefault(call.store, text(user, "userId"), left.get(0));
            }
            return call.ok();
        }));
        // 默认地址.
        s.on("0418", signedIn((call, user) -> {
            for (JsonObject a : call.store.ofUser("addresses", user)) {
                if ("1".equals(text(a, "isdefault"))) {
                    return call.ok(a);
                }
            }
            return call.fail("0", "暂无收货地址");
        }));
        // 地区列表: the areas under parentId ("0": the provinces).
        s.on("0419", call -> {
            List<JsonObject> rows = call.store.where("areas", "parentId", call.str("parentId"));
            return call.list(rows, "暂无下级地区");
        });
        // 设为默认地址.
        s.on("0420", signedIn((call, user) -> {
            JsonObject a = address(call.store, user, call.str("addressId"));
            if (a == null) {
                return call.fail("-1", "地址不存在");
            }
            makeDefault(call.store, text(user, "userId"), a);
            return call.ok();
        }));
        // 提交订单 (confirm screen): prices, freight and the user's coins per shop; -6 names a spec short of stock.
        s.on("0422", signedIn((call, user) -> {
            JsonArray infos = new JsonArray();
            double goodsTotal = 0;
            int numTotal = 0;
            double freightTotal = 0;
            for (JsonElement e : call.array("shops")) {
                JsonObject info = orderInfo(call.store, e.getAsJsonObject());
                if (info.has("short")) {
                    JsonObject reply = call.fail("-6", "库存不足");
                    JsonObject rows = new JsonObject();
                    rows.addProperty("specId", text(info, "short"));
                    reply.add("rows", rows);
                    return reply;
                }
                goodsTotal += info.get("pricetotal").getAsDouble();
                numTotal += info.get("numtotal").getAsInt();
                freightTotal += info.get("freighttotal").getAsDouble();
                infos.add(info);
            }
            if (infos.size() == 0) {
                return call.fail("-1", "请选择商品");
            }
            JsonObject rows = new JsonObject();
            rows.addProperty("coinratio", String.valueOf(COIN_RATIO));
            rows.addProperty("coinsurplus", coins(call) + "");
            rows.addProperty("pricegoods", goodsTotal);
            rows.addProperty("pricetotal", goodsTotal + freightTotal);
            rows.addProperty("deductible", 0);
            rows.addProperty("freighttotal", (int) freightTotal);
            rows.addProperty("cointotal", coins(call) + "");
            rows.addProperty("numtotal", numTotal);
            rows.add("orderinfos", infos);
            return call.ok(rows);
        }));
        // 订单支付 (WeChat paytype "1", Alipay "2"): for orderIds, a new payment order for those unpaid
        // orders; else the shops are turned into unpaid orders (one per shop) first. Nothing is paid here.
        s.on("0424", signedIn((call, user) -> {
            List<JsonObject> orders = new ArrayList<>();
            String orderIds = call.str("orderIds");
            if (orderIds != null && !orderIds.isEmpty()) {
                for (String id : orderIds.split(",")) {
                    JsonObject o = order(call.store, user, id);
                    if (o == null || !"0".equals(text(o, "status"))) {
                        return call.fail("-7", "订单无法支付");
                    }
                    orders.add(o);
                }
            } else {
                JsonObject reply = createOrders(call, user, orders);
                if (reply != null) {
                    return reply;
                }
            }
            double amount = 0;
            StringBuilder ids = new StringBuilder();
            for (JsonObject o : orders) {
                o.addProperty("paytype", call.str("paytype"));
                amount += o.get("pricereal").getAsDouble();
                ids.append(ids.length() > 0 ? "," : "").append(text(o, "orderId"));
            }
            if (amount <= 0) {
                // Coins covered the whole sum: nothing is left to pay.
                for (JsonObject o : orders) {
                    o.addProperty("status", "1");
                    o.addProperty("paydate", String.valueOf(System.currentTimeMillis()));
                }
                return call.fail("2", "支付成功");
            }
            String tradeNo = "T" + call.store.newId();
            JsonObject reply = call.ok();
            reply.addProperty("orderIds", ids.toString());
            if ("1".equals(call.str("paytype"))) {
                // Every value in this payment request is a fixed string or reuses the trade
                // number. In WeChat Pay's app payment, prepayid comes from WeChat's own order call
                // and sign is a signature over the other fields made with the merchant's key.
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx-standin");
                wx.addProperty("partnerid", "standin");
                wx.addProperty("prepayid", tradeNo);
                wx.addProperty("package", "Sign=WXPay");
                wx.addProperty("noncestr", tradeNo);
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", "standin");
                reply.add("tradeno", wx);
            } else {
                // This order string holds only app_id, out_trade_no and total_amount, with no
                // sign. Alipay's app payment expects a signed string whose biz_content carries the
                // trade number and amount.
                reply.addProperty("tradeno", "app_id=standin&out_trade_no=" + tradeNo + "&total_amount=" + money(amount));
            }
            return reply;
        }));
        // 订单状态: "-1" cancels an unpaid order (its coins come back), "3" confirms a sent order's receipt.
        s.on("0425", signedIn((call, user) -> {
            JsonObject o = order(call.store, user, call.str("orderId"));
            String to = call.str("status");
            String now = o == null ? "" : text(o, "status");
            if ("-1".equals(to) && "0".equals(now)) {
                setCoins(call, coins(call) + (o.has("usecoin") ? o.get("usecoin").getAsInt() : 0));
            } else if (!("3".equals(to) && ("1".equals(now) || "2".equals(now)))) {
                return call.fail("-1", "订单状态已变更");
            }
            o.addProperty("status", to);
            for (JsonElement g : o.getAsJsonArray("goods")) {
                g.getAsJsonObject().addProperty("status", to);
            }
            return call.ok();
        }));
        // 删除订单: only orders that are closed or finished.
        s.on("0426", signedIn((call, user) -> {
            JsonObject o = order(call.store, user, call.str("orderId"));
            if (o == null || Arrays.asList("0", "1", "2").contains(text(o, "status"))) {
                return call.fail("-1", "订单不能删除");
            }
            call.store.remove("orders", o);
            return call.ok();
        }));
        // 订单列表: querytype "0" all, "1" unpaid, "2" to receive, "3" after-sales; newest first, paged.
        s.on("0428", signedIn((call, user) -> {
            List<String> wanted = Arrays.asList(new String[][]{{}, {"0"}, {"1", "2"}, {"5", "6", "7", "-3", "-4"}}
                    [Math.max(0, Math.min(3, call.num("querytype", 0)))]);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : call.store.ofUser("orders", user)) {
                if (wanted.isEmpty() || wanted.contains(text(o, "status"))) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(text(b, "createdate")), Long.parseLong(text(a, "createdate"))));
            return call.page(rows);
        }));
        // 订单详情: the order with its address and the latest tracking line.
        s.on("0429", signedIn((call, user) -> {
            JsonObject o = order(call.store, user, call.str("orderId"));
            if (o == null) {
                return call.fail("-1", "订单不存在");
            }
            JsonObject row = o.deepCopy();
            if (o.has("tracking")) {
                JsonObject tracking = o.getAsJsonObject("tracking");
                JsonObject logistics = new JsonObject();
                logistics.addProperty("status", text(tracking, "status"));
                JsonArray messages = tracking.getAsJsonArray("messages");
                logistics.add("messages", messages.size() > 0 ? messages.get(0) : new JsonObject());
                row.add("logistics", logistics);
                row.remove("tracking");
            }
            JsonArray rows = new JsonArray();
            rows.add(row);
            return call.ok(rows);
        }));
        // 物流信息 of an order.
        s.on("0430", signedIn((call, user) -> {
            JsonObject o = order(call.store, user, call.str("orderId"));
            if (o == null || !o.has("tracking")) {
                return call.fail("0", "暂无物流信息");
            }
            JsonObject rows = o.getAsJsonObject("tracking").deepCopy();
            rows.addProperty("logisticsno", text(o, "logisticsno"));
            return call.ok(rows);
        }));
        // 提交商品评论 (multipart, pictures files0..): one review per received item.
        s.on("0432", signedIn((call, user) -> {
            JsonObject[] found = orderGoods(call.store, user, call.str("orderinfoId"));
            if (found == null || !Arrays.asList("3", "4", "8").contains(text(found[0], "status"))
                    || !Arrays.asList("0", "3").contains(text(found[1], "status"))) {
                return call.fail("-1", "该商品不能评价");
            }
            String content = decode(call.str("content"));
            if (call.blank("content")) {
                return call.fail("-1", "请输入评价内容");
            }
            JsonObject c = new JsonObject();
            String id = call.store.newId();
            c.addProperty("id", id);
            c.addProperty("goodsId", text(found[1], "goodsId"));
            c.addProperty("userId", text(user, "userId"));
            c.addProperty("nickname", text(user, "nickname"));
            c.addProperty("userimg", text(user, "imgurl"));
            c.addProperty("content", content);
            c.addProperty("createDate", Rows.now("yyyy-MM-dd"));
            c.addProperty("imgurl", pictures(call, "comment_" + id));
            c.addProperty("likenum", 0);
            call.store.add("goods_comments", c);
            found[1].addProperty("status", "4");
            return call.ok();
        }));
        // 申请售后 (multipart, pictures files0..): type "0" return, "1" exchange, of a received item.
        s.on("0439", signedIn((call, user) -> {
            JsonObject[] found = orderGoods(call.store, user, call.str("orderInfoId"));
            if (found == null || !Arrays.asList("3", "4", "8").contains(text(found[0], "status"))
                    || !Arrays.asList("0", "3", "4", "8").contains(text(found[1], "status"))) {
                return call.fail("-1", "该商品不能申请售后");
            }
            int num = call.num("num", 0);
            if (num < 1 || num > found[1].get("num").getAsInt()) {
                return call.fail("-1", "申请数量有误");
            }
            String type = "0".equals(call.str("type")) ? "0" : "1";
            JsonObject a = new JsonObject();
            a.addProperty("serviceId", call.store.newId());
            a.addProperty("userId", text(user, "userId"));
            a.addProperty("orderId", text(found[0], "orderId"));
            a.addProperty("orderInfoId", text(found[1], "orderInfoId"));
            a.addProperty("shopId", text(found[0], "shopId"));
            a.addProperty("num", num);
            a.addProperty("type", type);
            a.addProperty("reason", call.str("reason"));
            a.addProperty("describes", call.str("describes"));
            a.addProperty("imgurl", pictures(call, "aftersale_" + text(a, "serviceId")));
            a.add("logs", new JsonArray());
            step(a, "0", ("0".equals(type) ? "退货" : "换货") + "申请已提交：" + call.str("reason"));
            call.store.add("aftersales", a);
            String status = "0".equals(type) ? "5" : "6";
            found[1].addProperty("status", status);
            found[0].addProperty("status", status);
            return call.ok();
        }));
        // 售后进度 of an item: the latest case.
        s.on("0440", signedIn((call, user) -> {
            JsonObject latest = Rows.last(call.store.matching("aftersales", "orderInfoId", call.str("orderInfoId"), "userId", text(user, "userId")));
            if (latest == null) {
                return call.fail("0", "暂无售后记录");
            }
            JsonObject rows = new JsonObject();
            rows.addProperty("serviceId", text(latest, "serviceId"));
            rows.addProperty("currentstatus", text(latest, "status"));
            rows.addProperty("currentcontent", HINTS.getOrDefault(text(latest, "status"), ""));
            rows.add("logs", latest.getAsJsonArray("logs").deepCopy());
            return call.ok(rows);
        }));
        // 退货地址 of the shop the case belongs to.
        s.on("0442", call -> {
            JsonObject a = aftersale(call);
            if (a == null) {
                return call.fail("-1", "售后记录不存在");
            }
            JsonObject to = call.store.find("return_addresses", "shopId", text(a, "shopId"));
            return to == null ? call.fail("0", "暂无退货地址") : call.ok(to);
        });
        // 提交物流号: the parcel sent back for an approved case.
        s.on("0443", call -> {
            JsonObject a = aftersale(call);
            if (a == null || !Arrays.asList("2", "3").contains(text(a, "status"))) {
                return call.fail("-1", "当前状态不能填写物流单号");
            }
            String no = call.str("logisticsno");
            if (call.blank("logisticsno")) {
                return call.fail("-1", "请输入物流单号");
            }
            a.addProperty("logisticsname", call.str("logisticsname"));
            a.addProperty("logisticsno", no);
            step(a, "4", "已寄回商品：" + call.str("logisticsname") + " " + no);
            return call.ok();
        });
        // 售后确认收货: the exchanged item came back, the case is done.
        s.on("0444", call -> {
            JsonObject a = aftersale(call);
            if (a == null || !Arrays.asList("11", "12").contains(text(a, "status"))) {
                return call.fail("-1", "当前状态不能确认收货");
            }
            step(a, "9", "已确认收到换货商品，售后完成");
            setGoodsStatus(call.store, a, "7", "7");
            return call.ok();
        });
        // 撤销售后: while the case is not under way yet.
        s.on("0445", call -> {
            JsonObject course = CourseCodes.revokeCourseRefund(call); // a course refund case (CurriculumStatueActivity)
            if (course != null) {
                return course;
            }
            JsonObject a = aftersale(call);
            if (a == null || !Arrays.asList("0", "1", "2", "3", "-2").contains(text(a, "status"))) {
                return call.fail("-1", "当前状态不能撤销");
            }
            step(a, "-1", "售后申请已撤销");
            setGoodsStatus(call.store, a, "8", "3");
            return call.ok();
        });
    }

    private static final Map<String, String> HINTS = new LinkedHashMap<>();

    static {
        HINTS.put("0", "商家将在1-3个工作日内审核");
        HINTS.put("2", "商家已同意，请寄回商品并填写物流单号");
        HINTS.put("4", "商家收到退货后将尽快处理");
        HINTS.put("11", "商家已寄出换货商品，请注意查收");
    }

    /** Creates one unpaid order per shop of the request; null when done, else the refusal. */
    private static JsonObject createOrders(Call call, JsonObject user, List<JsonObject> orders) {
        JsonObject address = address(call.store, user, call.str("addressId"));
        if (address == null) {
            return call.fail("-1", "请选择收货地址");
        }
        List<JsonObject> infos = new ArrayList<>();
        int coinsUsed = 0;
        for (JsonElement e : call.array("shops")) {
            JsonObject info = orderInfo(call.store, e.getAsJsonObject());
            if (info.has("short")) {
                return call.fail("-1", "库存不足");
            }
            for (JsonElement g : info.getAsJsonArray("goods")) {
                coinsUsed += g.getAsJsonObject().get("usecoinnum").getAsInt();
            }
            infos.add(info);
        }
        if (infos.isEmpty()) {
            return call.fail("-1", "请选择商品");
        }
        if (coinsUsed > coins(call)) {
            return call.fail("-8", "虚拟币不足");
        }
        setCoins(call, coins(call) - coinsUsed);
        JsonObject addr = new JsonObject();
        addr.addProperty("collect", text(address, "collect"));
        addr.addProperty("mobile", text(address, "mobile"));
        addr.addProperty("area", text(address, "areaname"));
        addr.addProperty("address", text(address, "address"));
        for (JsonObject info : infos) {
            JsonObject o = new JsonObject();
            String id = call.store.newId();
            o.addProperty("orderId", id);
            o.addProperty("orderno", Rows.now("yyyyMMdd") + id);
            o.addProperty("userId", text(user, "userId"));
            for (String key : new String[]{"shopId", "shopname", "shoplogo", "shoptype", "freefreight"}) {
                o.addProperty(key, text(info, key));
            }
            o.addProperty("status", "0");
            o.addProperty("createdate", String.valueOf(System.currentTimeMillis()));
            o.addProperty("remarks", text(info, "remark"));
            JsonArray addressList = new JsonArray();
            addressList.add(addr.deepCopy());
            o.add("address", addressList);
            double deductible = 0;
            int coins = 0;
            JsonArray goods = new JsonArray();
            for (JsonElement e : info.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                for (String key : new String[]{"goodsId", "specId", "goodsname", "goodslogo", "goodstype", "speclabel",
                        "specname", "specunit", "price", "pricevip", "freight"}) {
                    line.addProperty(key, text(g, key));
                }
                int num = Integer.parseInt(text(g, "num"));
                int used = g.get("usecoinnum").getAsInt();
                line.addProperty("orderInfoId", call.store.newId());
                line.addProperty("num", num);
                line.addProperty("deductible", money(used * COIN_RATIO));
                line.addProperty("pricereal", money(num * Double.parseDouble(text(g, "pricevip")) - used * COIN_RATIO));
                line.addProperty("status", "0");
                goods.add(line);
                deductible += used * COIN_RATIO;
                coins += used;
            }
            o.add("goods", goods);
            double total = info.get("pricetotal").getAsDouble();
            double freight = info.get("freighttotal").getAsDouble();
            o.addProperty("numtotal", text(info, "numtotal"));
            o.addProperty("pricetotal", money(total));
            o.addProperty("freight", money(freight));
            o.addProperty("deductiblecoin", money(deductible));
            o.addProperty("usecoin", coins);
            o.addProperty("pricereal", money(total + freight - deductible));
            call.store.add("orders", o);
            orders.add(o);
            if ("1".equals(call.str("fromcart"))) {
                for (JsonElement e : info.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    JsonObject line = cartLine(call.store, text(user, "userId"), text(g, "specId"), text(g, "goodstype"));
                    if (line != null) {
                        call.store.remove("cart", line);
                    }
                }
            }
        }
        return null;
    }

    /** One shop of an order request priced from the store; "short" names a spec with too little stock. */
    private static JsonObject orderInfo(Store store, JsonObject shopRequest) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonObject info = null;
        double total = 0;
        double freight = 0;
        int numTotal = 0;
        for (JsonElement e : Rows.arrayIn(shopRequest, "goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = goods(store, text(g, "type"), text(g, "specId"));
            int num = (int) number(text(g, "num"));
            if (goods == null || num < 1 || num > goods.get("stock").getAsInt()) {
                JsonObject refused = new JsonObject();
                refused.addProperty("short", text(g, "specId"));
                return refused;
            }
            if (info == null) {
                info = shop(store, shops, text(goods, "shopId"));
            }
            goods.addProperty("num", String.valueOf(num));
            goods.addProperty("usecoin", "1".equals(text(g, "usecoin")) ? "1" : "0");
            goods.addProperty("usecoinnum", "1".equals(text(g, "usecoin")) ? (int) number(text(g, "usecoinnum")) : 0);
            goods.addProperty("deductible", 0);
            info.getAsJsonArray("goods").add(goods);
            total += num * number(text(goods, "pricevip"));
            numTotal += num;
            freight += number(text(goods, "freight"));
        }
        if (info == null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("short", "");
            return refused;
        }
        String free = text(info, "freefreight");
        if (BOOK_SHOP.equals(text(info, "shopId"))) {
            freight = !free.isEmpty() && total < number(free) ? BOOK_FREIGHT : 0;
        } else if (!free.isEmpty() && total > number(free)) {
            freight = 0;
        }
        info.addProperty("remark", text(shopRequest, "remarks"));
        info.addProperty("pricetotal", money(total));
        info.addProperty("numtotal", numTotal);
        info.addProperty("freighttotal", (int) freight);
        info.addProperty("deductible", 0);
        return info;
    }

    /** A book (type "0", its id as spec) or an art spec (type "1"), shaped as a cart/order goods row. */
    private static JsonObject goods(Store store, String type, String specId) {
        JsonObject g = new JsonObject();
        if ("1".equals(type)) {
            JsonObject spec = store.find("art_specs", "id", specId);
            JsonObject art = spec == null ? null : store.find("art_goods", "id", text(spec, "goodsId"));
            if (art == null) {
                return null;
            }
            g.addProperty("goodsId", text(art, "id"));
            g.addProperty("goodsname", text(art, "name"));
            g.addProperty("goodslogo", text(art, "logourl"));
            g.addProperty("goodstype", "1");
            g.addProperty("speclabel", text(art, "speclabel"));
            g.addProperty("specname", text(spec, "spec"));
            g.addProperty("specunit", "件");
            g.addProperty("price", text(spec, "price"));
            g.addProperty("pricevip", text(spec, "pricevip"));
            g.addProperty("stock", spec.has("stock") ? spec.get("stock").getAsInt() : 0);
            g.addProperty("shopId", text(art, "shopId"));
            g.addProperty("freight", String.valueOf((int) ART_FREIGHT));
        } else {
            JsonObject book = store.find("books", "id", specId);
            if (book == null) {
                return null;
            }
            JsonObject detail = store.find("book_details", "bookId", specId);
            g.addProperty("goodsId", specId);
            g.addProperty("goodsname", text(book, "name"));
            g.addProperty("goodslogo", text(book, "picture"));
            g.addProperty("goodstype", "0");
            g.addProperty("speclabel", "");
            g.addProperty("specname", detail != null && detail.has("packing") ? text(detail, "packing") : "平装");
            g.addProperty("specunit", "本");
            g.addProperty("price", text(book, "price"));
            g.addProperty("pricevip", text(book, "vipprice"));
            g.addProperty("stock", detail != null && detail.has("stock") ? detail.get("stock").getAsInt() : 0);
            g.addProperty("shopId", BOOK_SHOP);
            g.addProperty("freight", "0");
        }
        g.addProperty("specId", specId);
        g.addProperty("spantype", "0");
        g.addProperty("spannum", "1");
        return g;
    }

    /** The row of a shop in a grouped list, added on first use: the book shop, or an art shop. */
    private static JsonObject shop(Store store, Map<String, JsonObject> shops, String shopId) {
        JsonObject shop = shops.get(shopId);
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("shopId", shopId);
            if (BOOK_SHOP.equals(shopId)) {
                shop.addProperty("shopname", "树洞书城");
                shop.addProperty("shoplogo", "/files/shop_book_logo.png");
                shop.addProperty("shoptype", "0");
                shop.addProperty("freefreight", "99");
            } else {
                JsonObject art = store.find("art_shops", "id", shopId);
                shop.addProperty("shopname", art == null ? "" : text(art, "name"));
                shop.addProperty("shoplogo", art == null ? "" : text(art, "logourl"));
                shop.addProperty("shoptype", "1");
                shop.addProperty("freefreight", art == null ? "" : text(art, "freefreight"));
            }
            shop.add("goods", new JsonArray());
            shops.put(shopId, shop);
        }
        return shop;
    }

    /** The user's cart line of a spec (type "1" an art spec, else a book), or null. */
    static JsonObject cartLine(Store store, String userId, String specId, String type) {
        return store.first("cart", "userId", userId, "specId", specId, "type", "1".equals(type) ? "1" : "0");
    }

    private static JsonObject address(Store store, JsonObject user, String id) {
        return store.own("addresses", "id", id, user);
    }

    private static void makeDefault(Store store, String userId, JsonObject chosen) {
        for (JsonObject a : store.where("addresses", "userId", userId)) {
            a.addProperty("isdefault", a == chosen ? "1" : "0");
        }
    }

    /** The names from the province down to the area, or null when the id names no area. */
    private static String areaName(Store store, String areaId) {
        JsonObject area = store.find("areas", "id", areaId);
        if (area == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        for (int depth = 0; area != null && depth < 8; depth++) {
            name.insert(0, text(area, "name"));
            area = store.find("areas", "id", text(area, "parentId"));
        }
        return name.toString();
    }

    private static JsonObject order(Store store, JsonObject user, String orderId) {
        return store.own("orders", "orderId", orderId, user);
    }

    /** The user's order holding the item and the item, or null. */
    private static JsonObject[] orderGoods(Store store, JsonObject user, String orderInfoId) {
        for (JsonObject o : store.ofUser("orders", user)) {
            for (JsonElement g : o.getAsJsonArray("goods")) {
                if (text(g.getAsJsonObject(), "orderInfoId").equals(orderInfoId)) {
                    return new JsonObject[]{o, g.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The signed-in user's case named by serviceId, or null. */
    private static JsonObject aftersale(Call call) {
        JsonObject user = call.user();
        return user == null ? null : call.store.own("aftersales", "serviceId", call.str("serviceId"), user);
    }

    /** Moves a case to a status and logs it, newest first. */
    private static void step(JsonObject a, String status, String content) {
        a.addProperty("status", status);
        JsonObject log = new JsonObject();
        log.addProperty("status", status);
        log.addProperty("content", content);
        log.addProperty("remarks", Rows.now(Rows.MINUTE));
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(a.getAsJsonArray("logs"));
        a.add("logs", logs);
    }

    /** Sets the case's item and its order to the given statuses. */
    private static void setGoodsStatus(Store store, JsonObject a, String goodsStatus, String orderStatus) {
        JsonObject o = store.find("orders", "orderId", text(a, "orderId"));
        if (o == null) {
            return;
        }
        for (JsonElement g : o.getAsJsonArray("goods")) {
            if (text(g.getAsJsonObject(), "orderInfoId").equals(text(a, "orderInfoId"))) {
                g.getAsJsonObject().addProperty("status", goodsStatus);
            }
        }
        o.addProperty("status", orderStatus);
    }

    /** The signed-in user's shells, kept in the wallet (GameWalletCodes). */
    private static int coins(Call call) {
        return Integer.parseInt(GameWalletCodes.wallet(call).get("coin").getAsString());
    }

    private static void setCoins(Call call, int coins) {
        GameWalletCodes.wallet(call).addProperty("coin", String.valueOf(coins));
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
