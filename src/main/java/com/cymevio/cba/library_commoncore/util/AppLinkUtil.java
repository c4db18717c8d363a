/*
 * Opens the in-app screen an AppLinkEntity points to, chosen by its frame value and reached
 * through ARouter.
 */
package com.cymevio.cba.library_commoncore.util;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.entity.AppLinkEntity;

import javax.annotation.Nonnull;

public class AppLinkUtil {

    private AppLinkUtil() {
    }

    public static void handleAppLink(@Nonnull AppLinkEntity entity) {
        // Returning on an empty frame also keeps a null frame out of the string switch, which
        // would throw.
        if (TextUtils.isEmpty(entity.frame)) {
            return;
        }
        // Only COMMON and NEWS lead anywhere; any other frame returns without navigating.
        switch (entity.frame) {
            case AppLinkProtocolDef.COMMON:
                // greenChannel makes this navigation skip ARouter interceptors.
                ARouter.getInstance().build("/core/basewebview")
                        .withString("title", entity.title)
                        .withString("url", entity.url)
                        .greenChannel()
                        .navigation();
                break;
            case AppLinkProtocolDef.NEWS:
                ARouter.getInstance().build("/news/detail")
                        .withString("newsId", "" + entity.id)
                        .greenChannel()
                        .navigation();
                break;
        }
    }

}
