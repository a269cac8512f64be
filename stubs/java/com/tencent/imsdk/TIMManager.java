// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk), which is native code talking to
// Tencent's servers; here the backend stand-in (Config.url) plays the IM server. login sends the
// identifier and userSig; while logged in the stand-in polls the server for new messages and hands
// them to the TIMMessageListeners on the main thread. A newer login of the same user elsewhere, or a
// signature the server no longer accepts, ends the session through the TIMUserStatusListener.
package com.tencent.imsdk;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    static final long POLL_MS = 500;

    private TIMUserConfig userConfig = new TIMUserConfig();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    /** The logged-in identifier and its session token, null when logged out. */
    volatile String me, token;
    /** Bumped by every login, logout and end of session; a poller stops when it changes. */
    private volatile int session;

    public static TIMManager getInstance() {
        return instance;
    }

    /** Starts the SDK afresh: no user, no listeners. */
    public boolean init(Context context, TIMSdkConfig config) {
        session++;
        me = token = null;
        listeners.clear();
        conversations.clear();
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public String getLoginUser() {
        return me == null ? "" : me;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        int s = ++session;
        ImServer.async(() -> {
            JSONObject a = (JSONObject) ImServer.post("login", "identifier", identifier, "userSig", userSig);
            a.put("conversations", ImServer.post("conversations", "identifier", identifier, "token", a.getString("token")));
            return a;
        }, new TIMValueCallBack<JSONObject>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JSONObject a) {
                if (s != session) return;
                me = identifier;
                token = a.getString("token");
                for (Object o : a.getJSONArray("conversations")) {
                    JSONObject c = (JSONObject) o;
                    TIMConversation con = getConversation(TIMConversationType.C2C, c.getString("peer"));
                    con.unread = c.getLongValue("unread");
                    con.merge(ImServer.fromJson(c.getJSONObject("last"), me));
                }
                if (userConfig.connectionListener != null) userConfig.connectionListener.onConnected();
                cb.onSuccess();
                refresh();
                poll(s, a.getLongValue("cursor"));
            }
        });
    }

    public void logout(TIMCallBack cb) {
        session++;
        String id = me, tok = token;
        me = token = null;
        conversations.clear();
        ImServer.async(() -> id == null ? null : ImServer.post("logout", "identifier", id, "token", tok), cb);
    }

    /** Conversations, the oldest last message first (the caller puts each one on top in turn). */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>(conversations.values());
        list.sort(Comparator.comparingLong((TIMConversation c) -> c.getLastMsg() == null ? 0 : c.getLastMsg().time)
                .thenComparingLong(c -> c.getLastMsg() == null ? 0 : c.getLastMsg().uniqueId));
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(peer, TIMConversation::new);
    }

    void refresh() {
        if (userConfig.refreshListener != null) userConfig.refreshListener.onRefreshConversation(getConversationList());
    }

    private void poll(int s, long since) {
        String id = me, tok = token;
        Thread t = new Thread(() -> {
            long cursor = since;
            boolean up = true;
            while (s == session) {
                try {
                    JSONArray a = (JSONArray) ImServer.post("poll", "identifier", id, "token", tok, "since", cursor);
                    if (!up) ImServer.main(() -> connection(s, true, null));
                    up = true;
                    if (!a.isEmpty()) {
                        cursor = a.getJSONObject(a.size() - 1).getLongValue("id");
                        ImServer.main(() -> deliver(s, a));
                    }
                } catch (ImServer.Failure f) {
                    if (f.code == ImServer.ERR_KICKED || f.code == ImServer.ERR_SIG_EXPIRED) {
                        ImServer.main(() -> end(s, f.code));
                        return;
                    }
                } catch (Exception e) {
                    if (up) ImServer.main(() -> connection(s, false, String.valueOf(e)));
                    up = false;
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "tim-poll");
        t.setDaemon(true);
        t.start();
    }

    private void deliver(int s, JSONArray a) {
        if (s != session) return;
        List<TIMMessage> list = new ArrayList<>();
        for (Object o : a) {
            TIMMessage m = ImServer.fromJson((JSONObject) o, me);
            list.add(getConversation(TIMConversationType.C2C, m.sender).receive(m));
        }
        for (TIMMessageListener l : new ArrayList<>(listeners)) if (l.onNewMessages(list)) break;
        refresh();
    }

    private void connection(int s, boolean up, String desc) {
        if (s != session || userConfig.connectionListener == null) return;
        if (up) userConfig.connectionListener.onConnected();
        else userConfig.connectionListener.onDisconnected(ImServer.ERR_NET, desc);
    }

    private void end(int s, int code) {
        if (s != session) return;
        session++;
        me = token = null;
        conversations.clear();
        if (userConfig.userStatusListener == null) return;
        if (code == ImServer.ERR_KICKED) userConfig.userStatusListener.onForceOffline();
        else userConfig.userStatusListener.onUserSigExpired();
    }
}
