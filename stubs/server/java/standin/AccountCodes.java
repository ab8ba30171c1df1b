// Stand-in server (see StandInServer): request codes for log-in, registration, binding, profile, family members, feedback, help.
package standin;

import com.google.gson.JsonObject;

import java.util.Random;

import static standin.Call.signedIn;
import static standin.Rows.pictures;
import static standin.Rows.text;

final class AccountCodes {
    private static final Random RANDOM = new Random();

    private AccountCodes() {
    }

    static void register(StandInServer s) {
        // SMS code. type: 1 register, 2 code log-in, 3 password, 4 WeChat binding, 5 old phone, 6 new phone.
        s.on("9904", call -> {
            String mobile = call.str("mobile");
            String type = call.str("type");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return call.fail("-6", "手机号格式不正确");
            }
            boolean known = call.store.find("users", "mobile", mobile) != null;
            if (known && ("1".equals(type) || "6".equals(type))) {
                return call.fail("-6", "该手机号已注册");
            }
            if (!known && ("2".equals(type) || "3".equals(type) || "5".equals(type))) {
                return call.fail("-6", "该手机号未注册");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            call.store.smsCodes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return call.ok();
        });
        // Log-in with phone and password.
        s.on("9901", call -> {
            JsonObject user = call.store.find("users", "mobile", call.str("mobile"));
            if (user == null) {
                return call.fail("-6", "该手机号未注册");
            }
            if (!text(user, "password").equals(call.str("password"))) {
                return call.fail("-7", "密码错误");
            }
            return logIn(call, user, "登录成功");
        });
        // Log-in with an SMS code.
        s.on("9903", call -> {
            JsonObject user = call.store.find("users", "mobile", call.str("mobile"));
            if (user == null) {
                return call.fail("-6", "该手机号未注册");
            }
            if (!takeCode(call, call.str("mobile"), call.str("validatecode"))) {
                return call.fail("-7", "验证码错误");
            }
            return logIn(call, user, "登录成功");
        });
        // WeChat log-in: a WeChat id no user has bound must bind a phone first.
        s.on("9902", call -> {
            String webchat = call.str("webchat");
            JsonObject user = webchat == null || webchat.isEmpty() ? null : call.store.find("users", "webchat", webchat);
            if (user == null) {
                return call.fail("-6", "请先绑定手机号");
            }
            JsonObject reply = logIn(call, user, "登录成功");
            JsonObject rows = reply.getAsJsonObject("rows");
            for (String key : new String[]{"birthday", "sex", "webchat"}) {
                rows.addProperty(key, text(user, key));
            }
            return reply;
        });
        // Registration, step 1: the code sent to the phone.
        s.on("9912", call -> {
            String mobile = call.str("mobile");
            if (call.store.find("users", "mobile", mobile) != null) {
                return call.fail("-6", "该手机号已注册");
            }
            if (!call.store.smsCodeMatches(mobile, call.str("validatecode"))) {
                return call.fail("-12", "验证码错误");
            }
            return call.ok();
        });
        // Registration, last step (multipart): the profile, password and avatar; signs the user in.
        s.on("9906", call -> {
            String mobile = call.str("mobile");
            if (call.store.find("users", "mobile", mobile) != null) {
                return call.fail("-6", "该手机号已注册");
            }
            if (!takeCode(call, mobile, call.str("validatecode"))) {
                return call.fail("-7", "验证码错误");
            }
            JsonObject user = newUser(call, mobile);
            return logIn(call, user, "注册成功");
        });
        // First WeChat log-in binds a phone: 1 new profile, 2 confirm binding to that account, 3 taken.
        s.on("9907", call -> {
            String mobile = call.str("mobile");
            if (!takeCode(call, mobile, call.str("validatecode"))) {
                return call.fail("-7", "验证码错误");
            }
            JsonObject user = call.store.find("users", "mobile", mobile);
            JsonObject reply = call.ok();
            reply.addProperty("validateresult", user == null ? "1" : text(user, "webchat").isEmpty() ? "2" : "3");
            return reply;
        });
        s.on("9913", call -> {
            JsonObject user = call.store.find("users", "mobile", call.str("mobile"));
            if (user == null) {
                return call.fail("-8", "该手机号未注册");
            }
            if (!text(user, "webchat").isEmpty() || call.store.find("users", "webchat", call.str("webchat")) != null) {
                return call.fail("-9", "该账号已绑定微信");
            }
            user.addProperty("webchat", call.str("webchat"));
            JsonObject rows = new JsonObject();
            rows.addProperty("mobile", text(user, "mobile"));
            return call.ok(rows);
        });
        // New profile for a WeChat log-in with a phone no one has (multipart).
        s.on("9908", call -> {
            String mobile = call.str("mobile");
            if (call.store.find("users", "mobile", mobile) != null) {
                return call.fail("-6", "该手机号已注册");
            }
            if (call.store.find("users", "webchat", call.str("webchat")) != null) {
                return call.fail("-9", "该微信已绑定其他账号");
            }
            JsonObject user = newUser(call, mobile);
            user.addProperty("webchat", call.str("webchat"));
            return logIn(call, user, "完善资料成功");
        });
        // Forgotten or changed password, with the code sent to the phone.
        s.on("9905", call -> {
            String mobile = call.str("mobile");
            JsonObject user = call.store.find("users", "mobile", mobile);
            if (user == null) {
                return call.fail("-6", "该手机号未注册");
            }
            if (!takeCode(call, mobile, call.str("validatecode"))) {
                return call.fail("-7", "验证码错误");
            }
            user.addProperty("password", call.str("newpassword"));
            return call.ok();
        });
        // Unbind WeChat from the signed-in account.
        s.on("9910", signedIn((call, user) -> {
            user.addProperty("webchat", "");
            return call.ok();
        }));
        s.on("9911", signedIn((call, user) -> {
            JsonObject other = call.store.find("users", "webchat", call.str("webchat"));
            if (other != null && other != user) {
                return call.fail("-6", "该微信已绑定其他账号");
            }
            user.addProperty("webchat", call.str("webchat"));
            return call.ok();
        }));
        // Change of phone, step 1: the code sent to the current number.
        s.on("0606", call -> {
            String mobile = call.str("mobile");
            JsonObject user = call.store.find("users", "mobile", mobile);
            if (user == null || !takeCode(call, mobile, call.str("validatecode"))) {
                return call.fail("-3", "验证码错误");
            }
            user.addProperty("oldPhoneVerified", true);
            return call.ok();
        });
        // Change of phone, step 2: the new number and its code.
        s.on("9909", signedIn((call, user) -> {
            if (!user.has("oldPhoneVerified")) {
                return call.fail("-3", "请先验证原手机号");
            }
            String mobile = call.str("newmobile");
            if (call.store.find("users", "mobile", mobile) != null) {
                return call.fail("-6", "该手机号已被绑定");
            }
            if (!takeCode(call, mobile, call.str("validatecode"))) {
                return call.fail("-7", "验证码错误");
            }
            user.addProperty("mobile", mobile);
            user.remove("oldPhoneVerified");
            return call.ok("绑定成功");
        }));
        // Avatar upload (multipart, part "imgurl").
        s.on("0602", signedIn((call, user) -> {
            String imgurl = keep(call, "imgurl/", "avatar_" + text(user, "userId") + "_" + call.store.newId() + ".png");
            if (imgurl.isEmpty()) {
                return call.fail("-1", "请选择头像");
            }
            user.addProperty("imgurl", imgurl);
            return call.ok();
        }));
        profileField(s, "0604", "nickname");
        profileField(s, "0613", "name");
        profileField(s, "0614", "school");
        profileField(s, "0657", "synopsis");
        s.on("0607", signedIn((call, user) -> {
            return call.list(call.store.ofUser("family", user));
        }));
        // Add a family member (no id) or edit one of the user's.
        s.on("0608", signedIn((call, user) -> {
            String id = call.str("id");
            JsonObject member;
            if (id == null || id.isEmpty()) {
                member = new JsonObject();
                member.addProperty("id", call.store.newId());
                member.addProperty("userId", text(user, "userId"));
                call.store.add("family", member);
            } else {
                member = call.store.own("family", "id", id, user);
                if (member == null) {
                    return call.fail("-1", "家庭成员不存在");
                }
            }
            member.addProperty("name", call.str("name"));
            member.addProperty("type", call.str("type"));
            member.addProperty("phone", call.str("phone"));
            return call.ok();
        }));
        s.on("0658", signedIn((call, user) -> {
            JsonObject member = call.store.own("family", "id", call.str("familyId"), user);
            if (member == null) {
                return call.fail("-1", "家庭成员不存在");
            }
            call.store.remove("family", member);
            return call.ok();
        }));
        // Feedback with photos (multipart, parts files0, files1, ...).
        s.on("0636", signedIn((call, user) -> {
            if (call.blank("content")) {
                return call.fail("-1", "请输入反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", call.store.newId());
            row.addProperty("userId", text(user, "userId"));
            row.addProperty("content", call.str("content"));
            pictures(call, "feedback_" + text(row, "id"));
            row.addProperty("pictures", call.files.size());
            call.store.add("feedback", row);
            return call.ok();
        }));
        s.on("0612", call -> call.page(call.store.table("help")));
    }

    private static void profileField(StandInServer s, String code, String field) {
        s.on(code, signedIn((call, user) -> {
            if (call.blank(field)) {
                return call.fail("-1", "内容不能为空");
            }
            user.addProperty(field, call.str(field));
            return call.ok();
        }));
    }

    private static JsonObject newUser(Call call, String mobile) {
        JsonObject user = new JsonObject();
        String userId = call.store.newId();
        user.addProperty("userId", userId);
        user.addProperty("mobile", mobile);
        for (String key : new String[]{"password", "nickname", "sex", "birthday"}) {
            user.addProperty(key, call.str(key) == null ? "" : call.str(key));
        }
        user.addProperty("imgurl", keep(call, "file/", "avatar_" + userId + ".png"));
        user.addProperty("webchat", "");
        return call.store.add("users", user);
    }

    /** Signs the user in: a new log-in key, which later requests send as pfkey. */
    private static JsonObject logIn(Call call, JsonObject user, String message) {
        user.addProperty("pfkey", "pf" + text(user, "userId") + "-" + call.store.newId());
        JsonObject rows = new JsonObject();
        for (String key : new String[]{"userId", "mobile", "nickname", "imgurl", "pfkey"}) {
            rows.addProperty(key, text(user, key));
        }
        JsonObject reply = call.ok(rows);
        reply.addProperty("message", message);
        return reply;
    }

    /** Checks the code sent to the phone and uses it up. */
    private static boolean takeCode(Call call, String mobile, String code) {
        if (!call.store.smsCodeMatches(mobile, code)) {
            return false;
        }
        call.store.smsCodes.remove(mobile);
        return true;
    }

    /** Keeps the uploaded file of the part named by prefix under name: its address, or "" when none was sent. */
    private static String keep(Call call, String prefix, String name) {
        for (java.util.Map.Entry<String, byte[]> part : call.files.entrySet()) {
            if (part.getKey().startsWith(prefix)) {
                call.store.putFile(name, part.getValue());
                return "/files/" + name;
            }
        }
        return "";
    }
}
