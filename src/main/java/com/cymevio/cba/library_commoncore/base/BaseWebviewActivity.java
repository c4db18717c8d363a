/*
 * Loads the url extra into a CBAWebView below a title bar, reusing the activity_video layout. Back
 * steps through the page history before it closes the screen. The web view is destroyed before the
 * activity's own teardown.
 */
package com.cymevio.cba.library_commoncore.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.library_commoncore.R;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

/**
 * A web page with its title: the extras title and url.
 */
@Route(path = "/core/basewebview")
public class BaseWebviewActivity extends BaseActivity {

    private CBAWebView webview;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        // True makes BaseActivity apply the translucent status bar before the layout is set.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after super.onCreate, which inflates and binds the layout.
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        webview = findViewById(R.id.webview);
        // A missing or empty url loads a blank page instead of passing null to the web view.
        webview.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : url);
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the web view's resources before BaseActivity dismisses its dialog and the activity
        // ends.
        webview.destroy();
        super.onDestroy();
    }
}
