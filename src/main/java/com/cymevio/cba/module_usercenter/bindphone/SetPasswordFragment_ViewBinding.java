/*
 * Wires SetPasswordFragment to its layout. et_password and et_confirm go into the fragment's
 * fields. et_confirm gets an editor-action listener that calls onEditorAction, and tv_next gets a
 * debounced click listener that calls doNext. unbind releases all of these once.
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

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  private View etConfirmView;

  private View tvNextView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // et_confirm is both a field and a source of editor actions, so it is looked up once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.et_confirm, "field 'etConfirm' and method 'onEditorAction'");
    target.etConfirm = Utils.castView(view, R.id.et_confirm, "field 'etConfirm'", EditText.class);
    etConfirmView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value is passed back, so only Done is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'doNext'");
    tvNextView = view;
    // Debouncing stops a quick double tap from starting two bindPhone requests.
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
    SetPasswordFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConfirm = null;

    ((TextView) etConfirmView).setOnEditorActionListener(null);
    etConfirmView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
