/*
 * Connects the three clickable views of the share layout to ShareFragment's handlers. The
 * constructor finds cancellTv, wxLayout and circleLayout in the inflated view and keeps each in a
 * field. It then sets a click listener on each that calls cancell, shareToWeixinFriends or
 * shareToWeixinTimeline on the target. unbind reverses this by removing the listeners and dropping
 * the references.
 */
package com.cymevio.cba.library_commoncore.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.library_commoncore.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private ShareFragment target;

  private View view2131492909;

  private View view2131493160;

  private View view2131492919;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.cancellTv, "method 'cancell'");
    view2131492909 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancell();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLayout, "method 'shareToWeixinFriends'");
    view2131493160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeixinFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleLayout, "method 'shareToWeixinTimeline'");
    view2131492919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeixinTimeline();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    view2131492909.setOnClickListener(null);
    view2131492909 = null;
    view2131493160.setOnClickListener(null);
    view2131493160 = null;
    view2131492919.setOnClickListener(null);
    view2131492919 = null;
  }
}
