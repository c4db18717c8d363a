/*
 * Shows the club introduction page in a CBAWebView. The URL starts out in the fragment's arguments
 * and is loaded when the view is created. While the view exists the fragment is registered on
 * EventBus, and every RefreshClubIntroEvent loads the event's URL on the main thread. Registration
 * lasts from onViewCreated to onDestroyView, so events posted outside that span are missed and
 * only the arguments carry the latest URL.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;

import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshClubIntroEvent;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 球队介绍
 */
public class ClubIntroFragment extends BaseFragment {
    @BindView(R.id.webview)
    CBAWebView webView;
    String url;

    /**
     * The URL may be empty at creation; the host activity can overwrite the "url" argument before
     * the view is created.
     */
    public static ClubIntroFragment newInstance(String url) {
        
        Bundle args = new Bundle();
        args.putString("url", url);
        ClubIntroFragment fragment = new ClubIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_web_common;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Falls back to an empty string when the argument is missing or null.
        url = getArguments().getString("url", "");
        webView.setWebViewListener(new CBAWebViewListener());
        webView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshClubIntroEvent event) {
        webView.loadUrl(event.url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; without it, registering again on a
        // recreated view would throw an EventBus exception.
        EventBus.getDefault().unregister(this);
    }

    private class CBAWebViewListener extends CBAWebView.WebViewListener {
        @Override
        public void onPageStart() {
            super.onPageStart();
            // 这里可以做一些页面加载时候相关的页面显示
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
        }

        @Override
        public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onPageErrorV21(view, request, error);
            //这里可以做页面加载错误处理
        }
    }
}
