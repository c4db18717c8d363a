/*
 * Stores DataFragment's view pager and tab layout, found by id under the view passed in, and
 * clears both on unbind.
 */
package com.cymevio.cba.feature.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.NonSwipeableViewPager;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the fragment's inflated root as
   * source.
   */
  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw above instead of running twice.
    this.target = null;

    target.viewPager = null;
    target.tablayout = null;
  }
}
