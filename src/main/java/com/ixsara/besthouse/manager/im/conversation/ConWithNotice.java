/*
 * Renders the fixed notifications row of the conversation list: a news icon, the title "通知", the
 * latest content and time, and an unread badge. Tapping the row opens NoticeListActivity. It has
 * an empty peer and view type 1, and the package-private constructor limits creation to its
 * package, as ConversationFactory does.
 */
package com.ixsara.besthouse.manager.im.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.chat.NoticeListActivity;
import com.ixsara.besthouse.utils.TimeUtil;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;

public class ConWithNotice implements IConversation {

    private String content;
    private String time;
    private int count = 0;

    ConWithNotice() {

    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void renderView(final Context context, BaseViewHolder vh, int position) {
        ConversationHolder holder = (ConversationHolder) vh;

        holder.mIvAvatar.setImageResource(R.drawable.ic_news);
        holder.mTvName.setText("通知");

        if (TextUtils.isEmpty(content))
            holder.mTvMessage.setText("暂无消息");
        else
            holder.mTvMessage.setText(content);
        // Zero or below hides the badge and clears its text, so a reused holder shows no stale
        // number; a count of 3 shows "3".
        if (count <= 0) {
            holder.mTvUnreadNum.setVisibility(View.GONE);
            holder.mTvUnreadNum.setText("");
        } else {
            holder.mTvUnreadNum.setText("" + count);
            holder.mTvUnreadNum.setVisibility(View.VISIBLE);
        }

        // Without a stored time, the current epoch seconds are formatted instead, showing the
        // moment of rendering.
        if (TextUtils.isEmpty(time))
            holder.mTvTime.setText(TimeUtil.getTimeStr(System.currentTimeMillis() / 1000));
        else
            holder.mTvTime.setText(time);

        // Set on every bind because holders are reused across rows; each call replaces the earlier
        // listener.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticeListActivity.class);
                context.startActivity(intent);
            }
        });
    }



    @Override
    public String getPeer() {
        return "";
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
