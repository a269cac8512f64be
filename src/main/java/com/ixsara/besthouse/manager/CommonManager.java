package com.ixsara.besthouse.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixsara.besthouse.App;
import com.ixsara.besthouse.net.CommonServiceFactory;
import com.ixsara.besthouse.utils.ToastUtil;
import com.ixsara.besthouse.widget.WelcomeSkipButton;
import com.rent.zona.baselib.network.httpbean.TResponse;
import com.rent.zona.baselib.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers the screens share: the request signature, SMS codes, phone checks, price texts,
 * pictures saved to the gallery.
 */
public class CommonManager {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The sign of a HttpOK request: MD5 (hex, lower case) of the map's entries sorted by key and
     * joined as k=v with &amp;. The map is the request's fields without sign.
     */
    public static String getSign(Map<String, ?> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.computeMd5HexString(builder.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Asks the server to send an SMS code to phone. The callback runs on the main thread:
     * onGetCode with the server's message once sent, onErr with the reason otherwise.
     */
    public static void getCode(Context context, String phone, final PhoneCodeCallback callback) {
        CommonServiceFactory.getInstance().fastJsonService()
                .getPhoneCode(getDeviceId(), "1", phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TResponse<Object>>() {
                    @Override
                    public void accept(TResponse<Object> response) {
                        if (response.isSuccess()) {
                            callback.onGetCode(response.msg);
                        } else {
                            callback.onErr(response.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onErr("网络不给力，请稍后重试");
                    }
                });
    }

    /**
     * The same request for screens whose code button counts down by itself: once sent the button
     * locks and shows the seconds left for 60 s, then reads 重新获取; the message is toasted.
     */
    public static void getCode(String phone, final WelcomeSkipButton button, final Context context) {
        getCode(context, phone, new PhoneCodeCallback() {
            @Override
            public void onGetCode(String msg) {
                button.setClickable(false);
                button.setInterval(1000);
                button.setPauseTime(60000);
                button.setOnchangeTimerTask(new WelcomeSkipButton.OnchangeTimerTask() {
                    @Override
                    public void changeTime(int time) {
                        button.setText(time + "s");
                    }

                    @Override
                    public void onFinish() {
                        button.setText("重新获取");
                        button.setClickable(true);
                    }
                });
                button.startTimerTask();
                ToastUtil.showToastShort(context, msg);
            }

            @Override
            public void onErr(String errMsg) {
                ToastUtil.showToastShort(context, errMsg);
            }
        });
    }

    /** True for a mainland mobile number: 11 digits starting with 13-19. */
    public static boolean matchNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** The number with its middle four digits hidden: 138****8888. */
    public static String yinCangNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The price text of a house: type 1 new house (unit price, 元/㎡), 2 second-hand (total, 万),
     * 3 rental (元/月); any other type leaves the number bare. No price or 0 reads 价格待定, a text
     * that is not a number is shown as it is.
     */
    public static String priceHanding(String price, int type) {
        if (price == null || price.trim().isEmpty()) {
            return "价格待定";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            return price;
        }
        if (value.signum() == 0) {
            return "价格待定";
        }
        String number = value.stripTrailingZeros().toPlainString();
        switch (type) {
            case 1:
                return number + "元/㎡";
            case 2:
                return number + "万";
            case 3:
                return number + "元/月";
            default:
                return number;
        }
    }

    /** The same with the type as text ("1", "2", "3"). */
    public static String priceHanding(String price, String type) {
        int t;
        try {
            t = Integer.parseInt(type == null ? "" : type.trim());
        } catch (NumberFormatException e) {
            t = 0;
        }
        return priceHanding(price, t);
    }

    /** The device's Android id, sent with logins and registrations; "" when there is none. */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The folder (ending in /) where saveImageToGallery puts pictures. */
    public static String getGalleryImageFileAbsolutePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                + "/besthouse/";
    }

    /**
     * Saves the bitmap as name.jpg in the gallery folder and tells the media scanner; false when
     * there is no bitmap or the file can't be written (no storage permission).
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(getGalleryImageFileAbsolutePath());
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /** Downloads and decodes a picture; null on any failure. Call it off the main thread. */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Makes each tab's indicator as wide as its title: every tab view gets side margins of the
     * space its text leaves free. Runs after the tabs are laid out.
     */
    public static void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                LinearLayout strip = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    int textWidth = textWidthOf(tabView);
                    int width = tabView.getWidth();
                    if (textWidth <= 0 || width <= textWidth) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = textWidth;
                    params.leftMargin = (width - textWidth) / 2;
                    params.rightMargin = (width - textWidth) / 2;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    private static int textWidthOf(View view) {
        if (view instanceof android.widget.TextView) {
            return view.getWidth();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                int w = textWidthOf(group.getChildAt(i));
                if (w > 0) {
                    return w;
                }
            }
        }
        return 0;
    }
}
