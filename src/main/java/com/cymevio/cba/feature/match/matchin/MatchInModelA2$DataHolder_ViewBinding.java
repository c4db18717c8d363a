/*
 * Connects the view fields of MatchInModelA2.DataHolder to their views. The constructor looks up
 * each of six ids in the given root view and assigns the result to the matching field. unbind
 * clears those fields and the target reference. findRequiredViewAsType fails when a view is
 * missing or has the wrong type, and it names the field in its message.
 */
package com.cymevio.cba.feature.match.matchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchInModelA2$DataHolder_ViewBinding implements Unbinder {
  private MatchInModelA2.DataHolder target;

  @UiThread
  public MatchInModelA2$DataHolder_ViewBinding(MatchInModelA2.DataHolder target, View source) {
    this.target = target;

    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivGuestLogo = Utils.findRequiredViewAsType(source, R.id.ivGuestLogo, "field 'ivGuestLogo'", ImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.llStat = Utils.findRequiredViewAsType(source, R.id.llStat, "field 'llStat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchInModelA2.DataHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeLogo = null;
    target.ivGuestLogo = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.tvHead = null;
    target.llStat = null;
  }
}
