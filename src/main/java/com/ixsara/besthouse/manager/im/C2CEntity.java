/*
 * Wraps one single-chat conversation with a message list and an optional user profile, plus a type
 * flag where 0 marks a talking entry and 1 a plain item entry. The user-ID constructor looks the
 * conversation up from the IM manager, or, when the ID is empty, sets type 1 and leaves the
 * conversation null.
 */
package com.ixsara.besthouse.manager.im;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯IM--C2C包装类
 */
@Deprecated
public class C2CEntity {

    private TIMConversation conversation;

    private List<TIMMessage> messages;

    private TIMUserProfile userProfile;

    // 0 代表talking 1 代表item
    private int type = 0;

    public C2CEntity(TIMConversation conversation) {
        // The message list starts empty and is never null, whichever constructor runs.
        this.messages = new ArrayList<>();
        this.conversation = conversation;
    }


    public C2CEntity(String userId) {
        messages = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            type = 1;
        } else {
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,
                    userId);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string instead of failing when no conversation is held, as for item entries
     * built from an empty ID.
     */
    public String getPeer() {
        if (conversation == null) {
            return "";
        }
        return conversation.getPeer();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMUserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(TIMUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public List<TIMMessage> getMessages() {
        return messages;
    }

}
