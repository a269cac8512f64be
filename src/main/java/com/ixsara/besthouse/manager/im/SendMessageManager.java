/*
 * Turns chat-input actions into outgoing messages handed to an InputCallback. Gallery, camera and
 * location actions start screens for a result. The hosting Activity must forward onActivityResult
 * here, where picked images and coordinates become maps sent under fixed type strings. Voice
 * recordings are sent at once. Storage and camera actions first pass a runtime permission check
 * that can request permissions and abort.
 */
package com.ixsara.besthouse.manager.im;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixsara.besthouse.manager.im.weidgt.ISendMessage;
import com.ixsara.besthouse.manager.im.weidgt.cb.InputCallback;
import com.ixsara.besthouse.ui.chat.LocationActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendMessageManager implements ISendMessage{

    /**
     * Request code shared by onSendLocation and the LOCATION_CODE branch of onActivityResult, so
     * both sides must use the same value.
     */
    final int LOCATION_CODE = 600;
    private Context mContext;
    /**
     * Receives every outgoing message and can be replaced by setSendEvent; while it is null, send
     * drops messages.
     */
    private InputCallback mCallback;

    public SendMessageManager(Context context, InputCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }


    @Override
    public void send(String type, Object content) {
        if (mCallback != null) mCallback.send(type, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen returns early, so none of the branches below run for it.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null) break;
                // Each selected item becomes its own message. Items with mime type code 2, or with
                // a picture type containing "video", are skipped, and only codes 0 and 1 are sent.
                for (LocalMedia media : selectList) {
                    if (media.getMimeType() == 2) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(media.getPictureType())) {
                        if (media.getPictureType().contains("video")) {
                            continue;
                        }
                    }
                    if (media.getMimeType() == 1 || media.getMimeType() == 0) {
                        String path = media.getPath();
                        Map<String, Object> map = new HashMap<>();
                        map.put("path", path);
                        send("0x16", map);
                    }
                }
                break;
            case LOCATION_CODE:
                // A missing extra defaults to 0.0, so an absent coordinate falls into the error
                // check below.
                double lat = data.getDoubleExtra("lat", 0.0);
                double lot = data.getDoubleExtra("lnt", 0.0);


                // Either coordinate equal to zero counts as a failed fix: lat 0.0 with lnt 121.5
                // shows the toast and sends nothing.
                if (lat == 0 || 0.0 == lot) {
                    Toast.makeText(mContext, "定位错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("lat", lat);
                map.put("lnt", lot);
                send("0x15", map);

                break;

        }
    }

    @Override
    public void onPickerPhoto() {
        // Returns before opening the gallery while storage permission is denied; checkPermission
        // has already asked for it.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        // Allows one to nine images per pick, and the results come back under
        // PictureConfig.CHOOSE_REQUEST.
        if (mContext instanceof Activity)
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPickerFile() {

    }

    @Override
    public void onRecordMedia(long duration, String filePath) {
        // Sent immediately with no result round trip, and the path goes under the key "fileName".
        Map<String, Object> map = new HashMap<>();
        map.put("duration", duration);
        map.put("fileName", filePath);
        send("0x13", map);

    }

    @Override
    public void onCamera() {
        if (!checkPermission(Manifest.permission.CAMERA))
            return;
        // Requires mContext to be an Activity; the shot returns through the same CHOOSE_REQUEST
        // branch as gallery picks.
        PictureSelector.create((Activity) mContext)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onSendLocation() {
        // Coordinates come back through onActivityResult under LOCATION_CODE, in the extras "lat"
        // and "lnt".
        LocationActivity.launch((Activity) mContext, LOCATION_CODE);
    }

    /**
     * 设置发送事件回调
     *
     * @param cb 回调接口 {@link InputCallback}
     */
    @Override
    public void setSendEvent(InputCallback cb) {
        this.mCallback = cb;
    }


    /**
     * Wraps a type and its content in one map, replacing null content with an empty string.
     */
    private Map<String, Object> createMsgData(String type, Object content) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (null == content)
            content = "";
        map.put("content", content);
        return map;
    }

    /**
     * Below Android M it returns true at once. From M on, the first denied permission requests the
     * whole array under code 0x1f and returns false, so the caller returns without acting.
     */
    private boolean checkPermission(String... per) {
        if (afterM()) {
            for (String permission : per) {
                ContextCompat.checkSelfPermission(mContext, permission);
                int result = ContextCompat.checkSelfPermission(mContext, permission);
                if (result == PackageManager.PERMISSION_DENIED) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).requestPermissions(per, 0x1f);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private boolean afterM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
