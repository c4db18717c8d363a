/*
 * Wires BindPhoneActivity to its layout. The constructor stores titleTv and rl_progress in the
 * activity's fields, sets a click listener on leftTv that calls onBack, and sets a touch listener
 * on fl_phone that calls touchToHideKeyboard. unbind undoes this once by clearing the fields and
 * the listeners.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View leftTvView;

  private View flPhoneView;

  /**
   * Looks up views from the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type. The quoted text
    // names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'tvTitle'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.leftTv, "method 'onBack'");
    leftTvView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'touchToHideKeyboard'");
    flPhoneView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Passes the activity's return value through, so its false leaves the event unconsumed.
        return target.touchToHideKeyboard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing
    // already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlProgress = null;

    // Removing the listeners stops the views from keeping the activity reachable through them
    // after unbinding.
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    flPhoneView.setOnTouchListener(null);
    flPhoneView = null;
  }
}
