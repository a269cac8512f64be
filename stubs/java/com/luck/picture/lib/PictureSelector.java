// Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector), whose older API the app
// calls: instead of the library's own album it opens the system gallery (ACTION_PICK) or camera
// (ACTION_IMAGE_CAPTURE) with the request code, and obtainMultipleResult reads the chosen media
// back from the returned Intent (or the camera's output file).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The last request: the app context, media kind, limit and camera output file. */
    private static Context sContext;
    private static int sMimeType = 1;
    private static int sMaxSelectNum = 9;
    private static File sCameraFile;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void start(int mimeType, boolean camera, int maxSelectNum, int requestCode) {
        sContext = mActivity.getApplicationContext();
        sMimeType = mimeType;
        sMaxSelectNum = camera ? 1 : maxSelectNum;
        sCameraFile = null;
        Intent intent;
        if (camera) {
            File dir = mActivity.getExternalFilesDir(null) != null ? mActivity.getExternalFilesDir(null) : mActivity.getCacheDir();
            sCameraFile = new File(dir, "picture_" + System.currentTimeMillis() + (mimeType == 2 ? ".mp4" : ".jpg"));
            intent = new Intent(mimeType == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sCameraFile));
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType(mimeType == 1 ? "image/*" : mimeType == 2 ? "video/*" : "*/*");
            if (maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** The media chosen in the last request, at most maxSelectNum of them. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (sCameraFile != null && sCameraFile.exists()) {
            uris.add(Uri.fromFile(sCameraFile));
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (result.size() >= sMaxSelectNum) break;
            String path = path(uri);
            String type = sContext == null ? null : sContext.getContentResolver().getType(uri);
            if (type == null) type = URLConnection.guessContentTypeFromName(path);
            if (type == null) type = sMimeType == 2 ? "video/mp4" : "image/jpeg";
            int kind = type.startsWith("video") ? 2 : type.startsWith("audio") ? 3 : 1;
            result.add(new LocalMedia(path, kind, type));
        }
        return result;
    }

    /** The file path behind uri, or the uri itself when the media store has none. */
    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (sContext != null) {
            try (Cursor cursor = sContext.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
            } catch (Exception ignored) {
                // not a media store uri
            }
        }
        return uri.toString();
    }
}
