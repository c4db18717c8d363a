/*
 * Looks up one player row's five views under the row view passed in and stores them in a
 * ClubPlayerModel.DataHolder; unbind sets them back to null.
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

public class ClubPlayerModel$DataHolder_ViewBinding implements Unbinder {
  private ClubPlayerModel.DataHolder target;

  @UiThread
  public ClubPlayerModel$DataHolder_ViewBinding(ClubPlayerModel.DataHolder target, View source) {
    this.target = target;

    // The holder's itemView field receives the RelativeLayout whose id is itemView;
    // ClubPlayerModel.bind sets the row's tap listener on it.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // ClubPlayerModel.bind writes into all five of these fields, so it must not run before this
    // constructor or after unbind.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubPlayerModel.DataHolder target = this.target;
    // Once cleared, the binding can't be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tvNumber = null;
    target.ivPlayer = null;
    target.tvName = null;
    target.tvPosition = null;
  }
}
