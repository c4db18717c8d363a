/*
 * Connects a MatchInModelA.DataHolder to its period heading and score container by id. Each lookup
 * fails if the view is missing or has the wrong type. unbind clears both fields and throws if it
 * is called a second time.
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

public class MatchInModelA$DataHolder_ViewBinding implements Unbinder {
  private MatchInModelA.DataHolder target;

  @UiThread
  public MatchInModelA$DataHolder_ViewBinding(MatchInModelA.DataHolder target, View source) {
    this.target = target;

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    // This is the container that the model empties and refills with score rows on each bind.
    target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInModelA.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.llScore = null;
  }
}
