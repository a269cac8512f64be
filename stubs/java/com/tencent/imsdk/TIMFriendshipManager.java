// Stand-in for Tencent IM SDK (old TIM API, com.tencent.imsdk:imsdk): profiles and friends, kept by the
// IM server (the backend stand-in; nick and face default to the app user's name and avatar).
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.friendship.TIMCheckFriendResult;
import com.tencent.imsdk.friendship.TIMFriendCheckInfo;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * forceUpdate is ignored, so each call asks the server; the TIM SDK may answer from its local
     * profile cache when it is false.
     */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        ImServer.async(() -> {
            List<TIMUserProfile> list = new ArrayList<>();
            for (Object o : (JSONArray) ImServer.post("profiles", "ids", String.join(",", ids))) {
                JSONObject p = (JSONObject) o;
                list.add(new TIMUserProfile(p.getString("identifier"), p.getString("nick"), p.getString("face")));
            }
            return list;
        }, cb);
    }

    /** Keys used: "Tag_Profile_IM_Nick", "Tag_Profile_IM_Image". */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        // Only the nick and image keys are read; other profile keys the TIM SDK accepts, such as
        // gender, are dropped.
        Object nick = profile.get("Tag_Profile_IM_Nick"), face = profile.get("Tag_Profile_IM_Image");
        ImServer.async(() -> ImServer.post("profile", "identifier", m.getLoginUser(), "token", m.token,
                "nick", nick == null ? "" : nick, "face", face == null ? "" : face), cb);
    }

    public void checkFriends(TIMFriendCheckInfo info, TIMValueCallBack<List<TIMCheckFriendResult>> cb) {
        TIMManager m = TIMManager.getInstance();
        ImServer.async(() -> {
            List<TIMCheckFriendResult> list = new ArrayList<>();
            for (Object o : (JSONArray) ImServer.post("friend/check", "identifier", m.getLoginUser(), "token", m.token,
                    "users", String.join(",", info.users), "type", info.checkType)) {
                JSONObject r = (JSONObject) o;
                list.add(new TIMCheckFriendResult(r.getString("identifier"), r.getIntValue("relation")));
            }
            return list;
        }, cb);
    }

    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        TIMManager m = TIMManager.getInstance();
        ImServer.async(() -> {
            ImServer.post("friend/add", "identifier", m.getLoginUser(), "token", m.token, "peer", request.identifier);
            return new TIMFriendResult(request.identifier);
        }, cb);
    }
}
