// Stand-in for the maker's backend (besthouse HTTP API): the state it holds, in memory, seeded at
// start from /stubserver/seed.json. Records are JSON objects in named tables; area route files keep
// their own tables here. Also the SMS stand-in (codes printed on the console) and uploaded images.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    /** Everything in seed.json; its "tables" part becomes the starting tables. */
    public final JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Store() {
        JSONObject s;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            s = in == null ? new JSONObject() : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
        seed = s;
        JSONObject t = s.getJSONObject("tables");
        if (t != null) for (String name : t.keySet()) {
            for (Object o : t.getJSONArray(name)) {
                JSONObject rec = (JSONObject) o;
                if (rec.containsKey("id")) {
                    table(name).add(rec);
                    nextIds.put(name, Math.max(nextIds.getOrDefault(name, 1), rec.getIntValue("id") + 1));
                } else add(name, rec);
            }
        }
        for (JSONObject u : users()) fillUser(u);
    }

    // ---- tables

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Stores rec with the next id of the table (and its creation time, unless set). */
    public JSONObject add(String name, JSONObject rec) {
        int id = nextIds.getOrDefault(name, 1);
        nextIds.put(name, id + 1);
        rec.put("id", id);
        rec.putIfAbsent("create_time", now());
        table(name).add(rec);
        return rec;
    }

    public JSONObject get(String name, int id) {
        for (JSONObject r : table(name)) if (r.getIntValue("id") == id) return r;
        return null;
    }

    /** The record, or a failure answer with msg. */
    public JSONObject need(String name, int id, String msg) {
        JSONObject r = get(name, id);
        Json.need(r != null, msg);
        return r;
    }

    public List<JSONObject> find(String name, Predicate<JSONObject> p) {
        return table(name).stream().filter(p).collect(Collectors.toList());
    }

    public JSONObject first(String name, Predicate<JSONObject> p) {
        for (JSONObject r : table(name)) if (p.test(r)) return r;
        return null;
    }

    public boolean remove(String name, int id) {
        return table(name).removeIf(r -> r.getIntValue("id") == id);
    }

    public JSONArray seedArray(String key) {
        JSONArray a = seed.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    // ---- users (table "user"; id = user_id = the IM identifier)

    public List<JSONObject> users() {
        return table("user");
    }

    public JSONObject user(int id) {
        return get("user", id);
    }

    public JSONObject userByPhone(String phone) {
        return first("user", u -> phone.equals(u.getString("phone")));
    }

    /** The user named by the request's user_id, or a failure answer. */
    public JSONObject user(Request q) {
        return need("user", q.i("user_id"), "用户不存在");
    }

    /**
     * Makes a user. Types: 1 broker (经纪人), 2 case-field manager, 3 stationed staff, 4 team manager.
     * Secret fields (password, pay_pwd, keys starting with "_") never leave through {@link #userView}.
     */
    public JSONObject newUser(String phone, String password, int type) {
        return fillUser(add("user", Json.obj("phone", phone, "password", password, "type", type)));
    }

    /** Gives a user record every field the app reads (seeded users come with only some). */
    private JSONObject fillUser(JSONObject u) {
        int id = u.getIntValue("id"), type = u.getIntValue("type");
        u.put("user_id", id);
        for (String k : new String[]{"name", "nickname", "avatar", "sex", "id_card_no", "pay_pwd"}) u.putIfAbsent(k, "");
        u.putIfAbsent("groupTitle", new String[]{"", "经纪人", "案场经理", "驻场专员", "团队经理"}[Math.max(0, Math.min(4, type))]);
        u.putIfAbsent("is_report_auth", 1);
        u.putIfAbsent("bank", new JSONArray());
        u.putIfAbsent("balance", "0.00");
        u.putIfAbsent("store_id", 0);
        u.putIfAbsent("parent_id", 0);
        u.putIfAbsent("customerPhone", "400-000-0000");
        u.put("userSig", Json.md5("besthouse-im-" + id));
        return u;
    }

    /** The user record as the app's UserEntity reads it. */
    public JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : u.entrySet())
            if (!e.getKey().equals("password") && !e.getKey().equals("pay_pwd") && !e.getKey().startsWith("_")) v.put(e.getKey(), e.getValue());
        v.put("payPassword", u.getString("pay_pwd").isEmpty() ? 0 : 1);
        JSONObject store = get("store", u.getIntValue("store_id"));
        v.put("boundStore", store == null ? "" : store.getString("title"));
        return v;
    }

    public String nick(JSONObject u) {
        for (String k : new String[]{"name", "nickname"}) {
            String n = u.getString(k);
            if (n != null && !n.isEmpty()) return n;
        }
        return u.getString("phone");
    }

    /** The avatar as a path relative to the server root (uploads/…), "" when none. */
    public String face(JSONObject u) {
        String f = u.getString("avatar");
        return f == null ? "" : f;
    }

    // ---- SMS stand-in

    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[SMS] code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the last one sent to phone; a good code is used up. */
    public boolean checkCode(String phone, String code) {
        boolean ok = code != null && code.equals(codes.get(phone));
        if (ok) codes.remove(phone);
        return ok;
    }

    /** The last code sent to phone (for in-process tests), or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    // ---- uploads (served back under GET /uploads/<name>)

    public String saveUpload(String filename, byte[] bytes) {
        String ext = filename == null || filename.lastIndexOf('.') < 0 ? ".jpg" : filename.substring(filename.lastIndexOf('.'));
        String name = Long.toHexString(System.nanoTime()) + uploads.size() + ext.replaceAll("[^.A-Za-z0-9]", "");
        uploads.put(name, bytes);
        return "uploads/" + name;
    }

    /** Records an uploaded image: {img_id, f, thumb_img} with f the path relative to the root. */
    public JSONObject addImage(String filename, byte[] bytes) {
        String f = saveUpload(filename, bytes);
        JSONObject img = add("img", Json.obj("f", f, "thumb_img", f));
        img.put("img_id", img.getIntValue("id"));
        return img;
    }

    /** The images named by comma-joined img ids (unknown ids are skipped). */
    public JSONArray images(String ids) {
        JSONArray a = new JSONArray();
        if (ids != null) for (String id : ids.split(",")) {
            try {
                JSONObject img = get("img", Integer.parseInt(id.trim()));
                if (img != null) a.add(img);
            } catch (NumberFormatException ignored) {
            }
        }
        return a;
    }

    /** The first image path of comma-joined img ids, "" when none. */
    public String firstImage(String ids) {
        JSONArray a = images(ids);
        return a.isEmpty() ? "" : a.getJSONObject(0).getString("f");
    }

    public byte[] upload(String name) {
        return uploads.get(name);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
