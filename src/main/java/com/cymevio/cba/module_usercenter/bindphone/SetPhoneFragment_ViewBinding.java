/*
 * Binds SetPhoneFragment's views and handlers: it fills the etPhone, tvSend and etCode fields from
 * the inflated layout and routes clicks and editor actions to sendCode(), onEditorAction() and
 * doNext(). The constructor must run before unbind(), and unbind() may run only once, since it
 * clears the target and throws if called again.
 */
package com.cymevio.cba.module_usercenter.bindphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class SetPhoneFragment_ViewBinding implements Unbinder {
  private SetPhoneFragment target;

  /**
   * These keep each view that got a listener so unbind() can detach it after the target's fields
   * are cleared.
   */
  private View view2131493195;
  private View view2131492965;
  private View view2131493191;

  @UiThread
  public SetPhoneFragment_ViewBinding(final SetPhoneFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing from the layout or has the wrong type; the
    // description string goes into that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvSend' and method 'sendCode'");
    target.tvSend = Utils.castView(view, R.id.tv_verify, "field 'tvSend'", TextView.class);
    view2131493195 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etCode' and method 'onEditorAction'");
    target.etCode = Utils.castView(view, R.id.et_verify_code, "field 'etCode'", EditText.class);
    view2131492965 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The next view has no field in the fragment and is kept only here, to remove its listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'doNext'");
    view2131493191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetPhoneFragment target = this.target;
    // A second unbind() call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSend = null;
    target.etCode = null;

    // Listeners are removed so the views stop calling back into a fragment whose fields are now
    // null.
    view2131493195.setOnClickListener(null);
    view2131493195 = null;
    ((TextView) view2131492965).setOnEditorActionListener(null);
    view2131492965 = null;
    view2131493191.setOnClickListener(null);
    view2131493191 = null;
  }
}
