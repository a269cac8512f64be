/*
 * Base for custom-element messages: draws nothing, builds no message and gives an empty summary;
 * MessageBgCustomHouse overrides all three.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class MessageByCustom extends IMessage {

	MessageByCustom(Object msg) {
		super(msg);
	}
	
	@Override
	boolean renderChat(Context context, MessageViewHolder holder,List<IMessage>datas, int position){
		return false;
	}

	@Override
	TIMMessage createMessage(Object data) {
		return null;
	}

	@Override
	public String getSummary() {
		return "";
	}

}
