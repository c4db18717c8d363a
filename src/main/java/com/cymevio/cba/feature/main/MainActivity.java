/*
 * Hosts the app's four main pages in a pager that the bottom tab group switches between. onCreate
 * fills the pages list in tab order, and the inner adapter serves pages from that list by
 * position, so the list must be complete before the adapter is set. After setup, the activity
 * sends the installed version name to the update service. If the reply says this version is not
 * the latest, it shows an update dialog. The request is tied to the activity's lifecycle.
 */
package com.cymevio.cba.feature.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.BuildConfig;
import com.cymevio.cba.R;
import com.cymevio.cba.feature.app.AppUpdateDialog;
import com.cymevio.cba.feature.data.DataFragment;
import com.cymevio.cba.feature.match.MatchScheduleFragment;
import com.cymevio.cba.feature.news.NewsFragment;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.library_commoncore.widget.TabGroupLayout;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: home, match, data and mine pages under the bottom tab bar; it checks for a
 * newer version of the app once it starts.
 */
public class MainActivity extends BaseActivity {

    /**
     * Filled once in onCreate and read only by PagerAdapter. Its order is the tab order.
     */
    private final List<Fragment> pages = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages.add(NewsFragment.newInstance());
        pages.add(MatchScheduleFragment.newInstance());
        pages.add(DataFragment.newInstance());
        // The fourth page is looked up by route path and cast to Fragment, so the route must
        // resolve to a Fragment instance.
        pages.add((Fragment) ARouter.getInstance().build("/user/userfragment").navigation());
        NonSwipeableViewPager viewPager = findViewById(R.id.mainViewPager);
        TabGroupLayout tabGroupLayout = findViewById(R.id.mainTabGroup);
        // With swiping off, the page changes only through the tab group.
        viewPager.setSwipeEnabled(false);
        // A limit of 3 with four pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabGroupLayout.setupWithViewPager(viewPager);
        checkUpdate();
    }

    /**
     * Asks whether this version is the latest, and offers the newer one when it is not.
     */
    private void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put("version", BuildConfig.VERSION_NAME);
        // bindToLifecycle ends the request along with the activity, so no dialog is shown on a
        // finished activity. A failed request is only logged, and no error is shown to the user.
        RestClient.getInstance().getMessageService().update(params)
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    if (response.data != null && !response.data.isLatest) {
                        new AppUpdateDialog(this, response.data).show();
                    }
                }, Logger::w);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
