package com.cymevio.cba.library_commoncore.util;

import android.content.Context;

public class DensityUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
