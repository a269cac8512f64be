package com.ixsara.besthouse.manager.im.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.cb.IMCommonCallback;
import com.ixsara.besthouse.manager.im.IMFriendShipManager;
import com.ixsara.besthouse.manager.im.msg.MessageByText;
import com.ixsara.besthouse.manager.im.msg.TIMMessageFactory;
import com.ixsara.besthouse.ui.chat.ChatActivity;
import com.ixsara.besthouse.utils.GlideUtils;
import com.ixsara.besthouse.utils.TimeUtil;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

/**
 * One-to-one (C2C) conversation row. It fetches the peer's profile lazily and caches it in user.
 */
public class ConWithFriend implements IConversation {

    private TIMConversation conversation;
    private TIMUserProfile user;


    ConWithFriend(TIMConversation conversation) {
        this.conversation = conversation;
    }

    ConWithFriend(String peer) {
        this.conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                peer);                     //会话对方用户帐号
    }

    @Override
    public String getPeer() {
        // Returns "" rather than null when there is no conversation.
        if (conversation == null)
            return "";
        return conversation.getPeer();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMUserProfile getUserProfile() {
        return user;
    }

    @Override
    public void renderView(final Context context, final BaseViewHolder vh, int position) {
        final ConversationHolder binding = (ConversationHolder) vh;
        // The profile is fetched only while user is null. Until it arrives, renderUser shows the
        // default avatar and the peer id.
        if (user == null) {
            IMFriendShipManager.getInstance().getUserProfile(new IMCommonCallback<List<TIMUserProfile>>() {
                @Override
                public void onSuccess(List<TIMUserProfile> data) {
                    // Only a single-profile result is accepted. An empty or multi-entry list
                    // leaves user null, so the next bind tries again.
                    if (data == null || data.size() != 1)
                        return;
                    user = data.get(0);
                    if (user != null)
                        renderUser(context, binding);
                }
            }, getPeer());
        }
        renderUser(context, binding);

        // If there is no last message, or the factory cannot map it, the message and time text are
        // cleared.
        if (conversation.getLastMsg() == null || TIMMessageFactory.getMessage(conversation.getLastMsg()) == null) {
            binding.mTvMessage.setText("");
            binding.mTvTime.setText("");
        } else {
            // A draft takes precedence over the last message. It is rendered as a text message
            // with a "[草稿]" prefix and the draft's own timestamp.
            if (conversation.hasDraft()) {
                MessageByText message = (MessageByText) TIMMessageFactory.createMessage("0x11", conversation.getDraft());
                message.renderConversationView(context, binding);
                binding.mTvMessage.setText("[草稿]" + message.getSummary());
                binding.mTvTime.setText(TimeUtil.getTimeStr(conversation.getDraft().getTimestamp()));
            } else {
                TIMMessageFactory.getMessage(conversation.getLastMsg()).renderConversationView(context, binding);

            }


        }

        binding.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the nickname and avatar when the profile is known, otherwise only the
                // peer id.
                if (user != null) {
                    ChatActivity.launch(context, getPeer(), user.getNickName(), user.getFaceUrl());
                } else {
                    ChatActivity.launch(context, getPeer());
                }

            }
        });

        // INVISIBLE keeps the badge's space in the layout. The text is set even when the count is
        // zero.
        int unreadCount = (int) conversation.getUnreadMessageNum();
        binding.mTvUnreadNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.mTvUnreadNum.setText("" + unreadCount);

    }

    private void renderUser(Context context, ConversationHolder binding) {
        if (user == null) {
            GlideUtils.loadRoundImage(context, R.drawable.ic_user_avatar_default, binding.mIvAvatar);
            binding.mTvName.setText(getPeer());
        } else {
            GlideUtils.loadRoundImage(context, user.getFaceUrl(), binding.mIvAvatar, R.drawable.ic_user_avatar_default);
            String name = user.getNickName();
            // An empty nickname falls back to the peer id.
            if (TextUtils.isEmpty(name))
                name = getPeer();
            binding.mTvName.setText(name);

        }
    }

    @Override
    public int getViewType() {
        // 0 marks friend rows. Notice rows return 1.
        return 0;
    }
}
