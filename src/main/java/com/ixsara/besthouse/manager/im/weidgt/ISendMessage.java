package com.ixsara.besthouse.manager.im.weidgt;

import android.content.Intent;

import com.ixsara.besthouse.manager.im.weidgt.cb.InputCallback;

/**
 * The input panel's actions, each turned into a typed payload for the {@link InputCallback}.
 */
public interface ISendMessage {
    void send(String type, Object content);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPickerPhoto();

    void onPickerFile();

    /**
     * @param duration in milliseconds
     */
    void onRecordMedia(long duration, String filePath);

    void onCamera();

    void onSendLocation();

    void setSendEvent(InputCallback cb);
}
