package com.rent.zona.commponent.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * The TakePhoto set-up shared by {@link BaseActivity} and {@link BaseFragment}: results are always
 * compressed, since screens upload the compressed copies.
 */
final class TakePhotoSupport {

    private TakePhotoSupport() {
    }

    static TakePhoto create(Activity activity, TakePhoto.TakeResultListener listener) {
        return compressed(new TakePhotoImpl(activity, listener));
    }

    static TakePhoto create(Fragment fragment, TakePhoto.TakeResultListener listener) {
        return compressed(new TakePhotoImpl(fragment, listener));
    }

    /** Opens the camera; the photo is written to a new file in the cache directory. */
    static void pickFromCapture(TakePhoto takePhoto, Context context) {
        File file = new File(context.getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        takePhoto.onPickFromCapture(Uri.fromFile(file));
    }

    static void pickFromGallery(TakePhoto takePhoto, int maxCount) {
        if (maxCount > 1) {
            takePhoto.onPickMultiple(maxCount);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    private static TakePhoto compressed(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), false);
        return takePhoto;
    }
}
