/*
 * Binds ChooseGenderFragment's three choice views from an inflated root and clears them again on
 * unbind, which works once and throws if repeated.
 */
package com.cymevio.cba.module_usercenter.gender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class ChooseGenderFragment_ViewBinding implements Unbinder {
  private ChooseGenderFragment target;

  @UiThread
  public ChooseGenderFragment_ViewBinding(ChooseGenderFragment target, View source) {
    this.target = target;

    // Each view must exist with the right type, or binding fails with an error naming the field.
    target.maleTv = Utils.findRequiredViewAsType(source, R.id.maleTv, "field 'maleTv'", TextView.class);
    target.femaleTv = Utils.findRequiredViewAsType(source, R.id.femaleTv, "field 'femaleTv'", TextView.class);
    target.cancellTv = Utils.findRequiredViewAsType(source, R.id.cancellTv, "field 'cancellTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running again.
    this.target = null;

    target.maleTv = null;
    target.femaleTv = null;
    target.cancellTv = null;
  }
}
