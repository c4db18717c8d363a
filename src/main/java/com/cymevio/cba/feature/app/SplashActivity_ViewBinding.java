/*
 * Finds the splash screen's image, pager area, pager, dot row and enter button by id and stores
 * them in SplashActivity's fields, then nulls those fields on unbind.
 */
package com.cymevio.cba.feature.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, the root of the whole activity, so it has to run
    // after the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.splashIV = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'splashIV'", ImageView.class);
    target.splashVpLayout = Utils.findRequiredViewAsType(source, R.id.splashVpLayout, "field 'splashVpLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.spalshVp, "field 'viewPager'", ViewPager.class);
    target.dotLl = Utils.findRequiredViewAsType(source, R.id.dotLl, "field 'dotLl'", LinearLayout.class);
    target.enterBtn = Utils.findRequiredViewAsType(source, R.id.enterBtn, "field 'enterBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIV = null;
    target.splashVpLayout = null;
    target.viewPager = null;
    target.dotLl = null;
    target.enterBtn = null;
  }
}
