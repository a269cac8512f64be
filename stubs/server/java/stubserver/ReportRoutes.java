// Stand-in for the maker's backend (besthouse HTTP API): reports (报备) of customers to new-house
// projects with their status log — the case-field audit, the viewing (带看) with its proof, the
// stationed staff's confirmations, follow-ups — and the commissions that come of them.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class ReportRoutes {
    private ReportRoutes() {
    }

    /** Status codes as PreparationStatus numbers them; 8 reads 已结佣 on the stationed side. */
    static final String[] STATUS = {"", "待审核", "审核通过", "审核驳回", "无效报备", "已带看", "已认购", "已签约", "已结佣金", "已结算"};

    static String label(int status, boolean station) {
        return station && status == 8 ? "已结佣" : status > 0 && status < STATUS.length ? STATUS[status] : "";
    }

    static void register(Router r, Store s) {
        r.on("NewProperty/preparation", q -> {
            JSONObject u = s.user(q);
            need(u.getIntValue("is_report_auth") == 1, "您还没有权限进行此操作");
            JSONObject p = s.need("newHouse", q.i("newHouseId"), "请选择报备楼盘");
            String tel = q.need("customer_tel");
            need(q.has("customer_name"), "请输入客户姓名");
            need(tel.matches("1\\d{10}"), "客户手机号格式不正确");
            need(s.first("preparation", x -> x.getIntValue("newHouseId") == p.getIntValue("id") && tel.equals(x.getString("customer_tel"))
                    && x.getIntValue("status") != 3 && x.getIntValue("status") != 4) == null, "该客户已报备过此楼盘");
            JSONObject c = s.first("customer", x -> x.getIntValue("user_id") == u.getIntValue("id") && tel.equals(x.getString("customer_tel")));
            JSONObject rep = s.add("preparation", obj("user_id", u.get("id"), "newHouseId", p.get("id"), "houseTitle", p.get("title"),
                    "customer_name", q.s("customer_name"), "customer_tel", tel, "sex", q.s("sex"), "hide", q.i("status"),
                    "look_time", lookTime(q.s("look_time")), "part_name", q.has("part_name") ? q.s("part_name") : s.nick(u),
                    "part_tel", q.has("part_tel") ? q.s("part_tel") : u.getString("phone"), "grade", c == null ? "" : c.getString("grade"),
                    "customer_id", c == null ? 0 : c.get("id"), "status", 1, "TakeLookOrderStatus", 0, "applied", 0, "commission_money", 0,
                    "logs", new JSONArray(), "followups", new JSONArray(), "images", new JSONArray()));
            rep.put("perparation_audit_id", rep.get("id"));
            log(rep, 1, "");
            return ok(null, "报备成功，等待审核");
        });
        // the broker's own reports: type is the status tab
        r.on("Audit/preparationList", q -> {
            JSONObject u = s.user(q);
            String key = q.s("searchValue");
            List<JSONObject> all = s.find("preparation", x -> x.getIntValue("user_id") == u.getIntValue("id") && (q.i("type", 1) == 0 || x.getIntValue("status") == q.i("type", 1))
                    && (key.isEmpty() || x.getString("customer_name").contains(key) || x.getString("customer_tel").contains(key) || x.getString("houseTitle").contains(key)));
            return views(s, all, q, 0);
        });
        r.on("Audit/preparationLogs", q -> {
            JSONObject rep = s.need("preparation", q.i("id"), "报备不存在");
            JSONArray logs = new JSONArray(), imgs = new JSONArray();
            for (Object o : rep.getJSONArray("logs")) logs.add(o);
            for (Object i : s.images(String.join(",", rep.getJSONArray("images").toJavaList(String.class)))) imgs.add(i);
            return obj("preparationLogs", logs, "preparationCustomerFollowupList", rep.getJSONArray("followups"), "images", imgs,
                    "look_time", rep.get("look_time"), "status", rep.get("status"));
        });
        r.on("Audit/preparationCustomerFollowupAdd", q -> {
            JSONObject u = s.user(q);
            JSONObject rep = s.need("preparation", q.i("preparation_id"), "报备不存在");
            need(q.has("remake"), "请输入跟进内容");
            rep.getJSONArray("followups").add(0, obj("time", Store.now(), "title", s.nick(u) + "的跟进", "remake", q.s("remake"), "user_id", u.get("id")));
            return ok(null, "添加成功");
        });
        // the broker hands in the proof of the viewing
        r.on("Audit/takeALook", q -> {
            JSONObject u = s.user(q);
            JSONObject rep = s.need("preparation", q.i("perparation_audit_id"), "报备不存在");
            need(rep.getIntValue("user_id") == u.getIntValue("id"), "这不是您的报备");
            need(rep.getIntValue("status") == 2, "报备审核通过后才能提交带看");
            need(!s.images(q.s("img_id")).isEmpty(), "请上传带看凭证");
            rep.put("images", new JSONArray(java.util.Arrays.asList((Object[]) q.s("img_id").split(","))));
            rep.put("look_time", lookTime(q.s("time")));
            rep.put("TakeLookOrderStatus", 1);
            log(rep, 0, "提交带看凭证");
            return ok(null, "提交成功");
        });
        // case-field manager: all reports with the status of the tab
        r.on("Audit/list", q -> {
            need(s.user(q).getIntValue("type") == 2, "无审核权限");
            List<JSONObject> all = s.find("preparation", x -> String.valueOf(x.getIntValue("status")).equals(q.s("type", "1")));
            return views(s, all, q, 1);
        });
        // type: 2 pass, 3 refuse, 4 invalid, 5 viewed, 6 bought, 7 signed, 8 commission paid
        r.on("Audit/audit", q -> audit(s, q, q.s("audit_id"), 2));
        r.on("StationedInTheField/list", q -> {
            need(s.user(q).getIntValue("type") == 3, "无审核权限");
            List<JSONObject> all = s.find("preparation", x -> x.getIntValue("status") == q.i("type", 1));
            return views(s, all, q, 2);
        });
        r.on("StationedInTheField/audit", q -> audit(s, q, q.s("audit_id"), 3));
    }

    static Object audit(Store s, Request q, String ids, int role) {
        JSONObject u = s.user(q);
        need(u.getIntValue("type") == role, "无审核权限");
        int to = q.i("type");
        need(to >= 2 && to <= 8, "参数错误");
        need(!ids.isEmpty(), "请选择报备");
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JSONObject rep = s.need("preparation", Integer.parseInt(id.trim()), "报备不存在");
            int from = rep.getIntValue("status");
            need(to <= 4 ? from == 1 || (to == 4 && from < 8) : to == 5 ? from == 2 : from == to - 1, "当前状态不能执行此操作");
            if (to == 8) settle(s, rep);
            if (to == 6) rep.put("commission_money", commissionOf(s, rep));
            rep.put("status", to);
            log(rep, to, q.s("remake"));
            JSONObject p = s.get("newHouse", rep.getIntValue("newHouseId"));
            MiscRoutes.notify(s, rep.getIntValue("user_id"), 1, rep.getIntValue("newHouseId"),
                    "您报备的客户" + rep.getString("customer_name") + "：" + label(to, false), p == null ? "" : p.getString("photo"));
        }
        return ok(null, "操作成功");
    }

    /** Paying the commission: the broker's balance and its record. */
    static void settle(Store s, JSONObject rep) {
        JSONObject u = s.user(rep.getIntValue("user_id"));
        if (u == null) return;
        double money = rep.getDoubleValue("commission_money");
        MoneyRoutes.move(s, u, money, "佣金结算-" + rep.getString("houseTitle"));
    }

    static int commissionOf(Store s, JSONObject rep) {
        JSONObject p = s.get("newHouse", rep.getIntValue("newHouseId"));
        if (p == null || p.getJSONArray("commissionPlans").isEmpty()) return 0;
        return p.getJSONArray("commissionPlans").getJSONObject(0).getIntValue("money");
    }

    static void log(JSONObject rep, int status, String remake) {
        String text = status > 0 ? label(status, false) : remake;
        if (status > 0 && !remake.isEmpty()) text += "（" + remake + "）";
        rep.getJSONArray("logs").add(0, obj("time", Store.now(), "status", text, "remake", remake));
    }

    static String lookTime(String v) {
        if (v.matches("\\d{9,13}")) {
            long t = Long.parseLong(v);
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(v.length() > 10 ? t : t * 1000));
        }
        return v;
    }

    static String mask(String tel, boolean hide) {
        return hide && tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel;
    }

    /** A report in the fields of PreparationLookBean, AuditListInfo and LookReviewItem. */
    static JSONObject view(Store s, JSONObject rep, int mode) {
        JSONObject v = new JSONObject(true);
        for (String k : rep.keySet()) if (!k.equals("logs") && !k.equals("followups") && !k.equals("images")) v.put(k, rep.get(k));
        String tel = mask(rep.getString("customer_tel"), rep.getIntValue("hide") == 1);
        v.put("house_type", "新房");
        v.put("houseType", "新房");
        v.put("tel", tel);
        v.put("name", rep.get("customer_name"));
        v.put("title", rep.get("houseTitle"));
        v.put("lookTime", rep.get("look_time"));
        v.put("lookUser", rep.get("part_name"));
        v.put("lookTel", rep.get("part_tel"));
        if (mode > 0) v.put("status", label(rep.getIntValue("status"), mode == 2));
        return v;
    }

    /** mode 0: status as its number (the broker's list); 1, 2: as the audit / stationed side's text. */
    static JSONArray views(Store s, List<JSONObject> all, Request q, int mode) {
        all.sort(Comparator.comparingInt(x -> -x.getIntValue("id")));
        JSONArray a = new JSONArray();
        for (JSONObject rep : Json.page(all, q)) {
            JSONObject v = view(s, rep, mode);
            v.put("count", all.size());
            a.add(v);
        }
        return a;
    }

    /** A bought-or-later report as the commission lists read it (UserListBean / Customer). */
    static JSONObject commissionView(JSONObject rep) {
        int st = rep.getIntValue("status");
        int number = st >= 8 ? 4 : rep.getIntValue("applied") == 1 ? 3 : st == 7 ? 2 : 1;
        JSONArray logs = new JSONArray();
        for (Object o : rep.getJSONArray("logs")) {
            JSONObject l = (JSONObject) o;
            logs.add(obj("time", l.get("time"), "auditStatus", l.get("status")));
        }
        return obj("id", rep.get("id"), "preparation_rule_id", rep.get("id"), "user", rep.get("customer_name"), "sex", rep.get("sex"),
                "phone", rep.get("customer_tel"), "houseTitle", rep.get("houseTitle"), "houseType", "新房",
                "status", number == 3 ? "申请结佣" : label(st, true), "numberStatus", number,
                "money", String.format("%.2f", rep.getDoubleValue("commission_money") / 10000), "userAuditLogs", logs);
    }

    /** Commission figures of some users' reports: type 1 new house (the only kind with reports). */
    static JSONObject commissionData(Store s, java.util.Set<Integer> users, int type, Request q) {
        List<JSONObject> deals = s.find("preparation", x -> type == 1 && users.contains(x.getIntValue("user_id")) && x.getIntValue("status") >= 6 && x.getIntValue("status") <= 9);
        deals.sort(Comparator.comparingInt(x -> -x.getIntValue("id")));
        int total = 0, received = 0;
        for (JSONObject d : deals) {
            total += d.getIntValue("commission_money");
            if (d.getIntValue("status") >= 8) received += d.getIntValue("commission_money");
        }
        JSONArray list = new JSONArray();
        for (JSONObject d : Json.page(deals, q)) list.add(commissionView(d));
        return obj("achievementPrice", total, "orderCount", deals.size(), "achievementReceiptsPrice", received, "userList", list);
    }
}
