/*
 * Fills and clears four view fields of UserTextLineView: infoText, iconImage, iconArrow and dot.
 * Lookups are optional, so an id missing from the source view leaves that field null; unbind sets
 * all four to null and releases the target.
 */
package com.cymevio.cba.library_commoncore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.library_commoncore.R;

public class UserTextLineView_ViewBinding implements Unbinder {
  private UserTextLineView target;

  @UiThread
  public UserTextLineView_ViewBinding(UserTextLineView target) {
    // Uses the target as its own source view, searching its view tree for the ids.
    this(target, target);
  }

  @UiThread
  public UserTextLineView_ViewBinding(UserTextLineView target, View source) {
    this.target = target;

    target.infoText = Utils.findOptionalViewAsType(source, R.id.infoTv, "field 'infoText'", TextView.class);
    target.iconImage = Utils.findOptionalViewAsType(source, R.id.iconIv, "field 'iconImage'", ImageView.class);
    target.iconArrow = Utils.findOptionalViewAsType(source, R.id.arrowIv, "field 'iconArrow'", ImageView.class);
    target.dot = Utils.findOptionalViewAsType(source, R.id.dot, "field 'dot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTextLineView target = this.target;
    // Calling unbind twice throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoText = null;
    target.iconImage = null;
    target.iconArrow = null;
    target.dot = null;
  }
}
