/*
 * Each key maps to a file in cacheDir/ACache named by the key's hashCode. The file's text is a
 * deadline in epoch milliseconds, one space, then the value. getAsString parses that prefix, and
 * once the deadline has passed it deletes the file and returns null. Every get builds a new
 * instance on the same directory, so instances share data only through the files.
 */
package com.cymevio.cba.library_commoncore.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Strings kept as files under the cache directory, each with an optional time to live.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Values may contain spaces: only the first space splits the text, and the deadline never
     * contains one.
     */
    private static final char SEPARATOR = ' ';

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // A deadline of 0 marks a value that never expires.
        write(key, "0" + SEPARATOR + value);
    }

    /**
     * The value reads as absent once saveTime seconds have passed.
     */
    public void put(String key, String value, int saveTime) {
        // The 1000L keeps the multiplication in long. For example, saveTime 60 at time 1,000,000
        // ms gives a deadline of 1,060,000.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        write(key, String.valueOf(deadline) + SEPARATOR + value);
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // Loops because a single read may fill only part of the buffer.
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
        } catch (IOException e) {
            return null;
        }
        String text = new String(bytes, UTF_8);
        int split = text.indexOf(SEPARATOR);
        long deadline = Long.parseLong(text.substring(0, split));
        // A value expires only strictly after its deadline; the stale file is removed so later
        // reads return null at once.
        if (deadline != 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return text.substring(split + 1);
    }

    private void write(String key, String text) {
        // Replaces any earlier value for the key; write failures are ignored.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(text.getBytes(UTF_8));
        } catch (IOException ignored) {
        }
    }

    private File file(String key) {
        // Keys with equal hashCode share one file, so a later put replaces the earlier value.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
