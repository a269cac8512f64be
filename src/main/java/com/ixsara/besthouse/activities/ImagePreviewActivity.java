/*
 * Previews a local image file given by the path extra and returns the user's choice to the caller.
 * Tapping the title's more-text action sends back the path and the isOri checkbox state with
 * RESULT_OK. showImage first reads only the image bounds. It closes the screen when the file is
 * missing or has neither bytes nor a readable width. It then picks a power-of-two sample size,
 * decodes the smaller bitmap, scales it to the display and rotates it by the EXIF orientation. The
 * checkbox label shows the file size formatted by getFileSize.
 */
package com.ixsara.besthouse.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.widget.TemplateTitle;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends Activity {
    private String path;
    private CheckBox isOri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");
        isOri = (CheckBox) this.findViewById(R.id.isOri);
        TemplateTitle title = (TemplateTitle) this.findViewById(R.id.imagePreviewTitle);
        title.setMoreTextAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        showImage();
    }

    private void showImage()
    {
        // An empty path leaves the screen blank rather than closing it.
        if (path.equals(""))
            return;

        File file = new File(path);
        if (file.exists())
        {
            BitmapFactory.Options opts = new BitmapFactory.Options();

            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading
            // pixels, so bmp stays null until the second decode.
            opts.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(path, opts);

            // The screen closes only when both the file length and the decoded width are zero.
            if ((file.length() == 0L) && (opts.outWidth == 0))
            {
                finish();
                return;
            }
            long l = file.length();
            if (l == 0L) {
                // Size estimate used only for the label, in integer math. For example, a 300 by
                // 300 image gives 90000 / 3 = 30000 bytes.
                l = opts.outWidth * opts.outHeight * 1 / 3;
            }
            int h = opts.outHeight;
            int w = opts.outWidth;
            int destH = 0;
            int destW = 0;
            // Fit the image to the screen width (landscape) or height (portrait)
            if (w > h) {
                destW = getWindowManager().getDefaultDisplay().getWidth();
                // Keeps the aspect ratio. For example, a 4000 by 3000 image on a 1080-wide display
                // gives destH = 1080 * 3000 / 4000 = 810.
                destH = destW * h / w;
            }
            else {
                destH = getWindowManager().getDefaultDisplay().getHeight();
                destW = w * destH / h;
            }
            int be = 1;
            // Halve repeatedly while both half-dimensions still exceed the target. For 4000 by
            // 3000 against 1080 by 810, halfW = 2000 and halfH = 1500. With be 1, 1500 > 810 and
            // 2000 > 1080, so be becomes 2. Then 750 > 810 fails, so the image is decoded at about
            // 2000 by 1500.
            if ((opts.outHeight > destH) || (opts.outWidth > destW))
            {
                int halfH = opts.outHeight / 2;
                int halfW = opts.outWidth / 2;
                while (halfH / be > destH && halfW / be > destW) {
                    be *= 2;
                }
            }

            isOri.setText(getString(R.string.chat_image_preview_ori) + "(" + getFileSize(l) + ")");
            try
            {
                opts.inSampleSize = be;
                opts.inJustDecodeBounds = false;
                // Scale factors assume the decoded size is the bounds divided by be. In the
                // example above both factors are 1080 / 2000 = 810 / 1500 = 0.54.
                float scaleWidth = destW * 1.0F / (opts.outWidth / be);
                float scaleHeight = destH * 1.0F / (opts.outHeight / be);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bmp = BitmapFactory.decodeFile(path, opts);
                ExifInterface exiv = new ExifInterface(path);
                // Orientation 3 adds a 180° rotation and 6 adds 90°. Any other value, including
                // the default 1, leaves the image unrotated. The rotation is applied after the
                // scale in the matrix.
                int degree = exiv.getAttributeInt("Orientation", 1);
                switch (degree)
                {
                    case 3:
                        matrix.postRotate(180.0F);
                        break;
                    case 6:
                        matrix.postRotate(90.0F);
                }
                // Scaling and rotation happen in one createBitmap call with filtering, and the
                // result replaces the image view's content.
                Bitmap bmpSrc = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                ImageView imageView = (ImageView) findViewById(R.id.image);
                imageView.setImageBitmap(bmpSrc);
            }
            catch (IOException e)
            {
                // Only an IOException, as raised by the ExifInterface constructor, leads here. A
                // duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this, getString(R.string.chat_image_preview_load_err), 0).show();
            }
        }
        else
        {
            // A path to a file that does not exist closes the screen without returning a result.
            finish();
        }
    }

    /**
     * Formats a byte count with integer division, so values are truncated rather than rounded.
     * 1536 gives "1K" and 5000000 gives "4M". 1024 bytes and up switch to K, and 1048576 bytes and
     * up switch to M.
     */
    private String getFileSize(long size)
    {
        StringBuilder sb = new StringBuilder();

        if (size < 1024L)
        {
            sb.append(size);
            sb.append("B");
        }
        else if (size < 1048576L)
        {
            sb.append(size / 1024L);
            sb.append("K");
        }
        else
        {
            sb.append(size / 1024L / 1024L);
            sb.append("M");
        }
        return sb.toString();
    }

}
