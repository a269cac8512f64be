// Stand-in for the maker's backend (besthouse HTTP API): the broker's customers — add, edit,
// delete, and the list with search, sort, filters and paging.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class CustomerRoutes {
    private CustomerRoutes() {
    }

    static final String[] GRADE = {"", "A级(重要)", "B级(一般)", "C级(低价值)"};
    static final String[] TYPE = {"", "新房", "二手房", "租房"};
    static final String[] LAYOUT = {"", "一室", "二室", "三室", "四室", "五室及以上"};

    static void register(Router r, Store s) {
        r.on("customer/writeCustomer", q -> {
            JSONObject u = s.user(q);
            String tel = q.s("customer_tel");
            need(s.first("customer", c -> c.getIntValue("user_id") == u.getIntValue("id") && tel.equals(c.getString("customer_tel"))) == null, "该客户已存在");
            JSONObject c = obj("user_id", u.get("id"), "source", "经纪人录入");
            save(c, q);
            s.add("customer", c);
            return ok(view(c), "添加成功");
        });
        r.on("customer/editCustomer", q -> {
            JSONObject c = s.need("customer", q.i("id"), "客户不存在");
            save(c, q);
            return ok(view(c), "修改成功");
        });
        r.on("customer/delCustomer", q -> {
            need(s.remove("customer", q.i("id")), "客户不存在");
            return ok(null, "删除成功");
        });
        r.on("customer/myCustomer", q -> {
            JSONObject u = s.user(q);
            String key = q.s("search_value");
            double bmin = q.d("budget_money_min", 0), bmax = q.d("budget_money_max", 0);
            List<JSONObject> all = s.find("customer", c -> c.getIntValue("user_id") == u.getIntValue("id")
                    && (key.isEmpty() || c.getString("customer_name").contains(key) || c.getString("customer_tel").contains(key))
                    && same(q, "house_type", c) && same(q, "property_type", c) && same(q, "grade", c) && same(q, "layout", c)
                    && (bmin <= 0 || c.getDoubleValue("budget_money_max") <= 0 || c.getDoubleValue("budget_money_max") >= bmin)
                    && (bmax <= 0 || c.getDoubleValue("budget_money_min") <= bmax)
                    && followed(s, c, q.s("following")) && looked(s, c, q.s("daikan")));
            Comparator<JSONObject> order = Comparator.comparingInt(c -> c.getIntValue("id"));
            if (q.s("order_by").equals("create_time")) order = Comparator.comparing(c -> c.getString("create_time") + String.format("%09d", c.getIntValue("id")));
            all.sort(q.s("sortType").equalsIgnoreCase("ASC") ? order : order.reversed());
            JSONArray list = new JSONArray();
            for (JSONObject c : Json.page(all, q)) list.add(view(c));
            return obj("list", list, "count", all.size());
        });
    }

    /** 跟进 filter: 3/7天内跟进 wants a follow-up (on a report of the customer) within the days, 7天未跟进 none. */
    static boolean followed(Store s, JSONObject c, String f) {
        if (!f.matches("[37]天(内|未)跟进")) return true;
        long since = System.currentTimeMillis() - (f.charAt(0) - '0') * 86400000L;
        boolean any = false;
        for (JSONObject rep : s.find("preparation", x -> x.getIntValue("customer_id") == c.getIntValue("id")))
            for (Object o : rep.getJSONArray("followups")) any |= HouseRoutes.created(Json.obj("create_time", ((JSONObject) o).get("time"))) >= since;
        return any == f.contains("内");
    }

    /** 带看 filter: 已带看 wants a report of the customer viewed, 即将带看 one passed and not viewed yet. */
    static boolean looked(Store s, JSONObject c, String f) {
        if (!f.equals("已带看") && !f.equals("即将带看")) return true;
        return s.first("preparation", x -> x.getIntValue("customer_id") == c.getIntValue("id") && (f.equals("已带看")
                ? x.getIntValue("TakeLookOrderStatus") == 1 || x.getIntValue("status") >= 5
                : x.getIntValue("status") == 2 && x.getIntValue("TakeLookOrderStatus") == 0)) != null;
    }

    /** A code filter that is sent and not empty must equal the customer's code. */
    static boolean same(Request q, String k, JSONObject c) {
        return !q.has(k) || q.s(k).equals(c.getString(k + "_code"));
    }

    static void save(JSONObject c, Request q) {
        need(q.has("customer_name"), "请输入客户姓名");
        need(q.s("customer_tel").matches("1\\d{10}"), "客户手机号格式不正确");
        for (String k : new String[]{"customer_name", "customer_tel", "sex", "region", "orientation", "remakes", "status"})
            c.put(k, q.s(k));
        // numeric columns: an unset budget or area is stored as 0, so the ranges always read "min-max"
        for (String k : new String[]{"budget_money_min", "budget_money_max"}) c.put(k, String.format("%.2f", q.d(k, 0)));
        for (String k : new String[]{"area_min", "area_max"}) c.put(k, String.valueOf(q.i(k, 0)));
        for (String k : new String[]{"grade", "house_type", "property_type", "layout", "renovate"}) c.put(k + "_code", q.s(k));
    }

    /** A customer as customerResultCode's CustomerCommand reads it: codes turned into their texts. */
    static JSONObject view(JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.putAll(c);
        v.put("grade", HouseRoutes.label(GRADE, c.getIntValue("grade_code")));
        v.put("type", HouseRoutes.label(TYPE, c.getIntValue("house_type_code")));
        v.put("property_type", HouseRoutes.label(HouseRoutes.PROPERTY, c.getIntValue("property_type_code")));
        v.put("layout", HouseRoutes.label(LAYOUT, c.getIntValue("layout_code")));
        v.put("renovate", HouseRoutes.label(HouseRoutes.RENOVATE, c.getIntValue("renovate_code")));
        v.put("budget", c.getString("budget_money_min") + "-" + c.getString("budget_money_max"));
        v.put("area", c.getString("area_min") + "-" + c.getString("area_max"));
        v.put("tel", c.get("customer_tel"));
        v.put("name", c.get("customer_name"));
        v.put("number", String.format("KH%06d", c.getIntValue("id")));
        v.put("time", c.get("create_time"));
        return v;
    }
}
