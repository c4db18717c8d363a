/*
 * Stand-in for the Boxing image picker's entry class (com.bilibili.boxing.Boxing). withIntent puts
 * the picker config into the Intent; the picker activity reads it back with getConfig and answers
 * with setResult(RESULT_OK, resultIntent(medias)), which getResult reads.
 */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    private static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    private static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked media, or null when the picker returned nothing. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        data.setExtrasClassLoader(BaseMedia.class.getClassLoader());
        return data.getParcelableArrayListExtra(EXTRA_RESULT);
    }

    /** For the picker activity: the config its starter put into the Intent. */
    public static BoxingConfig getConfig(Intent intent) {
        intent.setExtrasClassLoader(BoxingConfig.class.getClassLoader());
        return intent.getParcelableExtra(EXTRA_CONFIG);
    }

    /** For the picker activity: the result Intent carrying the picked media. */
    public static Intent resultIntent(ArrayList<BaseMedia> medias) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT, medias);
    }
}
