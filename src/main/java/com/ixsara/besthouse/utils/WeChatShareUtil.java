/*
 * Builds one WeChat API object for the process and wraps text, images and web pages into media
 * messages. Each message is handed to send, which checks that WeChat is installed, stamps a
 * transaction and maps the scene. Image and page shares attach a small JPEG thumbnail made by
 * thumb. The first getInstance call registers the app ID from Config, and later calls reuse that
 * object.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixsara.besthouse.config.Config;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat (and the API object WeChat login uses). scene 0 is a chat, 1 the Moments
 * timeline. Every share returns false when WeChat is not installed or refuses the request.
 */
public class WeChatShareUtil {

    private static final int THUMB_SIZE = 150;
    /**
     * Created lazily under the class lock in getInstance. After that it is never replaced, so the
     * Context passed to later calls is ignored.
     */
    private static WeChatShareUtil sInstance;

    public final IWXAPI api;

    private WeChatShareUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, Config.wechatAppId, true);
        // Registration happens once, here, so sends through api can go ahead without registering
        // again.
        api.registerApp(Config.wechatAppId);
    }

    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored instead of the caller's, so the singleton does not
            // keep an activity alive.
            sInstance = new WeChatShareUtil(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean shareText(String text, int scene) {
        WXTextObject object = new WXTextObject();
        object.text = text;
        WXMediaMessage msg = new WXMediaMessage(object);
        // The description repeats the text, so WeChat has something to show in the preview.
        msg.description = text;
        return send("text", msg, scene);
    }

    public boolean sharePic(Bitmap bitmap, int scene) {
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumb(bitmap);
        return send("img", msg, scene);
    }

    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = thumb(thumb);
        }
        return send("webpage", msg, scene);
    }

    private boolean send(String type, WXMediaMessage msg, int scene) {
        if (!api.isWXAppInstalled()) {
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus the current millis makes each request's transaction distinct, for
        // example "img1700000000000".
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only 1 means Moments. Any other value, including 0 or bad input, falls back to a chat
        // session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    private static byte[] thumb(Bitmap bitmap) {
        // Always a 150x150 square, so a non-square source is stretched rather than cropped.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small enough to attach to the message.
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
