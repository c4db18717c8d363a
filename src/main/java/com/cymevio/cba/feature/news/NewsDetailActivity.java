/*
 * Shows one news article, reached through the /news/detail route with a newsId extra, in a
 * CBAWebView. loadData checks connectivity and asks NewsDetailPresenter for the article;
 * onGetNewsById stores it, records its link as read and asks the presenter to update the read
 * count. Whether that update succeeds or fails, the article link, with device and user parameters
 * added by transformUrl, is loaded after 500 ms, and a success also posts a
 * RefreshReadedNewsEvent. viewState and the two layouts switch between content and error, and
 * btRefresh reruns loadData.
 */
package com.cymevio.cba.feature.news;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshReadedNewsEvent;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.BaseApplication;
import com.cymevio.cba.library_commoncore.manager.UserManager;
import com.cymevio.cba.library_commoncore.util.AppUtil;
import com.cymevio.cba.library_commoncore.util.NetworkUtil;
import com.cymevio.cba.library_commoncore.util.StatusBarUtil;
import com.cymevio.cba.library_commoncore.widget.CBAWebView;
import com.cymevio.cba.model.news.News;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/news/detail")
public class NewsDetailActivity extends BaseActivity implements NewsDetailView {
    @BindView(R.id.back)
    ImageView backBtn;
    @BindView(R.id.share)
    ImageView shareBtn;
    @BindView(R.id.webview)
    CBAWebView webView;
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.btRefresh)
    Button btRefresh;
    @BindView(R.id.mainContainer)
    RelativeLayout mainContainer;

    NewsDetailPresenter presenter;
    private News news;
    private String newsId;
    /**
     * Filled in loadData, with an empty set as fallback; entries are article links, not news ids.
     */
    private Set<String> readedNewsIds;
    //页面状态: 0 正常, 2 错误
    int viewState;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void setTranslucentStatus() {
        super.setTranslucentStatus();
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        presenter = new NewsDetailPresenter(this);
        // getData must come before loadData, because loadData sends newsId to the presenter.
        getData();
        loadData();

        webView.setWebViewListener(new CBAWebViewListener());

        backBtn.setOnClickListener(view -> finish());
        shareBtn.setOnClickListener(view -> {
            try {
                MobclickAgent.onEvent(NewsDetailActivity.this, getString(R.string.core_umeng_event_news_share_click));
                // The share dialog gets the article's title, abstracts, links and logo; if news
                // has not arrived yet the exception is caught and the tap has no effect.
                RxDialogFragment sharefragment = (RxDialogFragment) ARouter.getInstance().build
                        ("/share/sharefragment")
                        .withString("title", news.title)
                        .withString("summary", news.abstracts)
                        .withString("action_url", news.links)
                        .withString("thumb_url", news.logo)
                        .navigation();
                sharefragment.show(getSupportFragmentManager(), "share");
            } catch (Exception e) {
            }
        });
        btRefresh.setOnClickListener(view -> {
            loadData();
        });
    }


    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    private void getData() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
    }

    private void loadData() {
        // Only connectivity decides the state here; later failures set viewState to 2 through
        // onGetNewsError or a page error.
        if (NetworkUtil.isConnected(BaseApplication.getBaseApplicationContext())) {
            viewState = 0;
        } else {
            viewState = 2;
        }
        if (viewState == 0) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            readedNewsIds = presenter.getReaedNewsIds();
            if (readedNewsIds == null) {
                readedNewsIds = new HashSet<>();
            }
            presenter.getNewsById(newsId);
        } else {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

    }

    private class CBAWebViewListener extends CBAWebView.WebViewListener {
        @Override
        public void onPageStart() {
            super.onPageStart();
            showProgressBar("", true);
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
            dismissProgressBar();
        }

        @Override
        public void onProgressChanged(int newProgress) {
            super.onProgressChanged(newProgress);
            // Any progress above zero hides the spinner, so it goes away at the first progress
            // report rather than at onPageFinished.
            if (newProgress > 0) {
                dismissProgressBar();
            }
        }

        @Override
        public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError
                error) {
            super.onPageErrorV21(view, request, error);

        }

        @Override
        public void onPageErrorV1(WebView view, String failingUrl) {
            super.onPageErrorV1(view, failingUrl);
            if (news == null || TextUtils.isEmpty(news.links)) {
                return;
            }
            // Only a failure of the URL equal to news.links switches to the error view; other
            // failing URLs are ignored.
            if (failingUrl.equals(news.links)) {
                viewState = 2;
                contentLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
            super.onFullscreen(view, callback);
            // Fullscreen video forces landscape and adds the player view to mainContainer;
            // quitting restores portrait and removes it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mainContainer.addView(view);
        }

        @Override
        public void onQuitFullscreen(View view) {
            super.onQuitFullscreen(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mainContainer.removeView(view);
        }
    }

    private String transformUrl(@Nonnull String url) {
        String ret;
        String userid = UserManager.getInstance().getId();
        // Without a logged-in user, a URL ending in ?x=1 becomes
        // ?x=1&deviceToken=<mac>&userName=&userId=, and a URL with no query gets a ? before
        // deviceToken.
        if (userid == null) {
            ret = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress() + "&" +
                    "userName=" + "&userId=";
        } else {
            String encode = "";
            try {
                // The user name is URL-encoded as UTF-8, so a space becomes +; if encoding fails,
                // userName is sent empty.
                encode = URLEncoder.encode(UserManager.getInstance().getUserName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A URL that already has a query string gets these parameters after an "&".
            ret = url + (url.contains("?") ? "&" : "?") + "deviceToken=" + AppUtil.getMacAddress() + "&" +
                    "userName=" + (TextUtils.isEmpty(encode) ? "" : encode) + "&userId=" +
                    UserManager.getInstance().getId();
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared and destroyed, then the presenter, before the superclass tears
        // down the activity.
        webView.loadUrl("about:blank");
        webView.destroyDrawingCache();
        webView.destroy();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRecieveReadTimes(String newsId, int readTimes) {
        if (news == null || TextUtils.isEmpty(news.links)) {
            return;
        }
        // The page load is posted to the WebView's queue 500 ms later; the event gives EventBus
        // subscribers the id, the count as a string and the link.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(transformUrl(news.links));
            }
        }, 500);

        EventBus.getDefault().post(new RefreshReadedNewsEvent(newsId, readTimes + "", news.links));
    }

    @Override
    public void onRefreshReadTimeError() {
        if (news == null || TextUtils.isEmpty(news.links)) {
            return;
        }

        // A failed read-count update still loads the article but posts no event.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(transformUrl(news.links));
            }
        }, 500);
    }

    @Override
    public void onGetNewsById(News news) {
        try {
            this.news = news;
            // The link, not the id, goes into the read set; any exception here skips saving the
            // set and updating the read count, and request_base_params is formatted with
            // _newsId=<id> as its extra parameter.
            readedNewsIds.add(news.links);
            presenter.writeReadedNewsIds(readedNewsIds);
            presenter.updateReadTimes(newsId, String.format(getString(R.string.request_base_params),
                    "_newsId=" + newsId));
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetNewsError() {
        // Same error view as loadData's offline branch, so btRefresh can retry.
        viewState = 2;
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

}
