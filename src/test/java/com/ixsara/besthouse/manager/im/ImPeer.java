package com.ixsara.besthouse.manager.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsara.besthouse.EntryKit;
import com.ixsara.besthouse.config.Config;
import com.tencent.imsdk.TIMManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the chat tests share: the other user's device, which talks to the IM server (the backend
 * stand-in) over HTTP, and the IM login of the app's own user.
 */
public final class ImPeer {
    public final String phone;
    private final String token;

    /** Logs the account in on its own device. */
    public ImPeer(JSONObject account) {
        this.phone = account.getString("phone");
        token = login(phone, account.getString("userSig")).getString("token");
    }

    public static JSONObject login(String phone, String sig) {
        return (JSONObject) post("login", "identifier", phone, "userSig", sig);
    }

    public void sendText(String to, String text) {
        send(to, "{\"type\":\"Text\",\"text\":\"" + text + "\"}");
    }

    /** Sends a message of the given element JSON objects (the stand-in's wire form). */
    public void send(String to, String... elems) {
        post("send", "identifier", phone, "token", token, "peer", to, "msgId", "peer-" + System.nanoTime(),
                "elems", "[" + String.join(",", elems) + "]");
    }

    /** The messages the server holds from one user to another, oldest first. */
    public static List<JSONObject> messages(String from, String to) {
        synchronized (EntryKit.server().store) {
            return EntryKit.server().store.find("im_msg", m -> from.equals(m.getString("from")) && to.equals(m.getString("to")))
                    .stream().map(m -> (JSONObject) JSON.toJSON(m)).collect(Collectors.toList());
        }
    }

    /** The first element of the last message from one user to another, or null. */
    public static JSONObject lastElem(String from, String to) {
        List<JSONObject> list = messages(from, to);
        return list.isEmpty() ? null : list.get(list.size() - 1).getJSONArray("elems").getJSONObject(0);
    }

    /** IM login of the app's logged-in user, as MainPresenter starts it; waits until it is done. */
    public static void imLogin() {
        IMManager.getInstance().login();
        EntryKit.waitFor("IM login", () -> !TIMManager.getInstance().getLoginUser().isEmpty());
    }

    private static Object post(String path, Object... kv) {
        try {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2)
                b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(Config.url + "/index.php/api/im/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject a = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!"y".equals(a.getString("status"))) throw new IllegalStateException(a.toJSONString());
            return a.get("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
