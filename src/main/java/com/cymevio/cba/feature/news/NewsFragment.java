/*
 * Sets up the home page's tabbed pager. onActivityCreated reads the tab titles from a string
 * array, and the number of titles sets the page count. The inner adapter maps position 0 to the
 * latest feed and positions 1 to 4 to a typed list for the matching NEWS_TYPES entry. Any later
 * position gets the sponsor page.
 */
package com.cymevio.cba.feature.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.base.BaseFragment;

/**
 * The home page: the latest feed, the info, video, battle report and picture lists and the
 * sponsor page, one tab each.
 */
public class NewsFragment extends BaseFragment {

    /**
     * Passed to TypedNewsFragment in tab order: entry i belongs to tab i + 1.
     */
    private static final int[] NEWS_TYPES = {1, 4, 6, 8};

    private String[] titles;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titles = getResources().getStringArray(R.array.news_fragment_title);
        // getView is not null here because onActivityCreated runs after the fragment's view has
        // been created.
        ViewPager viewPager = getView().findViewById(R.id.newsViewPager);
        TabLayout tabLayout = getView().findViewById(R.id.newsTabLayout);
        // Every page stays alive, so a page keeps its list and its event subscription.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return LatestNewsFragment.newInstance();
            }
            // For example, position 3 gives NEWS_TYPES[2], which is 6. Position 5 no longer passes
            // this test and gets the sponsor page.
            if (position <= NEWS_TYPES.length) {
                return TypedNewsFragment.newInstance(NEWS_TYPES[position - 1]);
            }
            return SponsorFragment.newInstance();
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
