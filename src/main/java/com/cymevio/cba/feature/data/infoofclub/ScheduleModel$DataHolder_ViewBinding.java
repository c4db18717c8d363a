/*
 * Finds each view of a schedule row by its resource id in the row's root view and stores it in the
 * matching field of a ScheduleModel.DataHolder, and unbind clears those fields again. The
 * constructor fills every field at once and must run on the UI thread. Each lookup is required, so
 * a layout that lacks one of these ids, or holds a view of another type under it, makes the
 * constructor throw. unbind works once per binding; it detaches the holder and nulls the same
 * twelve fields.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class ScheduleModel$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null then marks the bindings as
   * cleared.
   */
  private ScheduleModel.DataHolder target;

  @UiThread
  public ScheduleModel$DataHolder_ViewBinding(ScheduleModel.DataHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the id is missing or the
    // view has the wrong type.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", RelativeLayout.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tvMatchTime, "field 'tvMatchTime'", TextView.class);
    target.tvMatchVS = Utils.findRequiredViewAsType(source, R.id.tvMatchVS, "field 'tvMatchVS'", TextView.class);
    target.tvMatchVideo = Utils.findRequiredViewAsType(source, R.id.tvMatchVideo, "field 'tvMatchVideo'", TextView.class);
    target.tvMatchEnded = Utils.findRequiredViewAsType(source, R.id.tvMatchEnded, "field 'tvMatchEnded'", TextView.class);
    target.tvMatchHomeScore = Utils.findRequiredViewAsType(source, R.id.tvMatchHomeScore, "field 'tvMatchHomeScore'", TextView.class);
    target.tvMatchGuestScore = Utils.findRequiredViewAsType(source, R.id.tvMatchGuestScore, "field 'tvMatchGuestScore'", TextView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tvGuestName, "field 'tvGuestName'", TextView.class);
    target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.ivHomeLogo, "field 'ivHomeLogo'", ImageView.class);
    target.ivGuestLogo = Utils.findRequiredViewAsType(source, R.id.ivGuestLogo, "field 'ivGuestLogo'", ImageView.class);
    // vDivide is declared as a plain View, so the lookup needs no type cast.
    target.vDivide = Utils.findRequiredView(source, R.id.vDivide, "field 'vDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleModel.DataHolder target = this.target;
    // A second unbind on the same binding fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the holder before the holder's own view fields are cleared.
    this.target = null;

    target.itemView = null;
    target.tvMatchTime = null;
    target.tvMatchVS = null;
    target.tvMatchVideo = null;
    target.tvMatchEnded = null;
    target.tvMatchHomeScore = null;
    target.tvMatchGuestScore = null;
    target.tvHomeName = null;
    target.tvGuestName = null;
    target.ivHomeLogo = null;
    target.ivGuestLogo = null;
    target.vDivide = null;
  }
}
