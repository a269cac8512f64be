/*
 * ButterKnife binding for MessageViewHolder. The constructor assigns each @BindView field from the
 * row view and fails if a required id is missing or has the wrong view type. unbind clears the
 * same fields. The views the holder looks up by itself are not touched here.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.zona.besthouse.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is set to null once unbind runs, which marks the bindings as cleared.
   */
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    target.mTvSystremMessage = Utils.findRequiredViewAsType(source, R.id.systemMessage, "field 'mTvSystremMessage'", TextView.class);
    target.mIvLeftAvatar = Utils.findRequiredViewAsType(source, R.id.leftAvatar, "field 'mIvLeftAvatar'", ImageView.class);
    target.mIvRightAvatar = Utils.findRequiredViewAsType(source, R.id.rightAvatar, "field 'mIvRightAvatar'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rightPanel, "field 'mRlRight'", FrameLayout.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.leftPanel, "field 'mRlLeft'", LinearLayout.class);
    target.mFlLeftMessage = Utils.findRequiredViewAsType(source, R.id.leftMessage, "field 'mFlLeftMessage'", FrameLayout.class);
    target.mFlRightMessage = Utils.findRequiredViewAsType(source, R.id.rightMessage, "field 'mFlRightMessage'", FrameLayout.class);
    target.mRlSendSrtatus = Utils.findRequiredViewAsType(source, R.id.sendStatus, "field 'mRlSendSrtatus'", RelativeLayout.class);
    target.mPbSending = Utils.findRequiredViewAsType(source, R.id.sending, "field 'mPbSending'", ProgressBar.class);
    target.mIvSendMsgErr = Utils.findRequiredViewAsType(source, R.id.sendError, "field 'mIvSendMsgErr'", ImageView.class);
    // The deprecated field is still looked up as required, so removing rightDesc from the layout
    // would make binding fail.
    target.mTvRightDesc = Utils.findRequiredViewAsType(source, R.id.rightDesc, "field 'mTvRightDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call sees null and throws.
    this.target = null;

    target.mTvSystremMessage = null;
    target.mIvLeftAvatar = null;
    target.mIvRightAvatar = null;
    target.mRlRight = null;
    target.mRlLeft = null;
    target.mFlLeftMessage = null;
    target.mFlRightMessage = null;
    target.mRlSendSrtatus = null;
    target.mPbSending = null;
    target.mIvSendMsgErr = null;
    target.mTvRightDesc = null;
  }
}
