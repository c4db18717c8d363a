package com.cymevio.cba.manager;

import android.content.Context;
import android.text.TextUtils;

import com.cymevio.cba.library_commoncore.util.PrefUtils;
import com.cymevio.cba.model.app.SplashImage;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Keeps the splash picture the server names, and its link, for the next start's ad screen.
 */
public class SplashImageManager {

    private final Context context;
    private final File imageFile;

    public SplashImageManager(Context context) {
        this.context = context.getApplicationContext();
        this.imageFile = new File(this.context.getFilesDir(), "splash_image");
    }

    /**
     * Fetches the picture in the background; the picture and its link are kept once the whole file
     * is written.
     */
    public void download(SplashImage splashImage) {
        if (TextUtils.isEmpty(splashImage.startPictureUrl)) {
            clearSplashImage();
            return;
        }
        Observable.fromCallable(() -> {
            File part = new File(imageFile.getPath() + ".part");
            try (InputStream in = new URL(splashImage.startPictureUrl).openStream();
                 OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return part.renameTo(imageFile);
        }).subscribeOn(Schedulers.io()).subscribe(saved -> {
            if (saved) {
                // The url goes last: a kept url means the picture and its link are both there.
                PrefUtils.saveSplashImageHref(context, splashImage.pictureActionUrl);
                PrefUtils.saveSplashImageUrl(context, splashImage.startPictureUrl);
            }
        }, Throwable::printStackTrace);
    }

    public boolean isSplashImageExist() {
        return imageFile.exists() && !TextUtils.isEmpty(PrefUtils.getLastSplashImageUrl(context));
    }

    public File getLastSavedImageFile() {
        return imageFile;
    }

    public String getSavedImageHref() {
        return PrefUtils.getLastSplashImageHref(context);
    }

    public void clearSplashImage() {
        imageFile.delete();
        PrefUtils.saveSplashImageUrl(context, "");
        PrefUtils.saveSplashImageHref(context, null);
    }
}
