/*
 * Connects a MatchVideoModel.DataHolder to its row container, picture and description views by id.
 * Each lookup fails if the view is missing or has the wrong type. unbind clears those three
 * fields.
 */
package com.cymevio.cba.feature.match.matchend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class MatchVideoModel$DataHolder_ViewBinding implements Unbinder {
  private MatchVideoModel.DataHolder target;

  @UiThread
  public MatchVideoModel$DataHolder_ViewBinding(MatchVideoModel.DataHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.ivVideoPicture = Utils.findRequiredViewAsType(source, R.id.ivVideoPicture, "field 'ivVideoPicture'", ImageView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoDesc, "field 'tvVideoDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchVideoModel.DataHolder target = this.target;
    // Throws if unbind already ran. The target is cleared before the fields, and a null target
    // marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.ivVideoPicture = null;
    target.tvVideoDesc = null;
  }
}
