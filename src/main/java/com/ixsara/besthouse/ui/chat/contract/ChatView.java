/*
 * Callbacks through which the chat screen receives new messages, the peer's profile, list
 * refreshes, a saved draft, single-row updates and a load error.
 */
package com.ixsara.besthouse.ui.chat.contract;

import android.text.SpannableStringBuilder;

import com.ixsara.besthouse.ui.base.FMView;
import com.tencent.imsdk.TIMUserProfile;

public interface ChatView extends FMView {
    void onNewMessageGet(int code);
    void updatePeerInfo(TIMUserProfile userProfile);
    void updateMessageData(boolean isClearOld);
    void onGetDraft(SpannableStringBuilder spannableString);

    void updateMessageItem(int... positions);

    void onGetChatDataErr();
}
