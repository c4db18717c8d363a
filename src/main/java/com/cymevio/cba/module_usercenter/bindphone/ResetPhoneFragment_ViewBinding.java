/*
 * Wires ResetPhoneFragment to the views under the given root. et_phone, tv_verify and
 * et_verify_code go into the fragment's fields. tv_verify and tv_next get debounced click
 * listeners that call sendCode and doNext. et_verify_code gets an editor-action listener that
 * calls onEditorAction. unbind clears all of these once.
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

public class ResetPhoneFragment_ViewBinding implements Unbinder {
  private ResetPhoneFragment target;

  private View tvVerifyView;

  private View etVerifyCodeView;

  private View tvNextView;

  /**
   * The only constructor takes an explicit root, which for a fragment is its inflated view.
   */
  @UiThread
  public ResetPhoneFragment_ViewBinding(final ResetPhoneFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // tv_verify is both a field and a click source, so it is looked up once, cast for tvSend, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvSend' and method 'sendCode'");
    target.tvSend = Utils.castView(view, R.id.tv_verify, "field 'tvSend'", TextView.class);
    tvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // The code field is handled the same way, as both a field and the source of editor actions.
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'etCode' and method 'onEditorAction'");
    target.etCode = Utils.castView(view, R.id.et_verify_code, "field 'etCode'", EditText.class);
    etVerifyCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value is passed back, so only Done is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'doNext'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPhoneFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSend = null;
    target.etCode = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    ((TextView) etVerifyCodeView).setOnEditorActionListener(null);
    etVerifyCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
