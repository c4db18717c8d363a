/*
 * Wraps the app's stored preferences and adds a clock-time label. The first-launch flag uses the
 * default SharedPreferences. The splash image URL, splash link and guide-page flag are kept
 * through Prefser. Each setter replaces one key, and each getter returns a fallback when its key
 * is absent.
 */
package com.cymevio.cba.library_commoncore.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.github.pwittchen.prefser.library.rx2.Prefser;

import java.util.Calendar;

public class PrefUtils {
    private PrefUtils() {

    }

    /**
     * pref_have_open_app
     * boolean
     */
    private static final String PREF_HAVE_OPEN_APP = "pref_have_open_app";

    /**
     * Returns false until markHaveOpenApp has run once on this install.
     */
    public static boolean haveOpenApp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_HAVE_OPEN_APP, false);
    }

    public static void markHaveOpenApp(Context context) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // following haveOpenApp sees true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_HAVE_OPEN_APP, true).apply();
    }

    /**
     * Always prefixed "今天". Minutes get zero-padded, hours do not, so 9:05 gives "今天9:05".
     */
    public static String getTime() {
        Calendar ca = Calendar.getInstance();
        int minute;
        int hour;
        String minuteStr;
        minuteStr = (minute = ca.get(Calendar.MINUTE)) < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        // HOUR_OF_DAY is on a 24-hour clock, so 14:07 gives "今天14:07".
        hour = ca.get(Calendar.HOUR_OF_DAY);
        return "今天" + hour + ":" + minuteStr;
    }

    /**
     * key->pref_splash_image_url
     * pref_splash_image_url
     * string
     */
    private static final String PREF_SPLASH_IAMGE_URL = "pref_splash_image_url";

    public static void saveSplashImageUrl(@NonNull Context context, @NonNull String url) {
        Prefser prefser = new Prefser(context);
        // The key is removed before put, so the new url replaces any earlier value.
        prefser.remove(PREF_SPLASH_IAMGE_URL);
        prefser.put(PREF_SPLASH_IAMGE_URL, url);
    }

    public static String getLastSplashImageUrl(@NonNull Context context) {
        // Returns "" when no url has been saved.
        return new Prefser(context).get(PREF_SPLASH_IAMGE_URL, String.class, "");
    }

    /**
     * key->PREF_SPLASH_IMAGE_HREF
     */
    private static final String PREF_SPLASH_IMAGE_HREF = "pref_splash_image_href";

    public static void saveSplashImageHref(@NonNull Context context, @Nullable String url) {
        Prefser prefser = new Prefser(context);
        prefser.remove(PREF_SPLASH_IMAGE_HREF);
        // A null href is stored as "", so the getter cannot tell a null href from none saved.
        prefser.put(PREF_SPLASH_IMAGE_HREF, url == null ? "" : url);
    }

    public static String getLastSplashImageHref(@NonNull Context context) {
        return new Prefser(context).get(PREF_SPLASH_IMAGE_HREF, String.class, "");
    }

    /**
     * key->PREF_SHOULD_GUIDE_PAGE_SHOW
     * 指引页是否应该展示,第一次进入默认为true
     */
    private static final String PREF_SHOULD_GUIDE_PAGE_SHOW = "pref_show_guide_page";

    public static void updateGuidePageStatus(@NonNull Context context, @NonNull boolean shouldShow) {
        Prefser prefser = new Prefser(context);
        prefser.remove(PREF_SHOULD_GUIDE_PAGE_SHOW);
        prefser.put(PREF_SHOULD_GUIDE_PAGE_SHOW, shouldShow);
    }

    public static boolean shouldGuipageShow(@NonNull Context context) {
        // Defaults to true, so the guide keeps showing until updateGuidePageStatus stores false.
        return new Prefser(context).get(PREF_SHOULD_GUIDE_PAGE_SHOW, Boolean.class, true);
    }
}
