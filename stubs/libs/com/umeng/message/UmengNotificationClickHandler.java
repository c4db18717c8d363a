/*
 * Stand-in for the Umeng push SDK's notification click handler
 * (com.umeng.message.UmengNotificationClickHandler): the app subclasses it, overrides
 * dealWithCustomAction and registers it with PushAgent.setNotificationClickHandler.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** Called on the main thread when the person taps a push notification. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
