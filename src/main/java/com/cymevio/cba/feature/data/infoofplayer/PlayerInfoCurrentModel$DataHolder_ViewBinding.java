/*
 * Finds the six text views of a season stat row by resource id and stores them in a
 * PlayerInfoCurrentModel.DataHolder, and unbind nulls them again. The constructor runs on the UI
 * thread and throws if any id is missing or holds a non-TextView. unbind can run once; a second
 * call throws IllegalStateException.
 */
package com.cymevio.cba.feature.data.infoofplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class PlayerInfoCurrentModel$DataHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private PlayerInfoCurrentModel.DataHolder target;

  @UiThread
  public PlayerInfoCurrentModel$DataHolder_ViewBinding(PlayerInfoCurrentModel.DataHolder target,
                                                       View source) {
    this.target = target;

    // The quoted description is used only in the error message when the lookup fails.
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", TextView.class);
    target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tvValue4, "field 'tvValue4'", TextView.class);
    target.tvValue5 = Utils.findRequiredViewAsType(source, R.id.tvValue5, "field 'tvValue5'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoCurrentModel.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so a repeated unbind fails at the guard.
    this.target = null;

    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;
    target.tvValue5 = null;
    target.tvItemName = null;
  }
}
