/*
 * Chooses the row model for a conversation list entry: a null conversation or an empty identifier
 * yields the notice row, and anything else yields a friend row. All view types share one holder
 * layout.
 */
package com.ixsara.besthouse.manager.im.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;

public class ConversationFactory {




    public static IConversation getConversation(TIMConversation conversation) {
        if (conversation == null)
            return new ConWithNotice();
        return new ConWithFriend(conversation);
    }

    public static IConversation getConversation(String identify) {
        if (TextUtils.isEmpty(identify))
            return new ConWithNotice();
        return new ConWithFriend(identify);
    }
    public static BaseViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is ignored. Inflating with the parent but attachToRoot false gives the view the
        // parent's layout params and leaves attaching it to the list.
        return new ConversationHolder(LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false));
    }
}
