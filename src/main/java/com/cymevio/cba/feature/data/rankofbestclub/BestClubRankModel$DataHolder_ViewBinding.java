/*
 * Connects a BestClubRankModel.DataHolder to the views of one inflated item. The constructor looks
 * up each of the fourteen view ids inside the given root view and stores the view, cast to its
 * class, in the matching holder field. unbind sets those fields back to null. Each binding can be
 * unbound only once; a second call throws.
 */
package com.cymevio.cba.feature.data.rankofbestclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class BestClubRankModel$DataHolder_ViewBinding implements Unbinder {
  private BestClubRankModel.DataHolder target;

  @UiThread
  public BestClubRankModel$DataHolder_ViewBinding(BestClubRankModel.DataHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class. The quoted field name is used in that error message.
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
    BestClubRankModel.DataHolder target = this.target;
    // A repeated unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing the fields, which is what lets a
    // repeat call reach the exception above.
    this.target = null;

    // Nulling every field releases the holder's references to this item's views.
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
