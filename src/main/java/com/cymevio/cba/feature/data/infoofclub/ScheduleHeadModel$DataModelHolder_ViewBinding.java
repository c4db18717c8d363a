/*
 * Connects a ScheduleHeadModel.DataModelHolder to the view it wraps. The constructor looks up
 * tvMatchHead by id inside the given view and assigns it to the holder, and unbind clears that
 * field again.
 */
package com.cymevio.cba.feature.data.infoofclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class ScheduleHeadModel$DataModelHolder_ViewBinding implements Unbinder {
  private ScheduleHeadModel.DataModelHolder target;

  @UiThread
  public ScheduleHeadModel$DataModelHolder_ViewBinding(ScheduleHeadModel.DataModelHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException when the id is missing from the view or the view found is
    // not a TextView.
    target.tvMatchHead = Utils.findRequiredViewAsType(source, R.id.tvMatchHead, "field 'tvMatchHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleHeadModel.DataModelHolder target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMatchHead = null;
  }
}
