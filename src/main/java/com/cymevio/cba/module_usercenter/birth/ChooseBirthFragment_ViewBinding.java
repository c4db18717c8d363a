/*
 * Binds ChooseBirthFragment's three wheel fields from the inflated layout and routes the cancel
 * and confirm views to cancell() and confirm(). unbind() reverses this once and throws on a second
 * call.
 */
package com.cymevio.cba.module_usercenter.birth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

import kankan.wheel.widget.WheelView;

public class ChooseBirthFragment_ViewBinding implements Unbinder {
  private ChooseBirthFragment target;

  /**
   * These keep the two clicked views so unbind() can detach their listeners.
   */
  private View view2131492918;
  private View view2131492936;

  @UiThread
  public ChooseBirthFragment_ViewBinding(final ChooseBirthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a WheelView.
    target.yearWV = Utils.findRequiredViewAsType(source, R.id.wvYear, "field 'yearWV'", WheelView.class);
    target.monthWV = Utils.findRequiredViewAsType(source, R.id.wvMonth, "field 'monthWV'", WheelView.class);
    target.dayWV = Utils.findRequiredViewAsType(source, R.id.wvDay, "field 'dayWV'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancellBtn, "method 'cancell'");
    view2131492918 = view;
    // The debouncing listener drops rapid repeat clicks, so confirm cannot send two updates from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancell();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'confirm'");
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChooseBirthFragment target = this.target;
    // target is nulled on the first unbind(), so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearWV = null;
    target.monthWV = null;
    target.dayWV = null;

    // Listeners are detached so the buttons no longer call the fragment after its fields are
    // cleared.
    view2131492918.setOnClickListener(null);
    view2131492918 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
  }
}
