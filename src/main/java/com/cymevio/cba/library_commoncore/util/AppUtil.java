package com.cymevio.cba.library_commoncore.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.cymevio.cba.library_commoncore.base.BaseApplication;

public class AppUtil {

    /**
     * The Wi-Fi MAC address. Android 6.0 and later hide it behind the fixed 02:00:00:00:00:00, so
     * then the device's ANDROID_ID is the token instead.
     */
    public static String getMacAddress() {
        Context context = BaseApplication.getBaseApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        if (mac == null || "02:00:00:00:00:00".equals(mac)) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return mac;
    }
}
