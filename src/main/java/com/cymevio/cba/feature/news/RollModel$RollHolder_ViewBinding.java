/*
 * Binds the single PtrEasyBanner of RollModel.RollHolder from the row view by its required id,
 * throwing if the layout lacks that id, and clears it on unbind.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;
import com.cymevio.cba.library_commoncore.widget.easybanner.PtrEasyBanner;

public class RollModel$RollHolder_ViewBinding implements Unbinder {
  private RollModel.RollHolder target;

  @UiThread
  public RollModel$RollHolder_ViewBinding(RollModel.RollHolder target, View source) {
    this.target = target;

    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.vpGallery, "field 'itemBanner'", PtrEasyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollModel.RollHolder target = this.target;
    // The first unbind already released the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBanner = null;
  }
}
