/*
 * Measures a folder or file by recursively adding file lengths, and formats the total in K, M or G
 * with one decimal place. It also empties a folder recursively, with cleanInternalCache applying
 * this to the app's cache folder. The folder itself is left in place.
 */
package com.ixsara.besthouse.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The cache size shown in Settings and its clearing.
 */
public class DataCleanManager {

    /** Deletes everything in the app's internal cache folder. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** The size of a folder or file as text: 0K, 12.5K, 3.2M, 1.1G. */
    public static String getCacheSize(File file) {
        return formatSize(sizeOf(file));
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as 0 bytes, so the size text becomes 0K.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for unreadable folders, which then add nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A folder's contents are removed first because File.delete fails on a folder that
                // is not empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Example: 500 bytes is under 1 K and shows as 0K; 1536 bytes is 1.5K; 3,355,443 bytes is
        // about 3.2M.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return scale(kb) + "K";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return scale(mb) + "M";
        }
        return scale(mb / 1024) + "G";
    }

    private static String scale(double value) {
        // Rounds half up to one decimal place and drops a trailing zero. For example, 2.0 becomes
        // 2, so 2048 bytes shows as 2K.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
