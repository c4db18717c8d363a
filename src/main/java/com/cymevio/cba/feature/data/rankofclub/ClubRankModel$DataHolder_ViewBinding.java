/*
 * Connects a team row holder to its views. The constructor finds each of the eight views in the
 * inflated row by id and casts it to the field's type. unbind clears them all again. A binding can
 * be cleared only once; a second unbind throws.
 */
package com.cymevio.cba.feature.data.rankofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class ClubRankModel$DataHolder_ViewBinding implements Unbinder {
  private ClubRankModel.DataHolder target;

  @UiThread
  public ClubRankModel$DataHolder_ViewBinding(ClubRankModel.DataHolder target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of another type, throws while
    // binding, and the message names the affected field.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.ivClub = Utils.findRequiredViewAsType(source, R.id.ivClub, "field 'ivClub'", ImageView.class);
    target.tvClub = Utils.findRequiredViewAsType(source, R.id.tvClub, "field 'tvClub'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tvWin, "field 'tvWin'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tvLose, "field 'tvLose'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets the check below catch a repeated unbind.
    ClubRankModel.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind sees null and
    // throws.
    this.target = null;

    target.itemView = null;
    target.tvPosition = null;
    target.ivClub = null;
    target.tvClub = null;
    target.tvWin = null;
    target.tvLose = null;
    target.tvRate = null;
    target.tvPoint = null;
  }
}
