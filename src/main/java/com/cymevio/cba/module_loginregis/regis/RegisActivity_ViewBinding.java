/*
 * Looks up the registration screen's eight views in the given root and stores them in the
 * activity's fields, cast to their types. unbind clears those fields and may be called only once.
 */
package com.cymevio.cba.module_loginregis.regis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.module_loginregis.R;

public class RegisActivity_ViewBinding implements Unbinder {
  private RegisActivity target;

  @UiThread
  public RegisActivity_ViewBinding(RegisActivity target) {
    // With no root given, the search starts at the activity's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisActivity_ViewBinding(RegisActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message. A layout change therefore shows up at bind time rather than as a null later.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.vCodeBtn = Utils.findRequiredViewAsType(source, R.id.vcode_btn, "field 'vCodeBtn'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'checkBox'", CheckBox.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreement'", TextView.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcodeEt'", EditText.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back_btn, "field 'leftBack'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'titleTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.vCodeBtn = null;
    target.checkBox = null;
    target.agreement = null;
    target.vcodeEt = null;
    target.leftBack = null;
    target.titleTv = null;
    target.nextBtn = null;
  }
}
