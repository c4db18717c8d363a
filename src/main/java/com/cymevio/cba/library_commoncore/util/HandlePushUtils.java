/*
 * Handles a tap on a push notification by reading the message's custom JSON into a PushEntity and
 * routing on its frame value. The Rx chain parses off the main thread and navigates on the main
 * thread. COMMON opens the web view and PLAYER opens the player page. News frames, unknown frames,
 * a blank payload, a null parse result and any error all fall back to launching the app's start
 * screen with the message extras. A parsed entity with an empty frame does nothing.
 */
package com.cymevio.cba.library_commoncore.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.cymevio.cba.library_commoncore.entity.PushEntity;
import com.umeng.message.entity.UMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;

public class HandlePushUtils {

    public static void onMessageClicked(Context context, UMessage uMessage) {
        // subscribeOn affects the whole upstream, so this emission and the first filter also run
        // on the io scheduler, including any fallback launch made there.
        Observable.just(uMessage.custom)
                .filter(s -> {
                    if (TextUtils.isEmpty(s))
                        launchAppDefault(context,uMessage);
                    return !TextUtils.isEmpty(s);
                })
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    // Malformed JSON throws here and reaches the error handler below, which also
                    // falls back to a plain launch.
                    PushEntity pushEntity = new Gson().fromJson(s, PushEntity.class);
                    return Observable.just(pushEntity);
                })
                .filter(pushEntity -> {
                    // Gson can return null, for example for the JSON literal null; such messages
                    // get the default launch.
                    if (pushEntity == null)
                        launchAppDefault(context,uMessage);
                    return pushEntity != null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushEntity -> {
                    // An empty frame ends here with no launch at all, unlike a blank payload.
                    if (TextUtils.isEmpty(pushEntity.frame))
                        return;
                    switch (pushEntity.frame) {
                        // News frames do not route to a news page; they open the app's start
                        // screen.
                        case AppLinkProtocolDef.NEWS:
                        case AppLinkProtocolDef.NEWS_HOME:
                            launchAppDefault(context,uMessage);
                            break;
                        case AppLinkProtocolDef.COMMON:
                            ARouter.getInstance().build("/core/basewebview")
                                    .withString("title", pushEntity.title)
                                    .withString("url", pushEntity.url)
                                    .greenChannel()
                                    .navigation();
                            break;
                        case AppLinkProtocolDef.PLAYER:
                            ARouter.getInstance().build("/data/player")
                                    .withString("id", pushEntity.id)
                                    .greenChannel()
                                    .navigation();
                            break;
                        default:
                            launchAppDefault(context,uMessage);
                            break;
                    }
                }, throwable -> {
                    launchAppDefault(context,uMessage);
                });
    }

    /**
     * Starts the app's launcher activity as a new task, copying each message extra with a non-null
     * key as a string extra. If the package has no launch intent, nothing happens.
     */
    private static void launchAppDefault(Context context,UMessage uMessage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setPackage(null);
            // NEW_TASK is required because context may not be an Activity, such as a service or
            // the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent != null && uMessage != null && uMessage.extra != null) {
                Iterator<Map.Entry<String, String>> iterator = uMessage.extra.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String value = next.getValue();
                    if (key != null) {
                        intent.putExtra(key, value);
                    }
                }
            }
            context.startActivity(intent);
        }
    }
}
