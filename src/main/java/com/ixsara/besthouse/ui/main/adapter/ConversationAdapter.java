/*
 * Binds conversation entries to a RecyclerView: holder creation is handed to ConversationFactory
 * by view type, and each bound entry draws itself into its ConversationHolder through renderView,
 * so the adapter holds no layout logic of its own.
 */
package com.ixsara.besthouse.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixsara.besthouse.manager.im.conversation.ConversationFactory;
import com.ixsara.besthouse.manager.im.conversation.ConversationHolder;
import com.ixsara.besthouse.manager.im.conversation.IConversation;
import com.ixsara.besthouse.widget.adapter.BaseRecyclerViewAdapter;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

import java.util.List;

public class ConversationAdapter extends BaseRecyclerViewAdapter<IConversation> {
    
    public ConversationAdapter(Context context, List<IConversation> data) {
        super(context);
        // Keeps the caller's list itself rather than a copy, so the owner's changes to it appear
        // once the adapter is notified.
        mData = data;
    }
    
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ConversationFactory.getViewHolder(mContext, parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ConversationHolder vh = (ConversationHolder) holder;
        IConversation conversation = mData.get(position);
        conversation.renderView(mContext, vh, position);
    }
}
