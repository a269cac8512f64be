/*
 * Forwards friendship-chain calls to the IM SDK's friendship manager and turns its callbacks into
 * IMCommonCallback, so callers see only onErr with the error text or onSuccess with the result. A
 * single instance is created in a nested holder class and reached through getInstance. Profile
 * lookup, friend check, friend add and self-profile update each issue one asynchronous SDK call,
 * and no state is kept between calls.
 */
package com.ixsara.besthouse.manager.im;

import android.text.TextUtils;

import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMCheckFriendResult;
import com.tencent.imsdk.friendship.TIMFriendCheckInfo;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * des:关系链管理
 */
public class IMFriendShipManager {
    private TIMFriendshipManager mManager;
    private IMFriendShipManager() {
        mManager = TIMFriendshipManager.getInstance();
    }
    private static class Instance{
        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily,
         * once, with class loading giving thread safety.
         */
        private static IMFriendShipManager mInstance = new IMFriendShipManager();
    }
    public static IMFriendShipManager getInstance(){
        return Instance.mInstance;
    }
    /***
     * 获取userProfile
     * @param forceUpdate
     * @param cb
     * @param ids
     */
    public  void getUserProfile(boolean forceUpdate,IMCommonCallback<List<TIMUserProfile>> cb, String... ids){
        // The varargs IDs become a fixed-size list and forceUpdate is passed through unchanged; cb
        // must be non-null, since neither branch checks it.
        mManager.getUsersProfile(Arrays.asList(ids), forceUpdate, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                cb.onErr(s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                cb.onSuccess(timUserProfiles);
            }
        });
    }
    /***
     * 获取userProfile
     * @param callback
     * @param ids
     */
    public void getUserProfile(IMCommonCallback<List<TIMUserProfile>> callback, String... ids) {
        getUserProfile(false, callback, ids);
    }

    /**
     * 检验是否为好友
     *
     * @param userId
     * @param cb
     */
    public void checkFriend(String userId, final IMCommonCallback<TIMCheckFriendResult> cb) {
        TIMFriendCheckInfo info = new TIMFriendCheckInfo();
        List<String> ids = new ArrayList<>();
        // Only one ID is sent; check type 2 is passed to the SDK as it stands.
        ids.add(userId);
        info.setCheckType(2);
        info.setUsers(ids);
        mManager.checkFriends(info, new TIMValueCallBack<List<TIMCheckFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    cb.onErr(s);
                }
            }

            @Override
            public void onSuccess(List<TIMCheckFriendResult> timCheckFriendResults) {
                if (cb != null) {
                    // One ID was sent, so the single result at index 0 is passed on.
                    cb.onSuccess(timCheckFriendResults.get(0));
                }
            }
        });
    }
    /**
     * 添加好友
     *
     * @param userId
     * @param cb
     */
    public void addFriend(String userId, final IMCommonCallback<TIMFriendResult> cb) {
        // The request carries only the target user ID.
        TIMFriendRequest request = new TIMFriendRequest(userId);
        mManager.addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
                if (cb != null) {
                    cb.onErr(s);
                }
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                if (cb != null) {
                    cb.onSuccess(timFriendResult);
                }
            }
        });
    }
    /**
     * 更新登陆用户的基本信息
     * 昵称或者头像
     */
    public void updateUserInfo(String newName, String newAvatarUrl) {
        // 判断IM 登录用户是否是 用户本人
        if(!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())
                &&TIMManager.getInstance().getLoginUser().equals(ParamsManager.getInstance().getUser().getPhone())){
            // This branch runs only when the IM login ID equals the app user's phone number, so no
            // other account's profile is changed; the keys are the SDK's nick and image profile
            // tags.
            HashMap<String, Object> profile = new HashMap<>();
            // Empty fields are left out, so a new name with an empty avatar sends a one-entry map
            // and the avatar stays as it was.
            if (!TextUtils.isEmpty(newName)) {
                profile.put("Tag_Profile_IM_Nick", newName);
            }
            if (!TextUtils.isEmpty(newAvatarUrl)) {
                profile.put("Tag_Profile_IM_Image", newAvatarUrl);
            }
            // When both are empty the map is empty and no SDK call is made.
            if(TextUtils.isEmpty(newName) && TextUtils.isEmpty(newAvatarUrl)){
                return;
            }
            mManager.modifySelfProfile(profile, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // Both outcomes are only logged; the caller gets no result.
                    LogUtil.d(getClass().getName(),s);
                }
                @Override
                public void onSuccess() {
                    LogUtil.d(getClass().getName(),"修改成功");
                }
            });
        }else
            LogUtil.d(getClass().getName(),"IM 登录的用户与实际不符合");
    }
}
