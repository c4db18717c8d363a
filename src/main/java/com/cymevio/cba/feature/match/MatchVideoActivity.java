/*
 * Shows a web page in a CBAWebView, opened through the router path /data/video. The title and
 * address come from the launching Intent's "title" and "url" extras. Before loading, the address
 * gets deviceToken, userName and userId query parameters from AppUtil and UserManager. Without a
 * url extra, about:blank loads instead. A listener drives the progress bar from page events, and
 * the lifecycle callbacks pause, resume and destroy the web view.
 */
package com.cymevio.cba.feature.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.AppUtil;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.Nonnull;

@Route(path = "/data/video")
public class MatchVideoActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.webview)
    CBAWebView webview;
    @Nullable
    @BindView(R.id.titleTv)
    TextView titleTV;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressbar;
    @Nullable
    @BindView(R.id.backBtn)
    Button backBtn;

    private final String EXTRA_KEY_TITLE = "title";
    private final String EXTRA_KEY_URL = "url";
    private final String EXTRA_KEY_SHOW_BACK_BTN = "isShowBackBtn";

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentDataNLoad();
    }

    private void getIntentDataNLoad() {
        Intent intent = getIntent();
        // A missing or empty title extra leaves the title blank.
        titleTV.setText(!TextUtils.isEmpty(intent.getStringExtra(EXTRA_KEY_TITLE)) ? intent.getStringExtra(EXTRA_KEY_TITLE) : "");
        webview.setWebViewListener(new WebviewListener());
        webview.loadUrl(!TextUtils.isEmpty(intent.getStringExtra(EXTRA_KEY_URL)) ?
                transformUrl(intent.getStringExtra(EXTRA_KEY_URL)) : "about:blank");
    }

    /**
     * Joins the parameters with "&" when the url already has a "?", otherwise with "?". For
     * example, "page?a=1" becomes "page?a=1&deviceToken=..." and "page" becomes
     * "page?deviceToken=...". A user with no id gets an empty userName and userId.
     */
    private String transformUrl(@Nonnull String url) {
        String fullUrl;
        String userid = UserManager.getInstance().getId();

        if (userid == null) {
            fullUrl = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress() + "&userName=" + "&userId=";
        } else {
            String encode = "";
            try {
                // The user name is URL-encoded as UTF-8, so spaces and non-ASCII characters become
                // percent escapes. If encoding throws, encode stays empty and userName is sent
                // blank.
                encode = URLEncoder.encode(UserManager.getInstance().getUserName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            fullUrl = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress() +
                    "&userName=" + (TextUtils.isEmpty(encode) ? "" : encode) +
                    "&userId=" + UserManager.getInstance().getId();
        }
        return fullUrl;
    }


    /**
     * Shows the progress bar when a page starts, sets it to each reported progress value, and
     * hides it when the page finishes.
     */
    private class WebviewListener extends CBAWebView.WebViewListener {
        @Override
        public void onPageStart() {
            super.onPageStart();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            progressbar.setProgress(progress);
        }


        @Override
        public void onPageFinished() {
            super.onPageFinished();
            progressbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // WebView.pauseTimers pauses timers for every WebView in the process, not just this one.
        // resumeTimers in onResume undoes it.
        webview.onPause();
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }


    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class runs, and the field is cleared
        // afterwards.
        webview.destroy();
        webview= null;
        super.onDestroy();
    }
}
