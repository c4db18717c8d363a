/*
 * Looks up the five views of a MatchPreModelB.DataHolder inside a given root view and later clears
 * them again. The constructor fills each holder field through Butter Knife's
 * Utils.findRequiredViewAsType, which throws if a view with that id is missing or has another
 * type. unbind sets the fields and the stored target to null.
 */
package com.cymevio.cba.feature.match.matchpre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchPreModelB$DataHolder_ViewBinding implements Unbinder {
  private MatchPreModelB.DataHolder target;

  @UiThread
  public MatchPreModelB$DataHolder_ViewBinding(MatchPreModelB.DataHolder target, View source) {
    this.target = target;

    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivGuestLogo = Utils.findRequiredViewAsType(source, R.id.ivGuestLogo, "field 'ivGuestLogo'", ImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.llStat = Utils.findRequiredViewAsType(source, R.id.llStat, "field 'llStat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPreModelB.DataHolder target = this.target;
    // The target field is cleared just below, so a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeLogo = null;
    target.ivGuestLogo = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.llStat = null;
  }
}
