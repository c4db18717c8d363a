/*
 * Butter Knife view binding for LoginActivity. The constructor looks up each view by id, assigns
 * the three field views on the activity and attaches debounced click listeners that call the
 * activity's handlers. It keeps each clicked view in a field so that unbind can remove that view's
 * listener. unbind clears the activity fields and every listener, and it can run only once. The
 * ids and handler names here must match the @BindView and @OnClick annotations in LoginActivity.
 */
package com.cymevio.cba.module_loginregis.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.module_loginregis.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131492901;

  private View view2131493061;

  private View view2131492960;

  private View view2131493000;

  private View view2131493036;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'leftBack' and method 'goBack'");
    // The same view serves as the leftBack field and the goBack click target, so it is cast once
    // and kept for unbind.
    target.leftBack = Utils.castView(view, R.id.back, "field 'leftBack'", ImageView.class);
    view2131492901 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regisTv, "method 'goRegis'");
    view2131493061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegis();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassTv, "method 'goForgetPass'");
    view2131492960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForgetPass();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'login'");
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherLoginWx, "method 'wxLogin'");
    view2131493036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind, or one called after the target has been cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.phoneNumber = null;
    target.password = null;

    // Listeners are removed so that the views no longer hold a reference to the activity through
    // the anonymous classes.
    view2131492901.setOnClickListener(null);
    view2131492901 = null;
    view2131493061.setOnClickListener(null);
    view2131493061 = null;
    view2131492960.setOnClickListener(null);
    view2131492960 = null;
    view2131493000.setOnClickListener(null);
    view2131493000 = null;
    view2131493036.setOnClickListener(null);
    view2131493036 = null;
  }
}
