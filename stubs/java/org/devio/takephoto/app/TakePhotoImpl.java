// Stand-in for TakePhoto (org.devio.takephoto:takephoto_library TakePhotoImpl), not served: opens
// the system gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE), crops the chosen image to the
// CropOptions' aspect ratio into the caller's output Uri, compresses if enabled, and reports to the
// TakeResultListener from onActivityResult.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 1005, RC_CAPTURE = 1006;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;
    private CropOptions mCropOptions;
    /** Where the cropped image goes. */
    private Uri mOutPutUri;
    /** Where the camera writes. */
    private Uri mCaptureUri;
    private int mLimit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mFragment = null;
        mListener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mActivity = null;
        mFragment = fragment;
        mListener = listener;
    }

    private Context context() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        mCropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        mCompressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
        mOutPutUri = savedInstanceState.getParcelable("outPutUri");
        mCaptureUri = savedInstanceState.getParcelable("captureUri");
        mLimit = savedInstanceState.getInt("limit", 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("cropOptions", mCropOptions);
        outState.putSerializable("compressConfig", mCompressConfig);
        outState.putParcelable("outPutUri", mOutPutUri);
        outState.putParcelable("captureUri", mCaptureUri);
        outState.putInt("limit", mLimit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
    }

    @Override
    public void onPickMultiple(int limit) {
        mCropOptions = null;
        mLimit = limit;
        pick();
    }

    @Override
    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        mOutPutUri = outPutUri;
        mCropOptions = options;
        mLimit = 1;
        pick();
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mCropOptions = null;
        // The camera gets outPutUri as given, a file Uri included, whereas the library first turns
        // a file Uri into a FileProvider Uri on newer Android versions.
        mCaptureUri = outPutUri;
        capture();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        mOutPutUri = outPutUri;
        mCropOptions = options;
        mCaptureUri = Uri.fromFile(new File(context().getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg"));
        capture();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The library opens its own album screen to pick several images; this stub asks the system
        // picker for multi-select instead and caps the results at mLimit in onActivityResult.
        if (mLimit > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        start(intent, RC_PICK);
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        start(intent, RC_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        if (mFragment != null) mFragment.startActivityForResult(intent, requestCode);
        else mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK && requestCode != RC_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == RC_CAPTURE) {
            paths.add(path(mCaptureUri));
        } else if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount() && i < mLimit; i++) {
                paths.add(path(data.getClipData().getItemAt(i).getUri()));
            }
        } else if (data != null) {
            paths.add(path(data.getData()));
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (paths.isEmpty() || paths.contains(null)) {
            mListener.takeFail(TResult.of(images), "选择图片失败");
            return;
        }
        if (mCropOptions != null) {
            // The stub crops the image centre itself, with no screen for the user, unlike the
            // library, which starts a crop activity and reports only after that returns.
            String cropped = crop(paths.get(0));
            if (cropped == null) {
                mListener.takeFail(TResult.of(images), "裁剪图片失败");
                return;
            }
            paths.set(0, cropped);
        }
        for (String path : paths) {
            TImage image = new TImage(path);
            if (mCompressConfig != null) image.setCompressPath(compress(path));
            images.add(image);
        }
        mListener.takeSuccess(TResult.of(images));
    }

    /** The file path of uri: its own path, the media store's, or a copy in the cache. */
    private String path(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (Exception ignored) {
            // not a media store uri: copied below
        }
        File copy = new File(context().getCacheDir(), "takephoto_" + System.nanoTime() + ".jpg");
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Crops the centre of source to the options' aspect ratio into the output Uri. */
    private String crop(String source) {
        Bitmap bitmap = BitmapFactory.decodeFile(source);
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
        int ax = mCropOptions.getAspectX(), ay = mCropOptions.getAspectY();
        if (ax > 0 && ay > 0) {
            if ((long) w * ay > (long) h * ax) cw = Math.max(1, h * ax / ay);
            else ch = Math.max(1, w * ay / ax);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        try (OutputStream out = "file".equals(mOutPutUri.getScheme()) ? new FileOutputStream(mOutPutUri.getPath())
                : context().getContentResolver().openOutputStream(mOutPutUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return path(mOutPutUri);
    }

    /**
     * Scales the image down until its longest side fits maxPixel and lowers the JPEG quality until
     * it fits maxSize. An image that can't be decoded keeps its original path.
     */
    private String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > mCompressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > mCompressConfig.getMaxSize() && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = new File(context().getCacheDir(), "takephoto_compress");
        dir.mkdirs();
        File target = new File(dir, System.nanoTime() + "_" + new File(path).getName());
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
            return target.getPath();
        } catch (Exception e) {
            return path;
        }
    }
}
