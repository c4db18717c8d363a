/*
 * Connects UserFragment's views and click handlers. The constructor looks up each required view in
 * source, assigns the fragment's fields and attaches listeners that forward taps to the fragment's
 * @OnClick methods. Clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners. unbind clears the fragment's view fields and all listeners, and it may
 * run only once.
 */
package com.cymevio.cba.module_usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.cba.library_commoncore.widget.UserTextLineView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserFragment target;

  /**
   * These views are held only so unbind can remove their click listeners later.
   */
  private View systemInfoView;
  private View loginPhoneView;
  private View loginWechatView;
  private View selectionView;
  private View sponsorView;
  private View feedbackView;
  private View settingView;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.loginLl, "field 'loginLayout'", LinearLayout.class);
    target.loginedLayout = Utils.findRequiredViewAsType(source, R.id.loginedCl, "field 'loginedLayout'", ConstraintLayout.class);
    // systemInfo is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.systemInfo, "field 'systemMessageLayout' and method 'goMessage'");
    target.systemMessageLayout = Utils.castView(view, R.id.systemInfo, "field 'systemMessageLayout'", UserTextLineView.class);
    systemInfoView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive right after a handled
    // one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMessage();
      }
    });
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconView'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    // This view has a click handler but no field in the fragment, so only the local reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.loginPhoneTv, "method 'loginWithPhone'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginWechatTv, "method 'loginWithWechat'");
    loginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.selection, "method 'goSelection'");
    selectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.sponsor, "method 'goSponsor'");
    sponsorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSponsor();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'feedBack'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled.
    UserFragment target = this.target;
    // A second unbind call throws instead of failing later on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
    target.loginedLayout = null;
    target.systemMessageLayout = null;
    target.iconView = null;
    target.infoTv = null;

    // Each listener is removed so the views no longer hold the anonymous classes that reference
    // the fragment.
    systemInfoView.setOnClickListener(null);
    systemInfoView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginWechatView.setOnClickListener(null);
    loginWechatView = null;
    selectionView.setOnClickListener(null);
    selectionView = null;
    sponsorView.setOnClickListener(null);
    sponsorView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
