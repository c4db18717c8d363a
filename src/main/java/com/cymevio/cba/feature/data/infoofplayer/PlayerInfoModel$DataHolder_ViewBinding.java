/*
 * Looks up the row's title text and its two LinearLayouts in an inflated item view, stores them in
 * a PlayerInfoModel.DataHolder, and clears them again on unbind. The constructor must run before
 * PlayerInfoModel.bind reads the holder's fields.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class PlayerInfoModel$DataHolder_ViewBinding implements Unbinder {
  private PlayerInfoModel.DataHolder target;

  @UiThread
  public PlayerInfoModel$DataHolder_ViewBinding(PlayerInfoModel.DataHolder target, View source) {
    this.target = target;

    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoModel.DataHolder target = this.target;
    // unbind works only once per binding: target is nulled on the next line, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.llData = null;
    target.llParent = null;
  }
}
