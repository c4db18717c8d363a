/*
 * Connects a DataHolder to its two row columns and the header text inside an inflated item view,
 * then releases them again; unbind must follow the constructor exactly once.
 */
package com.cymevio.cba.feature.match.matchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchInModelB$DataHolder_ViewBinding implements Unbinder {
  private MatchInModelB.DataHolder target;

  @UiThread
  public MatchInModelB$DataHolder_ViewBinding(MatchInModelB.DataHolder target, View source) {
    this.target = target;

    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInModelB.DataHolder target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the item's views reachable after release.
    target.llLeft = null;
    target.llRight = null;
    target.tvHead = null;
  }
}
