// Stand-in for the maker's backend (besthouse HTTP API): money — pay password (set, verify, change,
// forget), bank cards, balance and its record, withdrawals and their orders, commissions and the
// settlement applications, invitations, financial products.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(Router r, Store s) {
        // ---- pay password: editPayPwd / forgetPayPwd let the next changePayPwd (or, after forget, setPayPwd) through
        r.on("myUser/setPayPwd", q -> {
            JSONObject u = s.user(q);
            need(u.getString("pay_pwd").isEmpty() || u.getBooleanValue("_payPwdOk"), "已设置支付密码");
            u.put("pay_pwd", payPwd(q));
            u.remove("_payPwdOk");
            return ok(s.userView(u), "设置成功");
        });
        r.on("myUser/editPayPwd", q -> {
            JSONObject u = s.user(q);
            need(!u.getString("pay_pwd").isEmpty(), "请先设置支付密码");
            need(u.getString("pay_pwd").equals(q.s("payPassword")), "支付密码错误");
            u.put("_payPwdOk", true);
            return ok(null, "验证成功");
        });
        r.on("myUser/forgetPayPwd", q -> {
            JSONObject u = s.user(q);
            need(u.getString("phone").equals(q.s("phoneNumber")), "请输入本账号绑定的手机号");
            need(s.checkCode(q.s("phoneNumber"), q.s("code")), "验证码错误");
            u.put("_payPwdOk", true);
            return ok(null, "验证成功");
        });
        r.on("myUser/changePayPwd", q -> {
            JSONObject u = s.user(q);
            need(u.getBooleanValue("_payPwdOk") || u.getString("pay_pwd").isEmpty(), "请先验证原支付密码");
            u.put("pay_pwd", payPwd(q));
            u.remove("_payPwdOk");
            return ok(s.userView(u), "修改成功");
        });
        r.on("myUser/addCard", q -> {
            JSONObject u = s.user(q);
            String number = q.s("bankNumber").replace(" ", "");
            need(number.matches("\\d{12,19}"), "银行卡号格式不正确");
            need(q.has("cardType"), "请选择银行");
            need(s.checkCode(q.s("phoneNumber"), q.s("code")), "验证码错误");
            JSONArray bank = u.getJSONArray("bank");
            for (Object o : bank) need(!number.equals(((JSONObject) o).getString("bank_number")), "该银行卡已绑定");
            bank.add(obj("id", bank.size() + 1, "bank_title", q.s("cardType"), "bank_number", number, "phone", q.s("phoneNumber")));
            return ok(s.userView(u), "添加成功");
        });

        // ---- balance, its record, withdrawals
        r.on("myUser/balance", q -> obj("balance", s.user(q).getString("balance")));
        r.on("myUser/orderList", q -> {
            JSONObject u = s.user(q);
            List<JSONObject> all = s.find("money", m -> m.getIntValue("user_id") == u.getIntValue("id"));
            Collections.reverse(all);
            return Json.page(all, q);
        });
        r.on("myUser/orderWith", q -> {
            JSONObject u = s.user(q);
            double money = q.d("money", 0);
            need(money > 0, "请输入正确的提现金额");
            need(money <= u.getDoubleValue("balance"), "余额不足");
            need(!u.getJSONArray("bank").isEmpty(), "请先绑定银行卡");
            JSONObject card = u.getJSONArray("bank").getJSONObject(0);
            for (Object o : u.getJSONArray("bank")) if (((JSONObject) o).getIntValue("id") == q.i("bank_id")) card = (JSONObject) o;
            JSONObject o = s.add("withdraw", obj("user_id", u.get("id"), "money", String.format("%.2f", money), "status", 0,
                    "bank_title", card.get("bank_title"), "bank_number", card.get("bank_number")));
            o.put("order_id", o.getString("id"));
            return ok(o, "订单已生成");
        });
        r.on("myUser/sureWithOrder", q -> {
            JSONObject u = s.user(q);
            JSONObject o = s.need("withdraw", q.i("order_id"), "订单不存在");
            need(o.getIntValue("user_id") == u.getIntValue("id") && o.getIntValue("status") == 0, "订单不存在");
            need(!u.getString("pay_pwd").isEmpty(), "请先设置支付密码");
            need(u.getString("pay_pwd").equals(q.s("payPassword")), "支付密码错误");
            double money = o.getDoubleValue("money");
            need(money <= u.getDoubleValue("balance"), "余额不足");
            move(s, u, -money, "提现到" + o.getString("bank_title"));
            o.put("status", 1);
            return ok(obj("balance", u.get("balance")), "提现申请已提交");
        });

        // ---- commissions (from the user's bought / signed / paid reports)
        r.on("commission/myCommission", q -> {
            JSONObject u = s.user(q);
            return ReportRoutes.commissionData(s, Collections.singleton(u.getIntValue("id")), q.i("type", 1), q);
        });
        r.on("commission/apply", q -> settlement(s, q, true));
        r.on("commission/cancel", q -> settlement(s, q, false));

        // ---- invitations: users who registered with this user as inviter
        r.on("invitation/commission", q -> {
            JSONObject u = s.user(q);
            int reward = s.seed.getJSONObject("invitation").getIntValue("rewardPerDeal");
            List<JSONObject> invited = s.find("user", x -> x.getIntValue("_inviter") == u.getIntValue("id"));
            int amount = 0, actual = 0;
            JSONArray list = new JSONArray();
            for (JSONObject x : invited) {
                List<JSONObject> deals = s.find("preparation", p -> p.getIntValue("user_id") == x.getIntValue("id") && p.getIntValue("status") >= 6);
                long paid = deals.stream().filter(p -> p.getIntValue("status") >= 8).count();
                amount += deals.size() * reward;
                actual += paid * reward;
                list.add(obj("user", s.nick(x), "phone", x.get("phone"), "groupName", x.get("groupTitle"), "dealCount", deals.size(), "rewardMoney", deals.size() * reward));
            }
            return obj("invitationCount", invited.size(), "amountMoney", amount, "actualMoney", actual, "userList", Json.page(list, q));
        });
        // the invitation picture: host and path without the scheme (the app adds http://)
        r.on("invitation/getQRImage", q -> "{host}/uploads/seed-qr-" + s.user(q).getIntValue("id") + ".png");

        // ---- financial products
        r.on("financial/type", q -> s.table("financialType"));
        r.on("financial/products", q -> {
            List<JSONObject> all = s.find("financialProduct", p -> !q.has("type_id") || p.getString("type_id").equals(q.s("type_id")));
            return Json.page(all, q);
        });
        r.on("financial/apply", q -> {
            JSONObject u = s.user(q);
            need(q.has("names"), "请输入姓名");
            need(q.s("photo").matches("1\\d{10}"), "手机号格式不正确");
            need(s.get("financialType", q.i("finance_type_id")) != null, "请选择贷款类型");
            s.add("financialApply", obj("user_id", u.get("id"), "names", q.s("names"), "phone", q.s("photo"), "finance_type_id", q.i("finance_type_id"), "reply_time", q.s("reply_time")));
            return ok(null, "预约成功，我们会尽快联系您");
        });
    }

    static String payPwd(Request q) {
        need(q.s("payPassword").matches("\\d{6}"), "支付密码须为6位数字");
        return q.s("payPassword");
    }

    /** apply / cancel the settlement of a signed report of the user. */
    static Object settlement(Store s, Request q, boolean apply) {
        JSONObject u = s.user(q);
        JSONObject rep = s.need("preparation", q.i("preparation_rule_id"), "佣金记录不存在");
        need(rep.getIntValue("user_id") == u.getIntValue("id"), "佣金记录不存在");
        need(rep.getIntValue("status") == 7, apply ? "签约后才能申请结佣" : "当前状态不能取消");
        need(rep.getIntValue("applied") == (apply ? 0 : 1), apply ? "已申请结佣" : "未申请结佣");
        rep.put("applied", apply ? 1 : 0);
        ReportRoutes.log(rep, 0, apply ? "申请结佣" : "取消结佣");
        return ok(null, apply ? "申请成功" : "已取消结佣");
    }

    /** Changes the user's balance by money and writes the record BalanceDetail reads. */
    static void move(Store s, JSONObject u, double money, String title) {
        double balance = u.getDoubleValue("balance") + money;
        u.put("balance", String.format("%.2f", balance));
        s.add("money", obj("user_id", u.get("id"), "title", title, "dealMoney", String.format("%+.2f", money), "balance", u.get("balance"), "time", Store.now()));
    }

    static Set<Integer> ids(List<JSONObject> users) {
        Set<Integer> set = new HashSet<>();
        for (JSONObject x : users) set.add(x.getIntValue("id"));
        return set;
    }
}
