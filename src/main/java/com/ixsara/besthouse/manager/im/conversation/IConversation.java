/*
 * Contract for a conversation list row: its peer, how it binds into a holder, and its view type.
 */
package com.ixsara.besthouse.manager.im.conversation;

import android.content.Context;

import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public interface IConversation {
    String getPeer();

    void renderView(Context context, BaseViewHolder holder, int position);

    int getViewType();
}
