package com.cymevio.cba.library_commoncore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript on that reports page start, progress, finish, URL loads, errors and
 * fullscreen video to one WebViewListener.
 */
public class CBAWebView extends WebView {
    private WebViewListener webViewListener = new WebViewListener() {
    };
    private View fullscreenView;

    public CBAWebView(Context context) {
        this(context, null);
    }

    public CBAWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CBAWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webViewListener.onPageStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webViewListener.onPageFinished();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView goes on loading the URL itself.
                webViewListener.onUrlLoading(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webViewListener.onPageErrorV1(view, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                webViewListener.onPageErrorV21(view, request, error);
                // The platform passes main-frame errors on to the older callback, so onPageErrorV1
                // hears of them on every version.
                super.onReceivedError(view, request, error);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webViewListener.onProgressChanged(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullscreenView = view;
                webViewListener.onFullscreen(view, callback);
            }

            @Override
            public void onHideCustomView() {
                webViewListener.onQuitFullscreen(fullscreenView);
                fullscreenView = null;
            }
        });
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * Override the callbacks of interest; each does nothing by default.
     */
    public abstract static class WebViewListener {
        public void onPageStart() {
        }

        public void onPageFinished() {
        }

        public void onProgressChanged(int newProgress) {
        }

        public void onUrlLoading(String url) {
        }

        public void onPageErrorV1(WebView view, String failingUrl) {
        }

        public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        /**
         * A video asks for fullscreen; view is its player view, to be shown over the page.
         */
        public void onFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        }

        /**
         * Fullscreen ends; view is the one given to onFullscreen, to be removed.
         */
        public void onQuitFullscreen(View view) {
        }
    }
}
