/*
 * Tab bar of four TabButtonLayouts kept in step with a ViewPager. init inflates the layout, binds
 * the tabs as a list and selects the first one. setupWithViewPager adds a page listener that moves
 * the highlight when the page changes, and a tab click moves the pager, which in turn reaches that
 * listener; setupWithViewPager must be called before any tab is clicked.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cymevio.cba.library_commoncore.R;
import com.cymevio.cba.library_commoncore.R2;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TabGroupLayout extends LinearLayout {

    @Nullable
    @BindViews({R2.id.tab_home, R2.id.tab_match, R2.id.tab_data, R2.id.tab_mine})
    List<TabButtonLayout> tabList;

    private ViewPager viewPager;

    public TabGroupLayout(Context context) {
        this(context, null);
    }

    public TabGroupLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Nullable
    public List<TabButtonLayout> getTabList() {
        return tabList;
    }

    private void init() {
        View.inflate(getContext(), R.layout.tab_menu_layout, this);
        ButterKnife.bind(this);
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        for (TabButtonLayout tab : tabList) {
            // Selects only the tab whose index equals position; for example, 5 matches no tab and
            // deselects all four.
            tab.setSelected(position == tabList.indexOf(tab));
        }
    }

    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also fires after setCurrentItem in onClick when the page changes, which is how a
                // click updates the highlight.
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R2.id.tab_home, R2.id.tab_match, R2.id.tab_data, R2.id.tab_mine})
    void onClick(View view) {
        int tabPosition = tabList.indexOf(view);
        // Only the second and third tabs report an analytics event.
        if (tabPosition == 1) {
            MobclickAgent.onEvent(getContext(), "event_match");
        } else if (tabPosition == 2) {
            MobclickAgent.onEvent(getContext(), "event_data");
        }
        // false switches pages without the scroll animation.
        viewPager.setCurrentItem(tabPosition, false);
    }
}
