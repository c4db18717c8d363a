/*
 * Connects MatchActivity's view fields to its layout, and later releases them. The constructor
 * finds each field's view by id under a root view. unbind sets every field back to null and works
 * only once per binding.
 */
package com.cymevio.cba.feature.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;

public class MatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the binding as cleared.
   */
  private MatchActivity target;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Uses the window's decor view as root, so ids are searched through the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing view or one of another type fails with an exception naming
   * the field, so the layout and the fields must agree.
   */
  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'title'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tvMatchTime, "field 'tvMatchTime'", TextView.class);
    target.tvMatchRound = Utils.findRequiredViewAsType(source, R.id.tvMatchRound, "field 'tvMatchRound'", TextView.class);
    target.tvMatchHomeScore = Utils.findRequiredViewAsType(source, R.id.tvMatchHomeScore, "field 'tvMatchHomeScore'", TextView.class);
    target.tvMatchGuestScore = Utils.findRequiredViewAsType(source, R.id.tvMatchGuestScore, "field 'tvMatchGuestScore'", TextView.class);
    target.tvMatchVS = Utils.findRequiredViewAsType(source, R.id.tvMatchVS, "field 'tvMatchVS'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvMatchVideo = Utils.findRequiredViewAsType(source, R.id.tvMatchVideo, "field 'tvMatchVideo'", TextView.class);
    target.tvMatchEnded = Utils.findRequiredViewAsType(source, R.id.tvMatchEnded, "field 'tvMatchEnded'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivGuestLogo = Utils.findRequiredViewAsType(source, R.id.ivGuestLogo, "field 'ivGuestLogo'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before touching fields makes a second unbind throw instead of
    // working on a stale activity.
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be reclaimed while the activity object may live
    // on; the fields must not be used after this.
    target.appBarLayout = null;
    target.title = null;
    target.tvMatchTime = null;
    target.tvMatchRound = null;
    target.tvMatchHomeScore = null;
    target.tvMatchGuestScore = null;
    target.tvMatchVS = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.tvMatchVideo = null;
    target.tvMatchEnded = null;
    target.ivBack = null;
    target.ivHomeLogo = null;
    target.ivGuestLogo = null;
    target.viewPager = null;
    target.tablayout = null;
  }
}
