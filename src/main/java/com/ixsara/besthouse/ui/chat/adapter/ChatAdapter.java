/*
 * Drives a chat list in which each IMessage decides its own row. Its view type picks a holder from
 * TIMMessageFactory, and binding is handed to the message itself with the context, the peer
 * avatar, the whole list and its position. Pause, resume and destroy are forwarded to every
 * message in the list.
 */
package com.ixsara.besthouse.ui.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixsara.besthouse.manager.im.msg.IMessage;
import com.ixsara.besthouse.manager.im.msg.TIMMessageFactory;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class ChatAdapter extends BaseRecyclerViewAdapter<IMessage> {

    private String mPeerAvatarUrl = "";

    public ChatAdapter(Context context, List<IMessage> list) {
        super(context);
        // The list is held by reference, so a caller that changes it must notify the adapter
        // itself.
        mData = list;
    }

    public void setPeerAvatar(String avatarUrl) {
        mPeerAvatarUrl = avatarUrl;
        // Rebinds every row because each message reads the peer avatar from this field when it
        // renders.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TIMMessageFactory.getViewHolder(viewType, mContext, parent);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        mData.get(position).renderChatView(mContext, holder, mPeerAvatarUrl, mData, position);
    }

    public void onPause() {
        for (IMessage iMessage : mData) {
            iMessage.onPause();
        }
    }
    public void onResume(){
        for (IMessage iMessage : mData) {
            iMessage.onResume();
        }
    }


    public void onDestory() {
        for (IMessage iMessage : mData) {
            iMessage.onDestory();
        }
    }
}
