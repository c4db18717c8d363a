/*
 * Connects the nickname fragment's four view fields to views in its inflated layout, and clears
 * them again on unbind.
 */
package com.cymevio.cba.module_usercenter.nickname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class ModifyNickNameFragment_ViewBinding implements Unbinder {
  private ModifyNickNameFragment target;

  @UiThread
  public ModifyNickNameFragment_ViewBinding(ModifyNickNameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails at bind time.
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nickNameEt, "field 'nickNameEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clearIv, "field 'clearIv'", ImageView.class);
    target.cancellBtn = Utils.findRequiredViewAsType(source, R.id.cancellBtn, "field 'cancellBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameFragment target = this.target;
    // Unbinding twice throws. target is cleared first, so the binder keeps no reference to the
    // fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEt = null;
    target.clearIv = null;
    target.cancellBtn = null;
    target.confirmBtn = null;
  }
}
