/*
 * Shows one match: a header with teams, logos and time or score, over three tabs of match
 * fragments. onCreate reads the match, its id and a status number from the launching intent. It
 * then draws the header from the match object, builds the tabs and opens the tab chosen by that
 * status. While the activity lives it is registered on the default EventBus: RefreshMatchHeadEvent
 * redraws the header, MatchChangeEvent jumps to the second tab, and app bar scrolling posts
 * RefreshMatchInEnableEvent.
 */
package com.cymevio.cba.feature.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.R;
import com.cymevio.cba.event.MatchChangeEvent;
import com.cymevio.cba.event.RefreshMatchHeadEvent;
import com.cymevio.cba.event.RefreshMatchInEnableEvent;
import com.cymevio.cba.feature.match.matchend.MatchEndFragment;
import com.cymevio.cba.feature.match.matchin.MatchInFragment;
import com.cymevio.cba.feature.match.matchpre.MatchPreFragment;
import com.cymevio.cba.library_commoncore.base.BaseActivity;
import com.cymevio.cba.library_commoncore.imageloader.ImageLoader;
import com.cymevio.cba.library_commoncore.util.TimeHelper;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;
import com.cymevio.cba.util.CBAStringUtil;
import com.cymevio.cba.model.data.ScheduleData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers this screen under this path; callers pass the extras "data" (a ScheduleData),
 * "id" and "position", which getData reads.
 */
@Route(path = "/data/match")
public class MatchActivity extends BaseActivity {

    /**
     * MatchActivity_ViewBinding fills each view field below from its layout id, and onCreate uses
     * them right after super.onCreate returns.
     */
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.tvMatchTime)
    TextView tvMatchTime;
    @BindView(R.id.tvMatchRound)
    TextView tvMatchRound;
    @BindView(R.id.tvMatchHomeScore)
    TextView tvMatchHomeScore;
    @BindView(R.id.tvMatchGuestScore)
    TextView tvMatchGuestScore;
    @BindView(R.id.tvMatchVS)
    TextView tvMatchVS;
    @BindView(R.id.tvHomeName)
    TextView tvHomeName;
    @BindView(R.id.tvGuestName)
    TextView tvGuestName;
    @BindView(R.id.tvMatchVideo)
    TextView tvMatchVideo;
    @BindView(R.id.tvMatchEnded)
    TextView tvMatchEnded;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivHomeLogo)
    ImageView ivHomeLogo;
    @BindView(R.id.ivGuestLogo)
    ImageView ivGuestLogo;
    @BindView(R.id.viewpager)
    NonSwipeableViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Match drawn in the header; when it is null, showData leaves the header as laid out.
     */
    private ScheduleData data;
    /**
     * Read from the "position" extra, defaulting to 3; it picks the starting tab and is also
     * passed to MatchEndFragment.
     */
    private int status;
    /**
     * Match id handed to all three fragments.
     */
    private String matchId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_match;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData must run first because showData and initFragment read data, matchId and status.
        getData();
        // Paired with unregister in onDestroy; without it neither onEvent handler below runs.
        EventBus.getDefault().register(this);
        ivBack.setOnClickListener(v -> finish());
        showData(data);
        initFragment();
    }

    /**
     * Pages in tab order: 0 MatchPreFragment, 1 MatchInFragment, 2 MatchEndFragment; getItem looks
     * them up by this index.
     */
    List<Fragment> fragments;
    /**
     * Tab labels from a string array; its length, not the fragment list's, sets the page count.
     */
    String[] titles;

    PagerAdapter adapter;

    private void initFragment() {
        titles = getResources()
                .getStringArray(R.array.data_fragment_match_title);
        fragments = new ArrayList<>();
        adapter = new PagerAdapter(getSupportFragmentManager());
        fragments.add(MatchPreFragment.newInstance(matchId));
        fragments.add(MatchInFragment.newInstance(matchId));
        fragments.add(MatchEndFragment.newInstance(matchId, status));
        viewPager.setSwipeEnabled(true);
        // All fragments are added before this call, because attaching the adapter lets the pager
        // request pages.
        viewPager.setAdapter(adapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(titles.length);
        // Open the tab matching the match status
        int position;
        // Status 1 opens the third tab, 2 the second, and 3 or any other value the first; a launch
        // without "position" gives status 3 and so tab 0.
        switch (status) {
            case 1:
                position = 2;
                break;
            case 2:
                position = 1;
                break;
            case 3:
                position = 0;
                break;
            default:
                position = 0;
                break;
        }
        viewPager.setCurrentItem(position, true);
        // Posts on every offset change, carrying true only while the app bar is fully expanded
        // (offset 0).
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> EventBus.getDefault().post(new RefreshMatchInEnableEvent(verticalOffset == 0)));
    }

    @Override
    public boolean isSupportSwipeBack() {
        return super.isSupportSwipeBack();
    }

    /**
     * Serves pages from the prebuilt fragments list, with titles taken by the same index.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * FragmentPagerAdapter calls this only when a page's fragment is not already in the
         * fragment manager, so each analytics event marks a page's creation rather than each tab
         * switch.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            try {
                fragment = fragments.get(position);
                if (position == 0) {
                    MobclickAgent.onEvent(MatchActivity.this, "event_match_pre");
                } else if (position == 1) {
                    MobclickAgent.onEvent(MatchActivity.this, "event_match_in");
                } else if (position == 2) {
                    MobclickAgent.onEvent(MatchActivity.this, "event_match_end");
                }
            } catch (NullPointerException | IndexOutOfBoundsException e) {
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    /**
     * Missing "data" or "id" extras leave those fields null; a missing "position" gives status 3.
     */
    private void getData() {
        Intent intent = getIntent();
        data = (ScheduleData) intent.getSerializableExtra("data");
        matchId = intent.getStringExtra("id");
        status = intent.getIntExtra("position", 3);
    }

    /**
     * Chooses the look from data.matchStatus, not the status field, so a refresh can restyle the
     * header without touching the tabs. Any other matchStatus skips the switch but still sets
     * names, round and logos.
     */
    void showData(ScheduleData data) {
        if (data != null) {
            switch (data.matchStatus) {
                // Month-formatted time in grey, "-" between the two shown scores, and the video
                // label instead of the ended label when isHighlights is set.
                case 1:
                    tvMatchTime.setText(String.format("%s", TimeHelper.getFormattedTimeForMonth(data.matchTime)));
                    tvMatchTime.setTextColor(getResources().getColor(R.color.grey));
                    tvMatchTime.setTextColor(getResources().getColor(R.color.grey));
                    tvMatchRound.setTextColor(getResources().getColor(R.color.grey));
                    tvMatchVS.setText("-");
                    tvMatchVS.setTextColor(getResources().getColor(R.color.light_black));
                    if (data.isHighlights) {
                        tvMatchEnded.setVisibility(View.INVISIBLE);
                        tvMatchVideo.setVisibility(View.VISIBLE);
                    } else {
                        tvMatchEnded.setVisibility(View.VISIBLE);
                        tvMatchVideo.setVisibility(View.INVISIBLE);
                    }
                    tvMatchHomeScore.setVisibility(View.VISIBLE);
                    tvMatchGuestScore.setVisibility(View.VISIBLE);
                    tvMatchHomeScore.setText(data.homeScore + "");
                    tvMatchGuestScore.setText(data.guestScore + "");
                    tvMatchHomeScore.setTextColor(getResources().getColor(R.color.light_black));
                    tvMatchGuestScore.setTextColor(getResources().getColor(R.color.light_black));
                    break;
                // Section name plus time left in the quarter, with time, round, separator and
                // scores in red.
                case 2:
                    tvMatchTime.setText(String.format("%s %s", CBAStringUtil.getSectionName(data.section), TimeHelper.getLeftTimeForMinute(data.current_quarter_left)));
                    tvMatchTime.setTextColor(getResources().getColor(R.color.cba_red));
                    tvMatchRound.setTextColor(getResources().getColor(R.color.cba_red));
                    tvMatchVS.setText("-");
                    tvMatchVS.setTextColor(getResources().getColor(R.color.cba_red));
                    tvMatchEnded.setVisibility(View.INVISIBLE);
                    tvMatchVideo.setVisibility(View.INVISIBLE);
                    tvMatchHomeScore.setVisibility(View.VISIBLE);
                    tvMatchGuestScore.setVisibility(View.VISIBLE);
                    tvMatchHomeScore.setText(data.homeScore + "");
                    tvMatchGuestScore.setText(data.guestScore + "");
                    tvMatchHomeScore.setTextColor(getResources().getColor(R.color.cba_red));
                    tvMatchGuestScore.setTextColor(getResources().getColor(R.color.cba_red));
                    break;
                // Date and hour, "VS" between the teams, and both scores and both labels hidden.
                case 3:
                    tvMatchTime.setText(String.format("%s %s", TimeHelper.getFormattedTimeForMonth(data.matchTime), TimeHelper.getFormattedTimeForHour(data.matchTime)));
                    tvMatchTime.setTextColor(getResources().getColor(R.color.grey));
                    tvMatchRound.setTextColor(getResources().getColor(R.color.grey));
                    tvMatchVS.setText("VS");
                    tvMatchVS.setTextColor(getResources().getColor(R.color.light_black));
                    tvMatchEnded.setVisibility(View.INVISIBLE);
                    tvMatchVideo.setVisibility(View.INVISIBLE);
                    tvMatchHomeScore.setVisibility(View.INVISIBLE);
                    tvMatchGuestScore.setVisibility(View.INVISIBLE);
                    break;
            }
            tvHomeName.setText(data.homeClubName);
            tvGuestName.setText(data.guestClubName);
            // League type and round name are joined with no separator.
            tvMatchRound.setText(String.format("%s%s", data.leagueTypeName, data.roundName));
            ImageLoader.getInstance().load(data.home_club_logo).fit().placeHolder(R.drawable.ic_default_club).into(ivHomeLogo);
            ImageLoader.getInstance().load(data.guest_club_logo).fit().placeHolder(R.drawable.ic_default_club).into(ivGuestLogo);
            // Each call replaces both listeners, so after a RefreshMatchHeadEvent the clicks use
            // the newest club ids; greenChannel skips ARouter interceptors for the jump.
            ivHomeLogo.setOnClickListener(v ->
                    ARouter.getInstance().build("/data/club")
                            .withString("id", data.homeClubId)
                            .greenChannel()
                            .navigation()
            );
            ivGuestLogo.setOnClickListener(v ->
                    ARouter.getInstance().build("/data/club")
                            .withString("id", data.guestClubId)
                            .greenChannel()
                            .navigation()
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery so the default bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws only the header; the tabs and the status field keep their launch values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMatchHeadEvent event) {
        showData(event.data);
    }

    /**
     * Moves to the second tab (MatchInFragment) with a smooth scroll, whatever tab is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchChangeEvent event) {
        viewPager.setCurrentItem(1, true);
    }
}
