/*
 * Measures and empties the app's internal and external cache directories. Both walk the directory
 * tree recursively. The external cache is included only while external storage is mounted.
 */
package com.cymevio.cba.library_commoncore.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

public class CacheUtil {

    /**
     * Size of the internal and external cache folders together, formatted for display (e.g.
     * "1.25 MB").
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here, which getFolderSize counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes everything inside the internal and external cache folders; the folders stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, which ends the recursion with that file's own
        // length.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }
}
