package com.cymevio.cba.library_commoncore.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.HandlePushUtils;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.CBACacheManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Starts the app's shared services once, and keeps the application context for the code that has
 * no other.
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getBaseApplicationContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ARouter.init(this);
        RestClient.getInstance().init(this);
        UserManager.getInstance().init(this);
        CBACacheManager.init(this);
        ImageLoader.getInstance().init(this);
        // Only the scenario type is set: neither the code nor the manifest (no UMENG_APPKEY
        // meta-data) gives analytics an app key.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register();
        // Push follows the switch that Settings stores.
        if (!UserManager.getInstance().pushEnabled) {
            pushAgent.disable();
        }
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                HandlePushUtils.onMessageClicked(context, msg);
            }
        });
    }
}
