/*
 * Stand-in for Boxing's file helper (com.bilibili.boxing.utils.BoxingFileHelper).
 */
package com.bilibili.boxing.utils;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class BoxingFileHelper {

    /**
     * Makes sure the directory exists, creating it if needed; false when it cannot be made. The
     * checked exceptions are those of a background file task, which callers catch.
     */
    public static boolean createFile(String path) throws ExecutionException, InterruptedException {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
