/*
 * Attaches and detaches the matchLayout view of a MatchesModel.MatchesHolder: the constructor
 * looks up R.id.matchesLayout in the source view and requires it to be a LinearLayout, and unbind
 * clears the field, throwing IllegalStateException if called again.
 */
package com.cymevio.cba.feature.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchesModel$MatchesHolder_ViewBinding implements Unbinder {
  private MatchesModel.MatchesHolder target;

  @UiThread
  public MatchesModel$MatchesHolder_ViewBinding(MatchesModel.MatchesHolder target, View source) {
    this.target = target;

    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.matchesLayout, "field 'matchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesModel.MatchesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchLayout = null;
  }
}
