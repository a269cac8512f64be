// Stand-in for the maker's backend (besthouse HTTP API): accounts — SMS codes, register, log in
// (password, SMS code, WeChat/QQ open id), passwords, phone, profile, avatar, real name, push token,
// stores and joining them, image uploads.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(Router r, Store s) {
        r.on("login/sendCode", q -> {
            String phone = q.need("phoneNumber");
            need(phone.matches("1\\d{10}"), "手机号格式不正确");
            s.sendCode(phone);
            return ok(null, "验证码已发送");
        });
        r.on("sms/VerificationCode", q -> {
            need(s.checkCode(q.need("phoneNumber"), q.s("code")), "验证码错误");
            return ok(null, "验证成功");
        });
        r.on("login/register", q -> {
            String phone = q.need("phoneNumber");
            need(phone.matches("1\\d{10}"), "手机号格式不正确");
            need(s.userByPhone(phone) == null, "该手机号已注册");
            need(q.has("password"), "请输入密码");
            need(s.checkCode(phone, q.s("code")), "验证码错误");
            JSONObject u = s.newUser(phone, q.s("password"), 1);
            if (q.i("inviter") > 0 && s.user(q.i("inviter")) != null) u.put("_inviter", q.i("inviter"));
            return ok(obj("user_id", u.get("id")), "注册成功");
        });
        r.on("login/login", q -> {
            JSONObject u = s.userByPhone(q.need("phoneNumber"));
            need(u != null, "该手机号未注册");
            need(u.getString("password").equals(q.s("password")), "密码错误");
            return ok(s.userView(u), "登录成功");
        });
        r.on("login/phoneLogin", q -> {
            JSONObject u = s.userByPhone(q.need("phoneNumber"));
            need(u != null, "该手机号未注册");
            need(s.checkCode(q.s("phoneNumber"), q.s("code")), "验证码错误");
            return ok(s.userView(u), "登录成功");
        });
        r.on("login/retrieveThePassword", q -> {
            JSONObject u = s.userByPhone(q.need("phoneNumber"));
            need(u != null, "该手机号未注册");
            need(q.has("password"), "请输入新密码");
            need(s.checkCode(q.s("phoneNumber"), q.s("code")), "验证码错误");
            u.put("password", q.s("password"));
            return ok(null, "密码已重置");
        });
        // WeChat/QQ: the open id is bound to the account of a phone (made when there is none)
        r.on("myUser/auth", q -> {
            String openId = q.need("open_id");
            JSONObject u = s.first("user", x -> openId.equals(x.getString("_open_id")));
            need(u != null, "未绑定手机号");
            return obj("user_id", u.get("id"));
        });
        r.on("myUser/authAccount", q -> {
            String phone = q.need("phoneNumber"), openId = q.need("open_id");
            need(s.checkCode(phone, q.s("code")), "验证码错误");
            JSONObject u = s.userByPhone(phone);
            if (u == null) u = s.newUser(phone, Json.md5(openId + System.nanoTime()).substring(0, 12), 1);
            u.put("_open_id", openId);
            return ok(obj("user_id", u.get("id")), "绑定成功");
        });
        r.on("user/AccessTo", q -> s.userView(s.user(q)));
        // the profile: any user field sent is saved; answers the user
        r.on("myUser/savaData", q -> {
            JSONObject u = s.user(q);
            for (String k : new String[]{"name", "nickname", "sex", "device_sn"}) if (q.has(k)) u.put(k, q.s(k));
            return s.userView(u);
        });
        r.on("myUser/changePass", q -> {
            JSONObject u = s.user(q);
            need(u.getString("password").equals(q.s("oldPassword")), "原密码错误");
            need(q.has("password"), "请输入新密码");
            u.put("password", q.s("password"));
            return ok(null, "修改成功");
        });
        r.on("myUser/changePhone", q -> {
            JSONObject u = s.user(q);
            String phone = q.need("phone");
            need(phone.matches("1\\d{10}"), "手机号格式不正确");
            need(s.userByPhone(phone) == null, "该手机号已被使用");
            need(s.checkCode(u.getString("phone"), q.s("code")), "验证码错误");
            u.put("phone", phone);
            return ok(s.userView(u), "修改成功");
        });
        r.on("myUser/changeHeadPic", q -> {
            JSONObject u = s.user(q);
            u.put("avatar", q.need("avatar"));
            return ok(s.userView(u), "修改成功");
        });
        r.on("myUser/commitRealName", q -> {
            JSONObject u = s.user(q);
            need(q.has("name") && q.has("idCardNo"), "请输入完整信息");
            need(q.s("idCardNo").matches("\\d{17}[\\dXx]|\\d{15}"), "身份证号格式不正确");
            need(s.images(q.s("photoCardPositive")).size() == 1 && s.images(q.s("photoCardSide")).size() == 1, "请上传身份证照片");
            u.put("name", q.s("name"));
            u.put("id_card_no", q.s("idCardNo"));
            u.put("photoCardPositive", s.firstImage(q.s("photoCardPositive")));
            u.put("photoCardSide", s.firstImage(q.s("photoCardSide")));
            return ok(null, "实名认证成功");
        });
        r.on("User/upUserMessage", q -> {
            s.user(q).put("_token", q.s("token"));
            return ok(null);
        });

        // ---- stores
        r.on("myUser/storeList", q -> {
            String key = q.s("searchValue");
            List<JSONObject> all = s.find("store", x -> key.isEmpty() || x.getString("title").contains(key) || x.getString("number").contains(key));
            JSONArray info = new JSONArray();
            for (JSONObject st : Json.page(all, q)) info.add(storeView(s, st));
            return obj("info", info, "count", all.size());
        });
        r.on("myUser/storeDetail", q -> storeView(s, s.need("store", q.i("store_id"), "门店不存在")));
        r.on("myUser/boundStore", q -> {
            JSONObject u = s.user(q);
            JSONObject st = s.need("store", q.i("store_id"), "门店不存在");
            if (q.i("store_type") == 2) {
                need(u.getIntValue("store_id") == st.getIntValue("id"), "您不在该门店");
                u.put("store_id", 0);
                return ok(null, "成功离开门店");
            }
            need(u.getIntValue("store_id") == 0, "您已加入门店");
            u.put("store_id", st.getIntValue("id"));
            return ok(null, "加入成功");
        });

        // ---- images: multipart field upload_name (one) or upload_name[] (several)
        r.on("img/upload", q -> {
            need(!q.files.isEmpty(), "请选择图片");
            Request.Upload f = q.files.values().iterator().next();
            return ok(s.addImage(f.filename, f.bytes), "上传成功");
        });
        r.on("img/upload_images", q -> {
            need(!q.files.isEmpty(), "请选择图片");
            JSONArray a = new JSONArray();
            for (Request.Upload f : q.files.values()) a.add(s.addImage(f.filename, f.bytes));
            return ok(a, "上传成功");
        });
    }

    /** A store as storeListBean.InfoBean reads it; its head count is taken from the users. */
    static JSONObject storeView(Store s, JSONObject st) {
        JSONObject v = new JSONObject(true);
        v.putAll(st);
        v.put("store_id", st.getIntValue("id"));
        v.put("numberOfPeople", s.find("user", u -> u.getIntValue("store_id") == st.getIntValue("id")).size());
        return v;
    }
}
