// Stand-in for the maker's backend (besthouse HTTP API): app-wide things — version, adverts, home
// tabs and news lists, agreement and guide contents, notices (written when reports change and
// projects publish news), the push token.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static stubserver.Json.need;
import static stubserver.Json.obj;

final class MiscRoutes {
    private MiscRoutes() {
    }

    static void register(Router r, Store s) {
        r.on("BasicClass/upVersion", q -> s.seed.getJSONObject("version"));
        r.on("home/classification", q -> s.seedArray("homeTabs"));
        // type 1 home banner, 2 splash
        r.on("adv/home", q -> s.find("adv", a -> a.getIntValue("type") == q.i("type", 1)));
        // news of the home lists, in groups of three: type 1 房源动态, 2 经纪学堂
        r.on("home/houseDynamic", q -> {
            List<JSONObject> page = Json.page(s.find("news", n -> n.getIntValue("type") == q.i("type", 1)), q);
            JSONArray groups = new JSONArray();
            for (int i = 0; i < page.size(); i += 3) groups.add(new JSONArray(new java.util.ArrayList<>(page.subList(i, Math.min(page.size(), i + 3)))));
            return groups;
        });
        r.on("BasicClass/contents", q -> {
            JSONObject c = s.seed.getJSONObject("contents").getJSONObject(q.s("content_id"));
            need(c != null, "内容不存在");
            return c;
        });
        r.on("User/userPushRecord", q -> {
            int uid = q.i("user_id");
            List<JSONObject> all = s.find("notice", n -> n.getIntValue("user_id") == 0 || n.getIntValue("user_id") == uid);
            java.util.Collections.reverse(all);
            return Json.page(all, q);
        });
    }

    /**
     * Writes a notice (user 0: everyone). pushType 1 new house, 2 second-hand, 3 rent, 4 market news;
     * houseId the project or listing it opens.
     */
    static void notify(Store s, int userId, int pushType, int houseId, String title, String cover) {
        s.add("notice", obj("user_id", userId, "pushType", pushType, "houseId", houseId, "title", title,
                "coverUrl", cover == null || cover.isEmpty() ? "" : "{base}/" + cover, "time", Store.now()));
    }
}
