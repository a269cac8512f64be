// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushBaseReceiver. The push service is
// not here, so a message reaches the app as the SDK's broadcast: action ACTION_PUSH_MESSAGE with
// extras EXTRA_TITLE, EXTRA_CONTENT and EXTRA_CUSTOM_CONTENT goes to onTextMessage; action
// ACTION_FEEDBACK with EXTRA_FEEDBACK_TYPE (FEEDBACK_*), EXTRA_ERROR_CODE, EXTRA_TOKEN, EXTRA_TAG
// and the message extras goes to the result methods.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_FEEDBACK_TYPE = "TPUSH.FEEDBACK";
    public static final String EXTRA_ERROR_CODE = "TPUSH.ERRORCODE";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tagName";
    public static final int FEEDBACK_REGISTER = 1;
    public static final int FEEDBACK_UNREGISTER = 2;
    public static final int FEEDBACK_SET_TAG = 3;
    public static final int FEEDBACK_DELETE_TAG = 4;
    public static final int FEEDBACK_NOTIFICATION_CLICKED = 5;
    public static final int FEEDBACK_NOTIFICATION_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, SUCCESS);
        String tag = intent.getStringExtra(EXTRA_TAG);
        switch (intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0)) {
            case FEEDBACK_REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case FEEDBACK_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case FEEDBACK_SET_TAG:
                onSetTagResult(context, code, tag);
                break;
            case FEEDBACK_DELETE_TAG:
                onDeleteTagResult(context, code, tag);
                break;
            case FEEDBACK_NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(title, content, custom));
                break;
            case FEEDBACK_NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
