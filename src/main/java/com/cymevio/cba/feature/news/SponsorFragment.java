/*
 * Shows a sponsor web page whose address comes from the server. When the activity is created, the
 * fragment builds a SponsorPresenter and asks it for the URL. The presenter answers with
 * onGetSponsorUrl, which stores the URL as baseSponsorUrl and loads it, or with
 * onGetSponsorUrlError, which switches to the error layout. The on-screen back button and the
 * hardware back key both step back through the web view's history. The back button is hidden
 * whenever the page equals baseSponsorUrl. A WebviewListener drives the progress bar and the back
 * button from page events.
 */
package com.cymevio.cba.feature.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

import javax.annotation.Nonnull;

public class SponsorFragment extends BaseFragment implements SponsorView {

    @Nullable
    @BindView(R.id.webview)
    CBAWebView webview;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressbar;
    @Nullable
    @BindView(R.id.backBtn)
    Button backBtn;
    @Nullable
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @Nullable
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;

    SponsorPresenter presenter;
    String baseSponsorUrl;
    /**
     * Only 0 (content shown, error hidden) and 2 (error shown, content hidden) are handled by
     * switchViewState, and any other value leaves both layouts as they are.
     */
    int currentState = 0;

    @OnClick(R.id.backBtn)
    void btnBack() {
        // Nothing happens when there is no history. After stepping back, the button is hidden only
        // if both URLs are non-empty and equal, so while baseSponsorUrl is still null it stays
        // visible.
        if (webview.canGoBack()) {
            webview.goBack();
            if (!TextUtils.isEmpty(webview.getOriginalUrl()) && !TextUtils.isEmpty(baseSponsorUrl)&& baseSponsorUrl.equals(webview.getOriginalUrl())) {
                backBtn.setVisibility(View.GONE);
            } else {
                backBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.btRefresh)
    void refresh() {
        if (presenter != null) {
            presenter.getSponsorUrl();
        }
        // The content layout is shown at once, before the new fetch ends. A later failure switches
        // back to the error layout through onGetSponsorUrlError.
        currentState = 0;
        switchViewState(currentState);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_sponsor;
    }

    public static SponsorFragment newInstance() {
        return new SponsorFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        webview.setWebViewListener(new WebviewListener());
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Returns true only when the back key was used to go back in the page history.
                // Otherwise it returns false, so the key reaches the host as usual.
                boolean preventKey = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webview.canGoBack()) {
                        webview.goBack();
                        if (!TextUtils.isEmpty(webview.getOriginalUrl()) && !TextUtils.isEmpty(baseSponsorUrl)&& baseSponsorUrl.equals(webview.getOriginalUrl())) {
                            backBtn.setVisibility(View.GONE);
                        } else {
                            backBtn.setVisibility(View.VISIBLE);
                        }
                        preventKey = true;
                    }
                }
                return preventKey;
            }
        });
        // The presenter exists only from here on, so a refresh click before this point skips the
        // fetch because of the null check.
        presenter = new SponsorPresenter(this);
        presenter.getSponsorUrl();
    }

    @Override
    public void onGetSponsorUrl(@Nonnull String url) {
        baseSponsorUrl = url;
        webview.loadUrl(url);
    }

    @Override
    public void onGetSponsorUrlError() {
        // The page is blanked so the error layout is not paired with stale content from an earlier
        // load.
        currentState = 2;
        switchViewState(currentState);
        webview.loadUrl("about:blank");
    }

    private void switchViewState(int state) {
        if (state == 0) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgressBar() {
        try {
            Activity activity = getActivity();

            // The progress indicator lives in the host activity, so nothing is shown when the host
            // is not a BaseActivity.
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showProgressBar("", true);
            }
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void dismissProgressBar() {
        try {
            Activity activity = getActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.dismissProgressBar();
            }
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the presenter, and both happen before the superclass's
        // onDestroy.
        webview.destroyDrawingCache();
        webview.destroy();
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Maps page events onto the progress bar and keeps the back button in step with links the user
     * follows inside the page.
     */
    private class WebviewListener extends CBAWebView.WebViewListener {
        @Override
        public void onPageStart() {
            super.onPageStart();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(int newProgress) {
            super.onProgressChanged(newProgress);
            progressbar.setProgress(newProgress);
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onUrlLoading(String url) {
            super.onUrlLoading(url);
            // Applies the same rule as the back handlers to the URL about to load. Following a
            // link away from the sponsor page shows the button, and loading the sponsor URL itself
            // hides it.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(baseSponsorUrl)&& baseSponsorUrl.equals(url)) {
                backBtn.setVisibility(View.GONE);
            } else {
                backBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
