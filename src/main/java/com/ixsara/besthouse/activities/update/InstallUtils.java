/*
 * Downloads an install package over HTTP into a file and can then start the system installer on
 * it. A caller builds an instance with with(), sets the URL, the target path and the callback,
 * then calls startDownload; all three must be set first, because a null path or callback throws
 * before any request is made. The OkHttp client and the main-thread handler are static and shared
 * by every instance. onStart runs synchronously on the calling thread, while progress, completion,
 * failure and cancel are posted to the main looper. installAPK is independent of the download and
 * can be used on any existing file path.
 */
package com.ixsara.besthouse.activities.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包并调起系统安装界面。回调都在主线程。
 */
public class InstallUtils {
    /**
     * One client for all downloads, so its connection pool and thread pool are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        // Holds the application context rather than the one passed in, so an instance kept alive
        // by a pending download callback does not keep an Activity alive.
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final File file = new File(apkPath);
        callBack.onStart();
        Request request;
        try {
            // Builder.url rejects a malformed or non-HTTP(S) URL with IllegalArgumentException;
            // that case is reported through onFail right away, and no request is enqueued.
            request = new Request.Builder().url(apkUrl).build();
        } catch (IllegalArgumentException e) {
            callBack.onFail(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A canceled call is reported through cancle rather than onFail, so the
                        // caller can tell the two apart.
                        if (call.isCanceled()) {
                            callBack.cancle();
                        } else {
                            callBack.onFail(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException, so it takes the same
                        // path as a broken stream: the partial file is deleted and onFail is
                        // posted.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which the progress
                    // callback handles below.
                    final long total = response.body().contentLength();
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        // The result is not checked; if the folder still does not exist,
                        // FileOutputStream throws FileNotFoundException, which is an IOException
                        // and ends in onFail.
                        dir.mkdirs();
                    }
                    long current = 0;
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            // current changes on every loop, so a final copy is captured for the
                            // posted Runnable; otherwise a later chunk could change the value the
                            // callback reports.
                            final long done = current;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // With a known length of 100000, the first 8192-byte chunk
                                    // reports (100000, 8192). With an unknown length, total is
                                    // replaced by done, so after 16384 bytes it reports (16384,
                                    // 16384).
                                    callBack.onLoading(total > 0 ? total : done, done);
                                }
                            });
                        }
                    }
                    // Posted only after the try-with-resources has closed both streams, so the
                    // file is fully flushed when onComplete receives its path.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getPath());
                        }
                    });
                } catch (final IOException e) {
                    file.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                } finally {
                    // Always releases the response, on success and on failure.
                    response.close();
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * 调起系统安装界面；7.0 起通过 FileProvider 提供安装包
     */
    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        try {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                // Lets the installer read the content URI for this one intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // Means only that startActivity returned; it does not mean the user finished
            // installing.
            callBack.onSuccess();
        } catch (Exception e) {
            // Catches everything, including a missing activity that could handle the intent and
            // the FileProvider error above.
            callBack.onFail(e);
        }
    }

    /**
     * During startDownload, onStart comes first, then onLoading any number of times, then
     * onComplete, onFail or cancle.
     */
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
