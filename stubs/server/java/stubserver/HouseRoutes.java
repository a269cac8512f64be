// Stand-in for the maker's backend (besthouse HTTP API): houses — new-house projects (seeded, with
// layouts, news and commission plans), listings released for sale and rent (list, search, filters,
// detail, edit, take down, matching), villages, follows, comments with replies and likes, the map.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Json.need;
import static stubserver.Json.obj;
import static stubserver.Json.ok;

final class HouseRoutes {
    private HouseRoutes() {
    }

    static final String[] PROPERTY = {"", "住宅", "别墅", "写字楼", "商铺", "商业街", "公寓"};
    static final String[] RENOVATE = {"", "精装", "中装", "简装", "豪装", "毛坯", "其它"};

    static void register(Router r, Store s) {
        // ---- new-house projects
        Router.Handler projectList = q -> {
            List<JSONObject> all = s.find("newHouse", projectFilter(q));
            String order = q.s("orderBy") + q.s("sortType");
            if (order.contains("price")) all.sort(Comparator.comparingDouble(p -> num(p.get("price"))));
            if (order.toLowerCase().contains("desc")) java.util.Collections.reverse(all);
            JSONArray a = new JSONArray();
            for (JSONObject p : Json.page(all, q)) a.add(projectItem(s, p, q.i("user_id")));
            return a;
        };
        r.on("NewProperty/list", projectList);
        r.on("NewProperty/newHouse", projectList);
        r.on("NewProperty/detail", q -> {
            JSONObject p = s.need("newHouse", q.i("building_id"), "楼盘不存在");
            p.put("count", p.getIntValue("count") + 1);
            return obj("houseDetail", projectDetail(s, p, q.i("user_id"), false), "dynamic", news(p), "houseLayout", layouts(p));
        });
        r.on("NewProperty/buildingDetail", q -> {
            JSONObject p = s.need("newHouse", q.i("building_id"), "楼盘不存在");
            JSONArray comments = new JSONArray();
            for (JSONObject c : comments(s, p.getIntValue("id"), 1)) comments.add(commentView(s, c, q.i("user_id")));
            return obj("HouseDetail", projectDetail(s, p, q.i("user_id"), true), "houseLayout", layouts(p), "comment", comments, "dynamic", news(p));
        });
        // follows: type 1 new house, 2 second-hand, 3 rent; status 1 follow, 2 stop following
        Router.Handler follow = q -> {
            s.user(q);
            int type = q.i("type", 1), id = q.i("building_id");
            need(type == 1 ? s.get("newHouse", id) != null : s.get("house", id) != null, "房源不存在");
            Predicate<JSONObject> same = f -> f.getIntValue("user_id") == q.i("user_id") && f.getIntValue("type") == type && f.getIntValue("target_id") == id;
            boolean on = q.i("status", 1) == 1;
            s.table("follow").removeIf(same);
            if (on) s.add("follow", obj("user_id", q.i("user_id"), "type", type, "target_id", id));
            int count = s.find("follow", f -> f.getIntValue("type") == type && f.getIntValue("target_id") == id).size();
            return ok(obj("status", on ? 1 : 0, "count", count), on ? "关注成功" : "已取消关注");
        };
        r.on("BasicClass/like", follow);
        r.on("NewProperty/guanZhu", follow);
        r.on("myUser/attentionHouse", q -> {
            s.user(q);
            int type = q.i("status", 1);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : s.find("follow", f -> f.getIntValue("user_id") == q.i("user_id") && f.getIntValue("type") == type)) {
                JSONObject h = s.get(type == 1 ? "newHouse" : "house", f.getIntValue("target_id"));
                if (h != null) out.add(type == 1 ? projectItem(s, h, q.i("user_id")) : listingItem(s, h));
            }
            return Json.page(out, q);
        });
        r.on("ReportRecord/reportError", q -> {
            s.user(q);
            s.add("reportError", obj("user_id", q.i("user_id"), "reportErrorType", q.i("reportErrorType")));
            return ok(null, "已记录");
        });
        // a case-field manager publishes project news
        r.on("CaseField/power", q -> {
            JSONObject u = s.user(q);
            JSONObject p = s.need("newHouse", q.i("building_id"), "楼盘不存在");
            need(q.has("title") && q.has("content"), "请填写标题和内容");
            JSONArray imgs = new JSONArray();
            for (Object i : s.images(q.s("images"))) imgs.add(((JSONObject) i).getString("f"));
            JSONObject n = obj("id", nextNewsId(s), "title", q.s("title"), "time", Store.now(), "content", q.s("content"), "image", imgs, "user_id", u.get("id"));
            p.getJSONArray("news").add(0, n);
            MiscRoutes.notify(s, 0, 1, p.getIntValue("id"), p.getString("title") + "：" + q.s("title"), p.getString("photo"));
            return ok(obj("id", n.get("id"), "content", n.get("content"), "time", n.get("time"), "user", s.nick(u), "avatar", s.face(u), "images", imgs), "发布成功");
        });
        Router.Handler myProjects = q -> {
            JSONObject u = s.user(q);
            JSONArray a = new JSONArray();
            for (JSONObject p : s.table("newHouse"))
                if (u.getIntValue("type") != 2 || p.getIntValue("manager_id") == 0 || p.getIntValue("manager_id") == u.getIntValue("id"))
                    a.add(projectItem(s, p, u.getIntValue("id")).fluentPut("commission", p.getJSONArray("commissionPlans")));
            return a;
        };
        r.on("CaseField/auditManageMyProject", myProjects);
        r.on("CaseField/myProject", myProjects);

        // ---- listings (table "house"): houseSellType 1 sale, 2 rent; status 1 pending, 2 refused, 3 on sale, 4 taken down
        r.on("house/index", q -> {
            JSONObject u = s.user(q);
            JSONObject h = s.add("house", obj("user_id", u.get("id"), "status", 3));
            saveListing(s, h, q);
            return ok(obj("house_id", h.get("id")), "发布成功");
        });
        r.on("StationedInTheField/houseUpdate", q -> {
            JSONObject u = s.user(q);
            JSONObject h = s.need("house", q.i("house_id"), "房源不存在");
            need(h.getIntValue("user_id") == u.getIntValue("id") || u.getIntValue("type") == 3, "无权修改该房源");
            saveListing(s, h, q);
            return ok(obj("house_id", h.get("id")), "修改成功");
        });
        r.on("myUser/end", q -> {
            JSONObject u = s.user(q);
            JSONObject h = s.need("house", q.i("house_id"), "房源不存在");
            need(h.getIntValue("user_id") == u.getIntValue("id"), "无权下架该房源");
            need(h.getIntValue("status") != 4, "房源已下架");
            h.put("status", 4);
            return ok(null, "下架成功");
        });
        // stationed staff: 1 pass (on sale), 2 refuse, 3 take down
        r.on("StationedInTheField/houseAudit", q -> {
            need(s.user(q).getIntValue("type") == 3, "无审核权限");
            JSONObject h = s.need("house", q.i("house_id"), "房源不存在");
            int t = q.i("type");
            need(t >= 1 && t <= 3, "参数错误");
            h.put("status", new int[]{0, 3, 2, 4}[t]);
            return ok(null, "操作成功");
        });
        r.on("house/list", q -> listingItems(s, s.find("house", listingFilter(s, q)), q));
        r.on("house/recommend", q -> {
            int village = q.i("village_id");
            return listingItems(s, s.find("house", listingFilter(s, q).and(h -> village == 0 || h.getIntValue("village_id") == village)), q);
        });
        r.on("house/secondHouse", q -> listingItems(s, s.find("house", listingFilter(s, q)), q));
        r.on("house/houseDetail", q -> {
            JSONObject h = s.need("house", q.i("house_id"), "房源不存在");
            h.put("count", h.getIntValue("count") + 1);
            JSONObject v = s.get("village", h.getIntValue("village_id"));
            List<JSONObject> same = s.find("house", x -> x.getIntValue("village_id") == h.getIntValue("village_id") && x != h && x.getIntValue("status") == 3);
            JSONArray sameItems = new JSONArray();
            for (JSONObject x : same.subList(0, Math.min(5, same.size()))) {
                JSONObject it = listingItem(s, x);
                it.put("price", String.valueOf(x.get("price")));
                sameItems.add(it);
            }
            int[] lay = layoutNums(h);
            JSONObject villageData = obj("village_id", h.get("village_id"), "houseSellType", h.get("houseSellType"), "renovate", h.get("renovate"),
                    "houseType", h.get("houseType"), "layout", String.valueOf(lay[0]), "areaMin", (int) (num(h.get("area")) * 0.8), "areaMax", String.valueOf((int) (num(h.get("area")) * 1.2)),
                    "priceMin", (int) (num(h.get("price")) * 0.8), "priceMax", String.valueOf((int) (num(h.get("price")) * 1.2)), "orientation", h.get("orientation"),
                    "stairsRateMinMin", 0, "stairsRateMinMax", "", "title", v == null ? "" : v.get("title"));
            return obj("houseDetailInfo", listingDetail(s, h, q.i("user_id")), "villageInfoCount", same.size(), "villageData", villageData, "villageInfo", sameItems);
        });
        r.on("myUser/myReleaseHouse", q -> {
            JSONObject u = s.user(q);
            long since = since(q.i("time", 1));
            List<JSONObject> all = s.find("house", h -> h.getIntValue("user_id") == u.getIntValue("id")
                    && (!q.has("status") || h.getString("status").equals(q.s("status")))
                    && (!q.has("type") || h.getString("houseSellType").equals(q.s("type")))
                    && (!q.has("PropertyType") || h.getString("houseType").equals(q.s("PropertyType")))
                    && created(h) >= since);
            return listingItems(s, all, q);
        });
        // listings of the villages, grouped as the stationed staff sees them
        r.on("StationedInTheField/myProject", q -> {
            s.user(q);
            List<JSONObject> all = s.find("house", h -> (!q.has("type") || h.getString("status").equals(q.s("type")))
                    && (!q.has("houseType") || h.getString("houseSellType").equals(q.s("houseType")))
                    && (!q.has("PropertyType") || h.getString("houseType").equals(q.s("PropertyType"))));
            Map<Integer, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject h : Json.page(all, q)) {
                JSONObject v = s.get("village", h.getIntValue("village_id"));
                JSONObject g = groups.computeIfAbsent(h.getIntValue("village_id"), k -> obj("id", k, "title", v == null ? "其他" : v.get("title"),
                        "houseCount", s.find("house", x -> x.getIntValue("village_id") == k && all.contains(x)).size(), "houseList", new JSONArray()));
                JSONObject it = listingItem(s, h);
                it.put("show", true);
                g.getJSONArray("houseList").add(it);
            }
            return obj("houseCount", all.size(), "villageList", new ArrayList<>(groups.values()));
        });
        // matching: listings that fit a customer's wishes
        r.on("house/matching", q -> {
            s.user(q);
            int sell = q.i("type", 1) == 2 ? 2 : 1, village = q.i("village_id");
            double pmin = q.d("priceMin", 0), pmax = q.d("priceMax", 0);
            String layout = digits(q.s("layout")), area = q.s("area");
            List<JSONObject> all = s.find("house", h -> h.getIntValue("status") == 3 && h.getIntValue("houseSellType") == sell
                    && (q.i("house_type") <= 0 || h.getIntValue("houseType") == q.i("house_type"))
                    && (village <= 0 || h.getIntValue("village_id") == village)
                    && (pmin <= 0 || num(h.get("price")) >= pmin) && (pmax <= 0 || num(h.get("price")) <= pmax)
                    && (layout.isEmpty() || layout.equals(String.valueOf(layoutNums(h)[0])))
                    && (area.isEmpty() || String.valueOf(h.get("address")).contains(area) || String.valueOf(h.get("area_name")).contains(area)));
            return listingItems(s, all, q);
        });

        // ---- search (home search and the search screens): type 1 new house, 2 sale, 3 rent
        Router.Handler search = q -> {
            String key = q.s("searchValue");
            int type = q.i("type", 1);
            if (type == 1) {
                JSONArray a = new JSONArray();
                for (JSONObject p : Json.page(s.find("newHouse", p -> key.isEmpty() || text(p).contains(key)), q)) a.add(projectItem(s, p, 0));
                return a;
            }
            Request f = new Request(q.path);
            f.form.putAll(q.form);
            f.form.put("houseSellType", type == 3 ? "2" : "1");
            f.form.put("villageTitle", key);
            JSONArray a = listingItems(s, s.find("house", listingFilter(s, f)), q);
            // the search rows read houseType as the sell type (1 sale, 2 rent) and houseArea without its unit
            for (Object o : a) ((JSONObject) o).fluentPut("houseType", type == 3 ? 2 : 1).put("houseArea", ((JSONObject) o).get("area"));
            return a;
        };
        r.on("home/search", search);
        r.on("house/search", search);

        // ---- villages
        r.on("house/housingList", q -> {
            String key = q.s("title");
            List<JSONObject> all = s.find("village", v -> key.isEmpty() || v.getString("title").contains(key) || v.getString("address").contains(key));
            JSONArray list = new JSONArray(), hot = new JSONArray();
            for (JSONObject v : Json.page(all, q)) list.add(villageView(s, v));
            List<JSONObject> byCount = new ArrayList<>(s.table("village"));
            byCount.sort(Comparator.comparingInt(v -> -s.find("house", h -> h.getIntValue("village_id") == v.getIntValue("id")).size()));
            for (JSONObject v : byCount.subList(0, Math.min(6, byCount.size()))) hot.add(villageView(s, v));
            return obj("hot", hot, "list", list, "count", all.size());
        });
        r.on("Village/mkVillage", q -> {
            JSONObject u = s.user(q);
            String title = q.need("title");
            need(s.first("village", v -> v.getString("title").equals(title)) == null, "该小区已存在");
            JSONObject v = s.add("village", obj("title", title, "address", q.s("address"), "location", q.s("location"), "completeTime", q.s("completeTime"),
                    "guidancePrice", q.s("guidancePrice"), "photo", s.firstImage(q.s("img_id")), "user_id", u.get("id")));
            return ok(villageView(s, v), "添加成功");
        });

        // ---- comments (house_id is a project or a listing), replies and likes
        r.on("houseComment/review", q -> {
            JSONObject u = s.user(q);
            need(q.has("content"), "请输入评论内容");
            int type = q.i("type", 1);
            need(type == 1 ? s.get("newHouse", q.i("house_id")) != null : s.get("house", q.i("house_id")) != null, "房源不存在");
            JSONArray imgs = new JSONArray();
            for (Object i : s.images(q.s("images_id"))) imgs.add(((JSONObject) i).getString("f"));
            JSONObject c = s.add("comment", obj("house_id", q.i("house_id"), "type", type, "user_id", u.get("id"), "anonymous", q.i("anonymous"),
                    "content", q.s("content"), "images", imgs, "likes", new JSONArray()));
            return ok(commentView(s, c, u.getIntValue("id")), "评论成功");
        });
        r.on("houseComment/reviewList", q -> {
            List<JSONObject> all = s.find("comment", c -> c.getIntValue("house_id") == q.i("house_id"));
            all.sort(Comparator.comparingInt(c -> -c.getIntValue("id")));
            JSONArray a = new JSONArray();
            for (JSONObject c : Json.page(all, q)) {
                JSONObject v = commentView(s, c, q.i("user_id"));
                v.put("houseCommentCount", all.size());
                a.add(v);
            }
            return a;
        });
        r.on("houseComment/twoLevelComment", q -> {
            JSONObject u = s.user(q);
            JSONObject c = s.need("comment", q.i("comment_id"), "评论不存在");
            need(q.has("content"), "请输入回复内容");
            JSONObject rep = s.add("reply", obj("comment_id", c.get("id"), "user_id", u.get("id"), "content", q.s("content")));
            return ok(replyView(s, rep), "回复成功");
        });
        r.on("houseComment/getTwoLevelComment", q -> {
            s.need("comment", q.i("comment_id"), "评论不存在");
            JSONArray a = new JSONArray();
            for (JSONObject rep : Json.page(s.find("reply", x -> x.getIntValue("comment_id") == q.i("comment_id")), q)) a.add(replyView(s, rep));
            return a;
        });
        r.on("houseComment/twoLevelLikes", q -> {
            JSONObject u = s.user(q);
            JSONObject c = s.need("comment", q.i("comment_id"), "评论不存在");
            JSONArray likes = c.getJSONArray("likes");
            boolean on = !likes.contains(u.getIntValue("id"));
            if (on) likes.add(u.getIntValue("id"));
            else likes.remove((Object) u.getIntValue("id"));
            return ok(obj("status", on ? 1 : 0, "count", likes.size()), on ? "点赞成功" : "已取消点赞");
        });

        // ---- map: districts with counts (level 1, 2), then the houses of one district
        // the map's houseSellType is 1 new house, 2 sale, 3 rent
        r.on("map/findRoom", q -> {
            int sell = q.i("houseSellType", 1) - 1;
            String key = q.s("searchValue");
            JSONArray a = new JSONArray();
            for (JSONObject ar : s.table("area")) {
                List<JSONObject> hs = inArea(s, ar, sell, key);
                double avg = hs.stream().mapToDouble(h -> num(h.get("price"))).average().orElse(0);
                a.add(obj("area", ar.get("area"), "area_id", ar.get("area_id"), "latitude", ar.get("latitude"), "count", hs.size(), "price", String.valueOf(Math.round(avg))));
            }
            return a;
        });
        r.on("map/houseAreaList", q -> {
            JSONObject ar = s.first("area", x -> x.getIntValue("area_id") == q.i("area_id"));
            need(ar != null, "区域不存在");
            int sell = q.i("houseSellType", 1) - 1;
            List<JSONObject> hs = inArea(s, ar, sell, "");
            double avg = hs.stream().mapToDouble(h -> num(h.get("price"))).average().orElse(0);
            JSONArray list = new JSONArray();
            for (JSONObject h : Json.page(hs, q)) list.add(h.containsKey("layouts") ? mapProjectItem(s, h) : listingItem(s, h));
            return obj("titleMsg", obj("area", ar.get("area"), "averagePrice", String.valueOf(Math.round(avg)), "count", hs.size()), "list", list);
        });
    }

    // ---------------------------------------------------------------- views

    /** A project as the lists read it (HouseEntity, BulidingHouse, the new-house results). */
    static JSONObject projectItem(Store s, JSONObject p, int uid) {
        JSONObject v = new JSONObject(true);
        for (String k : p.keySet()) if (!k.equals("layouts") && !k.equals("news") && !k.equals("commissionPlans") && !k.equals("images")) v.put(k, p.get(k));
        JSONArray plans = p.getJSONArray("commissionPlans");
        v.put("commission", plans.isEmpty() ? null : plans.getJSONObject(0));
        v.put("commissionCount", plans.size());
        v.put("type", 0);
        v.put("selected", false);
        v.put("houseFollowLike", followed(s, uid, 1, p.getIntValue("id")));
        v.put("phoneStatus", 1);
        return v;
    }

    /** A project in the map's area list (HouseInfo): the first plan's rate as commission, the building area as area. */
    static JSONObject mapProjectItem(Store s, JSONObject p) {
        JSONObject v = projectItem(s, p, 0);
        JSONObject plan = v.getJSONObject("commission");
        return v.fluentPut("commission", plan == null ? null : plan.getString("commission_rate")).fluentPut("area", p.getString("houseArea").replace("㎡", ""));
    }

    /**
     * A project in full. asEntity: the HouseEntity form (commission the JSON text of the first plan,
     * images as objects with thumb_img); otherwise the detail form with the list of plans.
     */
    static JSONObject projectDetail(Store s, JSONObject p, int uid, boolean asEntity) {
        JSONObject v = projectItem(s, p, uid);
        JSONArray plans = p.getJSONArray("commissionPlans");
        v.put("commission", asEntity ? (plans.isEmpty() ? "" : plans.getJSONObject(0).toJSONString()) : plans);
        JSONArray imgs = new JSONArray();
        for (Object f : p.getJSONArray("images")) imgs.add(obj("thumb_img", f, "img_id", 0, "url", f));
        v.put("image", imgs);
        return v;
    }

    static JSONArray layouts(JSONObject p) {
        JSONArray a = new JSONArray();
        for (Object o : p.getJSONArray("layouts")) {
            JSONObject l = ((JSONObject) o).clone();
            l.put("tile", l.get("title"));
            a.add(l);
        }
        return a;
    }

    static JSONArray news(JSONObject p) {
        JSONArray a = new JSONArray();
        for (Object o : p.getJSONArray("news")) {
            JSONObject n = ((JSONObject) o).clone();
            n.put("tile", n.get("title"));
            a.add(n);
        }
        return a;
    }

    static int nextNewsId(Store s) {
        int max = 0;
        for (JSONObject p : s.table("newHouse")) for (Object n : p.getJSONArray("news")) max = Math.max(max, ((JSONObject) n).getIntValue("id"));
        return max + 1;
    }

    /** A listing as the lists read it (HouseEntity, HouseInfo, MyhouseBean, HouseMatchBean …). */
    static JSONObject listingItem(Store s, JSONObject h) {
        JSONObject v = new JSONObject(true);
        for (String k : h.keySet()) if (!k.startsWith("_")) v.put(k, h.get(k));
        JSONObject vil = s.get("village", h.getIntValue("village_id"));
        String vt = vil == null ? "" : vil.getString("title");
        v.put("villageName", vt);
        v.put("village", vt);
        v.put("houseArea", h.get("area"));
        v.put("propertyType", label(PROPERTY, h.getIntValue("houseType")));
        v.put("type", h.getIntValue("houseSellType"));
        v.put("subtitle", h.get("layout") + " | " + h.get("area") + "㎡ | " + h.get("orientation") + (vt.isEmpty() ? "" : " | " + vt));
        v.put("thumb_img", h.get("photo"));
        v.put("unit_price", h.getIntValue("houseSellType") == 1 && num(h.get("area")) > 0 ? Math.round(num(h.get("price")) * 10000 / num(h.get("area"))) : 0);
        v.put("traitSize", h.getJSONArray("trait").size());
        return v;
    }

    /** A listing in full (SecondHouseDetailsInfo.HouseDetailInfoBean and HouseEntity). */
    static JSONObject listingDetail(Store s, JSONObject h, int uid) {
        JSONObject v = listingItem(s, h);
        JSONObject owner = s.user(h.getIntValue("user_id"));
        v.put("renovate", label(RENOVATE, h.getIntValue("renovate")));
        v.put("houseType", label(PROPERTY, h.getIntValue("houseType")));
        v.put("houseNumber", h.getString("id"));
        v.put("image", s.images(h.getString("img_id")));
        v.put("houseFollowLike", followed(s, uid, h.getIntValue("houseSellType") == 2 ? 3 : 2, h.getIntValue("id")));
        v.put("username", owner == null ? "" : s.nick(owner));
        v.put("userName", v.get("username"));
        v.put("tel", owner == null ? "" : owner.get("phone"));
        v.put("chatNumber", owner == null ? "" : owner.getString("id"));
        v.put("chatUserId", v.get("chatNumber"));
        v.put("customerHotline", v.get("tel"));
        JSONArray facilities = new JSONArray();
        for (String f : h.getString("houseFacilitiesId").split(",")) if (!f.trim().isEmpty()) facilities.add(obj("title", f.trim(), "_id", facilities.size() + 1));
        v.put("houseMatching", facilities);
        return v;
    }

    static JSONArray listingItems(Store s, List<JSONObject> all, Request q) {
        all.sort(Comparator.comparingInt(h -> -h.getIntValue("id")));
        JSONArray a = new JSONArray();
        for (JSONObject h : Json.page(all, q)) a.add(listingItem(s, h));
        return a;
    }

    static JSONObject villageView(Store s, JSONObject v) {
        JSONObject o = new JSONObject(true);
        o.putAll(v);
        o.put("selected", false);
        o.put("houseCount", s.find("house", h -> h.getIntValue("village_id") == v.getIntValue("id") && h.getIntValue("status") == 3).size());
        return o;
    }

    static List<JSONObject> comments(Store s, int houseId, int type) {
        return s.find("comment", c -> c.getIntValue("house_id") == houseId && c.getIntValue("type") == type);
    }

    static JSONObject commentView(Store s, JSONObject c, int uid) {
        JSONObject u = s.user(c.getIntValue("user_id"));
        boolean anon = c.getIntValue("anonymous") == 1;
        JSONArray likes = c.getJSONArray("likes");
        return obj("id", c.get("id"), "content", c.get("content"), "time", c.get("create_time"), "user", anon || u == null ? "匿名用户" : s.nick(u),
                "avatar", anon || u == null ? "" : s.face(u), "images", c.get("images"),
                "commentNumber", s.find("reply", x -> x.getIntValue("comment_id") == c.getIntValue("id")).size(),
                "likesNumber", likes.size(), "give", likes.contains(uid) ? 1 : 0);
    }

    static JSONObject replyView(Store s, JSONObject rep) {
        JSONObject u = s.user(rep.getIntValue("user_id"));
        return obj("id", rep.get("id"), "content", rep.get("content"), "time", rep.get("create_time"), "user", u == null ? "" : s.nick(u), "avatar", u == null ? "" : s.face(u));
    }

    static boolean followed(Store s, int uid, int type, int id) {
        return uid > 0 && s.first("follow", f -> f.getIntValue("user_id") == uid && f.getIntValue("type") == type && f.getIntValue("target_id") == id) != null;
    }

    // ---------------------------------------------------------------- saving and filtering

    /** Stores the fields of a release or an edit of a listing. */
    static void saveListing(Store s, JSONObject h, Request q) {
        need(q.has("title"), "请输入房源标题");
        need(q.d("price", -1) > 0, "请输入正确的价格");
        need(q.d("ofArea", -1) > 0, "请输入正确的面积");
        need(q.i("communityName") == 0 || s.get("village", q.i("communityName")) != null, "小区不存在");
        for (String k : new String[]{"title", "commissionId", "doorNumber", "innerArea", "label", "orientation", "content", "stairsRate",
                "houseFacilitiesId", "img_id", "paymentMethod", "coverPhotoId", "apartment_shi", "apartment_ting", "apartment_wei"})
            h.put(k, q.s(k));
        h.put("houseSellType", q.i("is_type", 1) == 2 ? 2 : 1);
        h.put("houseType", q.i("houseType"));
        h.put("renovate", q.i("renovate"));
        h.put("resources", q.i("resources"));
        h.put("commissionBargaining", q.i("commissionBargaining"));
        h.put("rentingType", q.i("rentingType"));
        h.put("village_id", q.i("communityName"));
        double price = q.d("price", 0), area = q.d("ofArea", 0);
        h.put("price", price == Math.rint(price) ? (Object) (int) price : (Object) price);
        h.put("area", area == Math.rint(area) ? String.valueOf((int) area) : String.valueOf(area));
        h.put("layout", !q.has("apartment_shi") ? "" : q.s("apartment_shi") + "室" + q.s("apartment_ting") + "厅" + q.s("apartment_wei") + "卫");
        h.put("commission", q.s("commissionId"));
        JSONArray trait = new JSONArray();
        for (String t : q.s("label").split("[,，]")) if (!t.trim().isEmpty()) trait.add(t.trim());
        h.put("trait", trait);
        String cover = s.firstImage(q.s("coverPhotoId"));
        h.put("photo", cover.isEmpty() ? s.firstImage(q.s("img_id")) : cover);
        JSONObject v = s.get("village", h.getIntValue("village_id"));
        h.put("address", v == null ? "" : v.getString("address"));
        h.put("location", v == null ? "" : v.getString("location"));
        h.put("area_name", v == null ? "" : areaOf(s, v.getString("address")));
        h.put("update_time", Store.now());
    }

    static String areaOf(Store s, String address) {
        for (JSONObject a : s.table("area")) if (address != null && address.contains(a.getString("area"))) return a.getString("area");
        return "";
    }

    static Predicate<JSONObject> projectFilter(Request q) {
        String key = q.has("newHouseTitle") ? q.s("newHouseTitle") : q.s("searchValue");
        String loc = q.s("location"), trait = q.s("trait");
        double min = q.d("priceMin", 0), max = q.d("priceMax", 0);
        int type = q.i("house_type");
        return p -> (key.isEmpty() || text(p).contains(key))
                && (loc.isEmpty() || loc.matches("[\\d.,\\s-]+") || loc.contains(p.getString("city")) || loc.contains(p.getString("area")) || loc.equals(p.getString("cityCode")))
                && (trait.isEmpty() || p.getJSONArray("trait").contains(trait))
                && (type <= 0 || p.getIntValue("house_type") == type)
                && (min <= 0 || num(p.get("price")) >= min) && (max <= 0 || num(p.get("price")) <= max);
    }

    /** The filters of the listing lists; an empty, 0 or negative filter is not applied. */
    static Predicate<JSONObject> listingFilter(Store s, Request q) {
        int sell = q.i("houseSellType", 1) == 2 ? 2 : 1;
        String key = q.s("villageTitle"), layout = digits(q.s("layout")), orient = q.s("orientation"), loc = q.s("location");
        double amin = q.d("areaMin", 0), amax = q.d("areaMax", 0), pmin = q.d("priceMin", 0), pmax = q.d("priceMax", 0);
        int type = q.i("houseType"), ren = q.i("renovate"), rent = q.i("rentingType");
        return h -> h.getIntValue("status") == 3 && h.getIntValue("houseSellType") == sell
                && (key.isEmpty() || text(h).contains(key) || villageTitle(s, h).contains(key))
                && (loc.isEmpty() || loc.matches("[\\d.,\\s-]+") || loc.contains(h.getString("area_name")) || h.getString("address").contains(loc))
                && (type <= 0 || h.getIntValue("houseType") == type) && (ren <= 0 || h.getIntValue("renovate") == ren)
                && (rent <= 0 || h.getIntValue("rentingType") == rent)
                && (layout.isEmpty() || layout.equals(String.valueOf(Math.min(5, layoutNums(h)[0]))))
                && (orient.isEmpty() || String.valueOf(h.get("orientation")).contains(orient))
                && (amin <= 0 || num(h.get("area")) >= amin) && (amax <= 0 || num(h.get("area")) <= amax)
                && (pmin <= 0 || num(h.get("price")) >= pmin) && (pmax <= 0 || num(h.get("price")) <= pmax);
    }

    static List<JSONObject> inArea(Store s, JSONObject ar, int sell, String key) {
        String name = ar.getString("area");
        if (sell != 1 && sell != 2)
            return s.find("newHouse", p -> name.equals(p.getString("area")) && (key.isEmpty() || text(p).contains(key)));
        return s.find("house", h -> h.getIntValue("status") == 3 && h.getIntValue("houseSellType") == sell && name.equals(h.getString("area_name"))
                && (key.isEmpty() || text(h).contains(key) || villageTitle(s, h).contains(key)));
    }

    static String villageTitle(Store s, JSONObject h) {
        JSONObject v = s.get("village", h.getIntValue("village_id"));
        return v == null ? "" : v.getString("title");
    }

    static int[] layoutNums(JSONObject h) {
        return new int[]{(int) num(h.get("apartment_shi")), (int) num(h.get("apartment_ting")), (int) num(h.get("apartment_wei"))};
    }

    static String text(JSONObject o) {
        return o.getString("title") + " " + o.getString("address") + " " + o.getString("subtitle");
    }

    static String label(String[] labels, int i) {
        return i > 0 && i < labels.length ? labels[i] : "";
    }

    private static final Pattern NUM = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** The first number in a value ("89㎡" → 89), 0 when none. */
    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        Matcher m = NUM.matcher(String.valueOf(o));
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    static String digits(String s) {
        if (s.isEmpty() || s.equals("0") || s.equals("不限")) return "";
        if (s.matches("\\d+")) return s;
        String cn = "一二三四五";
        for (int i = 0; i < cn.length(); i++) if (s.startsWith(cn.substring(i, i + 1))) return String.valueOf(i + 1);
        Matcher m = NUM.matcher(s);
        return m.find() ? m.group() : "";
    }

    /** The earliest creation time a "time" filter allows: 1 all, 2 today, 3 this week, 4 this month. */
    static long since(int time) {
        long day = 86400000L, now = System.currentTimeMillis();
        switch (time) {
            case 2:
                return now - (now + 8 * 3600000L) % day;
            case 3:
                return now - 7 * day;
            case 4:
                return now - 30 * day;
            default:
                return 0;
        }
    }

    static long created(JSONObject r) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString("create_time")).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
