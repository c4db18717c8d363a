/*
 * Shows one section of the data screen as two tabs chosen by the type argument. Type 1 pairs the
 * club standings with a web page at Global.playOffUrl. Type 2 shows two BestPlayerRankFragment
 * pages and type 3 two BestClubRankFragment pages, each pair built with arguments 2 and 3.
 * onAttach reads the argument and builds the page list and the adapter, and onActivityCreated
 * later connects them to the pager and the tab strip.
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
import com.cymevio.cba.feature.data.rankofbestclub.BestClubRankFragment;
import com.cymevio.cba.feature.data.rankofbestplayer.BestPlayerRankFragment;
import com.cymevio.cba.feature.data.rankofclub.ClubRankFragment;
import com.cymevio.cba.feature.data.rankofclub.ClubRankWebFragment;
import com.cymevio.cba.library_commoncore.base.BaseFragment;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.manager.Global;

import java.util.ArrayList;
import java.util.List;

public class DataTypeFragment extends BaseFragment {

	/**
	 * The type travels in the arguments bundle, which the framework keeps when it recreates the
	 * fragment, so onAttach can read it again.
	 */
	public static DataTypeFragment newInstance(int type) {
		Bundle args = new Bundle();
		args.putInt(TYPE, type);
		DataTypeFragment fragment = new DataTypeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private static final String TYPE = "type";
	int type = 0;
	@BindView(R.id.viewpager)
	NonSwipeableViewPager viewPager;
	@BindView(R.id.tablayout)
	TabLayout tablayout;

	PagerAdapter adapter;
	String[] titles;
	List<Fragment> fragments;

	@Override
	protected int setLayoutResId() {
		return R.layout.fragment_data_type;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getArguments is used without a null check, so the fragment has to be made through
		// newInstance. A missing key gives 0, which matches no case and leaves the list empty.
		type = getArguments().getInt(TYPE, 0);
		// One title array serves all three types, and its length sets the tab count.
		titles = getResources().getStringArray(R.array.data_fragment_type_title);
		fragments = new ArrayList<>();
		adapter = new PagerAdapter(getChildFragmentManager());
		switch (type) {
			case 1:
				fragments.add(ClubRankFragment.newInstance());
				// The address is read once, here, so this page starts with whatever Global held at
				// attach time.
				fragments.add(ClubRankWebFragment.newInstance(Global.playOffUrl));
				break;
			case 2:
				fragments.add(BestPlayerRankFragment.newInstance(2));
				fragments.add(BestPlayerRankFragment.newInstance(3));
				break;
			case 3:
				fragments.add(BestClubRankFragment.newInstance(2));
				fragments.add(BestClubRankFragment.newInstance(3));
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Swiping is off, so pages change only through the tabs.
		viewPager.setSwipeEnabled(false);
		viewPager.setAdapter(adapter);
		tablayout.setTabMode(TabLayout.MODE_FIXED);
		tablayout.setupWithViewPager(viewPager);
		viewPager.setOffscreenPageLimit(2);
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
			Fragment fragment = null;
			try {
				fragment = fragments.get(position);
			} catch (NullPointerException | IndexOutOfBoundsException e) {
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}
}
