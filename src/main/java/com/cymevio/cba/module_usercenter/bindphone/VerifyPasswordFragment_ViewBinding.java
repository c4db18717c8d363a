/*
 * Binds the password field and the next button of VerifyPasswordFragment. The field is stored on
 * the fragment and its editor actions go to onEditorAction, while taps on next go to onNext. Both
 * listener views are kept so unbind can detach them.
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

public class VerifyPasswordFragment_ViewBinding implements Unbinder {
  private VerifyPasswordFragment target;

  private View viewEtPassword;
  private View viewTvNext;

  @UiThread
  public VerifyPasswordFragment_ViewBinding(final VerifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onEditorAction'");
    // The view found above is cast and stored, so one lookup serves both the field and the
    // listener.
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    viewEtPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The target's return value tells the text view whether the action was handled.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;

    ((TextView) viewEtPassword).setOnEditorActionListener(null);
    viewEtPassword = null;
    // Listeners are removed before the references are dropped, since the anonymous listeners hold
    // the fragment.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
