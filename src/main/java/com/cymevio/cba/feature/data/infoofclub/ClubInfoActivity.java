/*
 * Shows one club's data page: a header with the club's name, rank, coach, win-loss record and
 * logo, above three tabs for schedule, players and introduction. onCreate reads the club id from
 * the launching intent, asks DataPresenter for the club's basic info and builds the three tab
 * fragments, passing each the id or URL it needs. The reply comes back through the DataView
 * callbacks into showData, which fills the header and hands the introduction URL to the third tab
 * in two ways: through that fragment's arguments and through a RefreshClubIntroEvent on EventBus.
 * PagerAdapter serves the fragments list to the NonSwipeableViewPager, and the TabLayout follows
 * that pager.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.cba.R;
import com.cymevio.cba.event.RefreshClubIntroEvent;
import com.cymevio.cba.feature.data.DataPresenter;
import com.cymevio.cba.feature.data.DataView;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.base.Response;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.model.data.ClubInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 球队资料页面
 */
@Route(path = "/data/club")
public class ClubInfoActivity extends BaseActivity implements DataView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvWinLose)
    TextView tvWinLose;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvCoach)
    TextView tvCoach;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ivClub)
    ImageView ivClub;
    private DataPresenter presenter;
    @BindView(R.id.rlHead)
    RelativeLayout toolBar;
    /**
     * Tab titles from the data_fragment_club_title array. Their count, not the size of fragments,
     * sets how many pages the adapter reports.
     */
    String[] titles;
    List<Fragment> fragments;
    PagerAdapter adapter;
    private String clubId;
    /**
     * Starts empty and is set only by showData, so the introduction fragment is created with an
     * empty URL and receives the real one later.
     */
    String clubUrl = "";
    


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_club_info;
    }

    @Override
    protected boolean setIsSimpleActivity() {

        return true ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the event_club analytics event on each onCreate of this activity.
        MobclickAgent.onEvent(this, "event_club");
        // Must run before the presenter call and initFragment, because both pass clubId on; a
        // missing "id" extra leaves it null.
        getData();
        ivBack.setOnClickListener(v -> finish());
        enableTranslucentStatusBar(toolBar);
        presenter = new DataPresenter(this);
        // showData indexes the fragments list that initFragment builds just below, so this reply
        // must not be delivered before onCreate returns.
        presenter.getClubInfo(0,clubId);
        initFragment();
    }

    private void initFragment() {
        titles = getResources().getStringArray(R.array.data_fragment_club_title);
        fragments = new ArrayList<>();
        adapter = new PagerAdapter(getSupportFragmentManager());

        // The order here has to match the titles array and the cases in getItem, and showData
        // relies on the introduction fragment being at index 2.
        fragments.add(ClubScheduleFragment.newInstance(clubId));
        fragments.add(ClubPlayerFragment.newInstance(clubId));
        fragments.add(ClubIntroFragment.newInstance(clubUrl));
        viewPager.setSwipeEnabled(true);
        viewPager.setAdapter(adapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps every tab's fragment attached, so none is torn
        // down when its tab goes off screen.
        viewPager.setOffscreenPageLimit(titles.length);
    }


    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }
    private void getData() {
        clubId = getIntent().getStringExtra("id");

    }

    /**
     * 球队基本信息
     * @param response 网络返回的数据
     */
    @Override
    public void onShowData(Response response) {
        // Casts without a check; a reply whose data is not a ClubInfo throws ClassCastException.
        showData((ClubInfo) response.data);
    }

    @Override
    public void onShowDataSpecial(Object data) {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onEmpty() {

    }

    /***
     * 球队基本信息
     * @param data 数据实体类
     */
    void showData(ClubInfo data) {
        // A null body leaves the header as the layout set it and sends no URL to the introduction
        // tab.
        if (data != null){
            title.setText(data.club_name);
            clubUrl = data.clubMedalsUrl;
            // A ClubIntroFragment whose view does not exist yet reads the URL from its arguments;
            // a registered one receives this event.
            fragments.get(2).getArguments().putString("url", clubUrl);
            EventBus.getDefault().post(new RefreshClubIntroEvent(clubUrl));
            tvRank.setText(data.order);
            tvCoach.setText(data.coach_name);
            // Wins come first, then losses; for example, 20 wins and 8 losses show as "20 - 8".
            tvWinLose.setText(String.format("%s - %s", data.wins, data.loses));
            // The default club icon is shown while the logo loads or if it is absent.
            ImageLoader.getInstance().load(data.logo).placeHolder(R.drawable.ic_default_club).into(ivClub);
        }
    }


    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /***
     * Tablayout 配置内容
     */
    private class PagerAdapter extends FragmentPagerAdapter {


        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are indexed by the same position as the fragments list.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment for a position is not yet
            // in the FragmentManager, so these events mark a page being created, not every tab
            // switch.
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(ClubInfoActivity.this, "event_club_match");
                    break;
                case 1:
                    MobclickAgent.onEvent(ClubInfoActivity.this, "event_club_player");
                    break;
                case 2:
                    MobclickAgent.onEvent(ClubInfoActivity.this,"event_club_info");
                    break;
                default:
                    break;
            }
            Fragment result = null;
            // A null fragments list, or a position beyond its size, yields null instead of an
            // exception.
            try {
                result = fragments.get(position);
            } catch (NullPointerException | IndexOutOfBoundsException ignored) {
            }
            return result;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }

}
