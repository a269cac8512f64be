/*
 * Wraps one TIMMessage for both the chat list and the conversation list, with subclasses supplying
 * the bubble drawing, the summary text and how an outgoing message is built from raw data. The
 * constructor keeps a received TIMMessage or has the subclass's createMessage build one.
 * renderChatView first hides every part of a recycled MessageViewHolder, then lets the subclass
 * draw its content, then adds the shared time label, side, avatar and send status. The empty
 * lifecycle hooks let subclasses that hold views, such as a map, follow the screen.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.view.View;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.manager.ParamsManager;
import com.ixsara.besthouse.manager.im.conversation.ConversationHolder;
import com.ixsara.besthouse.utils.GlideUtils;
import com.ixsara.besthouse.utils.TimeUtil;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMessage {
	protected TIMMessage msg;
	
	private int mViewType;
	
	/**
	 * The number is chosen from the first element's type only: Custom gives 1, Sound 2, Image 3,
	 * Face 4 and every other type 0.
	 */
	IMessage(Object msg){
		this.msg= judgeMessage(msg);
		switch (this.msg.getElement(0).getType()) {
		
		case Custom:
			mViewType = 1;
			break;
		case Sound:
			mViewType = 2;
			break;
		case Image:
			mViewType = 3;
			break;
		case Face:
			mViewType = 4;
			break;
		default:
			mViewType = 0;
			break;
		}
	}
	
	public String getUniqueId(){
		return msg.getMsgUniqueId() + "";
	}
	
	public String getMsgId(){
		return msg.getMsgId();
	}
	
	public TIMMessage getMessage(){
		return msg;
	}
	
	/**
	 * A TIMMessage passes through unchanged; any other object, such as a Map of fields, goes to
	 * the subclass's createMessage.
	 */
	private TIMMessage judgeMessage(Object msg){
		if(msg instanceof TIMMessage){
			return (TIMMessage) msg;
		}else{
			return createMessage(msg);
		}
	}
	
	public final void renderChatView(Context context,BaseViewHolder viewHolder,String gIdOrToid,List<IMessage>datas, int position){
		MessageViewHolder holder = (MessageViewHolder)viewHolder;
		clearBefore(holder);
		// A true result means the subclass drew a system-style line, so the time label, side and
		// avatar are skipped.
		if(renderChat(context,holder,datas, position)){//是否是系统自定义消息
			holder.mTvSystremMessage.setVisibility(View.VISIBLE);
		}else{
			// In this branch the last list entry always gets a time label; otherwise the label
			// appears when this message is more than 300 seconds later than the entry after it,
			// e.g. 1000 against 600 gives 400, so it shows.
			if(position == datas.size() -1 
					|| msg.timestamp() - datas.get(position +1 ).msg.timestamp() > 5 * 60){
				holder.mTvSystremMessage.setVisibility(View.VISIBLE);
				holder.mTvSystremMessage.setText(TimeUtil.getChatTimeStr(msg.timestamp()));
			}
			if(msg.isSelf()){
				holder.mRlRight.setVisibility(View.VISIBLE);
				//是自己
				GlideUtils.loadRoundImage(context, ParamsManager.getInstance().getUser().getAvatar(), holder.mIvRightAvatar, R.drawable.ic_user_avatar_default);
				updateStatus(holder);
			}else{
				holder.mRlLeft.setVisibility(View.VISIBLE);
				//不是自己
				GlideUtils.loadRoundImage(context,gIdOrToid, holder.mIvLeftAvatar, R.drawable.ic_user_avatar_default);
			}
		}
	}
	

	/**
	 * 绘制chat信息
	 * @param context
	 * @param holder
	 */
	abstract boolean renderChat(Context context,MessageViewHolder holder,List<IMessage>datas, int position);
	
	public void renderConversationView(Context context,ConversationHolder holder){
		holder.mTvMessage.setText(getSummary());
		holder.mTvTime.setText(TimeUtil.getTimeStr(msg.timestamp()));
	}
	
	abstract TIMMessage createMessage(Object data);
	
	public abstract String getSummary();
 
	public int getViewType(){
		return 0;
	}
	/**
	 * 重置消息状态
	 * @param holder
	 */
	private void clearBefore(MessageViewHolder holder){
		// Every child of both message frames is hidden because a recycled holder may still show
		// another type's bubble.
		holder.mTvSystremMessage.setText("");
		holder.mTvSystremMessage.setVisibility(View.GONE);
		holder.mRlLeft.setVisibility(View.GONE);
		holder.mRlRight.setVisibility(View.GONE);
		for(int i =0; i < holder.mFlRightMessage.getChildCount(); i++){
			holder.mFlRightMessage.getChildAt(i).setVisibility(View.GONE);
		}
		for(int i =0; i < holder.mFlLeftMessage.getChildCount(); i++){
			holder.mFlLeftMessage.getChildAt(i).setVisibility(View.GONE);
		}
	}
	
	/**
	 * 更新消息状态
	 */
	private void updateStatus(MessageViewHolder holder){
		//自己发的
		switch(msg.status()){
		// Only the sender's own messages reach here; any other status leaves both indicators
		// untouched.
		case Sending: 
			holder.mIvSendMsgErr.setVisibility(View.GONE);
			holder.mPbSending.setVisibility(View.VISIBLE);
			break;
		case SendSucc: 
			holder.mIvSendMsgErr.setVisibility(View.GONE);
			holder.mPbSending.setVisibility(View.GONE);
			break;
		case SendFail: 
			holder.mIvSendMsgErr.setVisibility(View.VISIBLE);
			holder.mPbSending.setVisibility(View.GONE);
			break;
		}
	} 
	
	public void onPause(){
		
	}
	
	public void onResume(){
		
	}
	
	public void onDestory(){
		
	}
	 
	
}
