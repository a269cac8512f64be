// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): a one-to-one conversation. It
// keeps the messages seen so far (newest first), the unread count and the draft locally; history,
// sending and read marks go to the IM server (the backend stand-in).
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TIMConversation {
    private final String peer;
    /** Local messages, newest first; unsent ones (unique id 0) lead. */
    private final List<TIMMessage> cache = new ArrayList<>();
    long unread;
    private TIMMessageDraft draft;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return TIMConversationType.C2C;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public TIMMessage getLastMsg() {
        return cache.isEmpty() ? null : cache.get(0);
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    /** Up to count local messages older than last (from the newest when last is null), newest first. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int from = last == null ? 0 : cache.indexOf(last) + 1;
        if (last != null && from == 0)
            while (from < cache.size() && (cache.get(from).uniqueId == 0 || cache.get(from).uniqueId >= last.uniqueId)) from++;
        List<TIMMessage> page = new ArrayList<>(cache.subList(from, Math.min(cache.size(), from + count)));
        ImServer.main(() -> cb.onSuccess(page));
    }

    /** Up to count messages older than last from the server's history, newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        TIMManager m = TIMManager.getInstance();
        String me = m.getLoginUser();
        ImServer.async(() -> (JSONArray) ImServer.post("history", "identifier", me, "token", m.token, "peer", peer,
                "count", count, "before", last == null ? 0 : last.uniqueId), new TIMValueCallBack<JSONArray>() {
            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JSONArray a) {
                List<TIMMessage> list = new ArrayList<>();
                for (Object o : a) list.add(merge(ImServer.fromJson((JSONObject) o, me)));
                cb.onSuccess(list);
            }
        });
    }

    /** Sends through the IM server; image and voice files are uploaded first. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager m = TIMManager.getInstance();
        String me = m.me, token = m.token;
        msg.conversation = this;
        msg.sender = m.getLoginUser();
        msg.self = true;
        msg.status = TIMMessageStatus.Sending;
        if (!cache.contains(msg)) cache.add(0, msg);
        ImServer.async(() -> {
            if (me == null) throw new ImServer.Failure(ImServer.ERR_NOT_LOGGED_IN, "未登录");
            ImServer.uploadFiles(msg);
            return (JSONObject) ImServer.post("send", "identifier", me, "token", token, "peer", peer,
                    "msgId", msg.msgId, "elems", ImServer.toJson(msg).toJSONString());
        }, new TIMValueCallBack<JSONObject>() {
            @Override
            public void onError(int code, String desc) {
                msg.status = TIMMessageStatus.SendFail;
                cb.onError(code, desc);
            }

            @Override
            public void onSuccess(JSONObject o) {
                msg.uniqueId = o.getLongValue("id");
                msg.time = o.getLongValue("time");
                msg.status = TIMMessageStatus.SendSucc;
                sort();
                cb.onSuccess(msg);
                m.refresh();
            }
        });
    }

    /** Marks the whole conversation read (msg is ignored, as null is what the app passes). */
    public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        unread = 0;
        ImServer.async(() -> ImServer.post("read", "identifier", m.getLoginUser(), "token", m.token, "peer", peer), cb);
    }

    /** A message that arrived for this conversation: kept, and counted unread. */
    TIMMessage receive(TIMMessage msg) {
        TIMMessage m = merge(msg);
        if (m == msg) unread++;
        return m;
    }

    /** The local copy of msg (by unique id), adding msg when there is none. */
    TIMMessage merge(TIMMessage msg) {
        for (TIMMessage c : cache) if (c.uniqueId == msg.uniqueId) return c;
        msg.conversation = this;
        cache.add(msg);
        sort();
        return msg;
    }

    private void sort() {
        cache.sort(Comparator.comparingLong((TIMMessage x) -> x.uniqueId == 0 ? Long.MAX_VALUE : x.uniqueId).reversed());
    }
}
