/*
 * Builds the top data screen as three swipeable tabs, each a DataTypeFragment made with type 1, 2
 * or 3. onAttach creates the titles, the page list and the adapter, and onActivityCreated, which
 * runs later, attaches them to the bound ViewPager and TabLayout. It also fetches the playoff page
 * address, stores it in Global.playOffUrl for DataTypeFragment to read, and broadcasts it on
 * EventBus.
 */
package com.cymevio.cba.feature.data;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshPlayOffEvent;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.manager.Global;
import com.cymevio.cba.network.RestClient;
import com.cymevio.cba.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataFragment extends BaseFragment {

	public static DataFragment newInstance() {
		return new DataFragment();
	}

	@BindView(R.id.viewpager)
	NonSwipeableViewPager viewPager;
	@BindView(R.id.tablayout)
	TabLayout tablayout;

	PagerAdapter adapter;
	String[] titles;
	List<Fragment> fragments;

	@Override
	protected int setLayoutResId() {
		return R.layout.fragment_data;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		titles = getResources().getStringArray(R.array.data_fragment_title);
		fragments = new ArrayList<>();
		// The child fragment manager holds the pages, so they belong to this fragment and not to
		// the activity.
		adapter = new PagerAdapter(getChildFragmentManager());
		fragments.add(DataTypeFragment.newInstance(1));
		fragments.add(DataTypeFragment.newInstance(2));
		fragments.add(DataTypeFragment.newInstance(3));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewPager.setSwipeEnabled(true);
		viewPager.setAdapter(adapter);
		tablayout.setTabMode(TabLayout.MODE_FIXED);
		tablayout.setupWithViewPager(viewPager);
		// A limit of 3 covers all three pages, so none is destroyed while the user moves between
		// tabs.
		viewPager.setOffscreenPageLimit(3);
		// The playoff page's address is a config value; the playoff tab reloads when it arrives.
		RestClient.getInstance().getNewsService().getSpecificConfig("PlayOffH5")
				.compose(bindToLifecycle())
				.subscribe(response -> {
					// Global is written before the event is posted, so anything that reads
					// Global.playOffUrl while handling the event already sees the new address.
					Global.playOffUrl = response.data;
					EventBus.getDefault().post(new RefreshPlayOffEvent(response.data));
				}, Logger::w);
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
			switch (position) {
				case 0:
					// FragmentPagerAdapter calls getItem only when a page's fragment is not yet in
					// the fragment manager, so each event marks the creation of a page, not each
					// visit to it.
					MobclickAgent.onEvent(getContext(), "event_data_rank");
					break;
				case 1:
					MobclickAgent.onEvent(getContext(), "event_data_player");
					break;
				case 2:
					MobclickAgent.onEvent(getContext(), "event_data_club");
					break;
				default:
					break;
			}
			Fragment fragment = null;
			try {
				fragment = fragments.get(position);
			} catch (NullPointerException | IndexOutOfBoundsException e) {
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The tab count comes from the title array, so that array must have as many entries as
			// the fragments list.
			return titles.length;
		}
	}
}
