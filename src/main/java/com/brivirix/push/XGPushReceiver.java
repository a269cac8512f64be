/*
 * Receives push SDK events. A text message carries a JSON payload whose push type picks a house or
 * news screen; the receiver builds an intent for that screen and shows a notification that opens
 * it when tapped. The registration, unregistration and tag callbacks return early when the context
 * is null and otherwise compose a status text from the error code. Click events are only logged,
 * and shown events do nothing.
 */
package com.brivirix.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.chat.entity.NoticeEntity;
import com.ixsara.besthouse.ui.house.HouseDetailActivity_newHouse;
import com.ixsara.besthouse.ui.house.HouseDetailsActivity_second;
import com.ixsara.besthouse.ui.house.NewBaseHouseNewsActivity;
import com.ixsara.besthouse.utils.NotifyUtil;
import com.rent.zona.baselib.utils.lsy.LogUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Returns early when the SDK passes no context or no result.
        if (context == null || message == null) {
                 return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only a failure sets the text; success leaves it empty.
        if (errorCode != XGPushBaseReceiver.SUCCESS) {
            text = "反注册失败" + errorCode;
        }
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // The tag name is quoted in the text, followed by the error code on failure.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        LogUtil.d("TPush", "收到消息:" + message.toString());
        // The custom content is parsed into a NoticeEntity; if the parse yields null, no
        // notification is shown.
        NoticeEntity entity = JSON.parseObject(message.getCustomContent(), NoticeEntity.class);
        if (entity == null) return;
        Intent intent = null;
        // Push type 1 opens HouseDetailActivity_newHouse, types 2 and 3 share
        // HouseDetailsActivity_second, and type 4 opens NewBaseHouseNewsActivity; any other type
        // leaves the intent null.
        switch (entity.getPushType()) {
            case 1:
                intent = new Intent(context, HouseDetailActivity_newHouse.class);
                // The id is sent as a string here, so 42 becomes "42", unlike the int extras used
                // in the other cases.
                intent.putExtra("id", "" + entity.getHouseId());
                intent.putExtra("title", entity.getTitle());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 2:
            case 3:
                intent = new Intent(context, HouseDetailsActivity_second.class);
                intent.putExtra("house_id", entity.getHouseId());
                intent.putExtra("tag_activity", "SecondHouseActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 4:
                intent = new Intent(context, NewBaseHouseNewsActivity.class);
                Bundle bundle = new Bundle();
                // The house id goes under "key", and the fixed type 3 is passed along with it.
                bundle.putInt("key", entity.getHouseId());
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                break;
        }
        // Unknown push types stop here, so no notification is posted.
        if (intent == null) return;
        // The current uptime serves as the request code, so successive PendingIntents differ
        // instead of one replacing another's extras. The cast to int wraps once uptime exceeds
        // Integer.MAX_VALUE milliseconds. FLAG_IMMUTABLE supplies the mutability flag that newer
        // Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = message.getTitle();
        String content = message.getContent();
        // Title and content come from the push message itself; the entity's title only goes into
        // the type 1 extras.
        new NotifyUtil(context, entity.getId()).notify_normal_singline(pendingIntent, R.mipmap.ic_launcher,
                "您有一条新通知",
                title, content, true, true, false);
    }


    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        // Clicks are only logged; opening a screen relies on the PendingIntent built in
        // onTextMessage.
        LogUtil.d("TPush", "收到消息:" + message.toString());
    }


    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
    }


}
