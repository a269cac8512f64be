/*
 * Moves data saved by older app versions into the current user store, at most once while the
 * public "is_transform" flag stays true. transform copies the old "user" preferences into the
 * given UserEntity and saves it, then copies the old gesture password, and only then sets the
 * flag. transformGesture runs after transformUser has cleared SPUtil and switched it to the
 * migrated user id, so the gesture value is written after that switch.
 */
package com.ixsara.besthouse.manager;

import com.example.mylibrary.utils.ShareUtil;
import com.ixsara.besthouse.entity.UserEntity;
import com.rent.zona.baselib.utils.lsy.Utils;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import java.util.Map;

public class _DataForNewVersionTransformManager {
    public static void transform(UserEntity user){
        // The flag is written only after both steps finish, so an exception in either one leaves
        // it false and the migration runs again on the next call.
        if (!SPUtil.getBooleanPub("is_transform", false)) {
            _DataForNewVersionTransformManager.transformUser(user);
            _DataForNewVersionTransformManager.transformGesture();
            SPUtil.putPub("is_transform", true);
        }
    }

    /**
     * 旧版本数据迁移
     */
    private static void transformUser(UserEntity user) {
        Map<String, ?> result = ShareUtil.GetDataAll(Utils.getInstance().getContext(), "user");
        // A missing or empty old store leaves the user unchanged and clears nothing.
        if (result != null && result.size() > 0) {
            String phone = (String) result.get("phone");    //号码
            String userSig = (String) result.get("userSig");    //签名[聊天]
            String avatar = (String) result.get("avatar");    //头像
            String user_id = (String) result.get("user_id");    //用户ID

            user.setAvatar(avatar);
            user.setPhone(phone);
            if (user_id != null) {
                try {
                    // A non-numeric id such as "abc" is ignored and the user keeps its previous
                    // id, but changeUser below still receives the raw string.
                    user.setUser_id(Integer.valueOf(user_id));
                } catch (Exception e) {
                }
            }
            user.setUserSig(userSig);

            //清空本地数据
            SPUtil.clear();
            SPUtil.changeUser(user_id);

            //保存用户数据
            ParamsManager.getInstance().updateAndSaveUser(user);
        }
    }

    private static void transformGesture() {
        Map<String, ?> resultGesture = ShareUtil.GetDataAll(Utils.getInstance().getContext(), "gesture_pwd_key");
        // Without an old gesture store, nothing is written.
        if (resultGesture == null || resultGesture.size() == 0) return;
        SPUtil.put("3", (String) resultGesture.get("gesturePwd"));
    }
}
