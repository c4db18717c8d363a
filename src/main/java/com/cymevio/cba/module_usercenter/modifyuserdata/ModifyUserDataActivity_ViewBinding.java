/*
 * Binds the activity's view fields by id and clears them again. The one-argument constructor
 * searches the window's decor view. Each lookup must find a view of the stated type, or
 * findRequiredViewAsType throws naming the field. unbind nulls every field and may be called only
 * once.
 */
package com.cymevio.cba.module_usercenter.modifyuserdata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.cba.module_usercenter.R;

public class ModifyUserDataActivity_ViewBinding implements Unbinder {
  private ModifyUserDataActivity target;

  @UiThread
  public ModifyUserDataActivity_ViewBinding(ModifyUserDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserDataActivity_ViewBinding(ModifyUserDataActivity target, View source) {
    // Kept so unbind can reach the same activity.
    this.target = target;

    // These ids must match the activity's @BindView annotations; one view missing from the layout
    // fails the whole bind.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'userAvatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumber'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.religionTv, "field 'regionTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.nickNameLayout, "field 'nickNameLayout'", RelativeLayout.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.genderLayout, "field 'genderLayout'", RelativeLayout.class);
    target.birthLayout = Utils.findRequiredViewAsType(source, R.id.birthLayout, "field 'birthLayout'", RelativeLayout.class);
    target.regionLayout = Utils.findRequiredViewAsType(source, R.id.religionLayout, "field 'regionLayout'", RelativeLayout.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserDataActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops pointing at the activity.
    this.target = null;

    // Drops the activity's references to its views; code touching these fields after unbind will
    // see null.
    target.leftTv = null;
    target.titleTv = null;
    target.userAvatar = null;
    target.nickName = null;
    target.phoneNumber = null;
    target.birthdayTv = null;
    target.regionTv = null;
    target.genderTv = null;
    target.nickNameLayout = null;
    target.phoneNumberLayout = null;
    target.genderLayout = null;
    target.birthLayout = null;
    target.regionLayout = null;
    target.avatarLayout = null;
  }
}
