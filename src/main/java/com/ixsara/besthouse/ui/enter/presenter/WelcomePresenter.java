/*
 * Fetches the advertisement list on io and caches the first entry's image under the app files
 * directory. It downloads only when the MD5 of the image string differs from the saved one or the
 * file is missing. Glide loads the image, and the image is written as PNG. The MD5 is recorded
 * only after a successful write. setPic runs right after the request starts and shows whatever
 * file already exists, so a newly saved image appears on a later getAdPic call.
 */
package com.ixsara.besthouse.ui.enter.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixsara.besthouse.entity.ADPicEntity;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.ui.base.FMPresenter;
import com.ixsara.besthouse.ui.enter.contract.WelcomeView;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.MD5;
import com.rent.zona.baselib.utils.lsy.Utils;
import com.rent.zona.baselib.utils.lsy.storage.SPUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class WelcomePresenter extends FMPresenter<WelcomeView> {


    /**
     * Empty until getAdPic sets it; both the save callback and setPic build the file path from it.
     */
    private String mAdPicPath = "";
    private String mFileName = "bestHouse_adv_1.jpg";

    public WelcomePresenter() {
    }

    public void getAdPic() {
        // Set before the async chain starts and before setPic, since both read it.
        mAdPicPath = mView.getContext().getFilesDir().getAbsolutePath() + "/adv/";
        addDisposable(
                CommonServiceFactory.getInstance()
                        .fastJsonService()
                        .getAdv(2, 1)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<TResponse<Object>, String>() {
                            @Override
                            public String apply(TResponse<Object> response) throws Exception {
                                if (response.isSuccess()) {
                                    // data's text is parsed as an array; only the first entry is
                                    // used.
                                    List<ADPicEntity> picEntities = JSON.parseArray(response.data.toString(), ADPicEntity.class);
                                    if (picEntities != null && picEntities.size() > 0) {
                                        //保存图片
                                        String newMd5 = MD5.computeMd5HexString(picEntities.get(0).getImage().getBytes());
                                        String lastMd5 = SPUtil.getStringPub("2", "");
                                        //先检测是否一样
                                        File f = new File(mAdPicPath + mFileName);
                                        // The save is skipped only when a stored MD5 exists,
                                        // equals the new one, and the file is present. The
                                        // returned "" or "1" is ignored by the subscriber.
                                        if (!TextUtils.isEmpty(lastMd5) && lastMd5.equals(newMd5) && f.exists()) {
                                            //imgMd5一样，并且之前已经保存，则无需保存
                                            return "";
                                        } else {
                                            // The Glide load is asynchronous, so map returns "1"
                                            // without waiting, and the save happens later in
                                            // onResourceReady.
                                            Glide.with(Utils.getInstance().getContext())
                                                    .load(picEntities.get(0).getImage())
                                                    .into(new CustomTarget<Drawable>() {
                                                        @Override
                                                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                                            Bitmap bitmap = drawableToBitmap(drawable);
                                                            //保存bitmap，写好后记录md5
                                                            if (saveImageToGallery(bitmap, mAdPicPath, mFileName))
                                                                SPUtil.putPub("2", newMd5);
                                                        }

                                                        @Override
                                                        public void onLoadCleared(Drawable placeholder) {

                                                        }
                                                    });
                                        }
                                    }
                                }
                                return "1";
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        })
        );
        //设置图片
        setPic();
    }

    /**
     * Runs synchronously right after the fetch is subscribed, so it sees only a file saved
     * earlier; it passes "" when no file exists.
     */
    private void setPic() {
        String result = "";
        File f = new File(mAdPicPath + mFileName);
        if(f.exists()){
            result = mAdPicPath + mFileName;
        }
        mView.setImagePic(result);
    }

    /**
     * Creates the directory if needed, deletes any old file, then writes the bitmap as PNG
     * (quality 100, which PNG ignores). It returns true only when the file was created and
     * written. The finally block recycles the bitmap, so the caller must not use it afterwards.
     */
    private boolean saveImageToGallery(Bitmap bitmap, String picPath, String picName) {
        // 目录是否存在
        try {
            File sdCard = new File(picPath);
            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }
        } catch (Exception e) {
            // 保存失败
            return false;
        }

        File file = new File(picPath + picName);
        // 新图片覆盖旧图片
        file.delete();
        try {
            // If createNewFile returns false, nothing is written and the method falls through to
            // return false.
            if (file.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(file);
                // 保存图片
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs after success and after failure alike, so every bitmap passed in is
            // recycled.
            if (!bitmap.isRecycled()) {
                // 回收bitmap空间
                bitmap.recycle();
            }
        }
        return false;
    }

    /**
     * Sizes the bitmap from the drawable's intrinsic size. An opaque drawable uses RGB_565 (2
     * bytes per pixel), anything else ARGB_8888 (4 bytes). Example: an opaque 1080x1920 image
     * takes 4,147,200 bytes instead of 8,294,400.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // 把 drawable 内容画到画布中
        drawable.setBounds(0, 0, w, h);
        // setBounds above is required first, so the drawable fills the whole bitmap when drawn.
        drawable.draw(canvas);
        return bitmap;
    }
}
