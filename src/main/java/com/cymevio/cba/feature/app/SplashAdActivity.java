/*
 * Shows the saved splash image full screen, then goes to the main screen. It does this after 5100
 * ms, when the skip view is tapped, or when the image is tapped and its href is not empty. An href
 * that starts with http opens a web view stacked above the main screen. When no saved image
 * exists, the activity finishes and starts MainActivity at once. The timer and both click handlers
 * share one Handler and one starter Runnable, so each path removes starter before navigating and
 * the auto-advance cannot open the main screen a second time.
 */
package com.cymevio.cba.feature.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseWebviewActivity;
import com.cymevio.cba.manager.SplashImageManager;
import com.cymevio.cba.widget.CircleProgressView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class SplashAdActivity extends BaseActivity {
    private Handler handler;

    /**
     * source must be an Activity, because the cast is needed to turn off the open animation with
     * overridePendingTransition(0, 0).
     */
    public static void start(Context source) {
        source.startActivity(new Intent(source, SplashAdActivity.class));
        ((Activity) source).overridePendingTransition(0, 0);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView ivAdvertisement = findViewById(R.id.ivAdvertisement);
        CircleProgressView jumpView = findViewById(R.id.jumpView);
        handler = new Handler();
        SplashImageManager manager = new SplashImageManager(this);
        final Runnable starter = () -> {
            MainActivity.start(this);
            finish();
        };

        if (manager.isSplashImageExist()) {
            // Skipping Picasso's memory cache makes the image decode from the saved file on each
            // visit.
            Picasso.with(getApplicationContext())
                    .load(manager.getLastSavedImageFile())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivAdvertisement);
            jumpView.setVisibility(View.VISIBLE);
            // The screen advances on its own after 5100 ms unless one of the click handlers
            // removes starter first.
            handler.postDelayed(starter, 5100);
            jumpView.setOnClickListener(v -> {
                // The pending starter is cancelled first, so the skip path opens the main screen
                // only once.
                handler.removeCallbacks(starter);
                jumpView.stopAnimator();
                MainActivity.start(this);
                finish();
            });
            // Launching homeIntent and the web view together puts the main screen under the web
            // page, so Back from the ad lands on the main screen.
            final Intent homeIntent = new Intent(this, MainActivity.class);
            ivAdvertisement.setOnClickListener((v) -> {
                String action = manager.getSavedImageHref();
                // With an empty href the tap does nothing and the 5100 ms timer keeps running.
                if (!TextUtils.isEmpty(action)) {
                    handler.removeCallbacks(starter);
                    if (action.startsWith("http") || action.startsWith("https")) {
                        Intent intent = new Intent(this, BaseWebviewActivity.class);
                        intent.putExtra("title", "广告");
                        intent.putExtra("url", action);
                        startActivities(new Intent[]{homeIntent, intent});
                        finish();
                    } else if (action.startsWith("csl")) {
                        // csl scheme links are not handled here
                    } else {
                        MainActivity.start(SplashAdActivity.this);
                        finish();
                    }

                }
            });
        } else {
            // Without a saved image there is nothing to show, so it goes straight to the main
            // screen.
            finish();
            MainActivity.start(this);
        }
    }

    /** A screen left before its time, e.g. by Back, opens nothing later. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
