// Stand-in for the maker's backend (besthouse HTTP API), here also playing Tencent's IM server for the
// TIM stand-in (com.tencent.imsdk): routes im/... . The IM identifier is the user's phone and the
// userSig the one the app's login returned. Messages (table im_msg) carry their elements as JSON; their
// ids are the cursor the client polls with, their time is in seconds. A newer login of the same user
// ends the older session (code 6208), a changed userSig ends it too (code 70001).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ImRoutes {
    private interface Authed {
        Object handle(Request q, String me) throws Exception;
    }

    static void register(Router r, Store s) {
        Map<String, JSONObject> sessions = new HashMap<>(); // identifier -> {token, sig}

        r.on("im/login", q -> {
            JSONObject u = s.userByPhone(q.need("identifier"));
            Json.need(u != null, "用户不存在");
            // The userSig is only compared as a string with the one stored for the user, so it
            // never expires and is never checked as a signature, unlike Tencent's IM server, which
            // verifies it against the app's secret key and rejects it once its validity period has
            // passed.
            if (!q.s("userSig").equals(u.getString("userSig"))) return fail(70001, "userSig 已过期");
            String token = Json.md5(q.s("identifier") + System.nanoTime());
            sessions.put(q.s("identifier"), Json.obj("token", token, "sig", q.s("userSig")));
            long cursor = 0;
            for (JSONObject m : s.table("im_msg")) cursor = Math.max(cursor, m.getLongValue("id"));
            return Json.obj("token", token, "cursor", cursor);
        });
        r.on("im/logout", auth(s, sessions, (q, me) -> {
            sessions.remove(me);
            return "";
        }));
        r.on("im/send", auth(s, sessions, (q, me) -> {
            Json.need(s.userByPhone(q.need("peer")) != null, "对方账号不存在");
            JSONObject m = s.add("im_msg", Json.obj("from", me, "to", q.s("peer"), "msgId", q.s("msgId"),
                    "time", System.currentTimeMillis() / 1000, "elems", JSON.parseArray(q.need("elems")), "read", 0));
            return Json.obj("id", m.getLongValue("id"), "time", m.getLongValue("time"));
        }));
        r.on("im/poll", auth(s, sessions, (q, me) ->
                s.find("im_msg", m -> me.equals(m.getString("to")) && m.getLongValue("id") > q.i("since"))));
        r.on("im/conversations", auth(s, sessions, (q, me) -> {
            Map<String, JSONObject> byPeer = new LinkedHashMap<>();
            for (JSONObject m : s.table("im_msg")) {
                String peer = me.equals(m.getString("from")) ? m.getString("to") : me.equals(m.getString("to")) ? m.getString("from") : null;
                if (peer == null) continue;
                JSONObject c = byPeer.computeIfAbsent(peer, p -> Json.obj("peer", p, "unread", 0));
                c.put("last", m);
                if (me.equals(m.getString("to")) && m.getIntValue("read") == 0) c.put("unread", c.getIntValue("unread") + 1);
            }
            List<JSONObject> list = new ArrayList<>(byPeer.values());
            list.sort(Comparator.comparingLong((JSONObject c) -> c.getJSONObject("last").getLongValue("id")).reversed());
            return list;
        }));
        r.on("im/history", auth(s, sessions, (q, me) -> {
            String peer = q.need("peer");
            long before = q.i("before");
            List<JSONObject> list = s.find("im_msg", m -> (before <= 0 || m.getLongValue("id") < before)
                    && (me.equals(m.getString("from")) && peer.equals(m.getString("to")) || peer.equals(m.getString("from")) && me.equals(m.getString("to"))));
            list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("id")).reversed());
            return list.subList(0, Math.min(list.size(), Math.max(0, q.i("count", 20))));
        }));
        r.on("im/read", auth(s, sessions, (q, me) -> {
            for (JSONObject m : s.find("im_msg", m -> me.equals(m.getString("to")) && q.s("peer").equals(m.getString("from"))))
                m.put("read", 1);
            return "";
        }));
        r.on("im/profiles", q -> {
            JSONArray a = new JSONArray();
            for (String id : q.s("ids").split(",")) {
                JSONObject u = s.userByPhone(id.trim());
                if (u == null) continue;
                a.add(Json.obj("identifier", u.getString("phone"),
                        "nick", u.containsKey("im_nick") ? u.getString("im_nick") : s.nick(u),
                        "face", u.containsKey("im_face") ? u.getString("im_face") : s.face(u)));
            }
            return a;
        });
        r.on("im/profile", auth(s, sessions, (q, me) -> {
            JSONObject u = s.userByPhone(me);
            if (q.has("nick")) u.put("im_nick", q.s("nick"));
            if (q.has("face")) u.put("im_face", q.s("face"));
            return "";
        }));
        r.on("im/friend/check", auth(s, sessions, (q, me) -> {
            JSONArray a = new JSONArray();
            for (String id : q.s("users").split(",")) {
                boolean mine = isFriend(s, me, id), theirs = isFriend(s, id, me);
                a.add(Json.obj("identifier", id, "relation", (mine ? 1 : 0) + (theirs ? 2 : 0)));
            }
            return a;
        }));
        r.on("im/friend/add", auth(s, sessions, (q, me) -> {
            Json.need(s.userByPhone(q.need("peer")) != null, "对方账号不存在");
            if (!isFriend(s, me, q.s("peer"))) s.add("im_friend", Json.obj("owner", me, "friend", q.s("peer")));
            return "";
        }));
        r.on("im/upload", auth(s, sessions, (q, me) -> {
            Request.Upload f = q.files.get("file");
            Json.need(f != null, "缺少文件");
            String path = s.saveUpload(f.filename, f.bytes);
            return Json.obj("url", path, "uuid", path.substring(path.lastIndexOf('/') + 1));
        }));
    }

    private static boolean isFriend(Store s, String owner, String friend) {
        return s.first("im_friend", f -> owner.equals(f.getString("owner")) && friend.equals(f.getString("friend"))) != null;
    }

    /** The route for the logged-in user named by identifier + token. */
    private static Router.Handler auth(Store s, Map<String, JSONObject> sessions, Authed h) {
        return q -> {
            JSONObject ses = sessions.get(q.s("identifier"));
            if (ses == null) return fail(6014, "未登录");
            if (!ses.getString("token").equals(q.s("token"))) return fail(6208, "您的账号已在其他设备登录");
            JSONObject u = s.userByPhone(q.s("identifier"));
            if (u == null || !ses.getString("sig").equals(u.getString("userSig"))) return fail(70001, "userSig 已过期");
            return h.handle(q, q.s("identifier"));
        };
    }

    private static Json.Ans fail(int code, String info) {
        Json.Ans a = Json.fail(info);
        a.put("code", code);
        return a;
    }
}
