package com.ixsara.besthouse.manager;

import android.content.Context;

import com.ixsara.besthouse.utils.GlideUtils;
import com.rent.zona.baselib.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own files (cached lists, banner and tab pictures), in folders under the files dir.
 */
public class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();

    private final ExecutorService mLoader = Executors.newSingleThreadExecutor();
    private File mRoot;

    private StorageManager() {
    }

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mRoot = context.getApplicationContext().getFilesDir();
    }

    /** The file name under folder dir ("data", "/banner/"…); the folder is made when missing. */
    public File getFile(String dir, String name) {
        File folder = new File(mRoot, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }

    /** A file name for a picture address: the MD5 of the address plus suffix. */
    public String getFileName(String url, String suffix) {
        return MD5.computeMd5HexString(String.valueOf(url).getBytes()) + suffix;
    }

    /**
     * Downloads the picture in the background into dir/name; the file appears only once complete,
     * and nothing is written when the download fails.
     */
    public void loadImageAndStorage(final String url, final String dir, final String name) {
        if (url == null || url.isEmpty()) {
            return;
        }
        mLoader.execute(new Runnable() {
            @Override
            public void run() {
                File target = getFile(dir, name);
                File part = new File(target.getPath() + ".part");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(GlideUtils.fullUrl(url)).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != 200) {
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    part.renameTo(target);
                } catch (IOException | RuntimeException e) {
                    part.delete();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
