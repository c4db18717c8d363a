/*
 * Fills and clears TabButtonLayout's icon, title and dot fields. Each view is looked up by id in
 * the source view with ButterKnife's optional lookup, so an absent id leaves its field null
 * instead of failing; unbind nulls the fields and drops the target.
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

public class TabButtonLayout_ViewBinding implements Unbinder {
  private TabButtonLayout target;

  @UiThread
  public TabButtonLayout_ViewBinding(TabButtonLayout target) {
    // The target serves as its own source, so the ids are searched within its own view tree.
    this(target, target);
  }

  @UiThread
  public TabButtonLayout_ViewBinding(TabButtonLayout target, View source) {
    this.target = target;

    target.iconView = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.dotTv = Utils.findOptionalViewAsType(source, R.id.redDotTv, "field 'dotTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabButtonLayout target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.dotTv = null;
  }
}
