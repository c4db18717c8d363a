/*
 * Connects an AppUpdateDialog to its layout. The constructor finds the content text view and the
 * two buttons in source, stores them on the dialog's fields, and sends button clicks to
 * negativeClick and positiveClick. It also keeps the button views so unbind can remove their
 * listeners later. unbind clears both the dialog's fields and these references, and works only
 * once per binding.
 */
package com.cymevio.cba.feature.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  private View closeBtnView;

  private View updateBtnView;

  @UiThread
  public AppUpdateDialog_ViewBinding(final AppUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text only names the field in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'negativeClick'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", Button.class);
    closeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // negativeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.negativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'positiveClick'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positiveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdateDialog target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.closeBtn = null;
    target.updateBtn = null;

    // Removing the listeners drops the anonymous classes that still refer to the dialog.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
