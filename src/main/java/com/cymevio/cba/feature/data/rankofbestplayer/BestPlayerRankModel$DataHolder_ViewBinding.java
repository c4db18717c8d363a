/*
 * Connects a BestPlayerRankModel.DataHolder to the views of one inflated row and can later
 * disconnect it. The constructor looks up each of the holder's fourteen view fields by resource id
 * inside the given root view and casts each one to the expected widget type. unbind sets the same
 * fields back to null, so the holder stops referencing the row's views.
 */
package com.cymevio.cba.feature.data.rankofbestplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class BestPlayerRankModel$DataHolder_ViewBinding implements Unbinder {
  private BestPlayerRankModel.DataHolder target;

  @UiThread
  public BestPlayerRankModel$DataHolder_ViewBinding(BestPlayerRankModel.DataHolder target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if the id is not found in the layout or the
    // view has the wrong type. The quoted field name appears in that error message.
    target.rlStat = Utils.findRequiredViewAsType(source, R.id.rlStat, "field 'rlStat'", RelativeLayout.class);
    target.tvStatName = Utils.findRequiredViewAsType(source, R.id.tvStatName, "field 'tvStatName'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tvValue3, "field 'tvValue3'", TextView.class);
    target.ivValue1 = Utils.findRequiredViewAsType(source, R.id.ivValue1, "field 'ivValue1'", ImageView.class);
    target.ivValue2 = Utils.findRequiredViewAsType(source, R.id.ivValue2, "field 'ivValue2'", ImageView.class);
    target.ivValue3 = Utils.findRequiredViewAsType(source, R.id.ivValue3, "field 'ivValue3'", ImageView.class);
    target.tvValueName1 = Utils.findRequiredViewAsType(source, R.id.tvValueName1, "field 'tvValueName1'", TextView.class);
    target.tvValueName2 = Utils.findRequiredViewAsType(source, R.id.tvValueName2, "field 'tvValueName2'", TextView.class);
    target.tvValueName3 = Utils.findRequiredViewAsType(source, R.id.tvValueName3, "field 'tvValueName3'", TextView.class);
    target.tvValueNameSub1 = Utils.findRequiredViewAsType(source, R.id.tvValueNameSub1, "field 'tvValueNameSub1'", TextView.class);
    target.tvValueNameSub2 = Utils.findRequiredViewAsType(source, R.id.tvValueNameSub2, "field 'tvValueNameSub2'", TextView.class);
    target.tvValueNameSub3 = Utils.findRequiredViewAsType(source, R.id.tvValueNameSub3, "field 'tvValueNameSub3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestPlayerRankModel.DataHolder target = this.target;
    // A second unbind call fails here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check above trips on any later call.
    this.target = null;

    target.rlStat = null;
    target.tvStatName = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.ivValue1 = null;
    target.ivValue2 = null;
    target.ivValue3 = null;
    target.tvValueName1 = null;
    target.tvValueName2 = null;
    target.tvValueName3 = null;
    target.tvValueNameSub1 = null;
    target.tvValueNameSub2 = null;
    target.tvValueNameSub3 = null;
  }
}
