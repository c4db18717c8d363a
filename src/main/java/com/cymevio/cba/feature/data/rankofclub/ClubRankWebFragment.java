/*
 * Shows the team ranking as a web page. On activity creation it registers on the EventBus and
 * reads the page address from its arguments. It then wires the page-load listener and a JavaScript
 * bridge named app, and loads the address with device and user parameters appended, or a blank
 * page when no address was given. A RefreshPlayOffEvent reloads the page the same way using the
 * event's address, and the bridge callbacks open club or match screens through ARouter. The web
 * view follows the fragment's pause and resume and is destroyed in onDestroy.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshPlayOffEvent;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.AppUtil;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联盟球队排行 Web page
 */
public class ClubRankWebFragment extends BaseFragment {
    @Nullable
    @BindView(R.id.webview)
    CBAWebView webview;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressbar;

    private String url;
    /**
     * Argument key under which newInstance stores the page address.
     */
    private static final String URL = "url";

    /**
     * The address goes into the arguments bundle, so it is still there if the system recreates the
     * fragment.
     */
    public static ClubRankWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        ClubRankWebFragment fragment = new ClubRankWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing key yields an empty string, which loads about:blank below.
        url = getArguments().getString(URL, "");
        webview.setWebViewListener(new WebviewListener());
        // Page scripts reach the inner class's methods through the name app.
        webview.addJavascriptInterface(new cbaJavaScriptInterface(), "app");
        webview.loadUrl(TextUtils.isEmpty(url) ? "about:blank" : transformUrl(url));
    }

    /**
     * Appends a query built from the device MAC address and the current user. With no user id, the
     * address gains ?deviceToken=<mac>&userName=&userId=, with both user values left empty.
     */
    private String transformUrl(@Nonnull String url) {
        String fullUrl;
        String userid = UserManager.getInstance().getId();
        //拼接
        if (userid == null)
            fullUrl = url + "?deviceToken=" + AppUtil.getMacAddress() + "&userName=" + "&userId=";
        else {
            // Stays empty if encoding throws, in which case the userName parameter is sent empty.
            String userName = "";
            try {
                // The name is encoded as UTF-8 so that spaces and non-ASCII characters survive in
                // the query string.
                userName = URLEncoder.encode(UserManager.getInstance().getUserName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            fullUrl = url + "?deviceToken=" + AppUtil.getMacAddress() + "&userName=" +
                    (TextUtils.isEmpty(userName) ? "" : userName) + "&userId=" + UserManager.getInstance().getId();
        }
        return fullUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
        // pauseTimers and resumeTimers act on every WebView in the app, not only this one.
        webview.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.resumeTimers();
        webview.onResume();
    }

    @Override
    public void onDestroy() {
        webview.destroy();
        // Clearing the field after destroy keeps later code from using the destroyed view.
        webview = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onActivityCreated. Refresh events stop once the view
        // is gone, which is before onDestroy clears the web view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新网页
     * @param event 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshPlayOffEvent event) {
        // The event arrives on the main thread, where WebView calls must run, and its address gets
        // the same parameters as the first load.
        webview.loadUrl(TextUtils.isEmpty(event.url) ? "about:blank" : transformUrl(event.url));
    }

    /**
     * 观察JS行为
     */
    class cbaJavaScriptInterface {

        /**
         * Page script calls this on a WebView background thread. The id is passed unchanged as the
         * id extra of the same club route that the native list uses.
         */
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onClubClick(String id) {
            Log.e("jsonClubClick", id);
            ARouter.getInstance()
                    .build("/data/club")
                    .withString("id", id)
                    .greenChannel()
                    .navigation();
        }



        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onMatchClick(String id) {
            // Opens the match route with the given id and a fixed int extra named position.
            Log.e("jsonMatchClick", id);
            ARouter.getInstance()
                    .build("/data/match")
                    .withString("id", id)
                    .withInt("position", 2)
                    .greenChannel()
                    .navigation();
        }
    }

    private class WebviewListener extends CBAWebView.WebViewListener {
        @Override
        public void onPageStart() {
            super.onPageStart();
            // The bar is shown at page start, follows the reported progress, and is hidden when
            // the page finishes.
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

    }
}
