/*
 * First screen at launch: it either runs a one-time guide pager or hands off to the ad splash or
 * the main screen. onCreate binds views and listeners, then waits one second before
 * configGuidePage reads the guide-shown preference. If the guide is due, the preference is
 * cleared, and one page view and one dot are built per drawable in guidePageResId before the
 * adapter is attached. The enter button, shown only on the last page, opens MainActivity.
 * Otherwise, and also if that stream fails, configSplashAndAdImage requests a fresh splash image
 * and one second later picks SplashAdActivity or MainActivity, depending on whether a saved image
 * exists.
 */
package com.cymevio.cba.feature.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymevio.cba.R;
import com.cymevio.cba.feature.main.MainActivity;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.util.PrefUtils;
import com.cymevio.cba.manager.SplashImageManager;
import com.cymevio.cba.network.RestClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class SplashActivity extends BaseActivity {
    /**
     * Runs the delayed steps on the main thread: the one-second guide start, the one-second
     * hand-off and the ten-second image clearing.
     */
    private Handler handler = new Handler();

    @BindView(R.id.ivSplash)
    ImageView splashIV;

    @BindView(R.id.splashVpLayout)
    RelativeLayout splashVpLayout;

    @BindView(R.id.spalshVp)
    ViewPager viewPager;

    @BindView(R.id.dotLl)
    LinearLayout dotLl;

    @BindView(R.id.enterBtn)
    Button enterBtn;

    /**
     * Filled in step with dotView, one entry per drawable in guidePageResId; the adapter reads
     * pages from it by position.
     */
    List<View> guidePageView = new ArrayList<>();

    List<ImageView> dotView = new ArrayList<>();

    /**
     * Its length sets both the page count and the last page index; with four entries the enter
     * button shows at position 3.
     */
    Integer[] guidePageResId = new Integer[]{R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3, R.drawable.guide_page_4};


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When this activity is not the root of its task, it closes at once, so no guide or
        // hand-off runs.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        initListeners();
        // The guide or hand-off logic starts only after a one-second delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                configGuidePage();
            }
        },1000);
    }

    private void initListeners() {
        // The only way out of the guide: it opens the main screen and closes this one.
        enterBtn.setOnClickListener(view -> {
            MainActivity.start(this);
            finish();
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot, the one at the selected position, gets the checked background;
                // every other dot gets the normal one.
                for (int j = 0; j < dotView.size(); j++) {
                    ImageView iv = dotView.get(j);
                    if (j == position) {
                        iv.setBackgroundResource(R.drawable.guidepage_dot_checked);
                    } else {
                        iv.setBackgroundResource(R.drawable.guidepage_dot_normal);
                    }
                }
                // With four pages the button shows only at position 3 and is hidden again if the
                // user swipes back.
                if (position == (guidePageResId.length - 1)) {
                    enterBtn.setVisibility(View.VISIBLE);
                } else {
                    enterBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void configGuidePage() {
        // Emits one boolean. When it is false, the filter does the hand-off work itself and stops
        // the stream. When it is true, the four resource ids flow on to build the pages. An error
        // anywhere falls back to configSplashAndAdImage.
        Observable.just(PrefUtils.shouldGuipageShow(this))
                .filter(shouldGuidePageShow -> {
                    if (!shouldGuidePageShow) {
                        configSplashAndAdImage();
                        splashVpLayout.setVisibility(View.GONE);
                        splashIV.setVisibility(View.VISIBLE);
                    } else {
                        // Writing false here means the guide appears only on the first run that
                        // reaches this point.
                        PrefUtils.updateGuidePageStatus(this,false);
                        splashVpLayout.setVisibility(View.VISIBLE);
                        splashIV.setVisibility(View.GONE);
                    }
                    return shouldGuidePageShow;
                })
                .flatMap(shouldGuidePageShow -> Observable.fromArray(guidePageResId))
                .subscribe(resId -> {
                    if (guidePageView != null) {
                        guidePageView.add(createGuidePageView(this, resId));
                    }
                    if (dotView != null) {
                        View dotLayout = createDotView(this, resId);
                        dotView.add(dotLayout.findViewById(R.id.dotIv));
                        dotLl.addView(dotLayout);
                    }
                    // The last resource id marks the point where every page and dot exists, so the
                    // adapter is set once with the full list.
                    if (resId == guidePageResId[guidePageResId.length - 1]) {
                        viewPager.setAdapter(new GuidePageAdapter());
                    }
                }, throwable -> configSplashAndAdImage());
    }

    private void configSplashAndAdImage() {
        SplashImageManager splashManager = new SplashImageManager(this);
        RestClient.getInstance().getNewsService().getSplashImage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respEntity -> {
                    if (respEntity.success) {
                        if (respEntity.data != null) {
                            splashManager.download(respEntity.data);
                        } else {
                            // A successful reply with no data removes the saved image after 10 *
                            // 1000 ms, that is ten seconds.
                            handler.postDelayed(splashManager::clearSplashImage, 10 * 1000);
                        }
                    }
                }, Throwable::printStackTrace);
        // This check runs one second after the request is sent, whether or not the reply or
        // download has finished.
        handler.postDelayed(()->{
            if (splashManager.isSplashImageExist()) {
                SplashAdActivity.start(SplashActivity.this);
            } else {
                MainActivity.start(SplashActivity.this);
            }
            finish();
        },1000);
    }

    private View createGuidePageView(@Nonnull Context context, @Nonnull int resId) {
        View ret = View.inflate(context, R.layout.item_guide_page, null);
        ImageView iv = ret.findViewById(R.id.guipageIv);
        iv.setImageResource(resId);
        return ret;
    }

    private View createDotView(@Nonnull Context context, int imageResId) {
        View view = View.inflate(context, R.layout.item_dot_view, null);
        ImageView ret = view.findViewById(R.id.dotIv);
        // Only the dot for the first drawable starts out checked, matching the pager's starting
        // page 0.
        if (imageResId == R.drawable.guide_page_1) {
            ret.setBackgroundResource(R.drawable.guidepage_dot_checked);
        } else {
            ret.setBackgroundResource(R.drawable.guidepage_dot_normal);
        }
        return view;
    }

    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count is the drawable count, four here, which matches the number of views built
            // into guidePageView.
            return guidePageResId != null ? guidePageResId.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Adds the ready-built view for this position and returns that same view as its key, which
         * isViewFromObject then matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guidePageView.get(position));
            return guidePageView.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in guidePageView, so it can be
            // added again if the user swipes back.
            container.removeView(guidePageView.get(position));
        }
    }
}
