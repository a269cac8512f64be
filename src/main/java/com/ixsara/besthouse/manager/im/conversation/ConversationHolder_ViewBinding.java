/*
 * Binds the six ConversationHolder view fields by resource id and releases them again, serving
 * ButterKnife.bind and the later unbind.
 */
package com.ixsara.besthouse.manager.im.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class ConversationHolder_ViewBinding implements Unbinder {
  private ConversationHolder target;

  public ConversationHolder_ViewBinding(ConversationHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // names the field in the message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mTvUnreadNum'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConversationHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so the holder no longer keeps
    // them after unbinding.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvMessage = null;
    target.mTvTime = null;
    target.mTvUnreadNum = null;
    target.mLlRoot = null;
  }
}
