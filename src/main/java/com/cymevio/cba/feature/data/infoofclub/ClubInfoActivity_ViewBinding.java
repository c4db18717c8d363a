/*
 * Fills ClubInfoActivity's header views, tabs and pager by id and nulls them on unbind; the
 * one-argument constructor searches the activity's whole window. Every view is required, so a
 * layout lacking any of these ids fails at bind time rather than later.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;

public class ClubInfoActivity_ViewBinding implements Unbinder {
  private ClubInfoActivity target;

  @UiThread
  public ClubInfoActivity_ViewBinding(ClubInfoActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubInfoActivity_ViewBinding(ClubInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvWinLose = Utils.findRequiredViewAsType(source, R.id.tvWinLose, "field 'tvWinLose'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvCoach = Utils.findRequiredViewAsType(source, R.id.tvCoach, "field 'tvCoach'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The pager must be a NonSwipeableViewPager in the layout; a plain ViewPager there would fail
    // the type check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    // Two fields take ids unlike their names: title comes from tv_title and toolBar from the
    // RelativeLayout rlHead.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'toolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvWinLose = null;
    target.tvRank = null;
    target.tvCoach = null;
    target.tablayout = null;
    target.viewPager = null;
    target.title = null;
    target.ivClub = null;
    target.toolBar = null;
  }
}
