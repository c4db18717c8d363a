/*
 * Stand-in for the Umeng push SDK's agent (com.umeng.message.PushAgent) and, behind it, the push
 * service. Registration gives this install a device id, generated once and kept in
 * SharedPreferences. deliverClick is the service side: it hands a tapped notification to the
 * registered click handler on the main thread.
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

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The device id of this install; the first call registers and stores it. */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /** A notification tap: the registered handler gets the message on the main thread. */
    public void deliverClick(final UMessage message) {
        final UmengNotificationClickHandler handler = clickHandler;
        if (handler == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.dealWithCustomAction(context, message));
    }
}
