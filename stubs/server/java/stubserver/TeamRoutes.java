// Stand-in for the maker's backend (besthouse HTTP API): a team manager's team — members (added
// accounts whose parent_id is the manager), and the team's figures, customers, viewings and
// listings, all computed from the stored records of its members.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class TeamRoutes {
    private TeamRoutes() {
    }

    static void register(Router r, Store s) {
        r.on("team/addUser", q -> {
            JSONObject boss = s.user(q);
            need(boss.getIntValue("type") == 4, "您不是团队管理者");
            String phone = q.need("mobile");
            need(phone.matches("1\\d{10}"), "手机号格式不正确");
            need(q.has("name") && q.has("password"), "请填写完整信息");
            need(s.userByPhone(phone) == null, "该手机号已注册");
            JSONObject u = s.newUser(phone, q.s("password"), 1);
            u.put("name", q.s("name"));
            u.put("parent_id", boss.get("id"));
            u.put("store_id", boss.get("store_id"));
            return ok(obj("son_user_id", u.get("id")), "添加成功");
        });
        r.on("team/delUser", q -> {
            JSONObject u = s.need("user", q.i("son_user_id"), "成员不存在");
            need(u.getIntValue("parent_id") != 0, "该用户不是团队成员");
            u.put("parent_id", 0);
            return ok(null, "注销成功");
        });
        r.on("team/userList", q -> {
            JSONObject boss = s.user(q);
            String key = q.s("searchValue");
            List<JSONObject> all = s.find("user", u -> u.getIntValue("parent_id") == boss.getIntValue("id")
                    && (key.isEmpty() || s.nick(u).contains(key) || u.getString("phone").contains(key)));
            JSONArray list = new JSONArray();
            for (JSONObject u : Json.page(all, q))
                list.add(obj("son_user_id", u.get("id"), "name", s.nick(u), "mobile", u.get("phone"), "avatar", s.face(u)));
            return obj("userCount", all.size(), "userList", list);
        });
        r.on("team/myTeamCommission", q -> {
            Set<Integer> team = team(s, s.user(q));
            int type = q.i("type", 1);
            JSONObject d = ReportRoutes.commissionData(s, team, type, q);
            d.remove("userList");
            d.put("houseCount", s.find("house", h -> team.contains(h.getIntValue("user_id")) && h.getIntValue("houseSellType") == (type == 3 ? 2 : 1)).size());
            List<JSONObject> reps = s.find("preparation", p -> type == 1 && team.contains(p.getIntValue("user_id")));
            d.put("preparationRuleCount", reps.size());
            d.put("preparationFollowUpCount", reps.stream().mapToInt(p -> p.getJSONArray("followups").size()).sum());
            d.put("sonUserCustomerCount", s.find("customer", c -> team.contains(c.getIntValue("user_id"))
                    && c.getString("house_type_code").equals(String.valueOf(type))).size());
            return d;
        });
        r.on("team/sonUserCommission", q -> {
            JSONObject u = s.need("user", q.i("son_user_id"), "成员不存在");
            return ReportRoutes.commissionData(s, java.util.Collections.singleton(u.getIntValue("id")), q.i("type", 1), q);
        });
        // type 1: the team's reports (new house); 2, 3: the team's customers wanting second-hand / rent
        r.on("team/teamCustomerList", q -> {
            Set<Integer> team = team(s, s.user(q));
            int type = q.i("type", 1);
            long since = since(q.i("time"));
            JSONArray a = new JSONArray();
            if (type == 1) {
                for (JSONObject p : Json.page(newest(s.find("preparation", p -> team.contains(p.getIntValue("user_id")) && HouseRoutes.created(p) >= since)), q))
                    a.add(obj("id", p.get("id"), "name", p.get("customer_name"), "sex", p.get("sex"), "mobile", ReportRoutes.mask(p.getString("customer_tel"), p.getIntValue("hide") == 1),
                            "grade", p.get("grade"), "houseTitle", p.get("houseTitle"), "houseType", "新房"));
            } else {
                for (JSONObject c : Json.page(newest(s.find("customer", c -> team.contains(c.getIntValue("user_id")) && HouseRoutes.created(c) >= since
                        && c.getString("house_type_code").equals(String.valueOf(type)))), q)) {
                    JSONObject v = CustomerRoutes.view(c);
                    a.add(obj("id", -c.getIntValue("id"), "name", v.get("customer_name"), "sex", v.get("sex"), "mobile", v.get("customer_tel"),
                            "grade", v.get("grade"), "houseTitle", v.get("region"), "houseType", v.get("type")));
                }
            }
            return a;
        });
        // a customer of the team: positive ids are reports, negative ones customers (as listed above)
        r.on("user/myCustomerDetail", q -> {
            int id = q.i("id");
            JSONObject p = id > 0 ? s.need("preparation", id, "客户不存在") : null;
            JSONObject c = id > 0 ? s.get("customer", p.getIntValue("customer_id")) : s.need("customer", -id, "客户不存在");
            JSONObject v = c == null ? new JSONObject() : CustomerRoutes.view(c);
            JSONObject d = obj("name", p != null ? p.get("customer_name") : v.get("customer_name"), "customer_tel", p != null ? p.get("customer_tel") : v.get("customer_tel"),
                    "grade", v.getString("grade") == null ? (p == null ? "" : p.get("grade")) : v.get("grade"), "type", p != null ? "新房" : v.get("type"),
                    "region", v.get("region"), "property_type", v.get("property_type"), "area", v.get("area"), "budget", v.get("budget"), "layout", v.get("layout"),
                    "orientation", v.get("orientation"), "renovate", v.get("renovate"), "info", v.get("remakes"),
                    "number", p != null ? p.get("houseTitle") : "", "part_name", p != null ? p.get("part_name") : "", "part_tel", p != null ? p.get("part_tel") : "");
            for (String k : d.keySet().toArray(new String[0])) if (d.get(k) == null) d.put(k, "");
            return d;
        });
        // viewings of the team: reports whose viewing was handed in or confirmed
        r.on("team/teamTakeALook", q -> {
            Set<Integer> team = team(s, s.user(q));
            String key = q.s("searchValue");
            long since = since(q.i("time"));
            List<JSONObject> all = newest(s.find("preparation", p -> q.i("type", 1) == 1 && team.contains(p.getIntValue("user_id"))
                    && (p.getIntValue("TakeLookOrderStatus") == 1 || p.getIntValue("status") >= 5) && HouseRoutes.created(p) >= since
                    && (key.isEmpty() || p.getString("customer_name").contains(key) || p.getString("customer_tel").contains(key) || p.getString("houseTitle").contains(key))));
            JSONArray a = new JSONArray();
            for (JSONObject p : Json.page(all, q))
                a.add(obj("id", p.get("id"), "name", p.get("customer_name"), "sex", p.get("sex"), "mobile", ReportRoutes.mask(p.getString("customer_tel"), p.getIntValue("hide") == 1),
                        "grade", p.get("grade"), "houseTitle", p.get("houseTitle"), "agentUser", p.get("part_name"), "agentMobile", p.get("part_tel"), "time", p.get("look_time")));
            return a;
        });
        // listings of the team: type 1 sale, 2 rent; houseType the property type (0 all)
        r.on("team/teamHouseList", q -> {
            Set<Integer> team = team(s, s.user(q));
            long since = since(q.i("time"));
            List<JSONObject> all = s.find("house", h -> team.contains(h.getIntValue("user_id")) && h.getIntValue("houseSellType") == (q.i("type", 1) == 2 ? 2 : 1)
                    && (q.i("houseType") <= 0 || h.getIntValue("houseType") == q.i("houseType")) && HouseRoutes.created(h) >= since);
            return HouseRoutes.listingItems(s, all, q);
        });
    }

    /** The manager and the members under him. */
    static Set<Integer> team(Store s, JSONObject boss) {
        Set<Integer> ids = MoneyRoutes.ids(s.find("user", u -> u.getIntValue("parent_id") == boss.getIntValue("id")));
        ids.add(boss.getIntValue("id"));
        return ids;
    }

    /** The team screens' time filter: 0 all, 1 today, 2 this week, 3 this month. */
    static long since(int time) {
        return HouseRoutes.since(time + 1);
    }

    static List<JSONObject> newest(List<JSONObject> l) {
        l.sort(Comparator.comparingInt(x -> -x.getIntValue("id")));
        return l;
    }
}
