/*
 * Connects a MatchPreModelA.DataHolder to the twelve views of a pre-match summary item and
 * releases them again. Each of the home and guest clubs has a logo, name, record, rank, win rate
 * and recent-form view. The constructor runs first; unbind then clears every field and may be
 * called only once.
 */
package com.cymevio.cba.feature.match.matchpre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchPreModelA$DataHolder_ViewBinding implements Unbinder {
  private MatchPreModelA.DataHolder target;

  @UiThread
  public MatchPreModelA$DataHolder_ViewBinding(MatchPreModelA.DataHolder target, View source) {
    this.target = target;

    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivGuestLogo = Utils.findRequiredViewAsType(source, R.id.ivGuestLogo, "field 'ivGuestLogo'", ImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.tvHomeWin = Utils.findRequiredViewAsType(source, R.id.tvHomeWin, "field 'tvHomeWin'", TextView.class);
    target.tvGuestWin = Utils.findRequiredViewAsType(source, R.id.tvGuestWin, "field 'tvGuestWin'", TextView.class);
    target.tvHomeRank = Utils.findRequiredViewAsType(source, R.id.tvHomeRank, "field 'tvHomeRank'", TextView.class);
    target.tvGuestRank = Utils.findRequiredViewAsType(source, R.id.tvGuestRank, "field 'tvGuestRank'", TextView.class);
    target.tvHomeRate = Utils.findRequiredViewAsType(source, R.id.tvHomeRate, "field 'tvHomeRate'", TextView.class);
    target.tvGuestRate = Utils.findRequiredViewAsType(source, R.id.tvGuestRate, "field 'tvGuestRate'", TextView.class);
    target.tvHomeRecent = Utils.findRequiredViewAsType(source, R.id.tvHomeRecent, "field 'tvHomeRecent'", TextView.class);
    target.tvGuestRecent = Utils.findRequiredViewAsType(source, R.id.tvGuestRecent, "field 'tvGuestRecent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchPreModelA.DataHolder target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the holder.
    this.target = null;

    // Nulling every view reference lets the holder outlive its item view without keeping it
    // reachable.
    target.ivHomeLogo = null;
    target.ivGuestLogo = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.tvHomeWin = null;
    target.tvGuestWin = null;
    target.tvHomeRank = null;
    target.tvGuestRank = null;
    target.tvHomeRate = null;
    target.tvGuestRate = null;
    target.tvHomeRecent = null;
    target.tvGuestRecent = null;
  }
}
