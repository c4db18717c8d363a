/*
 * Binds and clears the retry button on a CommonNetErrorModelHolder by looking up R.id.btRefresh in
 * the item view.
 */
package com.cymevio.cba.library_commoncore.epoxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.library_commoncore.R;

public class CommonNetErrorModel$CommonNetErrorModelHolder_ViewBinding implements Unbinder {
  private CommonNetErrorModel.CommonNetErrorModelHolder target;

  @UiThread
  public CommonNetErrorModel$CommonNetErrorModelHolder_ViewBinding(CommonNetErrorModel.CommonNetErrorModelHolder target,
      View source) {
    this.target = target;

    // The lookup is optional, so a layout without that id leaves retry null instead of throwing.
    target.retry = Utils.findOptionalViewAsType(source, R.id.btRefresh, "field 'retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNetErrorModel.CommonNetErrorModelHolder target = this.target;
    // unbind works once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retry = null;
  }
}
