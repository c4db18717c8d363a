/*
 * Binds the fragment's three wheels and two buttons by view id, and clears them again on unbind.
 * The constructor assigns the wheel fields and attaches debouncing click listeners that call
 * doNext and cancell. The button views are kept so unbind can detach those listeners.
 */
package com.cymevio.cba.module_usercenter.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

import kankan.wheel.widget.WheelView;

public class ChooseRegionDialogFragment_ViewBinding implements Unbinder {
  private ChooseRegionDialogFragment target;

  /**
   * Kept only so that unbind can remove the confirm button's click listener.
   */
  private View view7f0c0048;

  /**
   * Kept only so that unbind can remove the cancel button's click listener.
   */
  private View view7f0c0036;

  @UiThread
  public ChooseRegionDialogFragment_ViewBinding(final ChooseRegionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing or
    // the view has the wrong type.
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'wvCity'", WheelView.class);
    target.wvDistrict = Utils.findRequiredViewAsType(source, R.id.wv_district, "field 'wvDistrict'", WheelView.class);
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'wvProvince'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'doNext'");
    view7f0c0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellBtn, "method 'cancell'");
    view7f0c0036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRegionDialogFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCity = null;
    target.wvDistrict = null;
    target.wvProvince = null;

    view7f0c0048.setOnClickListener(null);
    view7f0c0048 = null;
    view7f0c0036.setOnClickListener(null);
    view7f0c0036 = null;
  }
}
