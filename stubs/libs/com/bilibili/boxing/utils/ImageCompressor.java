/*
 * Stand-in for Boxing's image compressor (com.bilibili.boxing.utils.ImageCompressor): re-encodes
 * an image as JPEG into its output directory, lowering the quality and then the size until the
 * file fits the limit.
 */
package com.bilibili.boxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    private static final int MIN_QUALITY = 10;

    private final File outDir;

    public ImageCompressor(File outDir) {
        this.outDir = outDir;
    }

    /** Compresses into the app's cache directory. */
    public ImageCompressor(Context context) {
        this(new File(context.getCacheDir(), "compressImage"));
    }

    /** Writes the compressed copy of source, at most maxBytes where the image allows, and returns it. */
    public File compress(File source, long maxBytes) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else {
                int width = bitmap.getWidth() * 3 / 4;
                int height = bitmap.getHeight() * 3 / 4;
                if (width < 1 || height < 1) {
                    break;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        File target = new File(outDir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }
}
