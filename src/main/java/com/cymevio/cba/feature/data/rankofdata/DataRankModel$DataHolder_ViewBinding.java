/*
 * Connects a DataRankModel.DataHolder to the five views of its row layout, then later releases
 * them. The constructor looks up each view by id under the given source and stores it in the
 * holder's field. A lookup fails if the view is missing or has the wrong type. unbind clears the
 * same fields and may run only once.
 */
package com.cymevio.cba.feature.data.rankofdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class DataRankModel$DataHolder_ViewBinding implements Unbinder {
  private DataRankModel.DataHolder target;

  @UiThread
  public DataRankModel$DataHolder_ViewBinding(DataRankModel.DataHolder target, View source) {
    this.target = target;

    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRankModel.DataHolder target = this.target;
    // A second unbind finds target already null and throws, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvSub = null;
    target.tvValue = null;
  }
}
