/*
 * Finds the set-password screen's five views by id and assigns them to the activity's fields, cast
 * to their widget types. unbind nulls each field and refuses a second call.
 */
package com.cymevio.cba.module_loginregis.setpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.module_loginregis.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    // The leftTv field holds an ImageButton; the cast follows the layout, and a different widget
    // under that id throws at bind time.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.passOne = Utils.findRequiredViewAsType(source, R.id.passOne, "field 'passOne'", EditText.class);
    target.passTwo = Utils.findRequiredViewAsType(source, R.id.passTwo, "field 'passTwo'", EditText.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.doneBtn, "field 'doneBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTv = null;
    target.titleTv = null;
    target.passOne = null;
    target.passTwo = null;
    target.doneBtn = null;
  }
}
