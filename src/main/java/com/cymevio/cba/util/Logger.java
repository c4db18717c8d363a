/*
 * Logs a throwable at warning level under the single shared CBA tag.
 */
package com.cymevio.cba.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "CBA";

    private Logger() {
    }

    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
