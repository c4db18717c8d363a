/*
 * Stacks a ViewPager and a row of indicator dots in one FrameLayout and keeps them in step. init
 * builds an adapter over a copy of the items, a page change listener recolours the dots, and a
 * task that reposts itself moves ahead one page every switchTime milliseconds. The setters return
 * this for chaining, and each indicator setter rebuilds the dots, so they can be called in any
 * order. Turning starts on attach, on setSwitchTime and on touch release, and stops on detach and
 * on touch down; each start first clears any pending post.
 */
package com.cymevio.cba.library_commoncore.widget.easybanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by holders, a row of indicator dots over its bottom edge, and
 * auto-turning to the next page (after the last, back to the first) that pauses while touched.
 */
public class EasyBanner extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private BannerAdapter<?> adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so dots show as soon as an adapter and the drawables are set.
     */
    private int bannerStyle;
    private int[] pageIndicatorIds;
    /**
     * Stays 0 until setSwitchTime is called, which keeps auto-turning off.
     */
    private int switchTime;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            // Example with 3 pages: from page 2, (2+1) % 3 gives 0, so the banner goes back to the
            // first page. With one page or none there is nothing to turn to.
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // Reposts even when it did not turn, so turning resumes by itself once more pages
            // exist; only stopTurning breaks the loop.
            postDelayed(this, switchTime);
        }
    };

    public EasyBanner(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyBanner(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        int margin = dp(10);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, params);
        // Every page change recolours the dots, whether it comes from a swipe, from code or from
        // the turning task.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Shows one page per item; each page's view comes from a new holder of the creator.
     */
    public <T> EasyBanner init(HolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        // init can be called again with new items; the dots are then rebuilt for the new count.
        adapter = new BannerAdapter<>(holderCreator, datas);
        viewPager.setAdapter(adapter);
        buildIndicator();
        return this;
    }

    public EasyBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 0 shows the indicator dots; any other style shows none.
     */
    public EasyBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        buildIndicator();
        return this;
    }

    /**
     * Drawables of the dots: [0] for the other pages, [1] for the current page.
     */
    public EasyBanner setPageIndicator(int[] pageIndicatorIds) {
        this.pageIndicatorIds = pageIndicatorIds;
        buildIndicator();
        return this;
    }

    public EasyBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Reuses the params the constructor set, so the margins stay and only the gravity changes.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case ALIGN_PARENT_RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public EasyBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        // true draws the pages from last to first, so earlier pages are drawn over later ones.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * Milliseconds each page stays; a positive value starts auto-turning.
     */
    public EasyBanner setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
        startTurning();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event still goes on to the pager; this only pauses turning for the length of the
        // touch. A cancel counts as a release, so turning is not left off.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopTurning();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startTurning();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching, so the posted task does not keep running for a banner that is
        // off screen.
        stopTurning();
        super.onDetachedFromWindow();
    }

    private void startTurning() {
        // Clearing first keeps at most one pending post, however many times start is called.
        removeCallbacks(turningTask);
        // Zero or a negative value leaves turning off.
        if (switchTime > 0) {
            postDelayed(turningTask, switchTime);
        }
    }

    private void stopTurning() {
        removeCallbacks(turningTask);
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // No dots are built without pages, with a style other than 0, or without drawables. The
        // row is still emptied first, so changing the style hides dots that are already shown.
        if (adapter == null || bannerStyle != 0 || pageIndicatorIds == null) {
            return;
        }
        int padding = dp(3);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        // Only existing dots are touched, so pageIndicatorIds is never read when there are no
        // dots.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(pageIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, which gives 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter<T> extends PagerAdapter {
        private final HolderCreator<? extends Holder<T>> holderCreator;
        private final List<T> datas;

        BannerAdapter(HolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
            this.holderCreator = holderCreator;
            // A copy, so a caller refilling its list cannot change the count under the ViewPager.
            this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity compare is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page shown gets a new holder and view; nothing is reused, and destroyItem only
            // removes the view.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            // position is captured for each page, and the listener field is read at click time, so
            // a listener set later still receives clicks.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
