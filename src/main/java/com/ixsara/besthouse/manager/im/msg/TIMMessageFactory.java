/*
 * Maps SDK messages and send payloads to IMessage subclasses and inflates the shared chat row.
 * getMessage picks the class from the first element's type. createMessage picks it from a type
 * code string, where each code goes with the payload that class expects. getViewHolder gives every
 * view type the same layout.
 */
package com.ixsara.besthouse.manager.im.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.adapter.BaseViewHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

public class TIMMessageFactory {
    public static IMessage getMessage(TIMMessage timMessage) {
        TIMElemType elemType = TIMElemType.Invalid;
        // A message with no elements stays Invalid and falls to the default branch, returning
        // null.
        if (timMessage.getElementCount() > 0) {
            TIMElem elem = timMessage.getElement(0);
            elemType = elem.getType();
        }
        switch (elemType) {
            // Face and Text both go to the text class, since a text message can begin with either
            // element.
            case Face:
            case Text:
                return new MessageByText(timMessage);
            case Image:
                return new MessageByImage(timMessage);
            case Location:
                return new MessageByLocation(timMessage);
            case Sound:
                return new MessageByVoice(timMessage);
            // Every custom element is treated as a house message, whatever it contains.
            case Custom:
                return new MessageBgCustomHouse(timMessage);
            default:
                return null;
        }
    }

    /**
     *
     * @param type 消息类型
     * @param obj  对应消息的实体
     */
    public static IMessage createMessage(String type, Object obj) {
        // An unknown code returns null; a null type string throws NullPointerException from the
        // switch on String.
        switch (type) {
            case "0x11":
                return new MessageByText(obj);
            case "0x16":
                return new MessageByImage(obj);
            case "0x13":
                return new MessageByVoice(obj);
            case "0x15":
                return new MessageByLocation(obj);
            case "0x17":
                return new MessageBgCustomHouse(obj);
            default:
                return null;
        }
    }

    /**
     * 获取消息的ViewHolder
     */
    public static BaseViewHolder getViewHolder(int viewType, Context context, ViewGroup parent) {
        // viewType is ignored; every row inflates item_chat_message and picks its side and content
        // later in renderChat.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
        return new MessageViewHolder(view);
    }
}
