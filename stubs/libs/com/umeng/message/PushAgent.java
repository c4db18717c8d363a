/*
 * Stand-in for the Umeng push SDK's agent (com.umeng.message.PushAgent) and, behind it, the push
 * service. Registration gives this install a device id, generated once and kept in
 * SharedPreferences. Push is on until disable turns it off and enable on again. deliverClick is
 * the service side: while push is on, it hands a tapped notification to the registered click
 * handler on the main thread.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static final String PREFS_NAME = "umeng_push";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private final Context context;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Registers this install with the push service once; it keeps its device id from then on. */
    public synchronized void register() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    /** The device id of this install, null before it registered. */
    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, null);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    /** A notification tap: while push is on, the registered handler gets it on the main thread. */
    public void deliverClick(final UMessage message) {
        final UmengNotificationClickHandler handler = clickHandler;
        if (handler == null || !enabled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.dealWithCustomAction(context, message));
    }
}
