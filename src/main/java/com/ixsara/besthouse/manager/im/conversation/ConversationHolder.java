/*
 * View holder for one conversation row, exposing its six views as public fields that IConversation
 * implementations fill in renderView.
 */
package com.ixsara.besthouse.manager.im.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class ConversationHolder extends BaseViewHolder{

    @BindView(R.id.iv_avatar)
     public ImageView mIvAvatar;
    @BindView(R.id.tv_name)
     public TextView mTvName;
    @BindView(R.id.tv_message)
     public TextView mTvMessage;
    @BindView(R.id.tv_time)
     public TextView mTvTime;
    @BindView(R.id.tv_unread_num)
     public TextView mTvUnreadNum;
    @BindView(R.id.ll_root)
     public LinearLayout mLlRoot;

    ConversationHolder(View root) {
        super(root);
        // Fills the annotated fields from root by id; until this call they are null.
        ButterKnife.bind(this, root);
    }
}
